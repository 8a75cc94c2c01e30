/*
 * Holds the metadata the player needs for one piece of content, and lets that metadata travel
 * between Android components inside a Parcel. The secondary constructor and writeToParcel work as
 * a pair. writeToParcel writes the fields in declaration order, and the constructor reads them
 * back in that same order; the stream carries no field names or tags. Strings use
 * writeString/readString and string lists use writeStringList/createStringArrayList. Every other
 * nullable value is written after an int presence flag. Nested models are written inline by their
 * own writeToParcel and rebuilt through their creators, so both sides must agree on the exact
 * nested types. The CREATOR companion is how Android rebuilds an instance.
 */
package com.v18.gardarix.data.mapper.playback

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.v18.gardarix.data.model.content.JVAssetByLanguageDomainModel
import com.v18.gardarix.data.model.content.JVAssetsByFeedDomainModel

/**
 * Every property is nullable and has a default, such as 0, false, or -1 for the intro, recap and
 * credit markers. A default applies only when a caller leaves out that argument. The Parcel
 * constructor always passes an explicit value, so a null that was written comes back as null and
 * is not replaced by the default. A new field must sit at the same position in this constructor,
 * the Parcel constructor and writeToParcel, because a mismatch shifts every later read.
 */
data class PlaybackDataDomainModel(
    val age: String? = null,
    val ageNemonic: String? = null,
    val ageNumeric: String? = null,
    val algo: Int? = 0,
    val algoName: String? = null,
    val assetsByFeed: List<JVAssetsByFeedDomainModel>? = null,
    val assetsByLanguage: List<JVAssetByLanguageDomainModel>? = null,
    val channelId: String? = null,
    val contentId: String? = null,
    val contentType: String? = null,
    val defaultLanguage: String? = null,
    val description: String? = null,
    val displayLanguages: List<String>? = null,
    val downloadable: Boolean? = false,
    val duration: Int? = 0,
    val episode: EpisodeMetaDomainModel? = null,
    val fullSynopsis: String? = null,
    val shortTitle: String? = null,
    val fullTitle: String? = null,
    val genres: List<String>? = null,
    val hbsConfig: String? = null,
    val images: String? = null,
    val is4kSupported: Boolean? = false,
    val isPreview: Boolean? = null,
    val isTrailer: Boolean? = null,
    val jioengage: Boolean? = null,
    val jioengageConfig: String? = null,
    val monetization: JVMonetizationDomainModel? = null,
    val name: String? = null,
    val playbackId: String? = null,
    val playbackInfo: JVPlaybackInfoDomainModel? = null,
    val playbackUrls: List<JVPlaybackUrlDomainModel>? = null,
    val playerConfig: String? = null,
    val preview: PreviewDomainModel? = null,
    val sendHeartbeat: Boolean? = false,
    val show: ShowMetaDomainModel? = null,
    val showConcurrentViews: Boolean? = null,
    val totalDuration: Int? = 0,
    val trailer: PlatformTrailerDomainModel? = null,
    val userEntitled: Boolean? = null,
    val vendor: String? = null,
    val videoId: Int? = 0,
    val watchParty: Boolean? = false,
    val scrubImage: String? = null,
    val introStart: Int? = -1,
    val introEnd: Int? = -1,
    val recapStart: Int? = -1,
    val recapEnd: Int? = -1,
    val creditStart: Int? = -1,
    val creditEnd: Int? = -1,
    val oldJioAsset: Boolean? = false,
    val advertiserName: List<String>? = null,
    val matchNumber: String? = null,
    val videoType: String? = null,
    val feedType: String? = null,
    val multicastChannelId: String? = null,

) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null
        else {
            // The list layout is the flag, then the count, then each element's fields back to
            // back. An empty list is written as 1 then 0, and it is read back as an empty list,
            // not as null.
            val assetsByFeedSize = parcel.readInt()
            // MutableList calls the initializer for indices 0 until size, in order. Each call
            // therefore reads exactly one element's bytes, in the order that the writer's forEach
            // produced them. parcelableCreator looks up the CREATOR of the reified element type.
            MutableList<JVAssetsByFeedDomainModel>(assetsByFeedSize) {parcelableCreator<JVAssetsByFeedDomainModel>().createFromParcel(parcel)}
        }},
        kotlin.run {
            // This uses the same flag, count, elements layout as assetsByFeed. For example, two
            // languages are stored as 1, 2, the first element, then the second element.
            if (parcel.readInt() == 0) null else {
                val assetsByLanguageSize = parcel.readInt()
                MutableList<JVAssetByLanguageDomainModel>(assetsByLanguageSize) { parcelableCreator<JVAssetByLanguageDomainModel>().createFromParcel(parcel)}
            }},
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else EpisodeMetaDomainModel.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null else parcelableCreator<JVMonetizationDomainModel>().createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            // The nested object's own fields follow the flag directly, so the flag must be read
            // first. Reading them with any other creator would knock the rest of the stream out of
            // step.
            if (parcel.readInt() == 0) null else parcelableCreator<JVPlaybackInfoDomainModel>().createFromParcel(
                parcel
            )
        },
        kotlin.run { if (parcel.readInt() == 0) null
        else {
            // This is read right after playbackInfo, because writeToParcel writes playbackUrls
            // right after playbackInfo.
            val playbackUrlsSize = parcel.readInt()
            MutableList<JVPlaybackUrlDomainModel>(playbackUrlsSize) { parcelableCreator<JVPlaybackUrlDomainModel>().createFromParcel(parcel)}
        }},
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null else parcelableCreator<PreviewDomainModel>().createFromParcel(parcel) },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        kotlin.run { if (parcel.readInt() == 0) null else parcelableCreator<ShowMetaDomainModel>().createFromParcel(parcel) },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcelableCreator<PlatformTrailerDomainModel>().createFromParcel(
            parcel
        ) },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() },
        kotlin.run { if (parcel.readInt() == 0) null else parcel.readInt() != 0 },
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    // The flag and the value are two separate writes. For example, algo = 5 writes 1 then 5, and
    // algo = null writes only 0. downloadable = false writes 1 then 0; the constructor reads it
    // back as non-null and then evaluates 0 != 0, giving false. flags is passed unchanged to the
    // nested models.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(age)
        parcel.writeString(ageNemonic)
        parcel.writeString(ageNumeric)
        // The value write is skipped when the field is null, so the reader reads only the 0 flag
        // and moves on.
        parcel.writeInt(algo?.let { 1 } ?: 0)
        algo?.let { parcel.writeInt(it) }
        parcel.writeString(algoName)
        // A list takes three kinds of write: the presence flag, the size, then each element
        // inline. A null list writes only the 0 flag, which is why the reader never looks for a
        // size in that case.
        parcel.writeInt(assetsByFeed?.let { 1 } ?: 0)
        assetsByFeed?.let { parcel.writeInt(it.size) }
        assetsByFeed?.forEach { it.writeToParcel(parcel, flags)}
        parcel.writeInt(assetsByLanguage?.let { 1 } ?: 0)
        assetsByLanguage?.let { parcel.writeInt(it.size) }
        assetsByLanguage?.forEach { it.writeToParcel(parcel, flags)
        }
        parcel.writeString(channelId)
        parcel.writeString(contentId)
        parcel.writeString(contentType)
        parcel.writeString(defaultLanguage)
        parcel.writeString(description)
        // writeStringList encodes null on its own, so no presence flag is written here. This
        // matches createStringArrayList on the read side.
        parcel.writeStringList(displayLanguages)
        parcel.writeInt(downloadable?.let { 1 } ?: 0)
        downloadable?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(duration?.let { 1 } ?: 0)
        duration?.let { parcel.writeInt(it) }
        // The episode's writeToParcel appends its fields straight after the flag. The reader
        // rebuilds them through EpisodeMetaDomainModel.createFromParcel.
        parcel.writeInt(episode?.let { 1 } ?: 0)
        episode?.writeToParcel(parcel,flags)
        parcel.writeString(fullSynopsis)
        parcel.writeString(shortTitle)
        parcel.writeString(fullTitle)
        parcel.writeStringList(genres)
        parcel.writeString(hbsConfig)
        parcel.writeString(images)
        parcel.writeInt(is4kSupported?.let { 1 } ?: 0)
        is4kSupported?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(isPreview?.let { 1 } ?: 0)
        isPreview?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(isTrailer?.let { 1 } ?: 0)
        isTrailer?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(jioengage?.let { 1 } ?: 0)
        jioengage?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(jioengageConfig)

        // Monetization follows the same pattern: a flag, then the nested fields only when it is
        // present.
        parcel.writeInt(monetization?.let { 1 } ?: 0)
        monetization?.writeToParcel(parcel,flags)

        parcel.writeString(name)
        parcel.writeString(playbackId)

        parcel.writeInt(playbackInfo?.let { 1 } ?: 0)
        playbackInfo?.writeToParcel(parcel,flags)
        parcel.writeInt(playbackUrls?.let { 1 } ?: 0)
        playbackUrls?.let { parcel.writeInt(it.size) }
        playbackUrls?.forEach { it.writeToParcel(parcel, flags)}

        parcel.writeString(playerConfig)
        parcel.writeInt(preview?.let { 1 } ?: 0)
        preview?.writeToParcel(parcel,flags)
        parcel.writeInt(sendHeartbeat?.let { 1 } ?: 0)
        sendHeartbeat?.let { parcel.writeInt(if (it) 1 else 0) }

        parcel.writeInt(show?.let { 1 } ?: 0)
        show?.writeToParcel(parcel,flags)

        parcel.writeInt(showConcurrentViews?.let { 1 } ?: 0)
        showConcurrentViews?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(totalDuration?.let { 1 } ?: 0)
        totalDuration?.let { parcel.writeInt(it) }

        parcel.writeInt(trailer?.let { 1 } ?: 0)
        trailer?.writeToParcel(parcel,flags)

        parcel.writeInt(userEntitled?.let { 1 } ?: 0)
        userEntitled?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(vendor)
        parcel.writeInt(videoId?.let { 1 } ?: 0)
        videoId?.let { parcel.writeInt(it) }
        parcel.writeInt(watchParty?.let { 1 } ?: 0)
        watchParty?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeString(scrubImage)
        // The intro, recap and credit markers default to -1, but -1 is still a value. It is
        // written as flag 1 followed by -1, which is different from null, where only 0 is written.
        parcel.writeInt(introStart?.let { 1 } ?: 0)
        introStart?.let { parcel.writeInt(it) }
        parcel.writeInt(introEnd?.let { 1 } ?: 0)
        introEnd?.let { parcel.writeInt(it) }
        parcel.writeInt(recapStart?.let { 1 } ?: 0)
        recapStart?.let { parcel.writeInt(it) }
        parcel.writeInt(recapEnd?.let { 1 } ?: 0)
        recapEnd?.let { parcel.writeInt(it) }
        parcel.writeInt(creditStart?.let { 1 } ?: 0)
        creditStart?.let { parcel.writeInt(it) }
        parcel.writeInt(creditEnd?.let { 1 } ?: 0)
        creditEnd?.let { parcel.writeInt(it) }
        parcel.writeInt(oldJioAsset?.let { 1 } ?: 0)
        oldJioAsset?.let { parcel.writeInt(if (it) 1 else 0) }
        // advertiserName uses the string-list encoding. The four plain strings after it end the
        // stream and match the constructor's last four reads.
        parcel.writeStringList(advertiserName)
        parcel.writeString(matchNumber)
        parcel.writeString(videoType)
        parcel.writeString(feedType)
        parcel.writeString(multicastChannelId)

    }

    // Returns 0, meaning the model reports no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The name CREATOR makes Kotlin emit a static CREATOR field on the class, and Android looks up
    // that field when it unparcels this type. createFromParcel simply hands the parcel to the
    // Parcel constructor.
    companion object CREATOR : Parcelable.Creator<PlaybackDataDomainModel> {
        override fun createFromParcel(parcel: Parcel): PlaybackDataDomainModel {
            return PlaybackDataDomainModel(parcel)
        }

        /**
         * Framework code uses this to allocate a typed array when it unparcels arrays. The slots
         * start as null and are filled afterwards by createFromParcel.
         */
        override fun newArray(size: Int): Array<PlaybackDataDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
