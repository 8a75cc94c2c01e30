// Stand-in for the app's image CDN and media servers (not the real services): small images and
// HLS playlists with tiny MPEG-TS segments, generated on request.
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal object Media {

    /** A small solid PNG whose colour follows the requested path, so different images differ. */
    fun png(path: String): ByteArray {
        val hue = (path.hashCode() and 0xffff) / 65535f
        val image = BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = Color.getHSBColor(hue, 0.45f, 0.55f)
        g.fillRect(0, 0, image.width, image.height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun master(): String = """
        #EXTM3U
        #EXT-X-VERSION:3
        #EXT-X-STREAM-INF:BANDWIDTH=200000,RESOLUTION=320x180
        index.m3u8
    """.trimIndent() + "\n"

    /**
     * A VOD playlist as long as the asset ([durationSeconds], so a resume position inside the asset
     * lies inside the stream; the catalog's segment count when it has none), or a live window that
     * moves with the clock.
     */
    fun mediaPlaylist(catalog: Catalog, live: Boolean, nowMs: Long, durationSeconds: Int? = null): String {
        val media = catalog.root.getAsJsonObject("media")
        val seconds = media.get("segmentSeconds").asInt
        val count = durationSeconds?.takeIf { !live && it > 0 }?.let { (it + seconds - 1) / seconds } ?: media.get("segments").asInt
        val first = if (live) nowMs / 1000 / seconds else 0L
        return buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-MEDIA-SEQUENCE:$first\n")
            if (!live) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
            for (i in 0 until count) append("#EXTINF:$seconds.0,\nseg-${first + i}.ts\n")
            if (!live) append("#EXT-X-ENDLIST\n")
        }
    }

    /** One MPEG-TS segment of null packets: valid transport stream framing, no picture. */
    fun segment(): ByteArray {
        val packets = 8
        val out = ByteArray(188 * packets) { 0xFF.toByte() }
        for (p in 0 until packets) {
            val o = p * 188
            out[o] = 0x47
            out[o + 1] = 0x1F
            out[o + 2] = 0xFF.toByte()
            out[o + 3] = (0x10 or (p and 0x0F)).toByte()
        }
        return out
    }
}
