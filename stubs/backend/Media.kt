// Stand-in for the app's image CDN and media servers (not the real services): small images and
// HLS playlists with small MPEG-TS segments of H.264 pictures and timed metadata, silent AAC audio
// renditions, and WebVTT subtitles, generated on request.
package backend

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

internal object Media {

    /** A small solid PNG whose colour follows the requested path, so different images differ. */
    fun png(path: String): ByteArray {
        // The colour comes from the path's hash alone, so every ratio and scale gives a 32x18
        // picture, where an image CDN returns the stored artwork.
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
     * Two variants (H.264 baseline pictures of 640x360 and 320x180, at two bit rates), two audio
     * renditions in the title's [language] (stereo and 5.1, named as the player config's audio
     * labels) and WebVTT subtitles in two languages.
     */
    fun master(language: String): String = """
        #EXTM3U
        #EXT-X-VERSION:3
        #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="Stereo",LANGUAGE="$language",DEFAULT=YES,AUTOSELECT=YES,CHANNELS="2",URI="audio-2.m3u8"
        #EXT-X-MEDIA:TYPE=AUDIO,GROUP-ID="aud",NAME="Dolby 5.1",LANGUAGE="$language",AUTOSELECT=YES,CHANNELS="6",URI="audio-6.m3u8"
        #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="English",LANGUAGE="en",AUTOSELECT=YES,URI="subs-en.m3u8"
        #EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID="subs",NAME="Hindi",LANGUAGE="hi",AUTOSELECT=YES,URI="subs-hi.m3u8"
        #EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,CODECS="avc1.42C01E,mp4a.40.2",AUDIO="aud",SUBTITLES="subs"
        index.m3u8
        #EXT-X-STREAM-INF:BANDWIDTH=200000,RESOLUTION=320x180,CODECS="avc1.42C01E,mp4a.40.2",AUDIO="aud",SUBTITLES="subs"
        low.m3u8
    """.trimIndent() + "\n"

    /** The picture height of the master playlist's variant [playlist]. */
    fun height(playlist: String): Int = if (playlist == "low.m3u8") 180 else 360

    /**
     * A VOD playlist of the catalog's segment count, or a live window that moves with the clock;
     * [subtitles] names the language of a WebVTT playlist, [channels] an audio rendition's, else the
     * segments are transport streams of pictures [height] high.
     */
    fun mediaPlaylist(catalog: Catalog, live: Boolean, nowMs: Long, subtitles: String? = null, height: Int = 360, channels: Int? = null): String {
        // No asset id reaches this playlist, so every title streams the same generated pictures,
        // where a media server serves each title's own video.
        val media = catalog.root.getAsJsonObject("media")
        val seconds = media.get("segmentSeconds").asInt
        val count = media.get("segments").asInt
        val first = if (live) nowMs / 1000 / seconds else 0L
        val name = subtitles?.let { "sub-$it-%d.vtt" } ?: channels?.let { "aud-%d-$it.ts" } ?: "seg-%d-$height.ts"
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
     * PID 0x1000) with a timed-metadata stream (stream type 0x15, PID 0x100) and an H.264 stream
     * (stream type 0x1B, PID 0x101), then one PES packet a second of each, stamped with its time
     * (90 kHz PTS, continuing from the segments before): an ID3 tag, and a picture [height] high
     * (16:9) as Annex-B NAL units: access unit delimiter, SPS, PPS and an IDR slice. No sound.
     */
    fun segment(catalog: Catalog, index: Long, height: Int): ByteArray {
        val seconds = catalog.root.getAsJsonObject("media").get("segmentSeconds").asInt
        val out = ByteArrayOutputStream()
        programTables(out, 0x15 to 0x100, 0x1B to 0x101)
        var videoCounter = 0
        for (s in 0 until seconds) {
            val second = index * seconds + s
            val text = "second $second".toByteArray()
            // ID3v2.4 tag with one TXXX frame (UTF-8, empty description)
            val frame = byteArrayOf(3, 0) + text
            val tag = "ID3".toByteArray() + byteArrayOf(4, 0, 0, 0, 0, 0, (10 + frame.size).toByte()) +
                "TXXX".toByteArray() + byteArrayOf(0, 0, 0, frame.size.toByte(), 0, 0) + frame
            val pts = second * 90_000 and 0x1FFFFFFFFL
            tsPacket(out, 0x100, s, pes(0xBD, pts, tag))
            videoCounter = tsPacket(out, 0x101, videoCounter, pes(0xE0, pts, picture(height * 16 / 9, height, (second % 2).toInt())))
        }
        return out.toByteArray()
    }

