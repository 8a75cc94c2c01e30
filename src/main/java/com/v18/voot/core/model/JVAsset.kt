/*
 * Every constructor property takes part in Parcelize writing and in the data class's equals,
 * hashCode and copy, so two assets with the same content but a different positionInTray or
 * isPlayingNow are not equal, and copy() shares the same lists, maps and nested assets rather than
 * duplicating them. parentJvAsset and assetList hold further JVAssets, which are parceled in turn
 * along with this one. customParam is marked @RawValue, so Parcelize writes it with
 * Parcel.writeValue and every map value must be a type a Parcel can write, or parceling fails at
 * runtime. contributorsList joins with a comma and a space, so ["A", "B"] gives "A, B", and null
 * contributors give null.
 */
package com.v18.voot.core.model

import android.os.Parcelable
import com.v18.gardarix.data.model.content.JVAdConfigDomainModel
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.model.content.JVAssetMatchActionsDomainModel
import com.v18.gardarix.data.model.content.JVCarouselMetaDomainModel
import com.v18.gardarix.data.model.content.JVConcurrencyInfoDomainModel
import com.v18.gardarix.data.model.content.JVKeyMomentsInfoDomainModel
import com.v18.gardarix.data.model.content.JVMultiCamInfoDomainModel
import com.v18.gardarix.data.model.domain.config.menuresponse.JVActionDomainModel
import com.v18.gardarix.data.remote.model.content.JVSportsInformation
import com.v18.gardarix.data.remote.model.content.JVTrayTabItem
import com.v18.voot.core.utils.JVAppUtils
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A card's asset as the screens use it: the content fields copied from the domain model
 * (JVAssetMapper), plus the tray and screen state the rows set on it (tray name and number,
 * position, playing now, recent search, view-all card). Every field has a default, so JVAsset()
 * is a blank card.
 */
@Parcelize
data class JVAsset(
    var id: String? = null,
    var name: String? = null,
    var imageUri: String? = null,
    var mediaType: String? = null,
    var fullSynopsis: String? = null,
    var shortDescription: String? = null,
    var description: String? = null,
    var title: String? = null,
    var fullTitle: String? = null,
    var age: String? = null,
    var ageNemonic: String? = null,
    var contentDescriptor: String? = null,
    var releaseYear: Int? = null,
    val isPremium: Boolean? = false,
    var premium: Boolean? = null,
    var duration: Long? = null,
    var defaultLanguage: String? = null,
    var badgeName: String? = null,
    var badgeType: String? = null,
    var telecastDate: String? = null,
    var image16x9: String? = null,
    var image16x9Asset: String? = null,
    var imageURL: String? = null,
    var mediaSubType: String? = null,
    var season: String? = null,
    var genres: List<String>? = null,
    var genre: List<String>? = null,
    var defaultGenre: String? = null,
    var episode: String? = null,
    var jioMediaId: String? = null,
    var sbu: String? = null,
    var showId: String? = null,
    var seasonId: String? = null,
    var seasonName: String? = null,
    var seasonDisplay: String? = null,
    var oldJioAsset: Boolean? = null,
    var showName: String? = null,
    var introStart: Long? = null,
    var introEnd: Long? = null,
    var recapStart: Long? = null,
    var recapEnd: Long? = null,
    var creditStart: Long? = null,
    var creditEnd: Long? = null,
    var cueTimes: List<Int>? = null,
    var isHLSEnabled: Boolean? = null,
    var adConfig: JVAdConfigDomainModel? = null,
    var labelText: String? = null,
    var isDVREnabled: Boolean? = null,
    var carouselMeta: JVCarouselMetaDomainModel? = null,
    var concurrencyInfo: JVConcurrencyInfoDomainModel? = null,
    var action: JVActionDomainModel? = null,
    var matchActions: List<JVAssetMatchActionsDomainModel>? = null,
    var multiCamInfo: JVMultiCamInfoDomainModel? = null,
    var linkedUrl: String? = null,
    var contributors: List<String>? = null,
    var baseJioMediaInfo: JVAssetItemDomainModel? = null,
    var line1: String? = null,
    var line2: String? = null,
    var line3: String? = null,
    var trayNameForMP: String? = null,
    var trayNumberForMP: Int? = null,
    var sportsInformation: JVSportsInformation? = null,
    var keyMomentsInfo: JVKeyMomentsInfoDomainModel? = null,
    var liveChannelId: String? = null,
    var multiCamAssets: MutableList<JVAssetMultiCamPreFetch>? = null,
    var multiCamTitle: String? = null,
    var epochTime: Long? = null,
    var eventStartTime: Long? = null,
    var watchedDuration: Long? = null,
    var watchedLanguageCode: String? = null,
    var watchedUpdatedAt: String? = null,
    var gameSeriesId: String? = null,
    var is4KSupported: Boolean? = null,
    var audioType: String? = null,
    var isDolbySupported: Boolean? = null,
    var label: String? = null,
    var trayId: String? = null,
    // set by the rows, the search and the player screens
    var trayname: String? = null,
    var traynumber: Int? = null,
    var positionInTray: Int? = null,
    var customParam: @RawValue HashMap<String, Any?>? = null,
    var isFavorite: Boolean = false,
    var isPlayingNow: Boolean = false,
    var isFromRecentSearch: Boolean = false,
    var isFromRecentSearchCard: Boolean = false,
    var isFromTrendingSearch: Boolean = false,
    var isFromViewAllCard: Boolean = false,
    var trayItem: TrayItem? = null,
    var parentJvAsset: JVAsset? = null,
    // the program-info card's watch button
    var programTitle: String? = null,
    var showThumb: String? = null,
    var fileMediaTypeName: String? = null,
    var synopsis: String? = null,
    var seoTitle: String? = null,
    /** A seasons rail's card: the season tab it stands for, and whether it is the selected one. */
    var seasonTab: JVTrayTabItem? = null,
    var isSelectedTab: Boolean = false,
    /** A carousel row's single item: the slides it shows. */
    var assetList: List<JVAsset>? = null,
) : Parcelable {

    /** The contributors as one line of text, for the cast line of the details card. */
    val contributorsList: String?
        get() = contributors?.joinToString(", ")

    /** The card that opens the tray's view-all screen. */
    fun isViewAll(): Boolean = isFromViewAllCard

    /** The media types the platform config lists as live, as the player reads them. */
    fun isLiveAsset(): Boolean = JVAppUtils.isLiveAsset(mediaType)

    // The literal is the receiver of equals, so a null mediaType gives false instead of throwing;
    // "episode" and "Episode" both match, while any other text, "EPISODES" included, does not.
    // isPlayableAsset, and through it isPlayableOrLiveAsset, builds on this check.
    fun isEpisodeAsset(): Boolean = "EPISODE".equals(mediaType, ignoreCase = true)

    // Same rule as the episode check: the exact word in any letter case, with null counting as not
    // a movie. The three literals in isPlayableAsset are the only media types it treats as
    // playable.
    fun isMovieAsset(): Boolean = "MOVIE".equals(mediaType, ignoreCase = true)

    /** Assets that go straight to the player rather than to a details page. */
    fun isPlayableAsset(): Boolean = isEpisodeAsset() || isMovieAsset() ||
        "CAC".equals(mediaType, ignoreCase = true)

    // The || stops at the first true result, so JVAppUtils.isLiveAsset is consulted only when
    // mediaType is none of EPISODE, MOVIE or CAC. For example "movie" returns true at once, while
    // any other type, null included, returns whatever the live check gives for it.
    fun isPlayableOrLiveAsset(): Boolean = isPlayableAsset() || isLiveAsset()
}
