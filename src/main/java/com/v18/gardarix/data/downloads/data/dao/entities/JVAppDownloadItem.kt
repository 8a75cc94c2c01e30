/*
 * Carries one download record (owner ids, optional show and episode details, asset metadata,
 * quality, progress, file and license fields, state and timing) across Android components through
 * a hand-written Parcel format. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change in both places. Enum values travel as their names.
 */
package com.v18.gardarix.data.downloads.data.dao.entities

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadQuality
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadState
import com.v18.gardarix.data.downloads.data.dao.entities.DownloadsTable.DownloadStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel

@Keep
data class JVAppDownloadItem(
    val assetId: String,
    val userID: String,
    val profileId: String,
    val mediaType: String,
    val showId: String?,
    val showName: String?,
    val season: String?,
    val episode: String?,
    val assetMetadata: JVAssetItemDomainModel,
    val downloadQuality: DownloadQuality,
    val requestTime: Long,
    val thumbnail: String,
    val size: Long,
    val percent: Int,
    val path: String,
    val playbackUrl: String,
    val laUrl: String,
    val keySetID: String,
    val state: DownloadState,
    val status: DownloadStatus,
    val dateTime: Long,
    val maxRetry: Int,
    val expiryTime: Long
) : Parcelable {


    /**
     * Returns 0 because no field puts a file descriptor or other special object into the parcel.
     */
    override fun describeContents(): Int {

        return 0

    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        out.writeString(assetId)

        out.writeString(userID)

        out.writeString(profileId)

        out.writeString(mediaType)

        // writeString accepts null, which is why the four optional show fields are read back
        // without a null assertion.
        out.writeString(showId)

        out.writeString(showName)

        out.writeString(season)

        out.writeString(episode)

        // The metadata is written inline with no null marker or class name, so the reader must
        // call the matching creator at this same position.
        assetMetadata.writeToParcel(out, flags)

        // Each enum is sent as its name and rebuilt with valueOf, which throws
        // IllegalArgumentException if the reader's enum has no constant with that name.
        out.writeString(downloadQuality.name)

        out.writeLong(requestTime)

        out.writeString(thumbnail)

        out.writeLong(size)

        out.writeInt(percent)

        out.writeString(path)

        out.writeString(playbackUrl)

        out.writeString(laUrl)

        out.writeString(keySetID)

        out.writeString(state.name)

        out.writeString(status.name)

        out.writeLong(dateTime)

        out.writeInt(maxRetry)

        out.writeLong(expiryTime)

    }

    class Creator : Parcelable.Creator<JVAppDownloadItem> {

        override fun createFromParcel(parcel: Parcel): JVAppDownloadItem {

            // Every non-null String field is read with !!, so a null in any of those slots throws
            // NullPointerException instead of building a partial item.
            return JVAppDownloadItem(

                assetId = parcel.readString()!!,

                userID = parcel.readString()!!,

                profileId = parcel.readString()!!,

                mediaType = parcel.readString()!!,

                showId = parcel.readString(),

                showName = parcel.readString(),

                season = parcel.readString(),

                episode = parcel.readString(),

                assetMetadata = parcelableCreator<JVAssetItemDomainModel>().createFromParcel(parcel),

                downloadQuality = DownloadQuality.valueOf(parcel.readString()!!),

                requestTime = parcel.readLong(),

                thumbnail = parcel.readString()!!,

                size = parcel.readLong(),

                percent = parcel.readInt(),

                path = parcel.readString()!!,

                playbackUrl = parcel.readString()!!,

                laUrl = parcel.readString()!!,

                keySetID = parcel.readString()!!,

                state = DownloadState.valueOf(parcel.readString()!!),

                status = DownloadStatus.valueOf(parcel.readString()!!),

                dateTime = parcel.readLong(),

                maxRetry = parcel.readInt(),

                expiryTime = parcel.readLong()

            )

        }

        /**
         * Returns an array with every slot null, ready for the framework to fill.
         */
        override fun newArray(size: Int): Array<JVAppDownloadItem?> {

            return arrayOfNulls(size)

        }

    }

    companion object {

        @JvmField

        val CREATOR: Parcelable.Creator<JVAppDownloadItem> = Creator()

    }

}
