/*
 * Shows one slide at a time from an asset's assetList as a carousel card, with title, metadata,
 * live tag, 4K/Dolby badges, dot indicator, concurrency count and either a play or a more-info
 * button. setData picks the starting slide, and setupTopCard fills the views, restarts the
 * auto-scroll timer and rebinds the key, focus and click listeners. D-pad keys, the
 * startAutoScroll timer and the view model's AUTO_SCROLL_NEXT_ITEM state move slideCardPosition
 * and call setupTopCard again. Button focus is mirrored into two state flows that
 * observeConcurrency combines, so the count is polled only while a button is focused.
 */
package com.v18.voot.home.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.viewModelScope

import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import com.v18.gardarix.data.config.domain.model.ButtonProperties
import com.v18.gardarix.data.config.domain.model.Carousel
import com.v18.gardarix.data.config.domain.model.UiElement
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.model.JVAudioTrackType
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVAssetUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.home.R
import com.v18.voot.home.data.model.JVCarouselAutoScrollState
import com.v18.voot.home.databinding.CarouselCardViewBinding
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVOnItemFocusListener
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import com.v18.voot.playback.JVPlayerManager

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

import timber.log.Timber

/**
 * Card view that owns the carousel's slide index and timers. pageState decides whether D-pad left
 * on the first slide hands focus to carouselLayout, and concurrencyCarouselRepository supplies the
 * polled counts.
 */
