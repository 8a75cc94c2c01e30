/*
 * Describes a player failure as a throwable data class carrying a numeric code, a message, a
 * category and an optional underlying cause.
 */
package com.media.jvplayer.error

/**
 * The base Exception is built with no message or cause, so errorMessage and throwable are
 * reachable only through these properties.
 */
data class JVPlayerError(
    val errorCode: Code,
    val errorMessage: String,
    val type: ExceptionType,
    val throwable: Throwable? = null
) : Exception() {

    /**
     * Each code carries a fixed integer from 8001 to 8019, except UNKNOWN_CODE, which is -1.
     */
    enum class Code(val code: Int) {
        SOURCE_ERROR_CODE(8001),
        RENDERER_ERROR_CODE(8002),
        REMOTE_ERROR_CODE(8003),
        UNEXPECTED_PLAYER_CODE(8004),
        UNKNOWN_PLAYER_CODE(8005),
        TIMEOUT_ERROR_CODE(8006),
        INVALID_RESPONSE_ERROR_CODE(8007),
        HTTP_DATA_SOURCE_ERROR_CODE(8008),
        DRM_SESSION_ERROR_CODE(8009),
        REQUIRE_URL_ERROR_CODE(8010),
        REQUIRE_DRM_LICENCE_URL_ERROR_CODE(8011),
        PLAYER_VIEW_NOT_SET_ERROR_CODE(8012),
        EMPTY_PLAYLIST_ERROR_CODE(8013),
        INVALID_PLAYBACK_SPEED(8014),
        MEDIA_CODEC_VIDEO_DECODER(8015),
        MEDIA_CODEC_CRYPTO(8016),
        DECODER_INITIALIZATION(8017),
        PLAYLIST_STUCK_EXCEPTION(8018),
        BEHIND_LIVE_WINDOW(8019),
        UNKNOWN_CODE(-1)
    }

    /**
     * Categories are singleton objects, not enum entries, so other types can still implement this
     * interface; compare them by identity or with is.
     */
    interface ExceptionType {
        object IncorrectState : ExceptionType
        object Network : ExceptionType
        object Auth : ExceptionType
        object Player : ExceptionType
        object Ads : ExceptionType
        object Unknown : ExceptionType
    }
}