    /**
     * Audio segment [index] of the rendition of [channels] channels: a PAT and a PMT naming one ADTS
     * AAC stream (stream type 0x0F, PID 0x102), then one PES packet a second holding the AAC frames
     * (1024 samples at 48 kHz, 1920 ticks of 90 kHz) that start in that second, stamped with the
     * first one's time on the pictures' clock.
     */
    fun audioSegment(catalog: Catalog, index: Long, channels: Int): ByteArray {
        val seconds = catalog.root.getAsJsonObject("media").get("segmentSeconds").asInt
        val out = ByteArrayOutputStream()
        programTables(out, 0x0F to 0x102)
        val frame = silentAac(channels)
        var counter = 0
        for (s in 0 until seconds) {
            val second = index * seconds + s
            // 46.875 frames a second: the first frame at or after each second
            val first = (second * 375 + 7) / 8
            val frames = ((second + 1) * 375 + 7) / 8 - first
            val data = ByteArrayOutputStream().apply { repeat(frames.toInt()) { write(frame) } }.toByteArray()
            counter = tsPacket(out, 0x102, counter, pes(0xC0, first * 1920 and 0x1FFFFFFFFL, data))
        }
        return out.toByteArray()
    }

    /**
     * One silent AAC-LC frame (ISO/IEC 14496-3) in an ADTS header (48 kHz, no CRC): for 2 channels a
     * channel pair element, for 6 (5.1) a single channel, two channel pairs and an LFE element, each
     * channel's stream with no scale factor bands (every coefficient zero), then the end element.
     */
    private fun silentAac(channels: Int): ByteArray {
        val block = Bits()
        // global gain, ics_info (long window, max_sfb 0, no prediction), no pulse, TNS or gain control data
        val silence = { block.u(8, 100).u(11, 0).u(3, 0) }
        fun pair(tag: Int) = block.u(3, 1).u(4, tag).u(1, 0).also { silence(); silence() }
        if (channels == 6) block.u(3, 0).u(4, 0).also { silence() }
        pair(0)
        if (channels == 6) pair(1).u(3, 3).u(4, 0).also { silence() }
        val raw = block.u(3, 7).bytes()
        return Bits().u(12, 0xFFF).u(4, 1).u(2, 1).u(4, 3).u(1, 0).u(3, channels).u(4, 0).u(13, 7 + raw.size).u(11, 0x7FF).u(2, 0).bytes() + raw
    }

    /** A PES packet of stream [streamId] (data-aligned) with its PTS. */
    private fun pes(streamId: Int, pts: Long, data: ByteArray): ByteArray {
        val length = 8 + data.size
        return byteArrayOf(0, 0, 1, streamId.toByte(), (length shr 8).toByte(), length.toByte(), 0x84.toByte(), 0x80.toByte(), 5,
            (0x21 or (pts shr 29 and 0x0E).toInt()).toByte(), (pts shr 22).toByte(), (pts shr 14 or 1).toByte(),
            (pts shr 7).toByte(), (pts shl 1 or 1).toByte()) + data
    }

