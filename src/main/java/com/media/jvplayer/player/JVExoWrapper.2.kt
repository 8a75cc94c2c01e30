package com.media.jvplayer.player

import com.media.jvplayer.error.JVPlayerError

/**
 * Shared error values that do not carry a per-call cause, so the same instance can be reused for
 * every report.
 */
internal val REQUIRE_SOURCE_URL_ERROR = JVPlayerError(
    JVPlayerError.Code.REQUIRE_URL_ERROR_CODE,
    "Source URL is empty",
    JVPlayerError.ExceptionType.IncorrectState
)

internal val REQUIRE_DRM_LICENCE_ERROR = JVPlayerError(
    JVPlayerError.Code.REQUIRE_DRM_LICENCE_URL_ERROR_CODE,
    "DRM Licence URL is empty",
    JVPlayerError.ExceptionType.IncorrectState
)
