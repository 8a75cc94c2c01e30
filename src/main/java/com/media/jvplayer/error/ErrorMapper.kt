/*
 * Turns any Exception raised during playback into a JVPlayerError that pairs a JVPlayerError.Code
 * with a readable message, a category (Player, Network or Unknown) and the originating exception.
 * toPlayerError first checks the concrete class. An ExoPlaybackException goes on to
 * toPlayerAnalyticsException, which splits on its type field. Source errors then reach
 * playerErrorSourceException, which inspects the wrapped IOException. Each message starts with
 * "Error code: <code>, Reason: " and ends with "Cause: <cause>".
 */
package com.media.jvplayer.error

import android.media.MediaCodec.CryptoException

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoTimeoutException
import com.google.android.exoplayer2.PlaybackException.getErrorCodeName
import com.google.android.exoplayer2.drm.DrmSession.DrmSessionException
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer.DecoderInitializationException
import com.google.android.exoplayer2.source.BehindLiveWindowException
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker.PlaylistStuckException
import com.google.android.exoplayer2.upstream.HttpDataSource.HttpDataSourceException
import com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException
import com.google.android.exoplayer2.video.MediaCodecVideoDecoderException

import java.io.IOException

/**
 * Maps ExoPlayer and other playback exceptions to a JVPlayerError carrying
 * the error code, the reason and the cause.
 */

fun Exception.toPlayerError(): JVPlayerError {
    // Branches are tested top to bottom and the first matching class wins, so
    // InvalidResponseCodeException, a subclass of HttpDataSourceException, must stay above that
    // branch or it would get the generic HTTP code.
    return when (this) {
        is ExoPlaybackException -> {
            // The wrapper carries a type field and a wrapped exception, so it is unpacked to pick
            // a finer code.
            this.toPlayerAnalyticsException()
        }

        // Other classes
        is ExoTimeoutException -> {
            // With no cause, the ?. call yields null and the message ends "Cause: null", e.g.
            // "Error code: <code>, Reason: <message>, Cause: null".
            JVPlayerError(
                errorCode = JVPlayerError.Code.TIMEOUT_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.TIMEOUT_ERROR_CODE.code}, " +
                        "Reason: ${this.message}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        is InvalidResponseCodeException -> {
            // Reason is the name that PlaybackException.getErrorCodeName gives for the exception's
            // reason code, not its message text.
            JVPlayerError(
                errorCode = JVPlayerError.Code.INVALID_RESPONSE_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.INVALID_RESPONSE_ERROR_CODE.code}, " +
                        "Reason: ${getErrorCodeName(this.reason)}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Network,
                this
            )
        }

        is HttpDataSourceException -> {
            // Reached only by HttpDataSourceException instances that are not
            // InvalidResponseCodeException; the reason code is named the same way.
            JVPlayerError(
                errorCode = JVPlayerError.Code.HTTP_DATA_SOURCE_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.HTTP_DATA_SOURCE_ERROR_CODE.code}, " +
                        "Reason: ${getErrorCodeName(this.reason)}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Network,
                this
            )
        }

        is DrmSessionException -> {
            // DRM session failures share the Network category, and Reason names the exception's
            // own errorCode.
            JVPlayerError(
                errorCode = JVPlayerError.Code.DRM_SESSION_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.DRM_SESSION_ERROR_CODE.code}, " +
                        "Reason: ${getErrorCodeName(errorCode)}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Network,
                this
            )
        }

        is MediaCodecVideoDecoderException -> {
            JVPlayerError(
                errorCode = JVPlayerError.Code.MEDIA_CODEC_VIDEO_DECODER,
                errorMessage = "Error code: ${JVPlayerError.Code.MEDIA_CODEC_VIDEO_DECODER.code}, " +
                        "Reason: ${this.message}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        is CryptoException -> {
            // This CryptoException is the platform MediaCodec one; its errorCode, a MediaDrm error
            // code, is inserted between Reason and Cause.
            JVPlayerError(
                errorCode = JVPlayerError.Code.MEDIA_CODEC_CRYPTO,
                errorMessage = "Error code: ${JVPlayerError.Code.MEDIA_CODEC_CRYPTO.code}, " +
                        "Reason: ${this.message}, " +
                        "MediaDrm error code: ${this.errorCode}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        is DecoderInitializationException -> {
            // diagnosticInfo is added to the text and reads "null" when absent.
            JVPlayerError(
                errorCode = JVPlayerError.Code.DECODER_INITIALIZATION,
                errorMessage = "Error code: ${JVPlayerError.Code.DECODER_INITIALIZATION.code}, " +
                        "Reason: ${this.message}, diagnosticInfo: ${this.diagnosticInfo}, " +
                        "Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        else -> {
            // Every exception not matched above lands here, so each input yields a JVPlayerError.
            JVPlayerError(
                errorCode = JVPlayerError.Code.UNKNOWN_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.UNKNOWN_CODE.code}, " +
                        "Reason: ${this.message}, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Unknown,
                this
            )
        }
    }
}