internal class JVCarouselCardView(
    context : Context,
    var onItemFocusListener: JVOnItemFocusListener?,
    var onItemClickListener: JVOnItemClickListener?,
    private val cardConfig: JVCardConfig?,
    private val pageState: JVHomeRowsFragment.PageState,
    private val viewModel: JVHomeRowsViewModel?,
    private val jvLayoutConfig: JVLayoutConfig?,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope,
    private val concurrencyCarouselRepository: ConcurrencyCarouselRepository
) : JVBaseCard(context) {

    val TAG:String = "JVCarouselCardView"
    lateinit var binding: CarouselCardViewBinding
    /**
     * Slides of the current carousel, taken from the assetList of the asset passed to setData.
     * When this is null or empty, setData shows no slide.
     */
    private var assetsValue: List<JVAsset>?=null
    /**
     * Coroutine that waits autoScrollDuration and then advances one slide. Each startAutoScroll
     * call replaces it, and it is cancelled when a button loses focus or STOP_AUTO_SCROLL arrives.
     */
    private var autoScrollJob: Job? = null
    /**
     * Last known scroll state. STOP_AUTO_SCROLL, set by clicks or by the view model, keeps
     * setupTopCard from restarting the timer or moving focus. The D-pad handlers set
     * START_AUTO_SCROLL_NORMAL before they change slide.
     */
    private var scrollState: JVCarouselAutoScrollState? = JVCarouselAutoScrollState.DEFAULT
    private var uiStateJob: Job? = null
    /**
     * Index of the shown slide in assetsValue. The bounds checks in every navigation path keep it
     * within 0..size-1.
     */
    var slideCardPosition : Int = 0
    /**
     * Dot views are created once per index and reused. addDotIndicator only appends views when
     * count grows.
     */
    var indicatorDots:MutableList<View> = mutableListOf()
    /**
     * Button properties of the WATCH_NOW_BUTTON element, recorded during setupTopCard.
     * getStateListDrawable and the init color list read it, with hard-coded colors as fallbacks.
     */
    private var carouselWatchNowBP : ButtonProperties?=null

    /**
     * Collection job started by observeConcurrency for the shown slide. Every slide change cancels
     * it before starting a new one.
     */
    var concurrencyJob: Job? = null
    private var concurrencyResult: ConcurrencyResult? = null
    /**
     * Carousel layout settings from jvLayoutConfig. They are assigned in init before the button
     * drawables read their corner radius.
     */
    private var carousel: Carousel? = null


    /**
     * Focus flags of the more-info and play buttons, written by their focus listeners.
     * observeConcurrency polls only while at least one of them is true.
     */
    private val buttonHomeHasFocus = MutableStateFlow(false)
    private val buttonPlayHasFocus = MutableStateFlow(false)





    /**
     * Builds a button background selector from the watch-now container colors, with hard-coded
     * fallback colors. The corner radius is carousel.activeCornerRadius.topStart in dp (8 dp when
     * absent), converted to pixels, and the last argument is full alpha, 255.
     */
    private fun getStateListDrawable(): StateListDrawable {
        return JVViewUtils.getButtonSelectorDrawable(
            Color.parseColor(carouselWatchNowBP?.colors?.containerColor ?: "#FFFFFF"),
            Color.parseColor(carouselWatchNowBP?.colors?.disabledContainerColor ?: "#33FFFFFF"),
            JVAppUtils.dpToPx(context, carousel?.activeCornerRadius?.topStart?.toFloat() ?: 8.0f),
            (255 * 1.0f).toInt())
    }


    /**
     * Inflates the layout into this view and styles both action buttons. carousel must be read
     * before getStateListDrawable runs, because the drawable takes its corner radius from it.
     */
    init {
        val inflater = LayoutInflater.from(context)
        binding = CarouselCardViewBinding.inflate(inflater, this, true)
        carousel = jvLayoutConfig?.carousel

        // button state
        val buttonHome = getStateListDrawable()
        // A separate call gives each button its own drawable instance.
        val buttonWatch = getStateListDrawable()
        binding.buttonHomeMoreInfo.background = buttonHome
        binding.buttonHomePlay.background = buttonWatch

        // text button state
        val actionButtonTextColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_focused),  // focused
                intArrayOf(-android.R.attr.state_focused) // not focused
            ), intArrayOf(
                Color.parseColor(carouselWatchNowBP?.colors?.contentColor ?: "#FF000000"),
                Color.parseColor(carouselWatchNowBP?.colors?.disabledContentColor ?: "#FFFFFF")
            )
        )
        // One color list serves the more-info text, the watch-now text and the play icon tint. It
        // uses the first color while the view is focused and the second otherwise.
        binding.buttonHomeMoreInfo.setTextColor(actionButtonTextColor)
        binding.buttonHomeMoreInfo.gravity = Gravity.CENTER_VERTICAL or Gravity.CENTER_HORIZONTAL

        binding.textWatchNow.setTextColor(actionButtonTextColor)

        // The play arrow is tinted with the same list, so it changes color with focus like the
        // label beside it.
        val play : Drawable? = ResourcesCompat.getDrawable(binding.root.context.resources , com.v18.voot.core.R.drawable.play_arrow, null)
        play?.setTintList(actionButtonTextColor)
        binding.imageWatchNow.setImageDrawable(play)
    }

    /**
     * Restarts the ui state collector on every attach so that only one collector runs. It lives in
     * viewModelScope, which outlives the view, so onDetachedFromWindow cancels it explicitly.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        uiStateJob?.cancel()
        uiStateJob = viewModel?.viewModelScope?.launch {
            viewModel.uiState.collect {
                when (it) {
                    is JVHomeRowsMVI.HomeRowsViewState.UpdateCarouselAutoScrollState -> {
                        // The state is stored first, so later setupTopCard calls see it even when
                        // the branch below does nothing.
                        scrollState = it.autoScrollState
                        when (scrollState) {
                            JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL -> {
                                // validateAutoScroll refuses while a timer is active. It also
                                // requires slides to exist and autoScroll to be enabled in the
                                // layout config.
                                if (validateAutoScroll()) {
                                    startAutoScroll()
                                }
                            }
                            JVCarouselAutoScrollState.AUTO_SCROLL_NEXT_ITEM -> {
                                // Advances at once instead of waiting for the timer. loadNextAsset
                                // itself does nothing on the last slide.
                                if (validateAutoScroll()) {
                                    loadNextAsset()
                                }
                            }
                            JVCarouselAutoScrollState.STOP_AUTO_SCROLL -> {
                                cancelAutoScrollJob()
                            }
                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Stops collecting view-model states once the view leaves the window, since the collector's
     * scope is not tied to the view.
     */
    override fun onDetachedFromWindow() {
        uiStateJob?.cancel()
        uiStateJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Shows the LIVE badge styled from the TAG element. Each side gets margin_4 padding, and the
     * text size comes from fontSize or else the margin_8 dimension. The rounded background uses
     * cornerRadius.topEnd as its radius (13 when missing) and the first scrim color or a fallback
     * as its fill.
     */
    private fun setCardTag(uiElement: UiElement) {
        binding.liveBadgeTextView.visibility = View.VISIBLE
        binding.liveBadgeTextView.setPadding(
            resources.getDimensionPixelSize(R.dimen.margin_4),
            resources.getDimensionPixelSize(R.dimen.margin_4),
            resources.getDimensionPixelSize(R.dimen.margin_4),
            resources.getDimensionPixelSize(R.dimen.margin_4),
        )
        binding.liveBadgeTextView.textSize = uiElement.textProperties?.fontSize?.toFloat() ?: resources.getDimension(R.dimen.margin_8)
        val shape = GradientDrawable()
        shape.cornerRadius = uiElement.layoutProperties?.cornerRadius?.topEnd?.toFloat() ?: 13f
        shape.setColor(Color.parseColor(uiElement.layoutProperties?.scrimColors?.get(0)?.color ?: "#1AFFFFFF"))
        binding.liveBadgeTextView.background = shape
        binding.liveBadgeTextView.text = "  LIVE "
    }


    /**
         * Function that sets the concurrency count for carousel
     */

    private fun setConcurrencyResult(concurrencyResult: ConcurrencyResult?) {
        // The result is stored before the views are updated, so the field matches what is applied
        // on screen.
        this.concurrencyResult = concurrencyResult
        // Success shows the icon and the formatted count, while Disabled and Error hide both.
        // Loading leaves whatever is on screen.
        when (val result = concurrencyResult) {
            is ConcurrencyResult.Success -> {
                binding.visibilityIcon.visibility = View.VISIBLE
                binding.concurrencyText.visibility = View.VISIBLE
                binding.concurrencyText.text = result.result.data?.formattedCount
            }

            is ConcurrencyResult.Disabled, is ConcurrencyResult.Error -> {
                binding.visibilityIcon.visibility = View.GONE
                binding.concurrencyText.visibility = View.GONE
            }

            is ConcurrencyResult.Loading -> {
            }
        }
    }


    /**
     * Sets the left margin of the more-info button, falling back to the margin_0 dimension when
     * margin is null.
     */
    private fun setMoreInfoIconMargin(margin: Int?) {
        val params = binding.buttonHomeMoreInfo.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin =
            margin ?: resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_0)
    }

    /**
     * Applies the MORE_INFO_BUTTON element. Under STOP_AUTO_SCROLL the timer is cancelled;
     * otherwise a finished timer may be restarted. The top margin is contentPadding.top in dp (8
     * by default), and the font comes from the element with a named fallback.
     */
    private fun setUpMoreInfoButton(uiElement: UiElement) {
        val mainButtonTextView: TextView = binding.buttonHomeMoreInfo
        if (JVCarouselAutoScrollState.STOP_AUTO_SCROLL == scrollState) {
            updateButtonFocusUi(false)
        } else {
            updateButtonFocusUi(true)
        }
        val markerParams = binding.buttonHomeMoreInfo.layoutParams as ViewGroup.MarginLayoutParams
        markerParams.topMargin = JVAppUtils.dpToPx(context, (uiElement.layoutProperties?.contentPadding?.top ?: 8).toFloat()).toInt()
        binding.buttonHomeMoreInfo.layoutParams = markerParams
        JVFontManager.setFont(mainButtonTextView, uiElement.textProperties?.fontFamily ?: "jio_type_bold")
    }

    /**
     * Follows the same steps as setUpMoreInfoButton for the play button, but applies the font to
     * the watch-now label rather than to the button itself.
     */
    private fun setUpWatchNowButton(uiElement: UiElement) {
        if (JVCarouselAutoScrollState.STOP_AUTO_SCROLL == scrollState) {
            updateButtonFocusUi(false)
        } else {
            updateButtonFocusUi(true)
        }
        val markerParams = binding.buttonHomePlay.layoutParams as ViewGroup.MarginLayoutParams
        markerParams.topMargin = JVAppUtils.dpToPx(context, (uiElement.layoutProperties?.contentPadding?.top ?: 8).toFloat()).toInt()
        binding.buttonHomePlay.layoutParams = markerParams
        JVFontManager.setFont(binding.textWatchNow, uiElement.textProperties?.fontFamily ?: "jio_type_bold")
    }

    /**
     * This function adds dot indicator
     * @param count - how many dots to add
     *
     */
    fun addDotIndicator(count: Int, selectedIndex: Int) {

        // Two drawables are loaded per call: a margin_6 by margin_6 dot for unselected slides and
        // a margin_16 by margin_6 pill for the selected one.
        val unSelectedDrawable = binding.root.context.resources
            .getDrawable(
                com.v18.voot.common.R.drawable.dot_indicator_hidden_card_pager,
                null
            )

        unSelectedDrawable.setBounds(
            0,
            0,
            binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6),
            binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6)
        )

        val selectedDrawable =
            binding.root.context.resources
                .getDrawable(
                    com.v18.voot.common.R.drawable.dot_indicator_displaying_card_pager,
                    null
                )

        selectedDrawable.setBounds(
            0,
            0,
            binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_16),
            binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6)
        )

        // Missing dots are appended up to count, each at dot size with 8 px side margins and the
        // unselected drawable. Existing dots are reused as they are.
        if (indicatorDots.size < count) {
            for (i in indicatorDots.size until count) {
                indicatorDots.add(View(binding.root.context))
                val dotLayoutParams = LinearLayout.LayoutParams(
                    binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6),
                    binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6)
                )
                dotLayoutParams.setMargins(8, 0, 8, 0)
                indicatorDots[i].background = unSelectedDrawable
                binding.layoutDotIndicatorHome.addView(indicatorDots[i], dotLayoutParams)
            }
        }

        // A dot whose width equals margin_16 is the previous selection, so it is shrunk back to a
        // dot and the selected index gets the pill drawable. For example, moving from slide 2 to
        // slide 3 of 5 shrinks dot 2 here, and dot 3 is widened below.
        for (index in 0 until count) {
            val indicatorDot = indicatorDots[index]
            val params = indicatorDot.layoutParams
            if (params?.width == binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_16)) {
                val dotLayoutParams = LinearLayout.LayoutParams(
                    binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6),
                    binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6)
                )
                dotLayoutParams.setMargins(8, 0, 8, 0)
                indicatorDot.layoutParams = dotLayoutParams
                indicatorDot.background = unSelectedDrawable
                indicatorDots[selectedIndex].background = selectedDrawable
            }
        }

        // Finally the selected dot gets the wide layout params and the pill drawable, which the
        // next call relies on to find it. selectedIndex must be a valid index into indicatorDots.
        val dotLayoutParams = LinearLayout.LayoutParams(
            binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_16),
            binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_6)
        )
        dotLayoutParams.setMargins(8, 0, 8, 0)
        indicatorDots[selectedIndex].layoutParams = dotLayoutParams
        indicatorDots[selectedIndex].background = selectedDrawable
    }

    /**
     * Cancels the pending advance with a message but keeps the job reference. updateButtonFocusUi
     * relies on that reference to recognise a stopped timer and restart it.
     */
    fun cancelAutoScrollJob() {
        autoScrollJob?.cancel(CancellationException("Auto Scroll interruption happened"))
    }

    /**
     * Advances one slide unless already on the last. With 5 slides, position 3 becomes 4 and slide
     * 4 is shown; at position 4 the check 4 < 4 fails and nothing happens.
     */
    fun loadNextAsset() {
        if (slideCardPosition < (assetsValue?.size ?: 0) - 1) {
            // Passing false makes setupTopCard notify the focus listener and, unless stopped,
            // schedule the next advance. This is what chains auto scroll slide by slide.
            setupTopCard(assetsValue?.get(++slideCardPosition), false)
            addDotIndicator(assetsValue?.size ?: 0, slideCardPosition)
            // concurrency: cancel previous poll and start new for this asset
            concurrencyJob?.cancel()
            // Disabled hides the previous slide's count until the new poll reports.
            setConcurrencyResult(ConcurrencyResult.Disabled)
            observeConcurrency(assetsValue?.get(slideCardPosition))
        }
    }


    /**
     * Starts the concurrency poll for one asset, cancelling the previous one, and runs the block
     * while the lifecycle is resumed. flatMapLatest switches to the repository poll when either
     * button is focused and to an empty flow when neither is, cancelling the previous inner flow
     * on each change. Focus leaving both buttons therefore stops polling, and focus returning
     * starts it again.
     */
    fun observeConcurrency(asset: JVAsset?) {
        concurrencyJob?.cancel()
        concurrencyJob = lifecycleCoroutineScope.launchWhenResumed {
            combine(buttonHomeHasFocus, buttonPlayHasFocus) { home, play -> home to play }
                .flatMapLatest { (home, play) ->
                    if (home || play) {
                        concurrencyCarouselRepository.pollConcurrency(
                            asset?.concurrencyInfo,
                            asset?.carouselMeta
                        )
                    } else {
                        emptyFlow()
                    }
                }
                .collect { result ->
                    Timber.tag("CONCURRENCY_POLL").d(result.toString())
                    // Each emitted result goes through setConcurrencyResult, Loading included.
                    setConcurrencyResult(result)
                }
        }
    }

    /**
     * When the card itself gains focus, it forwards focus to the visible button, preferring play,
     * so D-pad keys reach the button key listeners.
     */
    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            if(binding.buttonHomePlay.visibility == View.VISIBLE){
                binding.buttonHomePlay.requestFocus()
            } else if(binding.buttonHomeMoreInfo.visibility == View.VISIBLE){
                binding.buttonHomeMoreInfo.requestFocus()
            }
        }
    }

    /**
     * Takes the slides from data.assetList and starts on the view model's selected asset if it is
     * in the list. indexOf returns -1 when it is not, and coerceAtLeast turns that into 0. For
     * example, a selected asset at index 2 shows slide 2 first.
     */
    fun setData(data: JVAsset?) {
        assetsValue = data?.assetList
        slideCardPosition = (assetsValue?.indexOf(viewModel?.selectedCarousalAsset)?:0).coerceAtLeast(0)
        if (!assetsValue.isNullOrEmpty()) {
            // true marks the initial setup, so the focus listener is not notified for the first
            // slide.
            setupTopCard(assetsValue?.get(slideCardPosition), true)
            addDotIndicator(assetsValue?.size ?: 0, slideCardPosition)
            concurrencyJob?.cancel()
            setConcurrencyResult(ConcurrencyResult.Disabled)
            observeConcurrency(assetsValue?.get(slideCardPosition))
        }
    }

    /**
     * Renders one slide and wires the controls. It is called from setData, the D-pad handlers and
     * loadNextAsset (and so from the timer). When isSetup is false, the slide is reported to
     * onItemFocusListener.
     */
    fun setupTopCard(asset: JVAsset?, isSetup : Boolean) {
        if (false == isSetup) {
            onItemFocusListener?.onItemFocus(asset)
        }
        // Restarting here on every slide change keeps the timer running. startAutoScroll itself
        // does nothing on the last slide or when autoScroll is off.
        if (JVCarouselAutoScrollState.STOP_AUTO_SCROLL != scrollState) {
            startAutoScroll()
        }

        // 4K is shown only when both the asset and the device support it.
        val is4KSupported = asset?.is4KSupported == true && JVAppUtils.is4KDevice(context)
        val audioTypeToDisplay : JVAudioTrackType? = JVAppUtils.getAudioTypeToDisplay(asset?.audioType)


        // With neither 4K nor Dolby, both badge groups are hidden. Live assets use the live group
        // with the standard icons; all other assets use the VOD group with the white icon
        // variants.
        if (!is4KSupported && asset?.isDolbySupported != true) {
            binding.layoutLive4KDolby.rootView.visibility = (View.GONE)
            binding.layoutVod4KDolby.rootView.visibility = (View.GONE)
        } else if (asset?.isLiveAsset() == true) {
            binding.layoutVod4KDolby.rootView.visibility = (View.GONE)
            binding.layoutLive4KDolby.rootView.visibility = (View.VISIBLE)

            if (is4KSupported) {
                binding.layoutLive4KDolby.imageCarousel4K.visibility = (View.VISIBLE)
            } else {
                binding.layoutLive4KDolby.imageCarousel4K.visibility = (View.GONE)
            }
            if (asset.isDolbySupported == true) {
                // The Dolby icon follows the audio type to display. Any other type clears the
                // image while the view stays visible.
                when (audioTypeToDisplay) {
                    JVAudioTrackType.DOLBY_ATMOS ->
                        binding.layoutLive4KDolby.imageCarouselDolby.setImageDrawable(ResourcesCompat.getDrawable(resources, com.v18.voot.core.R.drawable.ic_dolby_atmos, null))
                    JVAudioTrackType.DOLBY_DIGITAL ->
                        binding.layoutLive4KDolby.imageCarouselDolby.setImageDrawable(ResourcesCompat.getDrawable(resources, com.v18.voot.core.R.drawable.ic_dolby_digital, null))
                    else ->
                        binding.layoutLive4KDolby.imageCarouselDolby.setImageDrawable(null)
                }
                binding.layoutLive4KDolby.imageCarouselDolby.visibility = (View.VISIBLE)
            } else {
                binding.layoutLive4KDolby.imageCarouselDolby.visibility = (View.GONE)
            }
        } else {
            binding.layoutVod4KDolby.rootView.visibility = (View.VISIBLE)
            binding.layoutLive4KDolby.rootView.visibility = (View.GONE)
            if (is4KSupported) {
                binding.layoutVod4KDolby.image4K.visibility = (View.VISIBLE)
            } else {
                binding.layoutVod4KDolby.image4K.visibility = (View.GONE)
            }
            if (asset?.isDolbySupported == true) {
                when (audioTypeToDisplay) {
                    JVAudioTrackType.DOLBY_ATMOS ->
                        binding.layoutVod4KDolby.imageDolby.setImageDrawable(ResourcesCompat.getDrawable(resources, com.v18.voot.core.R.drawable.ic_dolby_atmos_white, null))
                    JVAudioTrackType.DOLBY_DIGITAL ->
                        binding.layoutVod4KDolby.imageDolby.setImageDrawable(ResourcesCompat.getDrawable(resources, com.v18.voot.core.R.drawable.ic_dolby_digital_white, null))
                    else ->
                        binding.layoutVod4KDolby.imageDolby.setImageDrawable(null)
                }
                binding.layoutVod4KDolby.imageDolby.visibility = (View.VISIBLE)
            } else {
                binding.layoutVod4KDolby.imageDolby.visibility = (View.GONE)
            }
        }

        // UI elements are matched by their type string. Types not listed here are ignored, and
        // DESCRIPTION does nothing.
        if (cardConfig?.uiElements != null) {
            for (uiElement in
            cardConfig.uiElements ?: emptyList()) {
                when (uiElement.type) {
                    "TAG" -> {
                        // The tag is shown for live assets and hidden otherwise.
                        if (asset?.isLiveAsset() == true) {
                            setCardTag(uiElement)
                        } else {
                            binding.liveBadgeTextView.visibility = View.GONE
                        }
                    }

                    "META" -> {
                        JVAssetUtils.getHomeBasicMetadata(asset)
                        val metaText = binding.textBasicMetaHomeCard
                        metaText.setTextColor(Color.parseColor(uiElement.textProperties?.fontColor ?: "#B3FFFFFF"))
                        // dpToPx already converts to pixels, so the size is set in px units. The
                        // default is 11 dp.
                        metaText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            JVAppUtils.dpToPx(context, (uiElement.textProperties?.fontSize ?: 11).toFloat())
                        )
                        JVFontManager.setFont(binding.textBasicMetaHomeCard, uiElement.textProperties?.fontFamily)
                        val markerParams = metaText.layoutParams as ViewGroup.MarginLayoutParams
                        markerParams.topMargin =
                            JVAppUtils.dpToPx(context, (uiElement.layoutProperties?.contentPadding?.top ?: 8).toFloat()).toInt()
                        metaText.layoutParams = markerParams
                        metaText.maxLines = uiElement.textProperties?.maxLine ?: 2
                        binding.root.context.resources.getDrawable(R.drawable.shape_oval_white_small)
                        // line2 fills the metadata text, and right padding of margin_8 is added
                        // only when it has text.
                        metaText.text = asset?.line2 ?: ""
                        if (!asset?.line2.isNullOrEmpty()) {
                            metaText.setPadding(
                                0,
                                0,
                                binding.root.context.resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_8),
                                0
                            )
                        } else {
                            metaText.setPadding(0, 0, 0, 0)
                        }
                    }

                    "TITLE" -> {
                        val title = asset?.line1
                        val titleText = binding.textTitleHomeMetaCard
                        // Title size defaults to 30 dp. The color changes only when the element
                        // provides one; otherwise the view keeps its current color.
                        titleText.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            JVAppUtils.dpToPx(context, (uiElement.textProperties?.fontSize ?: 30).toFloat())
                        )
                        uiElement.textProperties?.fontColor?.let { titleText.setTextColor(Color.parseColor(it)) }
                        JVFontManager.setFont(binding.textTitleHomeMetaCard, uiElement.textProperties?.fontFamily)
                        titleText.maxLines = uiElement.textProperties?.maxLine ?: 2
                        titleText.text = title ?: ""
                    }

                    "DESCRIPTION" -> {

                    }

                    "MORE_INFO_BUTTON" -> {
                        setUpMoreInfoButton(uiElement)
                    }

                    "WATCH_NOW_BUTTON" -> {
                        carouselWatchNowBP = uiElement.buttonProperties
                        setUpWatchNowButton(uiElement)
                    }
                }
            }
        }

        // Live or playable media types get only the play button; anything else gets only more
        // info, with its left margin reset. Focus moves to the shown button unless scrolling has
        // been stopped, so a stopped carousel does not take focus on redraw.
        binding.buttonHomeMoreInfo.visibility = (View.VISIBLE)
        if (JVAppUtils.isLiveAsset(asset?.mediaType) || JVAppUtils.playableMediaTypes.contains(asset?.mediaType)) {
            binding.buttonHomePlay.visibility = (View.VISIBLE)
            binding.buttonHomeMoreInfo.visibility = (View.GONE)
            if (JVCarouselAutoScrollState.STOP_AUTO_SCROLL != scrollState) {
                binding.buttonHomePlay.requestFocus()
            }
        } else {
            binding.buttonHomePlay.visibility = (View.GONE)
            setMoreInfoIconMargin(
                resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_0)
            )
            if (JVCarouselAutoScrollState.STOP_AUTO_SCROLL != scrollState) {
                binding.buttonHomeMoreInfo.requestFocus()
            }
        }

        // The key listeners are set again on every slide change, and each set replaces the
        // previous listener. Only key-down events are handled, and returning false leaves the key
        // to default focus navigation.
        binding.buttonHomeMoreInfo.setOnKeyListener(View.OnKeyListener { view, keyCode, keyEvent ->
            if (KeyEvent.ACTION_DOWN != keyEvent.action) {
                return@OnKeyListener false
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // On the first slide, or when play is shown, left is not consumed. If the page
                    // state is WITH_MENU and play is hidden, carouselLayout is first made
                    // focusable and given focus.
                    if (slideCardPosition <= 0 || binding.buttonHomePlay.visibility == View.VISIBLE) {
                        if (JVHomeRowsFragment.PageState.WITH_MENU == pageState && binding.buttonHomePlay.visibility != View.VISIBLE) {
                            binding.carouselLayout.isFocusable = true
                            binding.carouselLayout.requestFocus()
                        }
                        return@OnKeyListener false
                    }
                    // Setting the normal state before setupTopCard lets it restart the timer and
                    // refocus the button, even after a STOP.
                    scrollState = JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL
                    setupTopCard(assetsValue?.get(--slideCardPosition), false)
                    addDotIndicator(assetsValue?.size ?: 0, slideCardPosition)
                    // The count poll is restarted for the newly shown slide, using the same three
                    // steps as every slide change.
                    concurrencyJob?.cancel()
                    setConcurrencyResult(ConcurrencyResult.Disabled)
                    observeConcurrency(assetsValue?.get(slideCardPosition))
                    return@OnKeyListener true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // Right on the last slide is left unconsumed; otherwise loadNextAsset
                    // advances.
                    if (slideCardPosition >= (assetsValue?.size ?: 0) - 1) {
                        return@OnKeyListener false
                    }
                    scrollState = JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL
                    loadNextAsset()
                    return@OnKeyListener true
                }

                else -> return@OnKeyListener false
            }
        })

        binding.buttonHomePlay.setOnKeyListener(View.OnKeyListener { view, keyCode, keyEvent ->
            if (KeyEvent.ACTION_DOWN != keyEvent.action) {
                return@OnKeyListener false
            }
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Left on the first slide behaves as it does for more info, handing focus to
                    // carouselLayout in WITH_MENU state.
                    if (slideCardPosition <= 0) {
                        if (JVHomeRowsFragment.PageState.WITH_MENU == pageState) {
                            binding.carouselLayout.isFocusable = true
                            binding.carouselLayout.requestFocus()
                        }
                        return@OnKeyListener false
                    }
                    scrollState = JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL
                    setupTopCard(assetsValue?.get(--slideCardPosition), false)
                    addDotIndicator(assetsValue?.size ?: 0, slideCardPosition)
                    concurrencyJob?.cancel()
                    setConcurrencyResult(ConcurrencyResult.Disabled)
                    observeConcurrency(assetsValue?.get(slideCardPosition))
                    return@OnKeyListener true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // If more info is visible, right moves focus there and still returns false.
                    if (binding.buttonHomeMoreInfo.visibility == View.VISIBLE) {
                        binding.buttonHomeMoreInfo.requestFocus()
                        return@OnKeyListener false
                    }
                    // Otherwise right advances inline, with the same bounds check as
                    // loadNextAsset.
                    if (slideCardPosition >= (assetsValue?.size ?: 0) - 1) return@OnKeyListener false
                    scrollState = JVCarouselAutoScrollState.START_AUTO_SCROLL_NORMAL
                    setupTopCard(assetsValue?.get(++slideCardPosition), false)
                    addDotIndicator(assetsValue?.size ?: 0, slideCardPosition)
                    concurrencyJob?.cancel()
                    setConcurrencyResult(ConcurrencyResult.Disabled)
                    observeConcurrency(assetsValue?.get(slideCardPosition))
                    return@OnKeyListener true
                }

                else -> return@OnKeyListener false
            }
        })

        // Button focus makes carouselLayout non-focusable again, undoing the left-key handoff. It
        // then updates the timer and sets the flag that observeConcurrency watches.
        binding.buttonHomeMoreInfo.setOnFocusChangeListener { _, hasFocus ->
            binding.carouselLayout.isFocusable = false
            updateButtonFocusUi(hasFocus = hasFocus)
            buttonHomeHasFocus.value = hasFocus
        }
        binding.buttonHomePlay.setOnFocusChangeListener { _, hasFocus ->
            binding.carouselLayout.isFocusable = false
            updateButtonFocusUi(hasFocus = hasFocus)
            buttonPlayHasFocus.value = hasFocus
        }
        // A click stops auto scroll, then reports the shown asset, the card config id (empty when
        // missing) and the slide index.
        binding.buttonHomePlay.setOnClickListener { view: View? ->
            scrollState = JVCarouselAutoScrollState.STOP_AUTO_SCROLL
            onItemClickListener?.onItemClick(
                assetsValue?.get(
                    slideCardPosition
                ), this.cardConfig?.id ?: "", slideCardPosition
            )
        }
        binding.buttonHomeMoreInfo.setOnClickListener { view: View? ->
            scrollState = JVCarouselAutoScrollState.STOP_AUTO_SCROLL
            onItemClickListener?.onItemClick(
                assetsValue?.get(slideCardPosition),
                cardConfig?.id ?: "", slideCardPosition
            )
        }
    }

    /**
     * Losing focus cancels the timer. Gaining focus restarts it only if a timer existed, is no
     * longer active and slides exist, so it never starts the first timer; setupTopCard does that.
     */
    fun updateButtonFocusUi(hasFocus: Boolean) {
        if (hasFocus) {
            if (autoScrollJob != null && autoScrollJob?.isActive == false) {
                if (!assetsValue.isNullOrEmpty()) {
                    startAutoScroll()
                }
            }
        } else {
            cancelAutoScrollJob()
        }
    }

    /**
     * True only when no timer is running, slides exist and autoScroll is enabled. It is checked
     * before acting on view-model scroll states.
     */
    fun validateAutoScroll(): Boolean = (autoScrollJob == null || autoScrollJob?.isActive == false) &&
            !assetsValue.isNullOrEmpty() && jvLayoutConfig?.autoScroll == true

    fun startAutoScroll() {
        // Schedules a single advance, and only when auto scroll is enabled and a next slide
        // exists. With 5 slides at position 4, the check 4 < 4 fails and nothing is scheduled.
        if (jvLayoutConfig?.autoScroll == true && slideCardPosition < (assetsValue?.size ?: 0) - 1) {
            Timber.tag(TAG).d("autoScroll startAutoScroll")
            // Cancelling first keeps at most one pending advance. When this is reached from inside
            // the running timer through loadNextAsset, it cancels that finishing coroutine, which
            // has no further suspension point.
            cancelAutoScrollJob()
            autoScrollJob = viewModel?.viewModelScope?.launch {
                // Waits autoScrollDuration in milliseconds, or 5000 when it is unset.
                delay((jvLayoutConfig.autoScrollDuration ?: 5000).toLong())
                // The slide advances only when a player exists and is not playing, and scrolling
                // has not been stopped in the meantime. A null player makes the comparison false
                // and skips the advance.
                if (JVPlayerManager.jvPlayer?.isPlaying() == false) {
                    if (scrollState != JVCarouselAutoScrollState.STOP_AUTO_SCROLL) {
                        try {
                            loadNextAsset()
                        } catch (e: CancellationException) {
                            Timber.tag(TAG).e("autoScroll cancelled")
                        }
                    }
                }
            }
        }
    }
}
