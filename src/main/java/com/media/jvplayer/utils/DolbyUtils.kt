package com.media.jvplayer.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.os.Build

/**
 *
 * A utility fun for dolby
 *
 */

fun Context.isDolbyAudioSupported(): Boolean {
    // AudioManager.getDevices needs API 23 (Android 6.0); E-AC3 JOC encoding needs API 28 (Android 9.0)
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return false
    }
    // A missing or non-AudioManager service means no Dolby support rather than a crash.
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return false

    // Any output device that reports a Dolby encoding counts
    val devices: Array<AudioDeviceInfo>? =
        audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)

    // A null device array or an empty list gives false, as does a device reporting no encodings.
    return devices?.any { device ->
        device.encodings.any { encoding -> isDolbyEncoding(encoding) }
    } == true
}

private fun isDolbyEncoding(encoding: kotlin.Int): kotlin.Boolean {
    // ENCODING_E_AC3_JOC exists only from API 28, so below that it must not be referenced; those
    // devices fall back to matching AC3 and E-AC3 only.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        encoding == AudioFormat.ENCODING_AC3 ||
                encoding == AudioFormat.ENCODING_E_AC3 ||
                encoding == AudioFormat.ENCODING_E_AC3_JOC
    } else {
        encoding == AudioFormat.ENCODING_AC3 ||
                encoding == AudioFormat.ENCODING_E_AC3
    }
}
