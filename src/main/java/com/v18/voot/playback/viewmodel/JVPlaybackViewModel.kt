/*
 * Runs the playback screen: it loads playback rights and content for a media id, publishes each
 * outcome as a PlaybackUIState on _uiState, and builds ad-targeting maps and macro-filled ad URLs
 * from the loaded rights model and from user values read at construction. The init block fills the
 * user fields (profile, status, age, gender, state, city, cohort, subtitle choice) from preference
 * repositories, so maps built before those reads finish carry empty strings. handleEvents routes
 * UI events to loads on Dispatchers.IO, and that request work runs in helper classes that are
 * handed this view model. The send* methods turn player callbacks into analytics events through a
 * public launcher, then a private wrapper, then a matching sender. getVideoQualityList and
 * setSubtitleTrack only return results once a settings or subtitle event has stored jvTracks.
 */
package com.v18.voot.playback.viewmodel

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.Task
import com.media.jvplayer.ads.Properties
import com.media.jvplayer.model.JVTracks
import com.media.jvplayer.model.SubtitleTrack
import com.media.jvplayer.model.VideoTrack
import com.media.jvplayer.utils.Utils
import com.v18.gardarix.data.continuewatch.repository.ContinueWatchDatabaseRepository
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.gardarix.data.local.preferences.AppPreferenceRepository
import com.v18.gardarix.data.local.preferences.UserPrefRepository
import com.v18.gardarix.data.mapper.playback.JVPlaybackDomainModel
import com.v18.gardarix.data.mapper.playback.PlaybackDataDomainModel
import com.v18.gardarix.data.repository.JVContentRepository
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndEntertainmentEvent
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndEvent
import com.v18.voot.analyticsevents.events.player.JVFirstMediaEndSports
import com.v18.voot.analyticsevents.events.player.JVMediaEndSportsEvent
import com.v18.voot.analyticsevents.events.player.JVPlayerCommonEvent
import com.v18.voot.common.data.model.TrayModel
import com.v18.voot.common.domain.CommonContentUseCase
import com.v18.voot.common.domain.CommonViewUseCase
import com.v18.voot.common.domain.JVGuestTokenUseCase
import com.v18.voot.common.domain.analytics.JVAdsAnalyticsEventUseCase
import com.v18.voot.common.domain.analytics.JVPlayBackEventsUseCase
import com.v18.voot.common.domain.analytics.JVPlayerEventsUseCase
import com.v18.voot.core.JVBaseAndroidViewModel
import com.v18.voot.core.ViewState
import com.v18.voot.core.domain.JVCommonAppEventsUsecase
import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewEvent
import com.v18.voot.core.interaction.ViewSideEffect
import com.v18.voot.core.mapper.JVAssetByFeedsMapper
import com.v18.voot.core.mapper.JVAssetByLanguageMapper
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAssetByFeeds
import com.v18.voot.core.model.JVAssetByLanguage
import com.v18.voot.core.model.JVOption
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVDateUtils
import com.v18.voot.core.utils.JVSessionUtils
import com.v18.voot.playback.domain.JVJioPlaybackDataUseCase
import com.v18.voot.playback.domain.JVJioPreviewUrlsDataUseCase
import com.v18.voot.playback.domain.JVUpNextAPIUseCase
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIEvent
import com.v18.voot.playback.intent.JVPlaybackMVI.PlaybackUIState
import com.v18.voot.playback.utils.JVPlayerUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Built by Hilt with every dependency injected. The base class is typed on PlaybackUIState,
 * PlaybackUIEvent and ViewSideEffect, so handleEvents receives only PlaybackUIEvent values and
 * setInitialState must return a PlaybackUIState.
 */
