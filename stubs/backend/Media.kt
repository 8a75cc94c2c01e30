// Stand-in for the app's image CDN and media servers (not the real services): small images and
// HLS playlists with small MPEG-TS segments of timed metadata and WebVTT subtitles, generated on request.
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

    /** How long each stream plays, in seconds: the catalog's segment count times its segment length. */
    fun length(catalog: Catalog): Int = catalog.root.getAsJsonObject("media").let { it.get("segmentSeconds").asInt * it.get("segments").asInt }

    /**
     * Two variants (one media playlist at two bit rates) and WebVTT subtitles in two languages:
     * renditions the player can select without an audio or video decoder.
     */
    fun master(): String = """
        #EXTM3U
        #EXT-X-VERSION:3
        #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="English",LANGUAGE="en",AUTOSELECT=YES,URI="subs-en.m3u8"
        #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="Hindi",LANGUAGE="hi",AUTOSELECT=YES,URI="subs-hi.m3u8"
        #EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,SUBTITLES="subs"
        index.m3u8
        #EXT-X-STREAM-INF:BANDWIDTH=200000,RESOLUTION=320x180,SUBTITLES="subs"
        low.m3u8
    """.trimIndent() + "\n"

    /**
     * A VOD playlist of the catalog's segment count, or a live window that moves with the clock;
     * [subtitles] names the language of a WebVTT playlist, else the segments are transport streams.
     */
    fun mediaPlaylist(catalog: Catalog, live: Boolean, nowMs: Long, subtitles: String? = null): String {
        val media = catalog.root.getAsJsonObject("media")
        val seconds = media.get("segmentSeconds").asInt
        val count = media.get("segments").asInt
        val first = if (live) nowMs / 1000 / seconds else 0L
        val name = subtitles?.let { "sub-$it-%d.vtt" } ?: "seg-%d.ts"
        return buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$seconds\n#EXT-X-MEDIA-SEQUENCE:$first\n")
            if (!live) append("#EXT-X-PLAYLIST-TYPE:VOD\n")
            for (i in 0 until count) append("#EXTINF:$seconds.0,\n${name.format(first + i)}\n")
            if (!live) append("#EXT-X-ENDLIST\n")
        }
    }

    /** The WebVTT cue of subtitle segment [index]: one line over the segment's time, on the streams' clock. */
    fun subtitles(catalog: Catalog, language: String, index: Long): String {
        val seconds = catalog.root.getAsJsonObject("media").get("segmentSeconds").asInt
        fun time(s: Long) = "%02d:%02d:%02d.000".format(s / 3600, s / 60 % 60, s % 60)
        val text = if (language == "hi") "उपशीर्षक" else "Subtitles"
        return "WEBVTT\nX-TIMESTAMP-MAP=MPEGTS:0,LOCAL:00:00:00.000\n\n" +
            "${time(index * seconds)} --> ${time((index + 1) * seconds)}\n$text ${index * seconds} s\n"
    }

    /**
     * Transport stream segment [index]: a programme table (PAT, PID 0) naming a programme map (PMT,
     * PID 0x1000) with one timed-metadata stream (stream type 0x15, PID 0x100), then one PES packet
     * a second of that stream, each an ID3 tag stamped with its time (90 kHz PTS, continuing from
     * the segments before). No picture or sound: it needs no decoder.
     */
    fun segment(catalog: Catalog, index: Long): ByteArray {
        val seconds = catalog.root.getAsJsonObject("media").get("segmentSeconds").asInt
        val out = ByteArrayOutputStream()
        tsPacket(out, 0, 0, section(0x00, byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, 0, 1, 0xF0.toByte(), 0x00)))
        tsPacket(out, 0x1000, 0, section(0x02, byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0, 0x15, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0)))
        for (s in 0 until seconds) {
            val second = index * seconds + s
            val text = "second $second".toByteArray()
            // ID3v2.4 tag with one TXXX frame (UTF-8, empty description)
            val frame = byteArrayOf(3, 0) + text
            val tag = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, (10 + frame.size).toByte()) +
                "TXXX".toByteArray() + byteArrayOf(0, 0, 0, frame.size.toByte(), 0, 0) + frame
            val pts = second * 90_000 and 0x1FFFFFFFFL
            val pes = byteArrayOf(0, 0, 1, 0xBD.toByte(), 0, (8 + tag.size).toByte(), 0x84.toByte(), 0x80.toByte(), 5,
                (0x21 or (pts shr 29 and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), (pts shr 14 or 1).toByte(),
                (pts shr 7).toByte(), (pts shl 1 or 1).toByte()) + tag
            tsPacket(out, 0x100, s, pes)
        }
        return out.toByteArray()
    }

    /** A PSI section with its MPEG-2 CRC-32, behind the pointer field. */
    private fun section(tableId: Int, body: ByteArray): ByteArray {
        val length = body.size + 4
        val section = byteArrayOf(tableId.toByte(), (0xB0 or (length shr 8)).toByte(), length.toByte()) + body
        var crc = -1
        for (b in section) {
            crc = crc xor (b.toInt() and 0xFF shl 24)
            repeat(8) { crc = if (crc < 0) crc shl 1 xor 0x04C11DB7 else crc shl 1 }
        }
        return byteArrayOf(0) + section + byteArrayOf((crc shr 24).toByte(), (crc shr 16).toByte(), (crc shr 8).toByte(), crc.toByte())
    }

    /** One 188-byte packet starting a payload unit; a short payload is padded by adaptation-field stuffing. */
    private fun tsPacket(out: ByteArrayOutputStream, pid: Int, counter: Int, payload: ByteArray) {
        val stuffing = 184 - payload.size
        out.write(byteArrayOf(0x47, (0x40 or (pid shr 8)).toByte(), pid.toByte(), ((if (stuffing > 0) 0x30 else 0x10) or (counter and 0x0F)).toByte()))
        if (stuffing > 0) {
            out.write(stuffing - 1)
            if (stuffing > 1) out.write(byteArrayOf(0) + ByteArray(stuffing - 2) { 0xFF.toByte() })
        }
        out.write(payload)
    }
}
