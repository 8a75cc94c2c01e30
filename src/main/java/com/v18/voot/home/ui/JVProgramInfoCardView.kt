/*
 * Builds a card that shows one asset's title, meta line, synopsis, cast, 4K and audio badges, a
 * watch button and a watchlist button. setData stores the asset, styles each view from the card
 * config's UI elements and sets the watchlist button text from the asset's favourite flag. Two
 * coroutines in the view model's scope feed the card: one turns watchlist responses for this asset
 * into button text, the other rewrites the watch button label and meta line. The watchlist
 * button's text is its state, because the click handler compares it with the two string resources
 * to choose add or remove. The collectors start at construction, are cancelled on detach and are
 * relaunched on the next attach.
 */
package com.v18.voot.home.ui

import android.graphics.Color
import android.graphics.Rect
import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.config.domain.model.UiElement
import com.v18.gardarix.data.model.content.JVAssetDomainModel
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAudioTrackType
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.R as CoreR
import com.v18.voot.home.R
import com.v18.voot.home.databinding.ProgramInfoCardBinding
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVWatchListListener
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every collaborator is nullable. A null viewModel means no collectors ever run, and null
 * listeners make the button clicks do nothing.
 */
class JVProgramInfoCardView(
    context: Context,
    private val onItemClickListener: JVOnItemClickListener?,
    private val watchListListener: JVWatchListListener?,
    private val viewModel: JVHomeRowsViewModel?,
    private val cardConfig: JVCardConfig?,
) : JVBaseCard(context) {

    /**
     * Inflated in init and attached as this card's child, so it is ready before any other member
     * runs.
     */
    lateinit var programInfoCardViewBinding: ProgramInfoCardBinding
    /**
     * Holds the asset from the last non-null setData. Clicks use it, and watchlist responses are
     * matched against its id. It stays null until then.
     */
    private var detailsCardAssetItem: JVAsset? = null
    /**
     * Set in setMetaDatatoView only for movie assets. Its isFavorite flag is kept equal to that of
     * detailsCardAssetItem.
     */
    private var watchBtnAssetItem: JVAsset? = null
    /**
     * Looked up once at construction. Its primary base color tints the meta-line oval, and a fixed
     * color string is used when the theme or color is null.
     */
    private var defaultTheme: ThemeTemplate? = JVTemplateData.getThemeByScaffoldId("default")
    /**
     * Both jobs are kept so onAttachedToWindow can check whether a collector is still active and
     * onDetachedFromWindow can cancel it.
     */
    private var uiStateJob: Job? = null
    private var watchNowJob: Job? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // Because attachToParent is true, the inflated layout becomes a child of this card and no
        // addView call is needed.
        programInfoCardViewBinding = ProgramInfoCardBinding.inflate(layoutInflater, this, true)
        programInfoCardViewBinding.programInfoCardLay.setBackgroundResource(CoreR.color.color_transparent)

        // Both focus listeners capture and change these same two LayoutParams objects. Setting
        // them back on the views applies the new sizes.
        val watchParam = programInfoCardViewBinding.watchBtn.layoutParams
        val favParams = programInfoCardViewBinding.favoriteBtn.layoutParams

        // The focused button gets the larger size, the other one the smaller size
        programInfoCardViewBinding.watchBtn.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                watchParam.width =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_192)
                watchParam.height =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_40)
                favParams.width =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_174)
                favParams.height =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_36)
            }
            // Losing focus changes nothing, so the sizes come from whichever button last gained
            // focus. For example, moving focus from watch to favourite sets favourite to
            // margin_192 by margin_40 and watch to margin_174 by margin_36.
            programInfoCardViewBinding.watchBtn.layoutParams = watchParam
            programInfoCardViewBinding.favoriteBtn.layoutParams = favParams
        }
        programInfoCardViewBinding.favoriteBtn.setOnFocusChangeListener { view, b ->
            if (b) {
                favParams.width =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_192)
                favParams.height =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_40)
                watchParam.width =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_174)
                watchParam.height =
                    getContext().resources.getDimensionPixelSize(CoreR.dimen.margin_36)
            }
            programInfoCardViewBinding.watchBtn.layoutParams = watchParam
            programInfoCardViewBinding.favoriteBtn.layoutParams = favParams
        }
        // Forwards the stored asset with a fixed source tag and position 0. Before setData has
        // stored an asset, the click does nothing.
        programInfoCardViewBinding.watchBtn.setOnClickListener {
            detailsCardAssetItem?.apply {
                onItemClickListener?.onItemClick(detailsCardAssetItem!!, "info_meta_card", 0)
            }
        }
        // Chooses add or remove by the button's current text. Text matching neither string does
        // nothing. The stored asset is passed as is, which is null if setData has not yet stored
        // one.
        programInfoCardViewBinding.favoriteBtn.setOnClickListener {
            if (programInfoCardViewBinding.favoriteBtn.text == getContext().getString(R.string.add_to_watchlist)) {
                watchListListener?.addToWatchList(detailsCardAssetItem)
            }
            else if (programInfoCardViewBinding.favoriteBtn.text == getContext().getString(R.string.remove_from_watchlist)) {
                watchListListener?.removeFromWatchList(detailsCardAssetItem)
            }
        }
        // The collectors start during construction, so they run before the first attach.
        // onAttachedToWindow launches new ones only when these are no longer active.
        getWatchNowState()
        getUiState()
    }

    private fun getUiState() {
        // This collector lives in the view model's scope and runs while the card is attached to a
        // window. Every card built on the same view model sees each watchlist response, and acts
        // only on one naming its own asset (an episode's show, as the watchlist listener sends it).
        uiStateJob = viewModel?.viewModelScope?.launch {
            viewModel.uiState.collect {
                // Computed again on each emission, so it follows the asset from the latest
                // setData. For an episode with id E5 and showId S1, only responses naming S1
                // match.
                val ownId = detailsCardAssetItem?.let { asset -> if (TextUtils.equals(asset.mediaType, "EPISODE")) asset.showId else asset.id }.orEmpty()
                when(it) {
                    is JVHomeRowsMVI.HomeRowsViewState.AddedToWatchListResponse -> {
                        // Only a matching response with isAdded true changes anything. A null or
                        // false flag is treated the same as a non-match.
                        if (it.isAdded == true && it.assetId == ownId) {
                            updateFavouriteStatus(true)
                        }

                    }
                    is JVHomeRowsMVI.HomeRowsViewState.RemoveFromWatchListResponse -> {
                        // A matching removal switches the button back to the add text and clears
                        // both favourite flags.
                        if (it.isRemoved == true && it.assetId == ownId) {
                            updateFavouriteStatus(false)
                        }
                    }
                    is JVHomeRowsMVI.HomeRowsViewState.CheckAssetInWatchlistSuccess -> {
                        // A check result with isAdded false is ignored, so it never resets the
                        // text that setData chose.
                        if (it.isAdded == true && it.assetId == ownId) {
                            updateFavouriteStatus(true)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getWatchNowState() {
        // Emissions are not filtered by asset. Every card built on the same view model applies the
        // same watch-now label and meta line.
        watchNowJob = viewModel?.viewModelScope?.launch {
            viewModel.watchNowState.collect {
                when(it) {
                    is JVHomeRowsMVI.HomeRowsViewState.UpdateWatchNowButton -> {
                        val asset = it.watchNowAsset
                        // A null or empty label falls back to the literal "Watch Now".
                        programInfoCardViewBinding.watchBtn.text = asset?.label.takeUnless { label -> label.isNullOrEmpty() } ?: "Watch Now"
                        // If the asset is null, the builder stays empty and the check below skips
                        // the text update. The meta view then keeps its previous text.
                        val metaInfo = StringBuilder()
                        if (asset != null) {
                            // Episodes show season, episode and telecast date; everything else duration, genre and year
                            if (!asset.season.isNullOrEmpty() && !asset.episode.isNullOrEmpty()) {
                                // Season "2" and episode "5" give "S2 E5 " as the first segment,
                                // with " | " passed as the separator.
                                val seasonEpisode = "S${asset.season ?: ""} E${asset.episode ?: ""}"
                                JVAssetUtils.appendString(metaInfo, "$seasonEpisode ", " | ")
                                if (!asset.telecastDate.isNullOrEmpty()) {
                                    // The telecast date is reformatted with the "dd MMM" pattern
                                    // before it is appended.
                                    JVAssetUtils.appendString(
                                        metaInfo,
                                        " ${JVAppUtils.getFormattedDate(asset.telecastDate, "dd MMM")} ",
                                        " | "
                                    )
                                }
                            } else {
                                // A null duration counts as 0 and the Long is narrowed to Int. A
                                // null result from the converter adds no duration segment.
                                val duration = JVAssetUtils.convertToTimeHoursMinutes((asset.duration ?: 0L).toInt())
                                if (duration != null) {
                                    JVAssetUtils.appendString(metaInfo, "$duration ", " | ")
                                }
                                if (asset.defaultGenre != null) {
                                    JVAssetUtils.appendString(metaInfo, " ${asset.defaultGenre} ", " | ")
                                }
                                if (asset.releaseYear != null) {
                                    JVAssetUtils.appendString(metaInfo, " ${asset.releaseYear} ", " | ")
                                }
                            }
                            if (!asset.age.isNullOrEmpty()) {
                                // Locale.ROOT makes the uppercase rating the same on every device
                                // locale.
                                JVAssetUtils.appendString(metaInfo, " ${asset.age?.uppercase(Locale.ROOT)}", " | ")
                            }
                        }
                        val allInfo = metaInfo.toString()
                        // The drawable is fetched and tinted again on each emission. If the lookup
                        // returns null, the text is not updated.
                        val oval = getContext().getDrawable(R.drawable.shape_oval_white_small)
                        // Set the desired color using setTint
                        oval?.setTint(
                            Color.parseColor(defaultTheme?.baseColors?.primary ?: "#FFD9008D"))
                        if (allInfo.isNotEmpty() && oval != null) {
                            // The joined meta string and the tinted oval go to aboutShowTv
                            // together through the helper.
                            JVAssetUtils.replaceSymbolWithDrawableInText(programInfoCardViewBinding.aboutShowTv, allInfo, oval)
                        }
                    }
                    else -> {}
                }
            }
        }
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // After a detach, both jobs are cancelled and no longer active, so new collectors are
        // launched. On the first attach after init they are still active, so no second collector
        // starts.
        if (uiStateJob?.isActive != true) getUiState()
        if (watchNowJob?.isActive != true) getWatchNowState()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops both collectors, so a detached card does not receive view model
        // updates. With a null viewModel, both jobs are null and nothing happens.
        uiStateJob?.cancel()
        watchNowJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            // Focus that lands on the card itself moves to the watchlist button. The background is
            // reset to transparent on both gain and loss.
            programInfoCardViewBinding.favoriteBtn.requestFocus()
        }
        programInfoCardViewBinding.programInfoCardLay.setBackgroundResource(CoreR.color.color_transparent)
    }

    fun setData(content: JVAsset?) {
        // Null content is ignored entirely, and the previous asset and view state stay. The asset
        // is stored first so the calls below can update it.
        content?.let {
            detailsCardAssetItem = it
            setFavorite(it)
            setMetaDatatoView(it)
            // The 4K badge needs both the asset flag and the device check. With 4K only, the
            // container and 4K image show and the audio image is gone. With audio support only,
            // the 4K image is gone. With neither, the whole container is gone.
            val is4K = it.is4KSupported == true && JVAppUtils.is4KDevice(context)
            val audioTrackType =
                JVAppUtils.getAudioTypeToDisplay(it.audioType)
            if (is4K || it.isDolbySupported == true) {
                programInfoCardViewBinding.layout4KDolby.rootView.visibility = View.VISIBLE
                if (is4K) {
                    programInfoCardViewBinding.layout4KDolby.image4K.visibility = View.VISIBLE
                } else {
                    programInfoCardViewBinding.layout4KDolby.image4K.visibility = View.GONE
                }
                if (it.isDolbySupported == true) {
                    // If the asset reports audio support but the track type is neither listed
                    // case, the audio image is cleared but stays visible.
                    when (audioTrackType) {
                        JVAudioTrackType.DOLBY_DIGITAL -> {
                            programInfoCardViewBinding.layout4KDolby.imageDolby.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_dolby_digital_white,
                                    null
                                )
                            )
                        }

                        JVAudioTrackType.DOLBY_ATMOS -> {
                            programInfoCardViewBinding.layout4KDolby.imageDolby.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.ic_dolby_atmos_white,
                                    null
                                )
                            )
                        }

                        else -> {
                            programInfoCardViewBinding.layout4KDolby.imageDolby.setImageDrawable(
                                null
                            )
                        }
                    }
                    programInfoCardViewBinding.layout4KDolby.imageDolby.visibility = View.VISIBLE
                } else {
                    programInfoCardViewBinding.layout4KDolby.imageDolby.visibility = View.GONE
                }
            } else {
                programInfoCardViewBinding.layout4KDolby.rootView.visibility = View.GONE
            }
        }
    }

    private fun setFavorite(item: JVAsset?) {
        // When called from setData, item is the same object just stored, so this sets its flag to
        // true or false, with null becoming false.
        detailsCardAssetItem?.isFavorite = item?.isFavorite == true
        setFavoriteButton(item)
    }

    private fun setFavoriteButton(item: JVAsset?) {
        // This focus request is overridden later in setMetaDatatoView, which asks for focus on the
        // watch button after this runs.
        item?.apply {
            if (isFavorite == true)
                programInfoCardViewBinding.favoriteBtn.requestFocus()
            else
                programInfoCardViewBinding.favoriteBtn.clearFocus()
        }
    }

    /**
     * The watchlist collector calls this on a matching response. It updates both stored assets and
     * then the button text.
     */
    fun updateFavouriteStatus(isAddedToWatchList: Boolean?) {
        detailsCardAssetItem?.isFavorite = isAddedToWatchList == true
        watchBtnAssetItem?.isFavorite = isAddedToWatchList == true
        updateFavoriteButtonText(isAddedToWatchList)
    }

    /**
     * A true status shows the remove string and a false status shows the add string. The click
     * handler reads exactly these two texts.
     */
    fun updateFavoriteButtonText(isAddedToWatchList: Boolean?){
        detailsCardAssetItem?.isFavorite = isAddedToWatchList == true
        watchBtnAssetItem?.isFavorite = isAddedToWatchList == true
        isAddedToWatchList?.let {
            // A null status leaves the button text unchanged. The asset flags above are still
            // overwritten, with false.
            programInfoCardViewBinding.favoriteBtn.text = if(isAddedToWatchList)
                getContext()?.getString(R.string.remove_from_watchlist)
            else
                getContext()?.getString(R.string.add_to_watchlist)
        }
    }

    private fun setMetaDatatoView(data: JVAsset) {
        // Config elements are applied in order, and unknown types are skipped. With no config, no
        // styling happens, but the tail after the loop (rating, movie label, focus, button text,
        // listener) still runs.
        cardConfig?.uiElements?.let {
            for (uiElement in it) {
                when (uiElement.type) {
                    "TITLE" -> {
                        val title = data.fullTitle
                        // The title color is changed only when the config gives one. Otherwise the
                        // layout's color stays, unlike DESCRIPTION, which falls back to an opaque
                        // white string.
                        uiElement.textProperties?.fontColor?.let { fontColor ->
                            programInfoCardViewBinding.showNameTv.setTextColor(
                                Color.parseColor(fontColor)
                            )
                        }
                        // When the config lacks values, the title defaults are 2 lines, a 296
                        // start margin and a size of 12.
                        programInfoCardViewBinding.showNameTv.maxLines =
                            uiElement.textProperties?.maxLine ?: 2
                        JVFontManager.setFont(
                            programInfoCardViewBinding.showNameTv,
                            uiElement.textProperties?.fontFamily ?: "jio_type_bold"
                        )
                        val params =
                            programInfoCardViewBinding.showNameTv.layoutParams as ViewGroup.MarginLayoutParams
                        // The start margin is converted from dp to pixels. With no config padding,
                        // 296 is converted.
                        params.marginStart = JVAppUtils.dpToPx(
                            context,
                            (uiElement.layoutProperties?.contentPadding?.start ?: 296).toFloat()
                        )
                            .toInt()
                        programInfoCardViewBinding.showNameTv.layoutParams = params
                        // With COMPLEX_UNIT_PX, setTextSize takes pixels, so the configured size
                        // goes through dpToPx first.
                        programInfoCardViewBinding.showNameTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, JVAppUtils.dpToPx(
                                context, (uiElement.textProperties?.fontSize ?: 12).toFloat()
                            )
                        )
                        programInfoCardViewBinding.showNameTv.text = title
                    }

                    "META" -> {
                        // Only the meta view's style comes from here. Its text comes from the
                        // watch-now collector.
                        programInfoCardViewBinding.aboutShowTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, JVAppUtils.dpToPx(
                                context, (uiElement.textProperties?.fontSize ?: 12).toFloat()
                            )
                        )
                        uiElement.textProperties?.fontColor?.let { fontColor ->
                            programInfoCardViewBinding.aboutShowTv.setTextColor(
                                Color.parseColor(fontColor)
                            )
                        }
                        programInfoCardViewBinding.aboutShowTv.maxLines =
                            uiElement.textProperties?.maxLine ?: 2
                        JVFontManager.setFont(
                            programInfoCardViewBinding.aboutShowTv,
                            uiElement.textProperties?.fontFamily ?: "jio_type_medium"
                        )
                        val params =
                            programInfoCardViewBinding.aboutShowTv.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = JVAppUtils.dpToPx(
                            context, (uiElement.layoutProperties?.contentPadding?.top ?: 8).toFloat()
                        )
                            .toInt()
                        programInfoCardViewBinding.aboutShowTv.layoutParams = params
                    }

                    "DESCRIPTION" -> {
                        programInfoCardViewBinding.showDetailsTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, JVAppUtils.dpToPx(
                                programInfoCardViewBinding.showDetailsTv.context,
                                (uiElement.textProperties?.fontSize ?: 12).toFloat()
                            )
                        )
                        programInfoCardViewBinding.showDetailsTv.setTextColor(
                            Color.parseColor(
                                uiElement.textProperties?.fontColor ?: "#FFFFFFFF"
                            )
                        )
                        programInfoCardViewBinding.showDetailsTv.maxLines =
                            uiElement.textProperties?.maxLine ?: 2
                        // Text longer than maxLines is cut at the end with an ellipsis.
                        programInfoCardViewBinding.showDetailsTv.ellipsize =
                            TextUtils.TruncateAt.END
                        JVFontManager.setFont(
                            programInfoCardViewBinding.showDetailsTv,
                            uiElement.textProperties?.fontFamily ?: "jio_type_regular"
                        )
                        val params =
                            programInfoCardViewBinding.showDetailsTv.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = JVAppUtils.dpToPx(
                            context, (uiElement.layoutProperties?.contentPadding?.top ?: 8).toFloat()
                        )
                            .toInt()
                        params.marginEnd = JVAppUtils.dpToPx(
                            context, (uiElement.layoutProperties?.contentPadding?.end ?: 296).toFloat()
                        ).toInt()
                        programInfoCardViewBinding.showDetailsTv.layoutParams = params
                        if (!TextUtils.isEmpty(data.synopsis)) {
                            programInfoCardViewBinding.showDetailsTv.text = data.synopsis
                            programInfoCardViewBinding.showDetailsTv.visibility = VISIBLE
                        } else {
                            // An empty synopsis hides the view. A card reused for an asset with a
                            // synopsis shows it again on the other path.
                            programInfoCardViewBinding.showDetailsTv.visibility = GONE
                        }
                        // The cast title and text are hidden only when the list is known and
                        // empty. A null list leaves both visible.
                        programInfoCardViewBinding.castTitleShowTv.visibility =
                            if (data.contributorsList?.isEmpty() == true) GONE else VISIBLE
                        programInfoCardViewBinding.castTitleShowTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, JVAppUtils.dpToPx(
                                programInfoCardViewBinding.castTitleShowTv.context,
                                (uiElement.textProperties?.fontSize ?: 12).toFloat()
                            )
                        )
                        // The cast title color comes from a fixed resource, not from the config.
                        programInfoCardViewBinding.castTitleShowTv.setTextColor(
                            programInfoCardViewBinding.castTitleShowTv.resources.getColor(R.color.light_grey_shade)
                        )
                        programInfoCardViewBinding.castShowTv.visibility =
                            if (data.contributorsList?.isEmpty() == true) GONE else VISIBLE
                        programInfoCardViewBinding.castShowTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX, JVAppUtils.dpToPx(
                                programInfoCardViewBinding.castShowTv.context,
                                (uiElement.textProperties?.fontSize ?: 12).toFloat()
                            )
                        )
                        programInfoCardViewBinding.castShowTv.setTextColor(
                            Color.parseColor(
                                uiElement.textProperties?.fontColor ?: "#FFFFFFFF"
                            )
                        )
                        programInfoCardViewBinding.castShowTv.text = data.contributorsList
                    }

                    "WATCH_NOW_BUTTON" -> setUpWatchNow(uiElement)
                    "MORE_INFO_BUTTON" -> setUpFavButton(uiElement)
                }
            }
        }

        // An empty rating leaves the view's existing text in place.
        if (!TextUtils.isEmpty(data.ageNemonic)) {
            programInfoCardViewBinding.rateShowTv.text = "Rated ${data.ageNemonic}"
        }
        // For movies, the label is fixed to the watch_now string and the asset is kept for the
        // watch button. Other assets keep the previous label until the watch-now collector
        // replaces it.
        if (data.isMovieAsset()) {
            getContext()?.let {
                programInfoCardViewBinding.watchBtn.text = it.getString(R.string.watch_now)
                watchBtnAssetItem = data
            }
        }
        // This runs after setFavoriteButton, so the watch button ends up with the focus request.
        programInfoCardViewBinding.watchBtn.requestFocus()
        // The text follows the asset's flag. A null flag leaves the text unchanged but sets both
        // stored flags to false.
        updateFavoriteButtonText(data.isFavorite)
        // Called once per setData, after the button text is set. A later matching watchlist
        // response can still switch the text through the collector.
        watchListListener?.favouriteButtonLoaded(data)
    }

    private fun setWatchButton(
        data: JVAssetDomainModel?,
    ) {
        data?.let {
            programInfoCardViewBinding.watchBtn.text = data.label
            if (JVAppUtils.isListNotNullOrEmpty(data.asset)) {
                programInfoCardViewBinding.watchBtn.visibility = View.VISIBLE
                val item: JVAssetItemDomainModel? = data.asset?.get(0)
                item?.let { items ->
                    watchBtnAssetItem = JVAsset(
                        id = items.id,
                        programTitle = items.fullTitle ?: "",
                        showThumb = "https://v3img.voot.com/resizeMedium,w_960,h_540/${items.image16x9 ?: ""}",
                        fileMediaTypeName = items.mediaType ?: "",
                        synopsis = items.fullSynopsis,
                        seoTitle = items.fullTitle,
                        ageNemonic = items.ageNemonic,
                        age = items.age,
                        contentDescriptor = items.contentDescriptor,
                        defaultLanguage = items.defaultLanguage,
                        duration = items.duration,
                        action = items.action
                    )
                }
            } else {
                programInfoCardViewBinding.watchBtn.visibility = View.GONE
            }
        }
    }

    private fun setUpWatchNow(uiElement: UiElement) {
        // The start and end padding values go straight to setPadding, which takes pixels, with no
        // dp conversion. Top and bottom padding are zero, and each side defaults to 8.
        JVFontManager.setFont(
            programInfoCardViewBinding.watchBtn, uiElement.textProperties?.fontFamily ?: "jio_type_bold"
        )
        programInfoCardViewBinding.watchBtn.gravity = Gravity.CENTER
        programInfoCardViewBinding.watchBtn.setPadding(uiElement.textProperties?.contentPadding?.start ?: 8 , 0, uiElement.textProperties?.contentPadding?.end ?: 8 , 0)
    }

    private fun setUpFavButton(uiElement: UiElement) {
        JVFontManager.setFont(
            programInfoCardViewBinding.favoriteBtn, uiElement.textProperties?.fontFamily ?: "jio_type_bold"
        )
        programInfoCardViewBinding.favoriteBtn.gravity = Gravity.CENTER
        val params =
            programInfoCardViewBinding.favoriteBtn.layoutParams as ViewGroup.MarginLayoutParams
        // Unlike the watch button's padding, this top margin is converted from dp, and it defaults
        // to 8.
        params.topMargin = JVAppUtils.dpToPx(
            context, (uiElement.layoutProperties?.contentPadding?.top ?: 8).toFloat()
        )
            .toInt()
        programInfoCardViewBinding.favoriteBtn.layoutParams = params
    }

}