@HiltViewModel
class  JVPlaybackViewModel @Inject constructor(
    application: Application,
    effectSource: JVEffectSource,
    val contentUseCase: CommonContentUseCase,
    val playbackDataUseCase: JVJioPlaybackDataUseCase,
    val upNextAPIUseCase: JVUpNextAPIUseCase,
    previewUrlsDataUseCase: JVJioPreviewUrlsDataUseCase,
    val contentRepository: JVContentRepository,
    val viewUseCase: CommonViewUseCase,
    val playerEventUseCase: JVPlayerEventsUseCase,
    val playbackEventUseCase: JVPlayBackEventsUseCase,
    val guestTokenUseCase: JVGuestTokenUseCase,
    var userPrefRepository: UserPrefRepository,
    val appPreferenceRepository: AppPreferenceRepository,
    val jvAdsAnalyticsEventUseCase: JVAdsAnalyticsEventUseCase,
    val taskAppSet: Task<AppSetIdInfo>,
    val commonAppEventsUsecase: JVCommonAppEventsUsecase,
    val continueWatchDatabaseRepository: ContinueWatchDatabaseRepository
) : JVBaseAndroidViewModel<PlaybackUIState, PlaybackUIEvent, ViewSideEffect>(application, effectSource) {
    /**
     * Kept as a field because application is only a constructor parameter, and getMacroValue and
     * getJioPlaybackData still need a Context after construction.
     */
    val mApplication: Application = application

    /**
     * Starts as Loading, the same state setInitialState reports. Every load, error, seek, subtitle
     * and settings result replaces the value, so a collector sees only the latest state, and two
     * quick assignments can collapse into the second.
     */
    val _uiState = MutableStateFlow<PlaybackUIState>(PlaybackUIState.Loading)
    val uiState: StateFlow<PlaybackUIState> =
        _uiState // UI collects from this StateFlow to get its state updates

    /** The side effects the app's effect source carries. */
    val playBackSideEffect = effectSource.interactions

    // Mapped video data
    var assetsByLanguage: List<JVAssetByLanguage>? = null
    /**
     * Rebuilt together with assetsByLanguage by playbackSuccess on each successful response. Both
     * become null when the response has no data.
     */
    var assetsByFeeds: ArrayList<JVAssetByFeeds>? = null

    //playback api
    var playbackRightsResponseModel: JVPlaybackDomainModel? = null
    /**
     * Cleared by cancelTimer along with videoPreviewMediaId, so a new playback request never
     * starts with the previous preview's model.
     */
    var videoPreviewResponseModel: JVPlaybackDomainModel? = null
    var videoPreviewMediaId: String? = null

    var uIdForHeader: String? = null // Used in playback API header
    /**
     * Set only when the rights call in getJioPlaybackData returns Either.Success. A failed call
     * leaves the value from the previous successful call in place.
     */
    var playbackAPIResponse: PlaybackDataDomainModel? = null
    var accessToken: String? = null
    var uId: String? = null
    /**
     * Written by the init listener and again, directly from the repository, at the start of each
     * getJioPlaybackData call. getUserProperties reads it to choose the subscription state.
     */
    var userStatus: String? = null
    /**
     * Sent as isCarousel in the common player properties.
     */
    var isCarouselItem: Boolean? = false
    /**
     * Sent as previousScreen in the common player properties. When it equals "showPage",
     * getShowPositionInTray reports the asset's tray position instead of 0.
     */
    var prevScreen: String? = ""
    /**
     * Snapshot of the player's tracks, stored when the settings or subtitle button event arrives.
     * getVideoQualityList and setSubtitleTrack return nothing until it is set.
     */
    var jvTracks: JVTracks? = null
    /**
     * Replaced on each carousel load, after cancelTimer has stopped the previous countdown, so
     * only one preview countdown runs at a time.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Reset through value by cancelTimer. LiveData requires that setter on the main thread, so
     * cancelTimer, and with it getJioPlaybackData, must be called from there.
     */
    val isPlayerPreviewTimerCompleted = MutableLiveData<Boolean>(false)
    /**
     * Set to true only by setSubtitleTrack, when a language other than "-1" is chosen. Nothing in
     * this class sets it back to false.
     */
    var isCaptionsChanged: Boolean? = false

    val assetByLanguageMapper = JVAssetByLanguageMapper()
    val assetByFeedsMapper = JVAssetByFeedsMapper()
    var vMapResponse: String? = null

    var multicamResponseList: List<TrayModel>? = null

    /**
     * These user fields start empty and are filled by the init coroutine. getAdTargetingParams,
     * getMacroValue and getUserProperties read whatever value they hold at the moment of the call.
     */
    var profileId = ""
    var userAge = ""
    var userGender = ""
    var deviceRange = ""
    var userState = ""
    var userCity = ""
    var userCohortValue = ""

    /**
     * Holds the result of the last getContinueWatchPlayBackSeekPosition call, and 0 while no
     * lookup has completed.
     */
    var continueWatchSeekPosition = 0
    /**
     * Loaded once in init and then overwritten by setSelectedAudioLanguage. The stored preference
     * is updated separately on IO.
     */
    var userPrefAudioLanguage: String? = null
    /**
     * Mirrors the stored subtitle choice. The init listener and setSubtitleTrack both write it.
     */
    var selectedSubtitleID: String?= ""

    val CONTINUE_WATCH_MINIMUM_ASSET_DURATION = 600

    val CONTINUE_WATCH_MAXIMUM_ASSET_WTACH_PERCENTAGE = 95

    /**
     * Three separate IO coroutines: the preference loading and the two codec checks run side by
     * side, so neither codec check waits on the preference reads.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // These one-shot reads complete in order before any of the listeners below are
            // launched.
            deviceRange = appPreferenceRepository.getDeviceRange()
            val country = appPreferenceRepository.getCountry()
            userState = appPreferenceRepository.getState()
            val stateCode = appPreferenceRepository.getStateCode()
            userCity = appPreferenceRepository.getCity()
            userCohortValue = userPrefRepository.getCohortValue()

            // Each preference flow never completes, so each is collected in a coroutine of its own;
            // collected in turn, the first would hold back every line after it.
            launch {
                // Each listener is a child of the outer coroutine, so it is cancelled when
                // viewModelScope is cleared.
                userPrefRepository.listenerForProfileId().collect {
                    profileId = it
                }
            }

            launch {
                userPrefRepository.listenForUserStatus().collect {
                    userStatus = it
                }
            }

            launch {
                userPrefRepository.listenerForAge().collect {
                    userAge = it
                }
            }
            launch {
                userPrefRepository.listenerForGender().collect {
                    userGender = it
                }
            }

            taskAppSet.addOnSuccessListener { result ->
                val appSetId: String = result.id
            }

            // Runs right after the child launches without waiting for them, because launch returns
            // as soon as the child is started.
            userPrefAudioLanguage = appPreferenceRepository.getUserPrefAudioLanguage()

            // This collect never returns, so it has to stay the last step of this coroutine. Any
            // statement placed after it would never run.
            appPreferenceRepository.listenForSelectedSubtitle().collect {
                selectedSubtitleID = it
            }

        }

        // Kept out of the first coroutine so that the endless subtitle collect above cannot hold
        // it back.
        viewModelScope.launch(Dispatchers.IO) {
            updateHardwareHevcStatusCoroutine()
        }

        viewModelScope.launch(Dispatchers.IO) {
            updateSupportedAudioCodecsCoroutine()
        }

    }

    /**
     * Looks up the saved position by uid, profile id and media id. The field is zeroed first, so
     * if the repository call throws, a caller that reads the field sees 0 rather than the position
     * of a previous asset.
     */
    suspend fun getContinueWatchPlayBackSeekPosition(mediaId: String): Int {
        continueWatchSeekPosition = 0
        continueWatchSeekPosition = continueWatchDatabaseRepository.getPlayBackSeekPosition(
            userPrefRepository.getUID(),
            userPrefRepository.getProfileId(),
            mediaId
        )
        Timber.tag("JVPlaybackViewModel")
            .d("getContinueWatchPlayBackSeekPosition $mediaId $continueWatchSeekPosition")
        return continueWatchSeekPosition
    }

    /**
     * Logs the failure and publishes PlayBackRelatedViewError, replacing whatever state was
     * showing.
     */
    fun handlePlayBackRelatedViewError() {
        Timber.tag("JVPlaybackViewModel").d("handlePlayBackRelatedViewError failure")
        _uiState.value = PlaybackUIState.PlayBackRelatedViewError
    }

    /**
     * Maps the per-language and per-feed assets with the two mappers, then publishes
     * PlaybackDataSuccess with the raw response and media id. The lists are stored before the
     * state is set, so a collector reacting to the state can already read them.
     */
    fun playbackSuccess(mediaId: String, response: JVPlaybackDomainModel) {
        Timber.tag("JVPlaybackViewModel").d("playbackSuccess called")
        assetsByLanguage = response.data?.assetsByLanguage?.map {
            assetByLanguageMapper.mapNetworkToDomainModel(it)
        }?.toMutableList()
        // The as ArrayList cast holds because Kotlin's map produces an ArrayList. When data or
        // assetsByFeed is null, null is cast to the nullable type.
        assetsByFeeds = response.data?.assetsByFeed?.map {
            assetByFeedsMapper.mapNetworkToDomainModel(it)
        } as ArrayList<JVAssetByFeeds>?
        _uiState.value = PlaybackUIState.PlaybackDataSuccess(response, mediaId)
    }

    /**
     * Runs a ContinueWatchDurationUpdate built for this asset and watch duration. The invoke
     * operator does the work.
     */
    suspend fun addRemoveContinueWatchItem(assetId: String, watchDuration: Int) =
        ContinueWatchDurationUpdate(this, assetId, watchDuration)()

    /**
     * Same name as the overload above, but this one runs ContinueWatchItemInsertion, which also
     * receives the asset's metadata.
     */
    suspend fun addRemoveContinueWatchItem(assetMetadata: JVAssetItemDomainModel, assetId: String, watchDuration: Int) =
        ContinueWatchItemInsertion(this, assetMetadata, assetId, watchDuration)()

    /**
     * Runs ContinueWatchItemDeletion for the asset id.
     */
    suspend fun deleteContinueWatchItem(assetId: String) = ContinueWatchItemDeletion(this, assetId)()

    /**
     * Publishes a choice made on the settings panel (quality, audio type or language, fan
     * commentary) to the player screen.
     */
    fun setPlaybackStateMutable(state: PlaybackUIState) {
        _uiState.value = state
    }

    /**
     * Stops any running preview countdown and resets the preview flag and preview model.
     * getJioPlaybackData calls it first on every load, so a non-carousel load also ends a running
     * preview.
     */
    fun cancelTimer() {
        countDownTimer?.cancel()
        isPlayerPreviewTimerCompleted.value = false
        videoPreviewResponseModel = null
        videoPreviewMediaId = null
    }

    /**
     * Builds the ad request's key-value map. The always-present keys cover platform "tv", screen
     * "Player", OS, app version, device data and user location. The optional keys are added only
     * when the matching field of playbackRightsResponseModel is non-null, so a call made before
     * any rights response arrives produces only the fixed and user-derived keys.
     */
    fun getAdTargetingParams(context: Context): HashMap<Properties, String> {
        val targetingParams: HashMap<Properties, String> = HashMap()

        // VIEWER_ID is left out while profileId is still empty, for example before the init
        // listener has emitted.
        if (profileId.isNotEmpty()) {
            targetingParams.put(Properties.VIEWER_ID, profileId)
        }
        targetingParams.put(Properties.DEVICE_MANUFACTURER, Build.BRAND ?: "")
        playbackRightsResponseModel?.data?.contentId?.let {
            targetingParams.put(Properties.CONTENT_ID, it)
        }
        playbackRightsResponseModel?.data?.fullTitle?.let {
            targetingParams.put(Properties.CONTENT_TITLE, it)
        }
        playbackRightsResponseModel?.data?.contentType?.let {
            targetingParams.put(Properties.CONTENT_TYPE, it)
        }
        // Uses the profile id when one is known and the Android device id otherwise, so this key
        // is set in both cases.
        targetingParams.put(Properties.AD_REQUEST_DEVICE_ID, profileId.ifEmpty {
            JVAppUtils.getAndroidDeviceId(
                context
            )
        })
        targetingParams.put(Properties.AD_REQUEST_APP_VERSION, JVAppUtils.appVersion)
        playbackRightsResponseModel?.data?.monetization?.meta?.tournamentId?.let {
            targetingParams.put(
                Properties.CONTENT_TOURNAMENT_ID,
                it
            )
        }
        playbackRightsResponseModel?.data?.monetization?.meta?.tournamentName?.let {
            targetingParams.put(
                Properties.CONTENT_TOURNAMENT_NAME,
                it
            )
        }
        playbackRightsResponseModel?.data?.defaultLanguage?.let {
            targetingParams.put(
                Properties.AD_REQUEST_LANGUAGE,
                it
            )
        }
        playbackRightsResponseModel?.data?.age?.let {
            targetingParams.put(
                Properties.CONTENT_MATURITY_RATING,
                it
            )
        }
        playbackRightsResponseModel?.data?.contentId?.let {
            targetingParams.put(
                Properties.AD_REQUEST_CONTENT_ID,
                it
            )
        }
        // Monetization genres are sent as one comma-joined string, for example ["Cricket", "T20"]
        // becomes "Cricket,T20". An empty list adds no key.
        playbackRightsResponseModel?.data?.monetization?.meta?.genres?.let {
            if (it.isNotEmpty()) {
                targetingParams.put(
                    Properties.AD_REQUEST_GENRE,
                    it.joinToString(",")
                )
            }
        }
        // The match name is the full title, set when any genre contains "sport" ignoring case.
        // With ["Motorsport", "Drama"] it is set once. Several matching genres put the same value
        // again.
        playbackRightsResponseModel?.data?.genres?.let { genreList ->
            if (genreList.isNotEmpty()) {
                genreList.forEach {
                    if (it.contains("sport", true)) {
                        playbackRightsResponseModel?.data?.fullTitle?.let {
                            targetingParams.put(
                                Properties.CONTENT_MATCH_NAME,
                                it
                            )
                        }
                    }
                }
            }
        }

        playbackRightsResponseModel?.data?.feedType?.let {
            targetingParams.put(
                Properties.AD_REQUEST_FEED_TYPE,
                it
            )
        }

        // The same default language also fills AD_REQUEST_LANGUAGE above, so both keys always
        // carry the same value.
        playbackRightsResponseModel?.data?.defaultLanguage?.let {
            targetingParams.put(
                Properties.AD_REQUEST_LANGUAGE_OF_ARTICLE,
                it
            )
        }
        targetingParams.put(
            Properties.AD_REQUEST_DEVICE_BRAND,
            Utils.getDeviceManufacturer()
        )

        // advertiserName is a collection joined with commas. An empty collection adds no key.
        playbackRightsResponseModel?.data?.advertiserName?.let {
            if (it.isNotEmpty()) {
                targetingParams.put(
                    Properties.AD_REQUEST_ADVERTISER_NAME,
                    it.joinToString(",")
                )
            }
        }

        playbackRightsResponseModel?.data?.fullTitle?.let {
            targetingParams.put(
                Properties.AD_REQUEST_VOD_NAME,
                it
            )
        }

        playbackRightsResponseModel?.data?.matchNumber?.let {
            targetingParams.put(
                Properties.AD_REQUEST_MATCH_NUMBER,
                it
            )
        }

        playbackRightsResponseModel?.data?.videoType?.let {
            targetingParams.put(
                Properties.AD_REQUEST_VIDEO_TYPE,
                it
            )
        }

        targetingParams.put(Properties.AD_REQUEST_OS, JVAppUtils.osType())
        targetingParams.put(Properties.AD_REQUEST_PLATFORM, "tv")
        targetingParams.put(Properties.AD_REQUEST_SCREEN_NAME, "Player")

        // Sent in decimal form, so an episode number of 5 is sent as "5.0".
        playbackRightsResponseModel?.data?.episode?.episodeNo?.let {
            targetingParams.put(
                Properties.AD_REQUEST_EPISODE_NUMBER,
                it.toDouble().toString()
            )
        }

        // Sent as a whole number through toInt.
        playbackRightsResponseModel?.data?.episode?.season?.let {
            targetingParams.put(
                Properties.AD_REQUEST_SEASON_NUMBER,
                it.toInt().toString()
            )
        }

        // State and city come from the init preference reads and are empty strings until those
        // reads finish.
        targetingParams.put(Properties.AD_REQUEST_STATE, userState)
        targetingParams.put(Properties.AD_REQUEST_CITY, userCity)
        // Location is always sent, and always as an empty string.
        targetingParams.put(Properties.AD_REQUEST_LOCATION, "")
        targetingParams.put(Properties.AD_REQUEST_DEVICE_TYPE, JVAppUtils.deviceType());
        targetingParams.put(Properties.AD_REQUEST_DEVICE_PRICE, deviceRange);
        targetingParams.put(Properties.AD_REQUEST_COHORT_C1, userCohortValue)
        // The ad server comes from the source that JVPlayerUtils picks from the playback URLs. An
        // empty string is used when no source or no provider is found.
        val sourceData = JVPlayerUtils.getSourcePlayableData(playbackRightsResponseModel?.data?.playbackUrls)
        targetingParams.put(Properties.AD_REQUEST_AD_SERVER, sourceData?.adsprovider ?: "")

        Timber.tag("JVPlaybackViewModel").d("adparam~~~~" + targetingParams)
        return targetingParams
    }

    /**
     * Looks up the feature config's app id mappings and returns the appId of the first mapping
     * whose package name matches the fixed one. any stops at the first match. It returns an empty
     * string when there is no config, the list is empty, nothing matches, or the match has a null
     * appId.
     */
    fun getAppSetID(): String {
        var appSetID = ""
        if (!JVFeatureRequestHelper.JioAdsConfiguration()?.appIdMappings.isNullOrEmpty()) {
            JVFeatureRequestHelper.JioAdsConfiguration()?.appIdMappings?.any {
                if (it.pkgName == "com.galsavik.media.stb.ondemand") {
                    appSetID = it.appId ?: ""
                    return@any true
                }
                return@any false
            }
        }

        return appSetID
    }

    /**
     * Starts a playback-rights request. A carousel start first launches the preview countdown. On
     * IO it reads the header uid, uid, status and access token, then either calls the rights use
     * case or, for a guest without a token, fetches a guest token first.
     */
    fun getJioPlaybackData(
        mediaId: String?,
        mediaType: String?,
        fromCarousel: Boolean?,
        assetData: JVAsset?,
        disablePreRoll: Boolean?,
    ) {
        // Runs on the caller's thread before the coroutine starts, so the old countdown is gone
        // before a new one can begin.
        cancelTimer()
        if (fromCarousel == true) {
            countDownTimer = startTimer().start()
        }

        viewModelScope.launch(Dispatchers.IO) {
            Timber.tag("JVPlaybackViewModel").d("getJioPlaybackData")
            // These values are read from the repository again on each request rather than taken
            // from the init listeners, so the header uses the current session.
            uIdForHeader = JVSessionUtils.getUidForPlayerHeader(userPrefRepository, mApplication)
            uId = userPrefRepository.getUID()
            userStatus = userPrefRepository.getUserStatus()
            val accessToken = JVSessionUtils.getAccessToken(userPrefRepository)
            // When the user is logged in but has no token, neither branch sends a request, and the
            // state stays whatever the caller last set, such as Loading from handleEvents.
            if (!accessToken.isNullOrEmpty()) {
                val parms =
                    JVJioPlaybackDataUseCase.PlatformParams(
                        mediaId,
                        mediaType,
                        accessToken,
                        uIdForHeader
                    )
                // The use case runs the request in viewModelScope on IO and calls this lambda with
                // the result.
                playbackDataUseCase(
                    parms,
                    viewModelScope,
                    Dispatchers.IO
                ) { result ->
                    if (result is Either.Success) {
                        Timber.d("getJioPlaybackData success $mediaId $mediaType")
                        // Only a success updates playbackAPIResponse. Every result, failures
                        // included, still goes on to the handler below.
                        playbackAPIResponse = result.result?.data
                    }
                    // The handler fetches the VMAP for Jio ads or publishes the error state.
                    JioPlaybackDataResultHandler(this@JVPlaybackViewModel, mediaId, fromCarousel, disablePreRoll, mediaType)(result)
                }
            } else {
                // Guest users without a token get one before playback is requested
                if (!userPrefRepository.isUserLoggedIn()) {
                    // Launched as a separate coroutine. When the guest-token flow finishes, it
                    // receives the original arguments, including assetData, to continue the load.
                    viewModelScope.launch(Dispatchers.IO) {
                        getAuthTokenForGuestUserCoroutine(
                            mediaId,
                            mediaType,
                            fromCarousel,
                            assetData,
                            disablePreRoll
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads the key-moment view for the key on IO through GetKeyMomentViewCoroutine. Its results
     * are published by that helper.
     */
    fun getKeyMomentView(key: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            getKeyMomentViewCoroutine(this@JVPlaybackViewModel, key)
        }
    }

    // Replaces [[macro]] with a double-encoded value and [macro] with a single-encoded value
    fun getMacroProcessedUrl(macroList: List<String?>?, originalUrl: String?): String? {
        // The parameter is shadowed by a var so that each macro replacement can build on the
        // previous result.
        var originalUrl = originalUrl
        Timber.d("MACRO: originalUrl: $originalUrl")
        // With a null list, or null entries in it, the URL is returned unchanged.
        if (macroList != null) {
            for (item in macroList) {
                if (item != null) {
                    // The value is looked up for every non-null macro, even one the URL does not
                    // contain.
                    var value = getMacroValue(item)
                    // The double-bracket form is checked first because "[[x]]" contains "[x]".
                    // Replacing the single form first would leave stray brackets around the value.
                    // For example, with macro "city" and userCity "New Delhi", "[[city]]" becomes
                    // "New%2BDelhi", since the first encoding gives "New+Delhi" and the second
                    // encodes the plus sign. A macro found in its double form is not also replaced
                    // in its single form.
                    if (originalUrl != null && originalUrl.contains("[[$item]]")) {
                        value = URLEncoder.encode(URLEncoder.encode(value, "UTF-8"), "UTF-8")
                        if (originalUrl != null) {
                            originalUrl = originalUrl.replace("[[$item]]", value)
                        }
                    } else if (originalUrl != null && originalUrl.contains("[$item]")) {
                        // The single-bracket form is encoded once, so "[city]" becomes "New+Delhi"
                        // in the example above.
                        value = URLEncoder.encode(value, "UTF-8")
                        if (originalUrl != null) {
                            originalUrl = originalUrl.replace("[$item]", value)
                        }
                    }
                }
            }
        }
        Timber.d("MACRO: processedUrl: $originalUrl")
        return originalUrl
    }

    /**
     * Maps a macro name to its value. Fixed names return constants, and the others read user
     * fields, device utilities or the app set id at call time. An unrecognised name returns an
     * empty string, so getMacroProcessedUrl removes that macro from the URL.
     */
    fun getMacroValue(s: String): String {
        if (s == "app_bundle_id")
            return "com.galsavik.media.stb.ondemand"
        else if (s == "idtype")
            return "adid"
        else if (s == "description_url")
            return "https://www.videoapp.example"
        else if (s == "is_lat") {
            // Returns "1" when no Android device id is available and "0" when one is.
            return if (JVAppUtils.getAndroidDeviceId(mApplication).isNullOrEmpty()) "1" else "0"
        } else if (s == "deviceid") {
            return JVAppUtils.getAndroidDeviceId(mApplication) ?: ""
        } else if (s == "platform") {
            return "tv"
        } else if (s == "screen_name") {
            return "Player"
        } else if (s == "AppSetID_value") {
            // "AppSetID_value" and "app_id" both resolve through getAppSetID, so they always carry
            // the same value.
            return getAppSetID() ?: ""
        } else if (s == "device_price") {
            return deviceRange
        } else if (s == "app_id") {
            return getAppSetID() ?: ""
        } else if (s == "msid") {
            return "com.galsavik.media.stb.ondemand"
        } else if (s == "avr") {
            return JVAppUtils.appVersion
        } else if (s == "os") {
            return JVAppUtils.osType()
        } else if (s == "cohort_c1") {
            return userCohortValue
        } else if (s == "device_type") {
            return JVAppUtils.deviceType()
        } else if (s == "dvb") {
            return Utils.getDeviceManufacturer()
        } else if (s == "state") {
            return userState
        } else if (s == "city") {
            return userCity
        } else {
            return ""
        }
    }

    /**
     * Runs on IO. viewPath and assetId reach PlaybackRelatedViewCoroutine as its third and first
     * arguments respectively.
     */
    fun getPlaybackRelatedView(viewPath: String?, assetId: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            getPlaybackRelatedViewCoroutine(viewPath, this@JVPlaybackViewModel, assetId)
        }
    }

    /**
     * Assembles the common analytics properties, mostly from the asset, with an empty string, 0 or
     * false as the default for each missing value. prevScreen and isCarouselItem supply the screen
     * fields. Only autoPlay and playerSource of the other arguments are used.
     */
    fun getPlayerCommonProperties(
        asset: JVAsset?,
        autoPlay: String?,
        playerSource: String?,
        playheadPosition: String?,
        exitReason: String?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        isJioSTB: Boolean?,
        isDisabled: Boolean?,
    ): JVPlayerCommonEvent.Properties {

        val id: String = asset?.id ?: ""
        // Only an asset whose isPremium is exactly true counts as "premium". A null asset or a
        // null flag gives "standard".
        val assetType: String = if (asset?.isPremium == true) "premium" else "standard"
        val trayName: String = asset?.trayname ?: ""
        val trayNumber: Int = asset?.traynumber ?: 0
        val positionInTray: Int = asset?.positionInTray ?: 0
        // Non-zero only when the previous screen was the show page.
        val positionOnShowsPage: Int? = getShowPositionInTray(asset)
        val isLiveAsset: Boolean = JVAppUtils.isLiveAsset(asset?.mediaType)
        val menuLocation: String? = prevScreen
        val menuSelection: Boolean? = isCarouselItem
        val contentTitle: String = asset?.fullTitle ?: ""
        val showId: String = asset?.showId ?: ""
        val showName: String = asset?.showName ?: ""
        val seasonId: String = asset?.seasonId ?: ""
        // Takes the first default genre as a string, or an empty string when the list is null or
        // empty.
        val primaryGenre: String = asset?.defaultGenre?.firstOrNull()?.toString() ?: ""
        val mediaType: String = asset?.mediaType ?: ""
        // Converted with toInt, and 0 when the asset or its duration is missing.
        val durationInSec: Int = asset?.duration?.toInt() ?: 0
        val mediaSubType: String = asset?.mediaSubType ?: ""
        // The telecast date is reformatted by JVDateUtils. A missing date is passed to it as null.
        val telecastDate: String = JVDateUtils.convertDateFormat(asset?.telecastDate)

        val episodeNumber: String = asset?.episode ?: ""
        val matchId: String = asset?.gameSeriesId ?: ""

        val contentId: String = asset?.jioMediaId ?: ""
        val userAge: String = asset?.age ?: ""

        // Properties holds no field for the playhead, exit reason, cast, multicast, STB or
        // disabled flags; those it holds that the arguments do not give are sent as null.
        return JVPlayerCommonEvent.Properties(
            mediaId = id,
            assetType = assetType,
            autoPlay = autoPlay,
            trayName = trayName,
            trayNumber = trayNumber,
            positionInTray = positionInTray,
            showPositionInTray = positionOnShowsPage,
            isLive = isLiveAsset,
            playMode = playerSource,
            streamLanguage = null,
            closedCaption = null,
            multiAudio = null,
            continueWatchingPlayback = null,
            recommendedTray = null,
            previousScreen = menuLocation,
            isCarousel = menuSelection,
            videoQuality = null,
            contentTitle = contentTitle,
            showID = showId,
            showName = showName,
            seasonNumber = seasonId,
            genre = primaryGenre,
            episodeNumber = episodeNumber,
            contentType = mediaType,
            contentDuration = durationInSec,
            contentSubType = mediaSubType,
            ingestDate = telecastDate,
            jioContentID = contentId,
            gameID = matchId,
            maturityRating = userAge
        )

    }

    /**
     * Returns the asset's positionInTray only when prevScreen is "showPage". For example, position
     * 4 gives 4 from the show page and 0 from anywhere else, and a null asset or position gives 0
     * either way.
     */
    fun getShowPositionInTray(data: JVAsset?): Int? {
        return if (prevScreen == "showPage") data?.positionInTray ?: 0 else 0
    }

    /**
     * Builds the user-side ad properties from the fields the init listeners maintain. Age and
     * gender are empty strings until their flows emit.
     */
    fun getUserProperties(): HashMap<Properties, String> {
        val hashMap = HashMap<Properties, String>();
        hashMap[Properties.DEVICE_PLATFORM] = "tv"
        if (profileId.isNotEmpty()) {
            hashMap[Properties.VIEWER_ID] = profileId
        }
        // Any non-empty status maps to "svod", while a null or empty status maps to "avod".
        hashMap[Properties.USER_SUBSCRIPTION_STATE] = if (userStatus.isNullOrEmpty()) "avod" else "svod"
        hashMap[Properties.APP_VERSION] = JVAppUtils.appVersion
        hashMap[Properties.USER_AGE] = userAge
        hashMap[Properties.USER_GENDER] = userGender
        return hashMap
    }

    // The request work behind the events and loads above lives in the classes beside this view
    // model.
    private fun getAuthTokenForGuestUserCoroutine(
        mediaId: String?,
        mediaType: String?,
        fromCarousel: Boolean?,
        assetData: JVAsset?,
        disablePreRoll: Boolean?
    ) = GetAuthTokenForGuestUserAction(this, mediaId, mediaType, fromCarousel, assetData, disablePreRoll).run()

    /**
     * Passes null as the helper's first argument, then this view model and the key, and runs it
     * with invoke.
     */
    private suspend fun getKeyMomentViewCoroutine(viewModel: JVPlaybackViewModel, key: String?) =
        GetKeyMomentViewCoroutine(null, viewModel, key)()

    // The fragment passes the asset's id and media type, in that order.
    private suspend fun getPlaybackRelatedViewCoroutine(mediaId: String?, viewModel: JVPlaybackViewModel, mediaType: String?) =
        PlaybackRelatedViewCoroutine(mediaType, viewModel, mediaId)()

    /**
     * Runs PlaybackContentCoroutine for the media id. handleEvents has already published Loading
     * by the time this is called.
     */
    private suspend fun getPlaybackContentCoroutine(mediaId: String?, viewModel: JVPlaybackViewModel) =
        PlaybackContentCoroutine(mediaId, viewModel)()

    /**
     * Forwards to fetchUpNextContent with the base URL, config path and asset id, in the order
     * handleEvents supplies them.
     */
    private suspend fun getUpNextContentResponseCoroutine(
        viewModel: JVPlaybackViewModel,
        baseUrl: String,
        path: String,
        assetId: String
    ) = viewModel.fetchUpNextContent(baseUrl, path, assetId)

    /**
     * Runs MultiCamTrayCoroutine for the view path.
     */
    private suspend fun getMultiCamTrayCoroutine(viewModel: JVPlaybackViewModel, viewPath: String?) =
        MultiCamTrayCoroutine(viewModel, viewPath)()

    /**
     * Runs KeyMomentAssetsCoroutine with the tray's API URL through run, not invoke.
     */
    private fun getKeyMomentAssetsCoroutine(apiUrl: String?, viewModel: JVPlaybackViewModel) =
        KeyMomentAssetsCoroutine(apiUrl, viewModel).run()

    /**
     * Called from its own IO coroutine in init, alongside the audio codec check below.
     */
    private fun updateHardwareHevcStatusCoroutine() = updateHardwareHevcStatus()

    /**
     * Called from a separate IO coroutine in init, so it does not wait for the HEVC check.
     */
    private fun updateSupportedAudioCodecsCoroutine() = updateSupportedAudioCodecs()

    // Tracks the guest's profile id and uid once a guest token is stored.
    suspend fun sendUserGuestTokenData() = GuestAuthTokenTracking(this)()

    // The carousel preview's countdown.
    private fun startTimer() = JVPlaybackViewModelStartTimer(this)

    // Media-end events: 1 sports, 2 sports after 5 min, 3 sports after 20 min, 4 entertainment,
    // 5 the generic media end.
    private fun sendMediaEndPlayerEventCoroutine1(
        viewModel: JVPlaybackViewModel,
        properties: JVMediaEndSportsEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendMediaEndPlayerEvent(properties, commonProperties)

    /**
     * Sent only for sports assets played for 300 seconds or more, from readyMediaEndPlayerEvent.
     */
    private fun sendMediaEndPlayerEventCoroutine2(
        viewModel: JVPlaybackViewModel,
        properties: JVMediaEndSportsEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendMediaEndSports5MinPlayerEvent(properties, commonProperties)

    /**
     * Sent only for sports assets played for 1200 seconds or more. An asset that qualifies for
     * this one also qualifies for the 300-second event.
     */
    private fun sendMediaEndPlayerEventCoroutine3(
        viewModel: JVPlaybackViewModel,
        properties: JVMediaEndSportsEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendMediaEndSports20MinPlayerEvent(properties, commonProperties)

    /**
     * Sent for every non-sports asset, together with the generic media-end event below.
     */
    private fun sendMediaEndPlayerEventCoroutine4(
        viewModel: JVPlaybackViewModel,
        properties: JVMediaEndSportsEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendMediaEndEntertainmentEvent(properties, commonProperties)

    /**
     * Sent only in the non-sports branch of readyMediaEndPlayerEvent.
     */
    private fun sendMediaEndPlayerEventCoroutine5(
        viewModel: JVPlaybackViewModel,
        properties: JVMediaEndSportsEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendMediaEndEvent(properties, commonProperties)

    // Each member event sender above hands its values, in the order of the matching sender
    // beside this view model, to that sender, which builds and sends the event.
    private suspend fun sendClickedThumbnailCoroutine(
        viewModel: JVPlaybackViewModel,
        thumbnailURL: String?,
        contentType: String?,
        asset: JVAsset?,
        positionInTray: Int?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        isCast: Boolean?,
        isMultiCast: Boolean?
    ) = viewModel.sendClickedThumbnail(
        thumbnailURL = thumbnailURL ?: "",
        thumbnailType = contentType ?: "",
        asset = asset,
        duration = positionInTray ?: 0,
        closedCaptions = closedCaptions,
        multiAudio = multiAudio,
        continueWatchingPlayback = isCast ?: false,
        recommendedTray = isMultiCast ?: false
    )

    /**
     * Forwards every value under a named argument. No defaults are applied here, so nulls reach
     * sendClosedVideoPlayer as they are. isCast and isMultiCast fill the continue-watching and
     * recommended-tray fields.
     */
    private suspend fun sendClosedVideoPlayerCoroutine(
        currentPos: Long?,
        watchTime: Int?,
        asset: JVAsset?,
        viewModel: JVPlaybackViewModel,
        videoQuality: String?,
        autoPlay: String?,
        playMode: String?,
        streamLanguage: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        closedPlayerContent: String?,
        lastVideoPlaybackDate: String?,
        playheadPosition: String?,
        audioChanged: String?,
        captionsChanged: String?,
        totalWatchTime: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?,
        connectedNetworkType: String?,
        duration: Long?
    ) = viewModel.sendClosedVideoPlayer(
        currentPos = currentPos,
        watchTime = watchTime,
        asset = asset,
        videoQuality = videoQuality,
        autoPlay = autoPlay,
        playMode = playMode,
        streamLanguage = streamLanguage,
        closedCaptions = closedCaptions,
        multiAudio = multiAudio,
        continueWatchingPlayback = isCast,
        recommendedTray = isMultiCast,
        closedPlayerContent = closedPlayerContent,
        lastVideoPlaybackDate = lastVideoPlaybackDate,
        playheadPosition = playheadPosition,
        audioChanged = audioChanged,
        captionsChanged = captionsChanged,
        totalWatchTime = totalWatchTime,
        multiCastAvailable = multiCastAvailable,
        multiCast = multiCast,
        isJioSTB = isJioSTB,
        connectedNetworkType = connectedNetworkType,
        duration = duration
    )

    /**
     * Forwards without null defaults. jioTVChannelId is passed on as videoQuality.
     */
    private suspend fun sendHeartBeatEventCoroutine(
        viewModel: JVPlaybackViewModel,
        asset: JVAsset?,
        autoPlay: String?,
        duration: Int?,
        playMode: String?,
        streamLanguage: String?,
        playheadPosition: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        bitRate: String?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        jioTVChannelId: String?
    ) = viewModel.sendHeartBeatEvent(
        asset = asset,
        autoPlay = autoPlay,
        duration = duration,
        playMode = playMode,
        streamLanguage = streamLanguage,
        playheadPosition = playheadPosition,
        closedCaptions = closedCaptions,
        multiAudio = multiAudio,
        bitRate = bitRate,
        continueWatchingPlayback = isCast,
        recommendedTray = isMultiCast,
        videoQuality = jioTVChannelId
    )

    /**
     * Replaces null text with an empty string and null isCast, isMultiCast and closedCaptions with
     * false. multiAudio and the multicast and STB flags keep their nulls.
     */
    private suspend fun sendOverlayControlsCoroutine(
        viewModel: JVPlaybackViewModel,
        overlayControlType: String?,
        asset: JVAsset?,
        autoPlay: String?,
        playMode: String?,
        streamLanguage: String?,
        playheadPosition: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        videoQuality: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?
    ) = viewModel.sendOverlayControls(
        overlayControlType = overlayControlType ?: "",
        asset = asset,
        autoPlay = autoPlay,
        playMode = playMode ?: "",
        streamLanguage = streamLanguage ?: "",
        playheadPosition = playheadPosition ?: "",
        closedCaptions = closedCaptions ?: false,
        multiAudio = multiAudio,
        continueWatchingPlayback = isCast ?: false,
        recommendedTray = isMultiCast ?: false,
        videoQuality = videoQuality ?: "",
        multiCastAvailable = multiCastAvailable,
        multiCast = multiCast,
        isJioSTB = isJioSTB
    )

    /**
     * Applies empty-string defaults to mode, language, playhead and quality only. The boolean
     * flags and playerControlClicked are passed through as given.
     */
    private suspend fun sendPlayerControlEventCoroutine(
        viewModel: JVPlaybackViewModel,
        asset: JVAsset?,
        playerControlClicked: String?,
        lastVideoPlaybackDate: String?,
        playMode: String?,
        streamLanguage: String?,
        playHeadPosition: String?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        videoQuality: String?,
        multiAudio: Boolean?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?
    ) = viewModel.sendPlayerControlEvent(
        asset = asset,
        playerControlClicked = playerControlClicked,
        lastVideoPlaybackDate = lastVideoPlaybackDate,
        playMode = playMode ?: "",
        streamLanguage = streamLanguage ?: "",
        playHeadPosition = playHeadPosition ?: "",
        continueWatchingPlayback = isCast,
        recommendedTray = isMultiCast,
        videoQuality = videoQuality ?: "",
        multiAudio = multiAudio,
        multiCastAvailable = multiCastAvailable,
        multiCast = multiCast,
        isJioSTB = isJioSTB
    )

    /**
     * Defaults the text fields to empty strings. isMultiCastEnabled and isCastPlay fill the
     * continue-watching and recommended-tray fields as given.
     */
    private suspend fun sendResumedVideoPlaybackCoroutine(
        viewModel: JVPlaybackViewModel,
        asset: JVAsset?,
        autoPlay: String?,
        playMode: String?,
        streamLanguage: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        playheadPosition: String?,
        isMultiCastEnabled: Boolean?,
        isCastPlay: Boolean?,
        videoQuality: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?
    ) = viewModel.sendResumedVideoPlayback(
        asset = asset,
        autoPlay = autoPlay ?: "",
        playMode = playMode ?: "",
        streamLanguage = streamLanguage ?: "",
        closedCaptions = closedCaptions,
        multiAudio = multiAudio,
        playheadPosition = playheadPosition ?: "",
        continueWatchingPlayback = isMultiCastEnabled,
        recommendedTray = isCastPlay,
        videoQuality = videoQuality ?: "",
        multiCastAvailable = multiCastAvailable,
        multiCast = multiCast,
        isJioSTB = isJioSTB
    )

    /**
     * Defaults every text field, including both scrub positions, to an empty string.
     * jioTVChannelId is passed on as videoQuality.
     */
    private suspend fun sendSeekScrubCoroutine(
        viewModel: JVPlaybackViewModel,
        asset: JVAsset?,
        autoPlay: String?,
        lastVideoPlaybackDate: String?,
        playMode: String?,
        streamLanguage: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        playheadPosition: String?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        jioTVChannelId: String?,
        playheadStopPosition: String?,
        playheadStartPosition: String?
    ) = viewModel.sendSeekScrub(
        asset = asset,
        autoPlay = autoPlay ?: "",
        lastVideoPlaybackDate = lastVideoPlaybackDate ?: "",
        playMode = playMode ?: "",
        streamLanguage = streamLanguage ?: "",
        closedCaptions = closedCaptions,
        multiAudio = multiAudio,
        playheadPosition = playheadPosition ?: "",
        continueWatchingPlayback = isCast,
        recommendedTray = isMultiCast,
        videoQuality = jioTVChannelId ?: "",
        playheadStopPosition = playheadStopPosition ?: "",
        playheadStartPosition = playheadStartPosition ?: ""
    )

    /**
     * mediaId is passed on as playerControlClicked. Null text becomes an empty string and the cast
     * and caption flags become false, but multiAudio keeps a null.
     */
    private suspend fun sendStreamEndEventCoroutine(
        viewModel: JVPlaybackViewModel,
        mediaId: String?,
        asset: JVAsset?,
        autoPlay: String?,
        playMode: String?,
        streamLanguage: String?,
        playheadPosition: String?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        videoQuality: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        audioChanged: String?,
        captionsChanged: String?
    ) = viewModel.sendStreamEndEvent(
        playerControlClicked = mediaId ?: "",
        asset = asset,
        autoPlay = autoPlay ?: "",
        playMode = playMode ?: "",
        streamLanguage = streamLanguage ?: "",
        playheadPosition = playheadPosition ?: "",
        continueWatchingPlayback = isCast ?: false,
        recommendedTray = isMultiCast ?: false,
        videoQuality = videoQuality ?: "",
        closedCaptions = closedCaptions ?: false,
        multiAudio = multiAudio,
        audioChanged = audioChanged ?: "",
        captionsChanged = captionsChanged ?: ""
    )

    /**
     * Forwards all ad-end fields by name and attaches the asset as assetModel. Nothing is
     * defaulted.
     */
    private suspend fun sendVideoAdEndEventCoroutine(
        adEndReason: String?,
        timeSinceAdImpression: Int?,
        adQuartileReached: Int?,
        adPodType: String?,
        adPodCuePoint: Int?,
        adPositionWithinPod: Int?,
        adPodCount: Int?,
        adCampaignTitle: String?,
        adLineItemID: String?,
        adServerName: String?,
        adSkipAvailable: String?,
        adDuration: Int?,
        adUnitSize: String?,
        adCreativeID: String?,
        adServingType: String?,
        adLocation: String?,
        adInterest: String?,
        adDeviceType: String?,
        devicePrice: String?,
        adCohortC0: String?,
        adCohortC1: String?,
        adScreenName: String?,
        viewModel: JVPlaybackViewModel,
        assetData: JVAsset?
    ) = viewModel.sendVideoAdEndEvent(
        adEndReason = adEndReason,
        timeSinceAdImpression = timeSinceAdImpression,
        adQuartileReached = adQuartileReached,
        adPodType = adPodType,
        adPodCuePoint = adPodCuePoint,
        adPositionWithinPod = adPositionWithinPod,
        adPodCount = adPodCount,
        adCampaignTitle = adCampaignTitle,
        adLineItemID = adLineItemID,
        adServerName = adServerName,
        adSkipAvailable = adSkipAvailable,
        adDuration = adDuration,
        adUnitSize = adUnitSize,
        adCreativeID = adCreativeID,
        adServingType = adServingType,
        adLocation = adLocation,
        adInterest = adInterest,
        adDeviceType = adDeviceType,
        devicePrice = devicePrice,
        adCohortC0 = adCohortC0,
        adCohortC1 = adCohortC1,
        adScreenName = adScreenName,
        assetModel = assetData
    )

    /**
     * Forwards all ad-error fields by name with the asset as assetModel. Nothing is defaulted.
     */
    private suspend fun sendVideoAdErrorEventCoroutine(
        adErrorCode: Int?,
        timeSinceThumbnailsClicked: Int?,
        addUserErrorMessage: String?,
        adPodType: String?,
        adPodCuePoint: Int?,
        adPositionWithinPod: Int?,
        adPodCount: Int?,
        adServerName: String?,
        adServingType: String?,
        adLocation: String?,
        adInterest: String?,
        adDeviceType: String?,
        adCohortC0: String?,
        adCohortC1: String?,
        viewModel: JVPlaybackViewModel,
        assetData: JVAsset?
    ) = viewModel.sendVideoAdErrorEvent(
        adErrorCode = adErrorCode,
        timeSinceThumbnailsClicked = timeSinceThumbnailsClicked,
        addUserErrorMessage = addUserErrorMessage,
        adPodType = adPodType,
        adPodCuePoint = adPodCuePoint,
        adPositionWithinPod = adPositionWithinPod,
        adPodCount = adPodCount,
        adServerName = adServerName,
        adServingType = adServingType,
        adLocation = adLocation,
        adInterest = adInterest,
        adDeviceType = adDeviceType,
        adCohortC0 = adCohortC0,
        adCohortC1 = adCohortC1,
        assetModel = assetData
    )

    /**
     * Forwards all impression fields by name with the asset as assetModel. Nothing is defaulted.
     */
    private suspend fun sendVideoAdImpressionEventCoroutine(
        adPodType: String?,
        adPodCuePoint: Int?,
        adPositionWithinPod: Int?,
        adPodCount: Int?,
        adCampaignTitle: String?,
        adLineItemID: String?,
        adServerName: String?,
        adSkipAvailable: String?,
        adDuration: Int?,
        adUnitSize: String?,
        adCreativeID: String?,
        adServingType: String?,
        adLocation: String?,
        adInterest: String?,
        adDeviceType: String?,
        adCohortC0: String?,
        adCohortC1: String?,
        adScreenName: String?,
        viewModel: JVPlaybackViewModel,
        assetData: JVAsset?
    ) = viewModel.sendVideoAdImpressionEvent(
        adPodType = adPodType,
        adPodCuePoint = adPodCuePoint,
        adPositionWithinPod = adPositionWithinPod,
        adPodCount = adPodCount,
        adCampaignTitle = adCampaignTitle,
        adLineItemID = adLineItemID,
        adServerName = adServerName,
        adSkipAvailable = adSkipAvailable,
        adDuration = adDuration,
        adUnitSize = adUnitSize,
        adCreativeID = adCreativeID,
        adServingType = adServingType,
        adLocation = adLocation,
        adInterest = adInterest,
        adDeviceType = adDeviceType,
        adCohortC0 = adCohortC0,
        adCohortC1 = adCohortC1,
        adScreenName = adScreenName,
        assetModel = assetData
    )

    /**
     * Forwards all loading fields by name with the asset as assetModel. Nothing is defaulted.
     */
    private suspend fun sendVideoAdLoadingEventCoroutine(
        adPodType: String?,
        adPodCuePoint: Int?,
        adPositionWithinPod: Int?,
        adPodCount: Int?,
        adCampaignTitle: String?,
        adLineItemID: String?,
        adServerName: String?,
        adSkipAvailable: String?,
        adDuration: Int?,
        adUnitSize: String?,
        adCreativeID: String?,
        adServingType: String?,
        adLocation: String?,
        adInterest: String?,
        adDeviceType: String?,
        adCohortC0: String?,
        adCohortC1: String?,
        adScreenName: String?,
        viewModel: JVPlaybackViewModel,
        assetData: JVAsset?
    ) = viewModel.sendVideoAdLoadingEvent(
        adPodType = adPodType,
        adPodCuePoint = adPodCuePoint,
        adPositionWithinPod = adPositionWithinPod,
        adPodCount = adPodCount,
        adCampaignTitle = adCampaignTitle,
        adLineItemID = adLineItemID,
        adServerName = adServerName,
        adSkipAvailable = adSkipAvailable,
        adDuration = adDuration,
        adUnitSize = adUnitSize,
        adCreativeID = adCreativeID,
        adServingType = adServingType,
        adLocation = adLocation,
        adInterest = adInterest,
        adDeviceType = adDeviceType,
        adCohortC0 = adCohortC0,
        adCohortC1 = adCohortC1,
        adScreenName = adScreenName,
        assetModel = assetData
    )

    /**
     * Forwards by name without defaults. isMultiCastAvailable and isTunnelAvailable fill the
     * continue-watching and recommended-tray fields.
     */
    private suspend fun sendVideoStartCoroutine(
        viewModel: JVPlaybackViewModel,
        asset: JVAsset?,
        autoPlay: String?,
        playMode: String?,
        streamLanguage: String?,
        closedCaptions: Boolean?,
        multiAudio: Boolean?,
        playheadPosition: String?,
        isMultiCastAvailable: Boolean?,
        isTunnelAvailable: Boolean?,
        videoQuality: String?,
        duration: Int?,
        lastVideoPlaybackDate: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?,
        playerStartTimeInSecs: Long?,
        connectedNetworkType: String?,
        networkCTA: String?
    ) = viewModel.sendVideoStart(
        asset = asset,
        autoPlay = autoPlay,
        playMode = playMode,
        streamLanguage = streamLanguage,
        closedCaptions = closedCaptions,
        multiAudio = multiAudio,
        playheadPosition = playheadPosition,
        continueWatchingPlayback = isMultiCastAvailable,
        recommendedTray = isTunnelAvailable,
        videoQuality = videoQuality,
        duration = duration,
        lastVideoPlaybackDate = lastVideoPlaybackDate,
        multiCastAvailable = multiCastAvailable,
        multiCast = multiCast,
        isJioSTB = isJioSTB,
        playerStartTimeInSecs = playerStartTimeInSecs,
        connectedNetworkType = connectedNetworkType,
        networkCTA = networkCTA
    )

    // First-media-end events: 1 sports, 2 entertainment, 3 the generic one.
    private fun sendFirstMediaEndEventsCoroutine1(
        viewModel: JVPlaybackViewModel,
        properties: JVFirstMediaEndSports.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendFirstMediaSportEnd(properties, commonProperties)

    /**
     * Sent from sendFirstMediaEndEvents for assets whose genres do not include "Sports".
     */
    private fun sendFirstMediaEndEventsCoroutine2(
        viewModel: JVPlaybackViewModel,
        properties: JVFirstMediaEndEntertainmentEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendFirstMediaEndEntertainment(properties, commonProperties)

    /**
     * Always sent from sendFirstMediaEndEvents, after the sports or entertainment event.
     */
    private fun sendFirstMediaEndEventsCoroutine3(
        viewModel: JVPlaybackViewModel,
        properties: JVFirstMediaEndEvent.Properties,
        commonProperties: JVPlayerCommonEvent.Properties
    ) = viewModel.sendFirstMediaEnd(properties, commonProperties)


    /**
     * Routes each UI event. Both load events publish Loading and start work on IO. The settings
     * and subtitle button events only store the player's tracks. Forward and rewind publish a
     * seek. The up-next, multicam and key-moment events start loads whose results are published by
     * their helpers. Episode requests swap the tray's paging flow. Any other event is ignored.
     */
    override fun handleEvents(event: PlaybackUIEvent?) {
        if (event is PlaybackUIEvent.LoadPlaybackContent) {
            val mediaId = event.mediaId
            // Loading is set before the coroutine starts, so the UI shows loading until the
            // content helper publishes a result.
            _uiState.value = PlaybackUIState.Loading
            viewModelScope.launch(Dispatchers.IO) {
                getPlaybackContentCoroutine(mediaId, this@JVPlaybackViewModel)
            }
        } else if (event is PlaybackUIEvent.LoadJioPlaybackData) {
            val mediaId = event.mediaId
            val mediaType = event.mediaType
            val fromCarousel = event.isFromCarousel
            // Loading is set here rather than in getJioPlaybackData, so a direct call to
            // getJioPlaybackData does not reset the state.
            _uiState.value = PlaybackUIState.Loading
            getJioPlaybackData(
                mediaId,
                mediaType,
                fromCarousel,
                event.assetData,
                event.disablePreRoll
            )
        } else if (event is PlaybackUIEvent.OnSettingButtonClicked) {
            // The stored tracks are what getVideoQualityList and setSubtitleTrack read later.
            jvTracks = event.jvTracks
        } else if (event is PlaybackUIEvent.OnSubtitleNAudioButtonClicked) {
            jvTracks = event.jvTracks
        } else if (event is PlaybackUIEvent.OnForwardButtonClicked) {
            seekToNewPosition(forward = true)
        } else if (event is PlaybackUIEvent.OnRewindButtonClicked) {
            seekToNewPosition(rewind = true)
        } else if (event is PlaybackUIEvent.LoadUpNextContent) {
            // Missing values become empty strings before the up-next request. The event's path is
            // passed as the request's path argument.
            val baseUrl: String = event.baseUrl ?: ""
            val assetId: String = event.assetId ?: ""
            val configFetchID: String = event.path ?: ""
            viewModelScope.launch(Dispatchers.IO) {
                getUpNextContentResponseCoroutine(
                    this@JVPlaybackViewModel,
                    baseUrl,
                    configFetchID,
                    assetId
                )
            }
        } else if (event is PlaybackUIEvent.GetEpisodeItems) {
            val seasonsModel: TrayModel? = event.trayData
            val playingAsset: JVAsset? = event.playingAsset
            Timber.tag("JVPlaybackViewModel").d("Playing Asset=" + playingAsset)
            // A shared holder, so the paging factory lambda reads the URL built here, including
            // the season filter.
            val episodeApiUrl = Ref.ObjectRef<String?>()
            episodeApiUrl.element = seasonsModel?.apiUrl
            // With no tray model, nothing is built and the tray keeps its old flow.
            if (seasonsModel != null) {
                // Adds the playing asset's season to the tray URL. "…/episodes" becomes
                // "…/episodes?seasonId=12", and "…/episodes?page=1" becomes
                // "…/episodes?page=1&seasonId=12". Without a season id, the tray URL is used
                // unchanged.
                if (playingAsset?.seasonId != null) {
                    val apiUrl: String? = seasonsModel.apiUrl
                    val seasonId: String = playingAsset.seasonId ?: ""
                    episodeApiUrl.element = if (apiUrl != null && apiUrl.contains("?")) {
                        "$apiUrl&"
                    } else {
                        "$apiUrl?"
                    }
                    episodeApiUrl.element += "seasonId=$seasonId"
                }
                // Replaces the tray's asset flow with a Pager of 10-item pages and a prefetch
                // distance of 0. The lambda is called for each new paging source, so a refresh
                // builds a fresh GetEpisodeItemsFactory source from the same URL holder.
                seasonsModel.trayAssetFlow =
                    Pager(
                        PagingConfig(
                            pageSize = 10,
                            prefetchDistance = 0
                        )
                    ) {
                        GetEpisodeItemsFactory(
                            this@JVPlaybackViewModel,
                            seasonsModel,
                            episodeApiUrl, playingAsset
                        )()
                    }
                        .flow

            }

        } else if (event is PlaybackUIEvent.GetMultiCamTray) {
            // Loads the multicam tray on IO for the event's view path.
            val viewPath: String? = event.viewPath
            viewModelScope.launch(Dispatchers.IO) {
                getMultiCamTrayCoroutine(this@JVPlaybackViewModel, viewPath)
            }
        } else if (event is PlaybackUIEvent.GetKeyMomentItems) {
            // A null tray or a null apiUrl is passed on as null to the key-moment loader.
            val seasonsModel: TrayModel? = event.trayData
            val apiUrl: String? = seasonsModel?.apiUrl
            viewModelScope.launch(Dispatchers.IO) {
                getKeyMomentAssetsCoroutine(apiUrl, this@JVPlaybackViewModel)
            }
        }
    }

    /**
     * Sends the media-end analytics for a finished playback. Events go out only when autoPlay is
     * the string "false". Sports assets get a sports event plus 5- and 20-minute events by seconds
     * played. Other assets get the entertainment and generic events. Each event is sent in its own
     * IO coroutine.
     */
    fun readyMediaEndPlayerEvent(
        asset: JVAsset?,
        secondPlayerd: Int?,
        autoPlay: String?,
        playerSource: String?,
        playheadPosition: String?,
        exitReason: String?,
        isCast: Boolean?,
        isMultiCast: Boolean?,
        isJioSTB: Boolean?,
        isDisabled: Boolean?,
    ) {
        val commonProperties = getPlayerCommonProperties(
            asset,
            autoPlay,
            playerSource,
            playheadPosition,
            exitReason,
            isCast,
            isMultiCast,
            isJioSTB,
            isDisabled
        )

        if (commonProperties?.autoPlay == "false") {
            // secondPlayerd fills both fields: as text, with null becoming "0", and as the raw
            // nullable number.
            val properties = JVMediaEndSportsEvent.Properties(
                (secondPlayerd ?: 0).toString(),
                secondPlayerd
            )
            var isSports = false
            // The genre must match "Sports" exactly as an element, so "sports" or "Motorsports"
            // counts as non-sports here.
            if (asset?.defaultGenre?.contains("Sports") ?: false) {
                isSports = true
            }
            if (isSports) {
                Timber.tag("JVPlaybackViewModel").d("AppsFlyer Event  MediaEndSportsEvent")
                viewModelScope.launch(Dispatchers.IO) {
                    sendMediaEndPlayerEventCoroutine1(
                        this@JVPlaybackViewModel,
                        properties,
                        commonProperties
                    )
                }
                // Thresholds are in seconds played. 400 sends the base and 5-minute sports events,
                // 1500 sends all three, and a null value sends only the base event.
                if (secondPlayerd != null) {
                    if (secondPlayerd.toInt() >= 300) {
                        Timber.tag("JVPlaybackViewModel")
                            .d("AppsFlyer Event  MediaEndSports5MinEvent")
                        viewModelScope.launch(Dispatchers.IO) {
                            sendMediaEndPlayerEventCoroutine2(
                                this@JVPlaybackViewModel,
                                properties,
                                commonProperties
                            )
                        }
                    }
                    if (secondPlayerd.toInt() >= 1200) {
                        Timber.tag("JVPlaybackViewModel")
                            .d("AppsFlyer Event  MediaEndSports20MinEvent")
                        viewModelScope.launch(Dispatchers.IO) {
                            sendMediaEndPlayerEventCoroutine3(
                                this@JVPlaybackViewModel,
                                properties,
                                commonProperties
                            )
                        }
                    }
                }
            } else {
                // Non-sports assets never get the minute-based events, however long they played.
                Timber.tag("JVPlaybackViewModel").d("AppsFlyer Event  MediaEndEntertainmentEvent")
                viewModelScope.launch(Dispatchers.IO) {
                    sendMediaEndPlayerEventCoroutine4(
                        this@JVPlaybackViewModel,
                        properties,
                        commonProperties
                    )
                }
                viewModelScope.launch(Dispatchers.IO) {
                    sendMediaEndPlayerEventCoroutine5(
                        this@JVPlaybackViewModel,
                        properties,
                        commonProperties
                    )
                }
            }
        }
    }

    /**
     * Clears the stored access token before re-emitting the same load event, so the reload does
     * not read the old token.
     */
    fun refreshAccessTokenAndReloadContent(data: PlaybackUIEvent.LoadJioPlaybackData) {
        viewModelScope.launch(Dispatchers.IO) {
            userPrefRepository.setAccessToken("")
            emitEvent(data)
        }
    }

    /**
     * Publishes a seek with a value of 10 for forward and 0 for rewind. Rewind computes 0 − 10 =
     * −10 and clamps it to 0. With both flags false the value is 0, and with both true it is 10 −
     * 10 = 0.
     */
    fun seekToNewPosition(forward: Boolean = false, rewind: Boolean = false) {
        var newPosition: Int = if (forward) 10 else 0
        if (rewind) {
            newPosition = newPosition.minus(10)
            if (newPosition < 0) {
                newPosition = 0
            }
        }
        _uiState.value = PlaybackUIState.SeekToNewPosition(newPosition)
    }

    /**
     * Launches the thumbnail event on IO with content type "playableAsset" and position 0, which
     * the wrapper forwards as the duration. autoPlay and overlayApper fill the caption and
     * multi-audio slots.
     */
    fun sendClickedThumbnail(
        assetData: JVAsset?,
        thumbNailUrl: String?,
        autoPlay: Boolean?,
        overlayApper: Boolean?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendClickedThumbnailCoroutine(
                this@JVPlaybackViewModel,
                thumbNailUrl,
                contentType = "playableAsset",
                assetData,
                positionInTray = 0,
                autoPlay,
                overlayApper,
                isCast = false,
                isMultiCast = false
            )
        }
    }

    fun sendClosedVideoPlayer(
        assetData1: JVAsset?,
        data: String?,
        playerSession: Int?,
        playheadPosition: String?,
        muxInitCompletionTime: String?,
        playedPercentage: String?,
        mediaId: String?,
        isMultiCastOn: Boolean?,
        overlayApper: Boolean?,
        tvChannel: String?,
        tvPosition: String?,
        showId: String?,
        showPosition: String?,
        appLogoClicked: Boolean?,
        isCastEnabled: Boolean?,
        isJioSTB: Boolean?,
        updatedJioTVChannelId: Long?,
        trayPostion1: Long?,
        mediaType1: String?,
    ) {
        // Passes the values positionally to the closed-player wrapper, with cast flags false and
        // an empty totalWatchTime.
        viewModelScope.launch(Dispatchers.IO) {
            sendClosedVideoPlayerCoroutine(
                updatedJioTVChannelId,
                playerSession,
                assetData1,
                this@JVPlaybackViewModel,
                showId,
                playheadPosition,
                muxInitCompletionTime,
                playedPercentage,
                isMultiCastOn,
                overlayApper,
                isCast = false,
                isMultiCast = false,
                data,
                showPosition,
                mediaId,
                tvChannel,
                tvPosition,
                "",
                appLogoClicked,
                isCastEnabled,
                isJioSTB,
                mediaType1,
                trayPostion1
            )
        }
    }

    /**
     * Sends the first-media-end events. The sports or entertainment event is chosen by the exact
     * "Sports" genre, and the generic one is always sent. When secondPlayed is null, the number
     * fields become 0.
     */
    fun sendFirstMediaEndEvents(
        assetData: JVAsset?,
        secondPlayed: Int?,
        muxInitCompletionTime: String?,
        tvChannel: String?,
        tvPosition: String?,
        liveStartTime: String?,
        overlayApper: Boolean?,
        isLive: Boolean?,
    ) {
        // Arguments are matched by position to the common-property parameters. Only the second and
        // third, muxInitCompletionTime and tvChannel, end up in the result, as autoPlay and
        // playMode.
        val playerCommonProperties = getPlayerCommonProperties(
            assetData,
            muxInitCompletionTime,
            tvChannel,
            tvPosition,
            liveStartTime,
            overlayApper,
            isLive,
            false,
            false
        )
        var isSports = false
        if (assetData?.defaultGenre?.contains("Sports") ?: false) {
            isSports = true
        }
        if (isSports) {
            val propertiesSports =
                JVFirstMediaEndSports.Properties("$secondPlayed", secondPlayed ?: 0)
            viewModelScope.launch(Dispatchers.IO) {
                this@JVPlaybackViewModel.sendFirstMediaEndEventsCoroutine1(
                    this@JVPlaybackViewModel,
                    propertiesSports,
                    playerCommonProperties
                )
            }
        } else {
            val propertiesEntertainment = JVFirstMediaEndEntertainmentEvent.Properties(
                "$secondPlayed",
                secondPlayed ?: 0
            )
            viewModelScope.launch(Dispatchers.IO) {
                this@JVPlaybackViewModel.sendFirstMediaEndEventsCoroutine2(
                    this@JVPlaybackViewModel,
                    propertiesEntertainment,
                    playerCommonProperties
                )
            }
        }
        val properties = JVFirstMediaEndEvent.Properties("$secondPlayed", secondPlayed ?: 0)
        viewModelScope.launch(Dispatchers.IO) {
            this@JVPlaybackViewModel.sendFirstMediaEndEventsCoroutine3(
                this@JVPlaybackViewModel,
                properties,
                playerCommonProperties
            )
        }
    }

    /**
     * Launches the heartbeat on IO with the cast flags false. playheadPosition is handed to the
     * wrapper's jioTVChannelId slot.
     */
    fun sendHeartBeatEvent(
        assetData: JVAsset?,
        autoPlay: String?,
        secondPlayed: Int?,
        muxInitCompletionTime: String?,
        tvChannel: String?,
        tvPosition: String?,
        overlayApper: Boolean?,
        isLive: Boolean?,
        videoBitrate: String?,
        playheadPosition: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendHeartBeatEventCoroutine(
                this@JVPlaybackViewModel,
                assetData,
                autoPlay,
                secondPlayed,
                muxInitCompletionTime,
                tvChannel,
                tvPosition,
                overlayApper,
                isLive,
                videoBitrate,
                isCast = false,
                isMultiCast = false,
                jioTVChannelId = playheadPosition
            )
        }
    }

    /**
     * Launches on IO. The wrapper turns the nulls it receives into empty strings or false.
     */
    fun sendOverlayControls(
        assetData: JVAsset?,
        playerSource: String?,
        autoPlay: String,
        muxInitCompletionTime: String?,
        tvChannel: String?,
        playheadPosition: String,
        overlayApper: Boolean,
        isLive: Boolean?,
        buttonClicked: String?,
        jioSTB: Boolean?,
        learnMoreDisplayed: Boolean?,
        languageOnScreenDisplayed: Boolean?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendOverlayControlsCoroutine(
                this@JVPlaybackViewModel,
                playerSource,
                assetData,
                autoPlay,
                muxInitCompletionTime,
                tvChannel,
                playheadPosition,
                overlayApper,
                isLive,
                isCast = false,
                isMultiCast = false,
                buttonClicked,
                jioSTB,
                learnMoreDisplayed,
                languageOnScreenDisplayed
            )
        }
    }

    /**
     * Launches on IO. The wrapper's positional order places captureTimeType third and playMode
     * fourth, and the cast flags are fixed at false.
     */
    fun sendPlayerControlEvent(
        assetDetails: JVAsset?,
        actionOrigin: String?,
        playMode: String?,
        streamLangauge: String?,
        timeStamp: String?,
        quality: String?,
        isMultiLingual: Boolean?,
        captureTimeType: String?,
        isMulticastAvailable: Boolean?,
        isInMulticastMode: Boolean?,
        isLoggedIn: Boolean?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendPlayerControlEventCoroutine(
                this@JVPlaybackViewModel,
                assetDetails,
                actionOrigin,
                captureTimeType,
                playMode,
                streamLangauge,
                timeStamp,
                isCast = false,
                isMultiCast = false,
                quality,
                isMultiLingual,
                isMulticastAvailable,
                isInMulticastMode,
                isLoggedIn
            )
        }
    }

    /**
     * Unlike the other senders, this one calls playerEventUseCase directly with a
     * PlayerErrorEvent, inside an IO coroutine.
     */
    fun sendPlayerError(
        errorCode: String?,
        errorURL: String?,
        errorMessage: String?,
        mediaID: String?,
        multiCastAvailable: Boolean?,
        multiCast: Boolean?,
        isJioSTB: Boolean?,
        connectedNetworkType: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.tag("JVPlaybackViewModel").d("sendPlayerError:")
            playerEventUseCase(
                params = JVPlayerEventsUseCase.EventParams.PlayerErrorEvent(
                    errorCode,
                    errorURL,
                    errorMessage,
                    mediaID,
                    multiCastAvailable,
                    multiCast,
                    isJioSTB,
                    connectedNetworkType
                ),
                viewModelScope
            )
        }
    }

    /**
     * Launches on IO with both cast flags false. The wrapper defaults null text to empty strings.
     */
    fun sendResumedVideoPlayback(
        assetData: JVAsset?,
        autoPlay: String?,
        secondPlayed: String?,
        muxInitCompletionTime: String?,
        isAppClicked: Boolean?,
        fromMiniPlayer: Boolean?,
        bufferDuration: String?,
        jioTvChannelId: String?,
        showid: Boolean?,
        isCastEnabled: Boolean?,
        trayName: Boolean?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendResumedVideoPlaybackCoroutine(
                this@JVPlaybackViewModel,
                assetData,
                autoPlay,
                secondPlayed,
                muxInitCompletionTime,
                isAppClicked,
                fromMiniPlayer,
                bufferDuration,
                isMultiCastEnabled = false,
                isCastPlay = false,
                jioTvChannelId,
                showid,
                isCastEnabled,
                trayName
            )
        }
    }

    /**
     * Launches on IO. The quality value is handed on as jioTVChannelId, and the cast flags are
     * fixed at false.
     */
    fun sendSeekScrub(
        jvAsset: JVAsset?,
        upNextType: String?,
        playbackMode: String?,
        language: String?,
        audioLang: Boolean?,
        availableOptional: Boolean?,
        duration: String?,
        quality: String?,
        timestamp: String?,
        scrubStartPosition: String?,
        scrubEndPosition: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendSeekScrubCoroutine(
                this@JVPlaybackViewModel,
                jvAsset,
                upNextType,
                timestamp,
                playbackMode,
                language,
                audioLang,
                availableOptional,
                duration,
                isCast = false,
                isMultiCast = false,
                jioTVChannelId = quality,
                scrubStartPosition,
                scrubEndPosition
            )
        }
    }

    /**
     * Launches on IO with an empty mediaId and the cast flags false.
     */
    fun sendStreamEndEvent(
        assetData: JVAsset?,
        autoPlay: String,
        muxInitCompletionTime: String?,
        tvChannel: String?,
        playheadPosition: String,
        correctedPlayedPercentage: String?,
        overlayApper: Boolean,
        isLive: Boolean?,
        audioChanged: String,
        seekBarPosition: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendStreamEndEventCoroutine(
                this@JVPlaybackViewModel,
                mediaId = "",
                assetData,
                autoPlay,
                muxInitCompletionTime,
                tvChannel,
                playheadPosition,
                isCast = false,
                isMultiCast = false,
                correctedPlayedPercentage,
                overlayApper,
                isLive,
                audioChanged,
                seekBarPosition
            )
        }
    }

    /**
     * Logs, then launches the ad-end event on IO. Values are passed by position, so their order
     * must follow the wrapper's parameter list.
     */
    fun sendVideoAdEndEvent(
        assetData: JVAsset?,
        data: String?,
        adStopped: Int?,
        fullSeek: Int?,
        adPauseCount: Int?,
        adPlaybackProgress: Int?,
        adSeek: String?,
        adRewind: Int?,
        tagUrl: String?,
        adBreakIndex: String?,
        mediaType: String?,
        durationMilli: Int?,
        appUrl: String?,
        mediaId: String?,
        contentType: String?,
        adPlatformType: String?,
        adErrorCode: String?,
        workerType: String?,
        streamtype: String?,
        userCohort: String?,
        userCohortValue: String?,
        adsProvider: String?,
        lastPlayed: String?,
    ) {
        Timber.tag("JVPlaybackViewModel").d("MPEvent VideoAdsEnd")
        viewModelScope.launch(Dispatchers.IO) {
            sendVideoAdEndEventCoroutine(
                data,
                adStopped,
                fullSeek,
                adSeek,
                adPauseCount,
                adPlaybackProgress,
                adRewind,
                tagUrl,
                adBreakIndex,
                adsProvider,
                mediaType,
                durationMilli,
                appUrl,
                mediaId,
                contentType,
                adPlatformType,
                adErrorCode,
                workerType,
                streamtype,
                userCohort,
                userCohortValue,
                lastPlayed,
                viewModel = this@JVPlaybackViewModel,
                assetData = assetData
            )
        }
    }

    /**
     * Logs, then launches the ad-error event on IO with the values in the wrapper's positional
     * order.
     */
    fun sendVideoAdErrorEvent(
        assetData: JVAsset?,
        adPausedCount: Int?,
        adPlayed: Int?,
        adPlayback: String?,
        adPosition: String?,
        adSeek: Int?,
        adRewind: Int?,
        totalAds: Int?,
        errorCode: String?,
        adMsg: String?,
        sdk_version: String?,
        workerType: String?,
        streamType: String?,
        userCohort: String?,
        adsProvider: String?,
    ) {
        Timber.tag("JVPlaybackViewModel").d("MPEvent VideoAdError")
        viewModelScope.launch(Dispatchers.IO) {
            sendVideoAdErrorEventCoroutine(
                adPausedCount,
                adPlayed,
                adPlayback,
                adPosition,
                adSeek,
                adRewind,
                totalAds,
                adsProvider,
                errorCode,
                adMsg,
                sdk_version,
                workerType,
                streamType,
                userCohort,
                viewModel = this@JVPlaybackViewModel,
                assetData = assetData
            )
        }
    }

    /**
     * Logs, then launches the impression event on IO with the values in the wrapper's positional
     * order.
     */
    fun sendVideoAdImpressionEvent(
        assetData: JVAsset?,
        jvAdType: String?,
        adPosition: Int?,
        adBreakIndex: Int?,
        adName: Int?,
        error_text: String?,
        jvAdsPlatform: String?,
        totalAds: String?,
        mediaId: Int?,
        adId: String?,
        mediaName: String?,
        adTitle: String?,
        adType: String?,
        adUnit: String?,
        workerType: String?,
        streamtype: String?,
        userCohort: String?,
        adsProvider: String?,
        prevScreen: String?,
    ) {
        Timber.tag("JVPlaybackViewModel").d("MPEvent VideoAdImpression Event")
        viewModelScope.launch(Dispatchers.IO) {
            sendVideoAdImpressionEventCoroutine(
                jvAdType,
                adPosition,
                adBreakIndex,
                adName,
                error_text,
                jvAdsPlatform,
                adsProvider,
                totalAds,
                mediaId,
                adId,
                mediaName,
                adTitle,
                adType,
                adUnit,
                workerType,
                streamtype,
                userCohort,
                prevScreen,
                viewModel = this@JVPlaybackViewModel,
                assetData = assetData
            )
        }
    }

    /**
     * Logs, then launches the ad-loading event on IO. Two wrapper slots are fixed at null and one
     * at an empty string.
     */
    fun sendVideoAdLoadingEvent(
        assetData: JVAsset?,
        adType: String?,
        adDuration: Int?,
        adBreakIndex: Int?,
        adPosition: Int?,
        adAppVersion: String?,
        adWidth: String?,
        adHeight: Int?,
        adId: String?,
        adTitle: String?,
        jvAdsPlatform: String?,
        workerType: String?,
        streamType: String?,
        userCohort: String?,
        adsProvider: String?,
        prevScreen: String?,
    ) {
        Timber.tag("JVPlaybackViewModel").d("MPEvent VideoAdLoadEvent")
        viewModelScope.launch(Dispatchers.IO) {
            sendVideoAdLoadingEventCoroutine(
                adType,
                adDuration,
                adBreakIndex,
                adPosition,
                adAppVersion,
                null,
                adsProvider,
                adWidth,
                adHeight,
                adId,
                adTitle,
                jvAdsPlatform,
                "",
                null,
                workerType,
                streamType,
                userCohort,
                prevScreen,
                viewModel = this@JVPlaybackViewModel,
                assetData = assetData
            )
        }
    }

    /**
     * Launches the video-start event on IO with the multicast and tunnel flags false. The
     * remaining values follow the wrapper's positional order.
     */
    fun sendVideoStart(
        assetData: JVAsset?,
        data: String?,
        positionInTray: String?,
        playerSession: String?,
        isAutoPlay: Boolean?,
        showOverlay: Boolean?,
        tvPosition: String?,
        mediaId: String?,
        showId: String?,
        durationMilli: Int?,
        isCastEnabled: Boolean?,
        isJioSTB: Boolean?,
        jioTvChannelId: Boolean?,
        positionInShowsPage: Long?,
        contentType: String?,
        showName: String?,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            sendVideoStartCoroutine(
                this@JVPlaybackViewModel,
                assetData,
                data,
                positionInTray,
                playerSession,
                isAutoPlay,
                showOverlay,
                tvPosition,
                isMultiCastAvailable = false,
                isTunnelAvailable = false,
                mediaId,
                durationMilli,
                showId,
                isCastEnabled,
                isJioSTB,
                jioTvChannelId,
                positionInShowsPage,
                contentType,
                showName
            )
        }
    }


    /**
     * Matches the starting value of _uiState, so the base class and the StateFlow start from the
     * same state.
     */
    override fun setInitialState(): ViewState {
        return PlaybackUIState.Loading
    }


    /**
     * The in-memory value changes at once and is persisted on IO afterwards, so a read right after
     * this call already sees the new choice. A null choice is stored as an empty string.
     */
    fun setSelectedAudioLanguage(selectedAudioTrack: String?) {
        this.userPrefAudioLanguage = selectedAudioTrack
        viewModelScope.launch(Dispatchers.IO) {
            appPreferenceRepository.setUserPrefAudioLanguage(selectedAudioTrack ?: "")
        }
    }

    /**
     * The settings panel's quality options from the player's video tracks (set with the settings
     * button's event): "Auto" first, then one option per quality label, highest bitrate first, each
     * keeping its highest-bitrate track's id. Old assets are labelled by bitrate against the old
     * quality list, the others by height against the new one. An Auto option names the quality the
     * player picked itself (autoVideoTrack) when there is one. Null when no video track is known.
     */
    fun getVideoQualityList(
        autoVideoTrack: VideoTrack?,
        mediaType: String?,
        oldJioAsset: Boolean?,
        selectedVideoTrack: String?
    ): MutableList<JVOption>? {
        // An empty or missing track list gives null rather than a list holding only Auto.
        val videoTracks = jvTracks?.videoTracks
        if (videoTracks.isNullOrEmpty()) return null
        Timber.tag("JVPlaybackViewModel").d("getVideoQualityList $mediaType $selectedVideoTrack")
        val assetQuality = JVFeatureRequestHelper.PlayerConfiguration()?.playbackAssetQuality
        val isOldAsset = oldJioAsset == true
        // The Auto label names the quality of the track the player picked, for example "Auto
        // (720p)". Without such a track it is just "Auto".
        val autoText = autoVideoTrack?.let {
            "Auto (" + JVPlayerUtils.videoQualityString(false, isOldAsset, assetQuality, it) + ")"
        } ?: "Auto"
        val options = mutableListOf(JVOption(autoText, "Auto"))
        // Sorting ascending with the comparator and then reversing puts the highest bitrate first.
        // The first track seen for a label is therefore the one whose id that option keeps.
        videoTracks.sortedWith(VideoQualityBitrateComparator()).reversed().forEach { track ->
            val quality = JVPlayerUtils.videoQualityString(false, isOldAsset, assetQuality, track)
            // Tracks whose quality label is empty are skipped, and so are later, lower-bitrate
            // tracks that repeat a label already listed.
            if (quality.isNotEmpty() && options.none { it.videoQualityType == quality }) {
                options.add(JVOption(quality, quality, track.id))
            }
        }
        return options
    }

    /**
     * Applies a subtitle choice. "-1" publishes a change with no track. Any other language
     * publishes the first track with that language, or no track if none matches, and marks
     * captions as changed. The choice is then stored and persisted. Nothing happens when there are
     * no subtitle tracks or the language is null or empty.
     */
    fun setSubtitleTrack(subTaglang: String?, selectedSubTrack: Boolean?) {
        var selectedtrack: SubtitleTrack? = null
        if (jvTracks?.subtitleTracks != null && jvTracks?.subtitleTracks?.isNotEmpty() == true) {
            if (!subTaglang.isNullOrEmpty()) {
                when (subTaglang) {
                    "-1" -> {
                        _uiState.value = PlaybackUIState.SubtitleTrackChange(
                            selectedtrack,
                            isSameOption = selectedSubTrack
                        )
                    }

                    else -> {
                        // any always returns a non-null Boolean, so the let block always runs, and
                        // firstOrNull yields null when no track has that language.
                        selectedtrack = jvTracks?.subtitleTracks?.any {
                            it.language == subTaglang
                        }?.let {
                            jvTracks?.subtitleTracks?.firstOrNull {
                                it.language == subTaglang
                            }
                        }
                        _uiState.value = PlaybackUIState.SubtitleTrackChange(
                            subtitleTrack = selectedtrack,
                            isSameOption = selectedSubTrack
                        )
                        isCaptionsChanged = true
                    }
                }
                // Stored and persisted even when no track matched the language, so the saved
                // choice can name a language this asset lacks.
                selectedSubtitleID = subTaglang
                viewModelScope.launch(Dispatchers.IO) {
                    appPreferenceRepository.setSelectedSubtitle(selectedSubtitleID ?:"")
                }
            }
        }
    }

    companion object {
    }
}
