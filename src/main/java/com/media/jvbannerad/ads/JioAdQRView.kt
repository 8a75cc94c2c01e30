/*
 * Lets a host view render a QR code for an ad's call-to-action URL.
 */
package com.media.jvbannerad.ads

interface JioAdQRView{
    fun loadQRWithCta(ctaUrl: String)
}