private fun ExoPlaybackException.toPlayerAnalyticsException(): JVPlayerError {
    // sourceException, rendererException and unexpectedException are each read only in their
    // matching branch, since ExoPlayer throws IllegalStateException when one is read for another
    // type.
    return when (type) {
        ExoPlaybackException.TYPE_SOURCE -> {
            // The wrapped IOException picks the code, while errorCodeName is passed along so
            // Reason still shows the playback error code name.
            sourceException.playerErrorSourceException(errorCodeName)
        }

        ExoPlaybackException.TYPE_RENDERER -> {
            // The renderer's inner exception is attached rather than the wrapper, while the Cause
            // text still comes from the wrapper's cause.
            JVPlayerError(
                errorCode = JVPlayerError.Code.RENDERER_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.RENDERER_ERROR_CODE.code}, " +
                        "Reason: $errorCodeName, " +
                        "Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                rendererException
            )
        }

        ExoPlaybackException.TYPE_UNEXPECTED -> {
            // The inner RuntimeException is attached in place of the wrapper, as for renderer
            // errors.
            JVPlayerError(
                errorCode = JVPlayerError.Code.UNEXPECTED_PLAYER_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.UNEXPECTED_PLAYER_CODE.code}," +
                        " Reason: $errorCodeName, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                unexpectedException
            )
        }

        ExoPlaybackException.TYPE_REMOTE -> {
            // No typed inner exception is read here, so the wrapper itself is attached.
            JVPlayerError(
                errorCode = JVPlayerError.Code.REMOTE_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.REMOTE_ERROR_CODE.code}," +
                        " Reason: $errorCodeName, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        else -> {
            // Any other type value maps to UNKNOWN_PLAYER_CODE, still in the Player category.
            JVPlayerError(
                errorCode = JVPlayerError.Code.UNKNOWN_PLAYER_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.UNKNOWN_PLAYER_CODE.code}," +
                        " Reason: $errorCodeName, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }
    }
}

private fun IOException.playerErrorSourceException(errorCodeName: String): JVPlayerError {
    // Only HLS playlist-stuck and behind-live-window failures get their own codes, and any other
    // IOException maps to SOURCE_ERROR_CODE. All three stay in the Player category, even for HTTP
    // failures that arrive wrapped in an ExoPlaybackException.
    return when (this) {
        is PlaylistStuckException -> {
            JVPlayerError(
                errorCode = JVPlayerError.Code.PLAYLIST_STUCK_EXCEPTION,
                errorMessage = "Error code: ${JVPlayerError.Code.PLAYLIST_STUCK_EXCEPTION.code}, " +
                        "Reason: $errorCodeName, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        is BehindLiveWindowException -> {
            // Raised when the playback position has fallen outside the available live window.
            JVPlayerError(
                errorCode = JVPlayerError.Code.BEHIND_LIVE_WINDOW,
                errorMessage = "Error code: ${JVPlayerError.Code.BEHIND_LIVE_WINDOW.code}, " +
                        "Reason: $errorCodeName, Cause: ${this.cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }

        else -> {
            JVPlayerError(
                errorCode = JVPlayerError.Code.SOURCE_ERROR_CODE,
                errorMessage = "Error code: ${JVPlayerError.Code.SOURCE_ERROR_CODE.code}, " +
                        "Reason: $errorCodeName, Cause: ${cause?.toString()}",
                type = JVPlayerError.ExceptionType.Player,
                this
            )
        }
    }
}
