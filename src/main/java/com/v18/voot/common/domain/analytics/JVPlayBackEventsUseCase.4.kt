package com.v18.voot.common.domain.analytics

import com.v18.voot.core.domain.JVNoResultUseCase

/**
 * This use case produces no result and takes a single EventParams value as its input. A caller
 * picks one EventParams subclass to choose which event is sent, and the fields of that subclass
 * make up the payload.
 */
class JVPlayBackEventsUseCase  :
    JVNoResultUseCase<JVPlayBackEventsUseCase.EventParams>() {


    /**
     * EventParams is sealed, so every subclass must be declared inside this file. A `when` over
     * EventParams with no `else` branch must then list every subclass, so adding a new event type
     * makes the compiler flag each of those branches until it is handled.
     */
    sealed class EventParams {

        /**
         * VideoStarted and LiveVideoStarted share most of their fields, but only VideoStarted has
         * audioChanged, trailerPlayed, isMatchAlert, errorMessage, jioContentID and trayID. A
         * field added to one class is not added to the other, so both must be edited when it
         * belongs in each.
         */
        data class VideoStarted(
            val autoPlay: String?,
            val videoStartedType: String?,
            val mediaID: String?,
            val assetName: String?,
            val assetType: String?,
            val subAssetName: String?,
            val downloadedPlay: Boolean,
            val subscriptionStatus: String?,
            val episodeID: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val ShowName: String?,
            val playMode: String?,
            val drmType: String?,
            val previousScreen: String?,
            val showID: String?,
            val isCarousel: Boolean,
            val playList: String?,
            val videoQuality: String?,
            val audioChanged: String?,
            val isVoD: Boolean?,
            val trailerPlayed: Boolean,
            val contentDuration: Int?,
            val ingestDate: String?,
            val isMatchAlert: Boolean?,
            val contentTitle: String?,
            val errorMessage: String?,
            val jioContentID: String?,
            val trayID: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * watchedDuration, watchedPercent and completionFlag are nullable Int. A missing value
         * stays null and is not replaced by 0, so whatever reads these fields has to decide how to
         * treat null.
         */
        data class AppExit(
            val appExitContent: String?,
            val mediaID: String?,
            val videoName: String?,
            val assetName: String?,
            val assetType: String?,
            val trailerPlayed: Boolean,
            val autoPlay: String?,
            val videoStartedType: String?,
            val subscriptionType: String?,
            val episodeID: String?,
            val seasonNumber: String?,
            val episodeName: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val rating: String?,
            val watchedDuration: Int?,
            val watchedPercent: Int?,
            val completionFlag: Int?,
            val isCarousel: Boolean,
            val totalVideoPlaytime: String?,
            val playList: String?,
            val drmType: String?,
            val showName: String?,
            val videoQuality: String?,
            val showID: String?,
            val ingestDate: String?,
            val isVoD: Boolean?,
            val languageSettings: String?,
            val jioContentID: String?,
            val trayID: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * VideoException holds both a free-text error and a separate errorCode, and either one may
         * be null on its own.
         */
        data class VideoException(
            val videoExceptionError: String?,
            val errorCode: String?,
            val assetName: String?,
            val mediaID: String?,
            val assetType: String?,
            val subscriptionType: String?,
            val subAssetName: String?,
            val contentDuration: Int?,
            val contentType: String?,
            val ingestDate: String?,
            val trayName: String?,
            val trayID: String?,
            val jioContentID: String?,
            val channelName: String?,
            val videoQuality: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * This class has a single nullable Boolean field. Besides true and false, it can carry a
         * third, unknown state as null.
         */
        data class NotificationsRegistered(
            val hasNotificationsPermission: Boolean?,
        ) : EventParams()

        /**
         * HomeScreen repeats the publicIP, utm_* and app_build_version/sessionID fields found in
         * the search, LiveAds and login events. Each copy is independent, so a rename must be
         * applied to every class that has the field.
         */
        data class HomeScreen(
            val previousScreen: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

        /**
         * Every field is a constructor parameter with no default value. Adding a field breaks each
         * place that builds this event until that place supplies the new argument.
         */
        data class LiveVideoStarted(
            val autoPlay: String?,
            val videoStartedType: String?,
            val mediaID: String?,
            val assetName: String?,
            val assetType: String?,
            val subAssetName: String?,
            val downloadedPlay: Boolean,
            val subscriptionStatus: String?,
            val episodeID: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val ShowName: String?,
            val playMode: String?,
            val drmType: String?,
            val previousScreen: String?,
            val showID: String?,
            val isCarousel: Boolean,
            val playList: String?,
            val videoQuality: String?,
            val isVoD: Boolean?,
            val contentDuration: Int?,
            val ingestDate: String?,
            val contentTitle: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * downloadedPlay and isCarousel are nullable here, but they are non-nullable Boolean in
         * VideoStarted. Code that copies these values from this event into another event needs a
         * fallback for null.
         */
        data class ClosedVideoPlayer(
            val closedPlayerContent: String?,
            val mediaID: String?,
            val watchTime: String?,
            val autoPlay: String?,
            val assetType: String?,
            val downloadedPlay: Boolean?,
            val trayName: String?,
            val trayNumber: Int?,
            val positionInTray: Int?,
            val showPositionInTray: Int?,
            val lastVideoPlaybackDate: String?,
            val isLive: Boolean?,
            val playMode: String?,
            val streamLanguage: String?,
            val playheadPosition: String?,
            val closedCaptions: Boolean?,
            val multiAudio: Boolean?,
            val continueWatchingPlayback: Boolean?,
            val recommendedTray: Boolean?,
            val audioChanged: String?,
            val captionsChanged: String?,
            val previousScreen: String?,
            val isCarousel: Boolean?,
            val playerShape: String?,
            val videoQuality: String?,
            val showID: String?,
            val showName: String?,
            val seasonNumber: String?,
            val genre: String?,
            val episodeNumber: String?,
            val contentType: String?,
            val contentDuration: Int?,
            val contentSubType: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val totalWatchTime: String?,
            val trayID: String?,
            val jioContentID: String?,
            val multiCastAvailable: Boolean?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ) : EventParams()

        /**
         * SearchTrayVideoStart has every field of SearchTray and adds trayName. The two classes
         * have no shared parent other than EventParams, so a field added to one has to be added to
         * the other by hand.
         */
        data class SearchTrayVideoStart(
            val searchQuery: String?,
            val searchResultTray: String?,
            val searchKeywordListShown: String?,
            val searchResultVideoClicked: Boolean,
            val previousScreen: String?,
            val searchKeyword: String?,
            val searchResultShown: String?,
            val trayName: String?,
            val userProfileID: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

        data class SearchTray(
            val searchQuery: String?,
            val searchResultTray: String?,
            val searchKeywordListShown: String?,
            val searchResultVideoClicked: Boolean,
            val previousScreen: String?,
            val searchKeyword: String?,
            val searchResultShown: String?,
            val userProfileID: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

        /**
         * bufferDuration and continuousBufferDuration are String values, not numbers. Callers
         * format the durations before building the event, and no numeric checks are applied here.
         */
        data class VideoBuffer(
            val bufferDuration: String?,
            val mediaID: String?,
            val watchType: String?,
            val subscriptionType: String?,
            val episodeID: String?,
            val videoQuality: String?,
            val isLocal: Boolean?,
            val autoPlay: String?,
            val assetName: String?,
            val errorCode: String?,
            val continuousBufferDuration: String?,
            val downloadedPlay: Boolean,
            val playMode: String?,
            val drmType: String?,
            val showID: String?,
            val ingestDate: String?,
            val contentTitle: String?,
            val multiCast: Boolean?,
            val isJioSTB: Boolean?,
            val connectedNetworkType: String?,
        ): EventParams()

        /**
         * Both LogOut fields are non-nullable, unlike almost every other event here. A caller must
         * have a method and a user id in hand before building this event, because null cannot
         * reach it.
         */
        data class LogOut(
            val logOutMethod: String,
            val mUserId: String,
        ) : EventParams()

        /**
         * isLoggedIn is non-nullable while mUserId is nullable. This event can therefore describe
         * a logged-out state with no id, for example `UploadBinaryFiles(null, false)`.
         */
        data class UploadBinaryFiles(
            val mUserId: String?,
            val isLoggedIn: Boolean,
        ) : EventParams()

        /**
         * Its only field is the profile id, and that id may be null.
         */
        data class LanguageChanged(
            val userProfileID: String?,
        ) : EventParams()

        /**
         * searchResultVideoClicked is required. Every search keyword log must state whether a
         * result was clicked.
         */
        data class SearchKeywordLog(
            val previousScreen: String?,
            val searchQuery: String?,
            val searchResultShown: String?,
            val searchResultVideoClicked: Boolean,
            val searchResultTray: String?,
            val searchKeywordListShown: String?,
            val userProfileID: String?,
        ) : EventParams()

        /**
         * isCasting, isCastConnected and error are all nullable, so an event with every field null
         * is still a valid value of this class.
         */
        data class CastingNotification(
            val isCasting: Boolean?,
            val isCastConnected: Boolean?,
            val error: String?,
        ) : EventParams()

        /**
         * freeUser is a nullable Boolean, so an unknown free-user status is passed as null and is
         * not treated as false.
         */
        data class UserWelcome(
            val userId: String?,
            val freeUser: Boolean?,
            val userStatus: String?,
        ) : EventParams()

        /**
         * This class carries only a single nullable status string.
         */
        data class Screens(
            val screenStatus: String?,
        ) : EventParams()

        /**
         * isRegistered is required while every other field here is nullable, so the registration
         * state must always be known when this event is built.
         */
        data class PushNotificationOpen(
            val pushOpenStatus: String?,
            val logPlayStatus: String?,
            val isRegistered: Boolean,
            val userProfileID: String?,
        ) : EventParams()

        /**
         * LiveAds is the only event that carries list fields. A null list is a different value
         * from an empty list, and data-class equality and toString treat the two differently.
         */
        data class LiveAds(
            val adAdapterVersion: String?,
            val adManufacturer: String?,
            val adModel: String?,
            val adSDKversion: String?,
            val adDealerId: String?,
            val adDesc: String?,
            val adFrequencyCap: String?,
            val adIFA: String?,
            val adFlightId: String?,
            val adId: String?,
            val adLastDownloadDtae: String?,
            val adscheduleTime: String?,
            val freeAdsTakeover: String?,
            val additionalInfo: String?,
            val brandId: String?,
            val buyerId: String?,
            val campaignId: String?,
            val creativeId: String?,
            val creativeList: String?,
            val gender: String?,
            val lineItemId: String?,
            val lookback: String?,
            val advertiserName: String?,
            val channels: String?,
            val city: String?,
            val userSegment: String?,
            val dailyFreqCapping: String?,
            val adCategory: String?,
            val sequenceNumber: String?,
            val cacheBreaker: String?,
            val dayParting: String?,
            val language: String?,
            val mappedCampaignID: String?,
            val adsDate: String?,
            val isIABCompatible: String?,
            val contentPartnerId: String?,
            val channelCategoryId: String?,
            val channelCategory: String?,
            val adnType: String?,
            val adnetwork: String?,
            val contentId: String?,
            val contentCategories: String?,
            val publisherCategories: String?,
            val adChainCategories: String?,
            val adId_vt: List<String>?,
            val freeAdDealerIds: List<String>?,
            val creativeIdList_vt: List<String>?,
            val creativeName_vt: List<String>?,
            val subCategory_vt: List<String>?,
            val subCampaignTitle_vt: List<String>?,
            val sequenceNumbers: List<String>?,
            val vtReason_vt: List<String>?,
            val vtList: List<String>?,
            val creativeName: String?,
            val creativeSize: String?,
            val creativeType: String?,
            val creativeTitle: String?,
            val adDuration: String?,
            val assetName: String?,
            val adCpm: String?,
            val adCpmPayout: String?,
            val adCurrency: String?,
            val adError: String?,
            val adBreakId: String?,
            val adBannerUrl: String?,
            val adFormat: String?,
            val adType: String?,
            val addomain: String?,
            val imps: String?,
            val adStartTime: String?,
            val adEndTime: String?,
            val aduToken: String?,
            val autoPlay: String?,
            val service: String?,
            val videoQuality: String?,
            val slotNumber: String?,
            val sessionId: String?,
            val linearChannelName: String?,
            val onDemandContentTitle: String?,
            val onDemandContentType: String?,
            val advertisingId: String?,
            val deliveryId: String?,
            val latitude: String?,
            val longitude: String?,
            val adTagUrl: String?,
            val creativeSkipTime: String?,
            val seasonNumber: String?,
            val genre: String?,
            val videoName: String?,
            val mediaID: String?,
            val controlAdID: String?,
            val event: String?,
            val linearChannelNumber: String?,
            val broadcastSlotId: String?,
            val adChainCount: String?,
            val deviceType: String?,
            val contentSubType: String?,
            val contentDuration: String?,
            val userProfileID: String?,
            val publicIP: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ): EventParams()

        /**
         * The fields RCID and OS keep the capitalised spelling given here, and their generated
         * accessors and copy parameters use the same spelling.
         */
        data class MobileOTPLogIn(
            val trialId: String?,
            val isOffer: Boolean?,
            val RCID: String?,
            val deviceType: String?,
            val favoriteContentId: String?,
            val favoriteContentType: String?,
            val mobileLoginStatus: String?,
            val mobileLoginError: String?,
            val providerSerialNumber: String?,
            val providerModelName: String?,
            val providerManufacturer: String?,
            val appsFlyerID: String?,
            val appLocalTime: String?,
            val appName: String?,
            val appVersion: String?,
            val OS: String?,
            val OSVersion: String?,
            val appBrand: String?,
            val utm_source: String?,
            val utm_medium: String?,
            val utm_campaign: String?,
            val app_build_version: String?,
            val sessionID: String?,
        ) : EventParams()

    }
}
