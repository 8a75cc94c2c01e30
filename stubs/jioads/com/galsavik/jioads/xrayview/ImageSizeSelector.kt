// Stand-in for the ads SDK maker's ImageSizeSelector (SDK core, not served): picks, among an ad's
// image size labels ("300x250"), the size asked for, else the one nearest to it; null when no
// label is a size.
package com.galsavik.jioads.xrayview

import kotlin.math.abs

object ImageSizeSelector {
    fun selectSize(size: Pair<Int, Int>, labels: List<Any>): Pair<Int, Int>? =
        labels.mapNotNull { label ->
            val parts = label.toString().split("x")
            val width = parts.getOrNull(0)?.toIntOrNull()
            val height = parts.getOrNull(1)?.toIntOrNull()
            if (parts.size == 2 && width != null && height != null) Pair(width, height) else null
        }.minByOrNull { abs(it.first - size.first) + abs(it.second - size.second) }
}
