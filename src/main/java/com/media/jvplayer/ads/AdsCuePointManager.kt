/*
 * Tracks which ad cue points from the ad configs can still play. Every configured cue point starts
 * ACTIVE. cuePointPlayed marks one INACTIVE, and resetCuePointsState reactivates all of them. The
 * pre-roll, post-roll and seek queries read that state map, and the roll checks also need a
 * non-empty spot ID.
 */
package com.media.jvplayer.ads

import com.media.jvplayer.model.AdConfigs
import com.media.jvplayer.model.AdCuePoints
import com.media.jvplayer.utils.Logger

/**
 * Used for managing states for cuepoints
 */
internal class AdsCuePointManager(var adConfigs: AdConfigs) {

    /**
     * Keyed by cue point value. Keys are set only at construction; later calls change only their
     * states.
     */
    private val stateMap: HashMap<Long, State>
    var currentCuePoint: Long? = null


    enum class State {
        ACTIVE, INACTIVE
    }

    init {
        stateMap = HashMap()
        // Cue points enter the map only when the list is non-null and non-empty, and duplicate
        // values collapse into one key.
        val list = if (adConfigs.adCuePoints != null && !adConfigs.adCuePoints?.adCuePoints.isNullOrEmpty())
            adConfigs.adCuePoints?.adCuePoints
        else
            null
        if(!list.isNullOrEmpty()) {
            adConfigs.adCuePoints?.adCuePoints?.forEach { cuepoint ->
                stateMap[cuepoint] = State.ACTIVE
            }
        }
    }

    fun isCuePointActive(cuePoint: Long): Boolean {
        return stateMap.contains(cuePoint) && stateMap[cuePoint] == State.ACTIVE
    }

    fun hasPreRollAd(): Boolean {
        return (isCuePointActive(AdCuePoints.AdType.PRE_ROLL.value))
                && !adConfigs.adSpotIdPreRoll.isNullOrEmpty()
    }

    fun hasPostRollAd(): Boolean {
        return (isCuePointActive(AdCuePoints.AdType.POST_ROLL.value))
                && !adConfigs.adSpotIdPostRoll.isNullOrEmpty()
    }

    fun getCuePointToPlayOnSeek(currentPosition: Long, seekPosition: Long): Long? {
        var selectedCuepoint: Long? = null
        stateMap.entries.forEach { (key, value) ->
            Logger.d("AdsCuePointManager", "getCuePointToPlayOnSeek() $key $value")
            // Counts only cue points other than the pre-roll and post-roll values that are still
            // ACTIVE, strictly after currentPosition and at or before seekPosition; the latest one
            // wins, e.g. current 10, seek 100, active 30 and 60 gives 60.
            if (key != AdCuePoints.AdType.PRE_ROLL.value && key != AdCuePoints.AdType.POST_ROLL.value && key > currentPosition && value == State.ACTIVE && key <= seekPosition) {
                if (selectedCuepoint == null) selectedCuepoint = key else if (key > selectedCuepoint!!) selectedCuepoint =
                    key
            }
        }
        Logger.d("AdsCuePointManager", "getCuePointToPlayOnSeek() selected $selectedCuepoint")
        return selectedCuepoint
    }

    /**
     * An unknown cue point is ignored, so no new key is added.
     */
    fun cuePointPlayed(cuePoint: Long) {
        if (stateMap.contains(cuePoint)) {
            stateMap[cuePoint] = State.INACTIVE
        }
    }

    /**
     * Marks all cue points active again
     */
    fun resetCuePointsState() {
        stateMap.entries.forEach { (key, _) ->
            stateMap[key] = State.ACTIVE
        }
    }
}