    /**
     * One H.264 access unit (ITU-T H.264, constrained baseline profile, level 3.0, CAVLC) of a plain
     * grey [width] x [height] picture: an access unit delimiter (I), the SPS (picture order count
     * type 2, the height rounded up to macroblocks and cropped at the bottom), the PPS, and an IDR
     * slice ([idrPicId] differs between neighbouring IDR pictures) whose every macroblock is
     * I_16x16 with DC prediction and no residual.
     */
    private fun picture(width: Int, height: Int, idrPicId: Int): ByteArray {
        val rows = (height + 15) / 16
        val aud = Bits().u(3, 0).nal(0x09)
        val sps = Bits().u(8, 66).u(8, 0xC0).u(8, 30).ue(0).ue(0).ue(2).ue(1).u(1, 0)
            .ue(width / 16 - 1).ue(rows - 1).u(1, 1).u(1, 1).u(1, 1).ue(0).ue(0).ue(0).ue((rows * 16 - height) / 2).u(1, 0).nal(0x67)
        val pps = Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0).ue(0).ue(0).ue(0).u(3, 0).nal(0x68)
        // slice header: first macroblock 0, slice type I (7), PPS 0, frame_num 0, idr_pic_id, marking, QP delta 0
        val idr = Bits().ue(0).ue(7).ue(0).u(4, 0).ue(idrPicId).u(2, 0).ue(0)
        // each macroblock: mb_type I_16x16_2_0_0, chroma DC prediction, QP delta 0, empty luma DC block
        repeat(width / 16 * rows) { idr.ue(3).ue(0).ue(0).u(1, 1) }
        return aud + sps + pps + idr.nal(0x65)
    }

    /** An RBSP written bit by bit: fixed-length and Exp-Golomb fields. */
    private class Bits {
        private val bits = StringBuilder()

        fun u(n: Int, value: Int) = apply { for (i in n - 1 downTo 0) bits.append(value shr i and 1) }

        fun ue(value: Int) = apply { Integer.toBinaryString(value + 1).let { u(it.length - 1, 0); bits.append(it) } }

        /** The bits as bytes, the last padded with zeros. */
        fun bytes(): ByteArray {
            while (bits.length % 8 != 0) bits.append('0')
            return ByteArray(bits.length / 8) { bits.substring(it * 8, it * 8 + 8).toInt(2).toByte() }
        }

        /** The NAL unit with header byte [header]: start code, then the RBSP with its trailing bits and emulation prevention. */
        fun nal(header: Int): ByteArray {
            u(1, 1)
            while (bits.length % 8 != 0) bits.append('0')
            val out = ByteArrayOutputStream().apply { write(byteArrayOf(0, 0, 0, 1, header.toByte())) }
            var zeros = 0
            for (i in bits.indices step 8) {
                val byte = bits.substring(i, i + 8).toInt(2)
                if (zeros >= 2 && byte <= 3) out.write(3).also { zeros = 0 }
                out.write(byte)
                zeros = if (byte == 0) zeros + 1 else 0
            }
            return out.toByteArray()
        }
    }

    /**
     * A segment's tables: the programme table (PAT, PID 0) naming the programme map (PMT, PID 0x1000),
     * which lists [streams] (stream type to PID), the first carrying the clock (PCR).
     */
    private fun programTables(out: ByteArrayOutputStream, vararg streams: Pair<Int, Int>) {
        tsPacket(out, 0, 0, section(0x00, byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, 0, 1, 0xF0.toByte(), 0x00)))
        val pcr = streams.first().second
        val map = ByteArrayOutputStream().apply {
            write(byteArrayOf(0, 1, 0xC1.toByte(), 0, 0, (0xE0 or (pcr shr 8)).toByte(), pcr.toByte(), 0xF0.toByte(), 0))
            for ((type, pid) in streams) write(byteArrayOf(type.toByte(), (0xE0 or (pid shr 8)).toByte(), pid.toByte(), 0xF0.toByte(), 0))
        }
        tsPacket(out, 0x1000, 0, section(0x02, map.toByteArray()))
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

    /**
     * The 188-byte packets of one payload unit, the first starting it, counted on from [counter];
     * the last is padded by adaptation-field stuffing. Returns the next continuity counter.
     */
    private fun tsPacket(out: ByteArrayOutputStream, pid: Int, counter: Int, payload: ByteArray): Int {
        var next = counter
        for (at in payload.indices step 184) {
            val part = payload.copyOfRange(at, minOf(at + 184, payload.size))
            val stuffing = 184 - part.size
            out.write(byteArrayOf(0x47, ((if (at == 0) 0x40 else 0) or (pid shr 8)).toByte(), pid.toByte(), ((if (stuffing > 0) 0x30 else 0x10) or (next++ and 0x0F)).toByte()))
            if (stuffing > 0) {
                out.write(stuffing - 1)
                if (stuffing > 1) out.write(byteArrayOf(0) + ByteArray(stuffing - 2) { 0xFF.toByte() })
            }
            out.write(part)
        }
        return next
    }
}
