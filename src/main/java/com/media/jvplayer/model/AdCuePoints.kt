/*
 * Reports which ad breaks a cue-point list holds, with 0 marking pre-roll, -1 marking post-roll
 * and any positive value counting as mid-roll.
 */
package com.media.jvplayer.model

class AdCuePoints(
    private val adCuePointsList: ArrayList<Long>
) {

    /**
     * Returns the constructor's list itself, so changes made through it change what the checks
     * below report.
     */
    val adCuePoints: ArrayList<Long>
        get() = adCuePointsList

    fun hasMidRollAd(): Boolean {
        if (adCuePointsList.isNotEmpty()) {
            adCuePointsList.forEach {
                if (it > AdType.PRE_ROLL.value) {
                    return true
                }
            }
        }
        return false
    }

    fun hasPostRollAd(): Boolean {
        // Looks only at the last entry, so a -1 anywhere other than the end is not seen as a
        // post-roll.
        return (adCuePointsList.isNotEmpty() && adCuePointsList[adCuePointsList.size - 1] == AdType.POST_ROLL.value)
    }

    fun hasPreRollAd(): Boolean {
        return (adCuePointsList.isNotEmpty() && adCuePointsList[0] == AdType.PRE_ROLL.value)
    }

    enum class AdType(val value: Long) {
        PRE_ROLL(0),
        MID_ROLL(1),
        POST_ROLL(-1)
    }
}
