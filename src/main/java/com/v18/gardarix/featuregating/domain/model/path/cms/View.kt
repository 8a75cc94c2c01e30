/*
 * Holds one string for each of thirteen JSON keys, which Gson matches by the SerializedName values
 * rather than by the Kotlin property names.
 */
package com.v18.gardarix.featuregating.domain.model.path.cms

import com.google.gson.annotations.SerializedName

/**
 * Gson can build this class without running its constructor, so a key missing from the JSON leaves
 * its property null despite the non-null type.
 */
data class View(
    @SerializedName("view")
    val view: String,
    @SerializedName("cac")
    val cac: String,
    @SerializedName("channel")
    val channel: String,
    @SerializedName("episode")
    val episode: String,
    @SerializedName("live_channel")
    val liveChannel: String,
    @SerializedName("movie")
    val movie: String,
    @SerializedName("movie_playback")
    val moviePlayback: String,
    @SerializedName("my_voot")
    val myVoot: String,
    @SerializedName("season")
    val season: String,
    @SerializedName("show")
    val show: String,
    @SerializedName("asset")
    val asset: String,
    @SerializedName("search")
    val search: String,
    @SerializedName("sports_season")
    val sportsSeason: String
)
