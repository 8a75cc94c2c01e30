/*
 * Builds one content card for a row: the card is sized from the screen width and the row layout
 * config, then filled with image, badges, title, label and progress from a JVAsset, guided by the
 * card config's ui elements. The constructor fixes the screen type and card shape. setData must
 * run before the card looks right, because it sizes the views, loads the image and sets
 * isViewAllCard. onFocusChanged later reads cardShape and isViewAllCard to swap backgrounds, so
 * its styling depends on what setData has chosen. setTitle and setLabel are public helpers that
 * setData also uses for the TITLE and LABEL elements.
 */
package com.v18.voot.common.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.v18.gardarix.data.config.domain.model.UiElement
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVCardShape
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.common.data.model.JVScreenType
import com.v18.voot.common.databinding.FlexiCardViewBinding
import com.v18.voot.core.R
import com.v18.voot.core.cards.JVBaseCard
import com.v18.voot.core.model.JVAsset
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.core.utils.JVViewUtils
import timber.log.Timber

class JVFlexiCardView(
    context: Context, private val layoutConfig: JVLayoutConfig?, private val cardConfig: JVCardConfig?, screenType: JVScreenType? =
        JVScreenType.NO_SCREEN
) : JVBaseCard(context) {

    /**
     * Starts as NO_SCREEN and is replaced in init only when the constructor argument is non-null;
     * setData compares it against PLAYER_MULTI_CAM to pick a fixed width, the now-playing text and
     * the multi-cam label fallback.
     */
    private var screenType = JVScreenType.NO_SCREEN
    lateinit var flexiCardBinding: FlexiCardViewBinding
    /**
     * Becomes CIRCULAR only when the card config's shape is exactly the string "circular"; any
     * other value, or a null config, keeps RECTANGLE, and that choice drives both image loading
     * and focus styling.
     */
    private var cardShape = JVCardShape.RECTANGLE
    private val TAG = "JVFlexiCardView"
    /**
     * Set to true only by setData for view-all assets and never reset there, so onFocusChanged
     * styles the card as a regular one until setData has run with a view-all asset.
     */
    private var isViewAllCard = false

    /**
     * Gives a vertical gradient that runs from the top edge to the full drawable height, with the
     * first color at 0 and the second at 1; resize is called with the drawable's bounds, so the
     * gradient follows the gradient view's real size. setData attaches it only for card ids
     * outside its listed set.
     */
    private val linearGradientShaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int): Shader {
            return LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                intArrayOf(0x0A051C, 0xE60A051C.toInt()),
                floatArrayOf(0f, 1f),
                Shader.TileMode.REPEAT
            )
        }
    }

    init {
        // Inflating with attachToParent set to true makes the layout's views children of this
        // card, so every later call reaches them through flexiCardBinding.
        flexiCardBinding = FlexiCardViewBinding.inflate(LayoutInflater.from(context), this, true)
        isViewAllCard = false
        screenType?.let {
            this.screenType = it
        }
        // The string comparison is null-safe, so a missing cardConfig leaves the rectangle shape.
        if (cardConfig?.shape == "circular") {
            cardShape = JVCardShape.CIRCULAR
        }
    }

    /**
     * Shows the live badge in the top start corner with a fixed text; setData calls it only for
     * live assets and only when the config holds a TAG element.
     */
    private fun setCardTag(element: UiElement) {
        val playNowConstraintParam = flexiCardBinding.liveBadgeTextView.layoutParams as ViewGroup.MarginLayoutParams
        playNowConstraintParam.marginStart = resources.getDimension(R.dimen.margin_9).toInt()
        playNowConstraintParam.topMargin = resources.getDimension(R.dimen.margin_9).toInt()
        flexiCardBinding.liveBadgeTextView.layoutParams = playNowConstraintParam
        flexiCardBinding.liveBadgeTextView.setPadding(
            resources.getDimensionPixelSize(R.dimen.margin_4),
            resources.getDimensionPixelSize(R.dimen.margin_4),
            resources.getDimensionPixelSize(R.dimen.margin_4),
            resources.getDimensionPixelSize(R.dimen.margin_4),
        )
        flexiCardBinding.liveBadgeTextView.visibility = View.VISIBLE
        // Uses the configured font size when present, otherwise the margin_8 dimension value.
        flexiCardBinding.liveBadgeTextView.textSize =
            (element.textProperties?.fontSize ?: resources.getDimension(R.dimen.margin_8)).toFloat()
        flexiCardBinding.liveBadgeTextView.setTextColor(Color.parseColor(element.textProperties?.fontColor))
        val cornerRadius = 13.0f

        // Create a GradientDrawable
        val drawable = GradientDrawable()
        // GradientDrawable takes the corner radius in pixels, so the badge corners stay at 13 px
        // whatever the screen density.
        drawable.cornerRadius = cornerRadius // Set the corner radius
        drawable.setColor(resources.getColor(com.v18.voot.core.R.color.black_50))
        flexiCardBinding.liveBadgeTextView.background = drawable
        flexiCardBinding.liveBadgeTextView.text = "  LIVE "
    }

    private fun setTime(element: UiElement) {
        val playNowConstraintParam = flexiCardBinding.timerTextView.layoutParams as ViewGroup.MarginLayoutParams
        playNowConstraintParam.marginStart = element.layoutProperties?.contentPadding?.start ?: 8
        playNowConstraintParam.bottomMargin = element.layoutProperties?.contentPadding?.bottom ?: 8
        flexiCardBinding.timerTextView.setPadding(
            resources.getDimensionPixelSize(R.dimen.margin_5),
            resources.getDimensionPixelSize(R.dimen.margin_2),
            resources.getDimensionPixelSize(R.dimen.margin_5),
            resources.getDimensionPixelSize(R.dimen.margin_2),
        )
        flexiCardBinding.timerTextView.layoutParams = playNowConstraintParam
        flexiCardBinding.timerTextView.textSize =
            (element.textProperties?.fontSize ?: resources.getDimension(R.dimen.margin_12)).toFloat()
        flexiCardBinding.timerTextView.visibility = View.VISIBLE
        val cornerRadius = 2.0f
        // Create a GradientDrawable
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius // Set the corner radius
        drawable.setColor(Color.parseColor(element.layoutProperties?.scrimColors?.get(0)?.color))
        flexiCardBinding.timerTextView.background = drawable
        flexiCardBinding.timerTextView.text = "0:00"
    }

    // the view-all image is a quarter of the card height, placed at 28% from the top
    private fun setViewAllImageConstraints(height: Int) {

        val layoutParams = flexiCardBinding.viewAllImageview.layoutParams
        val viewAllImageHeightPer =
            (0.25f * height)

        // The same value goes to both width and height, which keeps the icon square.
        viewAllImageHeightPer.let {
            layoutParams.height = it.toInt()
            layoutParams.width = it.toInt()
        }
        val param =
            flexiCardBinding.viewAllImageview.layoutParams as ViewGroup.MarginLayoutParams
        param.topMargin =
            (height * 0.28f).toInt()
        flexiCardBinding.viewAllImageview.layoutParams = param
    }

    /**
     * Places the view-all text at 52% of the card height, below the image; for a 250 px card the
     * top margin is 130 px. The text size set here is overwritten later in setData by a fixed px
     * size, so only the margin and color from this call last.
     */
    private fun setViewAllTextViewConstraints(height: Int) {
        val paramViewAllTv =
            flexiCardBinding.viewAllTv.layoutParams as ViewGroup.MarginLayoutParams
        paramViewAllTv.topMargin =
            (0.52f * height).toInt()

        flexiCardBinding.viewAllTv.layoutParams = paramViewAllTv
        flexiCardBinding.viewAllTv.textSize = height * 0.11f
        flexiCardBinding.viewAllTv.setTextColor(resources.getColor(R.color.color_white_alpha_70))
    }

    /**
     * Restyles the card on every focus change; the super call runs first so the base card keeps
     * its own focus handling. Circular cards change the whole card parent's background,
     * rectangular cards change only the image parent's outline, and view-all cards also swap the
     * icon and text color between focused and unfocused states.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) {
            if (cardShape == JVCardShape.CIRCULAR) {
                if (isViewAllCard) {
                    // A focused circular view-all card gets a tinted round background with a 3 px
                    // white stroke; a focused circular regular card gets a plain white round
                    // background instead.
                    val gradientDrawable = JVViewUtils.getRoundedDrawable(
                        resources.getColor(R.color.color_tolopea)
                    )
                    gradientDrawable.setStroke(3, resources.getColor(R.color.colorWhite))
                    flexiCardBinding.flexiCardParent.background = gradientDrawable
                } else {
                    flexiCardBinding.flexiCardParent.background =
                        JVViewUtils.getRoundedDrawable(resources.getColor(R.color.colorWhite))
                }
            } else {
                // The focused outline is the same for view-all and regular rectangular cards; only
                // the unfocused branch tells them apart.
                flexiCardBinding.flexiImageViewParent.setBackgroundResource(R.drawable.card_focused_outline)
            }
            // View-all cards also switch to the focused icon and full white text; the unfocused
            // branches below switch back to the non-focused icon and the 70% white text that
            // setData and setViewAllTextViewConstraints first applied.
            if (isViewAllCard) {
                flexiCardBinding.viewAllImageview.setBackgroundResource(R.drawable.ic_viewall_f)
                flexiCardBinding.viewAllTv.setTextColor(resources.getColor(R.color.colorWhite))
            }
        } else {
            if (cardShape == JVCardShape.CIRCULAR) {
                if (isViewAllCard) {
                    val gradientDrawable = JVViewUtils.getRoundedDrawable(resources.getColor(R.color.login_page_card_background))
                    flexiCardBinding.flexiCardParent.background = gradientDrawable
                    flexiCardBinding.viewAllImageview.setBackgroundResource(R.drawable.ic_viewall_nf)
                    flexiCardBinding.viewAllTv.setTextColor(resources.getColor(R.color.color_white_alpha_70))
                } else {
                    flexiCardBinding.flexiCardParent.background =
                        JVViewUtils.getRoundedDrawable(resources.getColor(R.color.color_background))
                }
            } else {
                if (isViewAllCard) {
                    flexiCardBinding.flexiImageViewParent.setBackgroundResource(R.drawable.view_all_card_non_focus_state)
                    flexiCardBinding.viewAllImageview.setBackgroundResource(R.drawable.ic_viewall_nf)
                    flexiCardBinding.viewAllTv.setTextColor(resources.getColor(R.color.color_white_alpha_70))
                } else {
                    flexiCardBinding.flexiImageViewParent.setBackgroundResource(R.drawable.card_non_focus_outline)
                }
            }
        }
    }

    /**
     * Sizes the card and fills it from the asset, so it has to run before the card is shown or
     * focused. Width comes from the row config, height from an aspect ratio, and then the view-all
     * or regular content path is chosen.
     */
    fun setData(assets: JVAsset) {
        val isViewAll = assets.isViewAll()

        // Full display width in pixels, the base from which the margins and gaps are subtracted.
        val configuredCardWidthInPx = (context.resources.displayMetrics.widthPixels).toInt()

        //get the number of cards from layoutConfig
        val numberOfCards = layoutConfig?.numberOfCards
        //cardWidth =  getScreenWidth() - (2 * row_left_margin) - item spacing * (number of cards -1))) / number of cards

        val decorationsNeeded = layoutConfig?.itemSpacing?.times(
            numberOfCards?.toFloat()?.
            minus(1) ?: 0.toFloat()
        )


        // For a 1920 px screen, a row_left_margin of 40 px, 4 cards and 60 px of gaps: (1920 - 80
        // - 60) / 4 = 445 px per card. A missing card count or spacing gives a width of 0.
        val calculatedCardWidthInPx = if (numberOfCards != null && decorationsNeeded != null) {
            (((configuredCardWidthInPx - (flexiCardBinding.flexiCardParent.context.resources.
            getDimensionPixelSize(R.dimen.row_left_margin) * 2)) - decorationsNeeded) / numberOfCards)
        } else
            0.0f
        var finalWidthInPx = calculatedCardWidthInPx
        // In the multi-cam player the computed width is dropped for the fixed margin_180
        // dimension, so the card no longer depends on the row config's card count.
        if (screenType == JVScreenType.PLAYER_MULTI_CAM) {
            finalWidthInPx = flexiCardBinding.flexiCardParent.context.resources.
            getDimensionPixelSize(R.dimen.margin_180).toFloat()
        }

        val finalHeightInPx: Int
        // View-all cards take their height from the image aspect ratio, falling back to "16x9",
        // not from the card ratio; with the 445 px width, 445 * 9 / 16 = 250 after integer
        // division. That height also sizes the view-all icon and text.
        if (isViewAll) {
            val imageAspectRatio = (layoutConfig?.imageAspectRatio ?: "16x9").split("x")
            finalHeightInPx = finalWidthInPx.toInt().times(imageAspectRatio[1].toInt()) / imageAspectRatio[0].toInt()
            setViewAllImageConstraints(finalHeightInPx)
            setViewAllTextViewConstraints(finalHeightInPx)
        } else {
            // aspect ratio is "widthxheight"; half the width when it is missing, 0 when it cannot be parsed
            finalHeightInPx = try {
                val cardAspectRatio = layoutConfig?.cardAspectRatio?.split("x")
                val heightRatio = cardAspectRatio?.get(1)?.toInt()
                val widthRatio = cardAspectRatio?.get(0)?.toInt()
                if (heightRatio != null && widthRatio != null) {
                    finalWidthInPx.toInt().times(heightRatio) / widthRatio
                } else {
                    finalWidthInPx.toInt() / 2
                }
            } catch (e: Throwable) {
                0
            }
        }


        val flexiCardParams = flexiCardBinding.flexiCardParent.layoutParams
        val flexiImageParams = flexiCardBinding.flexiImageViewParent.layoutParams

        // The params can be null before the view is attached to a parent, and then the card parent
        // keeps its layout size.
        if (flexiCardParams != null) {
            flexiCardParams.height =
                (finalHeightInPx)
            flexiCardParams.width =
                (finalWidthInPx).toInt()
        }

        // The image area has the card's width, and its height comes from the image aspect ratio,
        // which may differ from the card ratio. The leftover card height holds the content under
        // the image, such as the title and subtitle.
        if (flexiImageParams != null) {
            val updatedWidthInPx = finalWidthInPx

            flexiImageParams.width = updatedWidthInPx.toInt()
            flexiImageParams.height = try {
                val imageAspectRatio = layoutConfig?.imageAspectRatio?.split("x")
                val heightRatio = imageAspectRatio?.get(1)?.toInt()
                val widthRatio = imageAspectRatio?.get(0)?.toInt()
                if (heightRatio != null && widthRatio != null) {
                    updatedWidthInPx.toInt().times(heightRatio) / widthRatio
                } else {
                    updatedWidthInPx.toInt() / 2
                }
            } catch (e: Throwable) {
                0
            }
        }

        // The view-all path shows only the icon and the "view all" text, hides the progress bar
        // and loads no image; the ui elements are not read on this path.
        if (isViewAll) {
            isViewAllCard = true
            if (cardShape == JVCardShape.CIRCULAR) {
                flexiCardBinding.flexiCardParent.background =
                    JVViewUtils.getRoundedDrawable(resources.getColor(R.color.login_page_card_background))
            } else {
                flexiCardBinding.flexiImageView.background =
                    JVViewUtils.getGradientDrawable(
                        resources.getColor(R.color.login_page_card_background),
                        10.0f,
                    )
            }

            Timber.tag(TAG).d("JVFlexiCard - ViewAll")
            flexiCardBinding.viewAllImageview.visibility = View.VISIBLE
            flexiCardBinding.viewAllImageview.setBackgroundResource(R.drawable.ic_viewall_nf)
            flexiCardBinding.viewAllTv.visibility = View.VISIBLE
            flexiCardBinding.pbCw.visibility = View.GONE
            flexiCardBinding.viewAllTv.text = resources.getString(R.string.view_all)
            // A circular card takes the smaller text_size_8 and a rectangular one text_size_12,
            // both in pixels.
            flexiCardBinding.viewAllTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (cardShape == JVCardShape.CIRCULAR) resources.getDimension(R.dimen.text_size_8) else resources.getDimension(R.dimen.text_size_12))
        } else {
            if (cardShape == JVCardShape.CIRCULAR) {
                // Circular cards load through Coil's shared image loader with a circle crop, and a
                // fixed query suffix is added to the asset's image URI. Rectangular cards use the
                // app loader with a 10 px corner radius over a rounded background drawable.
                val imageLoader: ImageLoader = Coil.imageLoader(flexiCardBinding.flexiImageView.context)
                val request = ImageRequest.Builder(flexiCardBinding.flexiImageView.context)
                    .data(assets.imageUri + "?imformat=chrome")
                    .target(flexiCardBinding.flexiImageView)
                    .transformations(CircleCropTransformation())
                    .build()
                imageLoader.enqueue(request)
            } else {
                flexiCardBinding.flexiImageView.background =
                    JVViewUtils.getGradientDrawable(
                        resources.getColor(R.color.login_page_card_background),
                        10.0f,
                    )
                JVImageLoader.loadImageWithCornerRadius(
                    flexiCardBinding.flexiImageView,
                    assets.imageUri,
                    10.0f,
                )
            }
            // The listed card ids, including the empty string, get no overlay; any other id, and a
            // null config, gets a rounded rectangle that draws linearGradientShaderFactory's
            // gradient over the gradient view.
            when (cardConfig?.id) {
                "with_circle_shape", "with_title_subtitle_below_image", "with_only_image", "", "default" -> {
                }
                else -> {
                    val shapeDrawable = PaintDrawable()
                    shapeDrawable.shape = RectShape()

                    shapeDrawable.setCornerRadius(
                        resources.getDimensionPixelSize(R.dimen.margin_5).toFloat())
                    shapeDrawable.setShaderFactory(linearGradientShaderFactory)
                    flexiCardBinding.gradientView.background = shapeDrawable
                }
            }

            // The centered, bold "NOW PLAYING" text appears only in the multi-cam player and only
            // for the asset that is playing; every other case hides the text view.
            when (screenType) {
                JVScreenType.PLAYER_MULTI_CAM -> {
                    if (assets.isPlayingNow) {
                        flexiCardBinding.miscTextView.text = "Now Playing".uppercase()
                        val lp =
                            flexiCardBinding.miscTextView.layoutParams as ViewGroup.MarginLayoutParams
                        lp.bottomMargin =
                            flexiCardBinding.miscTextView.resources.getDimensionPixelSize(R.dimen.margin_6)
                        flexiCardBinding.miscTextView.layoutParams = lp
                        flexiCardBinding.miscTextView.setTextSize(
                            TypedValue.COMPLEX_UNIT_PX,
                            flexiCardBinding.miscTextView.resources.getDimensionPixelSize(R.dimen.text_size_12).toFloat()
                        )
                        flexiCardBinding.miscTextView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
                        flexiCardBinding.miscTextView.gravity = Gravity.CENTER_HORIZONTAL
                        JVFontManager.setFont(flexiCardBinding.miscTextView, "jio_type_bold")
                        flexiCardBinding.miscTextView.visibility = View.VISIBLE
                    } else {
                        flexiCardBinding.miscTextView.visibility = View.GONE
                    }
                }
                else -> {
                    flexiCardBinding.miscTextView.visibility = View.GONE
                }
            }
            // Each ui element is applied in list order, and elements with a null type are skipped.
            // The same type listed twice is applied twice, so the last one wins for the shared
            // views.
            cardConfig?.uiElements?.let { uiElements ->
                for (element: UiElement in uiElements) {
                    element.type?.let {
                        when (element.type) {
                            "TIMER" -> {
                            }
                            "META" -> {
                                // Only episodes get a subtitle: the telecast date formatted as "dd
                                // MMM", or an empty string when the date is missing or the
                                // formatter returns null. This branch also moves the title up by
                                // margin_20 to leave room for it.
                                if (assets.mediaType.equals("EPISODE")) {
                                    var formattedDate = ""
                                    formattedDate = JVAppUtils.getFormattedDate(assets.telecastDate ?: "", "dd MMM") ?: ""
                                    flexiCardBinding.subtitleTextView.visibility = View.VISIBLE
                                    flexiCardBinding.subtitleTextView.text = formattedDate

                                    val paramsTitleTV =
                                        flexiCardBinding.titleTextView.layoutParams as ViewGroup.MarginLayoutParams
                                    paramsTitleTV.marginStart =
                                        (8)
                                    paramsTitleTV.bottomMargin = resources.getDimensionPixelSize(R.dimen.margin_20)
                                    flexiCardBinding.titleTextView.layoutParams = paramsTitleTV


                                    val paramsSubTitleTV =
                                        flexiCardBinding.subtitleTextView.layoutParams as ViewGroup.MarginLayoutParams
                                    paramsSubTitleTV.marginStart =
                                        (8)
                                    paramsSubTitleTV.topMargin = resources.getDimensionPixelSize(R.dimen.margin_3)
                                    flexiCardBinding.subtitleTextView.layoutParams = paramsSubTitleTV

                                    // The subtitle color comes from the META element's font color.
                                    val currentColor: String? = element.textProperties?.fontColor

                                    flexiCardBinding.subtitleTextView.setTextColor(
                                        Color.parseColor(
                                            currentColor,
                                        )
                                    )
                                    flexiCardBinding.subtitleTextView.textSize =
                                        (element.textProperties?.fontSize ?: resources.getDimension(R.dimen.margin_12)).toFloat()
                                }
                            }
                            "TAG" -> {
                                // The badge appears only when the config holds a TAG element and
                                // the asset is live; for other assets the badge view keeps its
                                // layout visibility.
                                if (assets.isLiveAsset()) {
                                    setCardTag(element)
                                }
                            }
                            "TITLE" -> {
                                // Episodes show the episode number before the full title, for
                                // example episode 3 of "Pilot" becomes "3. Pilot"; other media
                                // types show the asset name.
                                if (assets.mediaType.equals("EPISODE")) {
                                    setTitle(element, "${assets.episode}. ${assets.fullTitle}")
                                } else {
                                    setTitle(element, assets.name)
                                }
                            }
                            "PROGRESS" -> {
                                flexiCardBinding.pbCw.visibility = View.VISIBLE
                                // The bar is tinted with the first scrim color of the PROGRESS
                                // element.
                                flexiCardBinding.pbCw.progressTintList = ColorStateList.valueOf(
                                    Color.parseColor(
                                        element.layoutProperties?.scrimColors?.get(0)?.color,
                                    )
                                )
                                // Progress is watched time over total duration; 900 watched of
                                // 3600 gives 0.25, so the bar shows 25. A duration that is null or
                                // not positive gives 0 and avoids a division by zero, and a null
                                // watched time counts as 0.
                                val percentageWatchedF =
                                    if ((assets.duration ?: 0) > 0) {
                                        val watchedDuration = ((assets.watchedDuration)?.toFloat() ?: 0f)
                                        (watchedDuration / (assets.duration ?: 0))
                                    } else {
                                        0f
                                    }
                                flexiCardBinding.pbCw.progress = (percentageWatchedF * 100).toInt()
                            }
                            "LABEL" -> {
                                // The elvis operator binds tighter than the comparison, so this
                                // tests that the label has at least one character. A non-empty
                                // asset label always wins; the multi-cam camera name is used only
                                // when there is no label and the screen is the multi-cam player.
                                if (assets.labelText != null && assets.labelText?.length ?: 0 > 0) {
                                    setLabel(element, assets.labelText)
                                } else if (screenType == JVScreenType.PLAYER_MULTI_CAM) {
                                    if (assets.multiCamInfo?.name != null && assets.multiCamInfo?.name?.length ?: 0 > 0) {
                                        setLabel(element, assets.multiCamInfo?.name)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Shows a small label near the top end of the card, with bold italic centered text on a
     * rounded background (8 px corners) filled with the element's first scrim color.
     */
    fun setLabel(element: UiElement, name: String?) {
        val params = flexiCardBinding.lableTextView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = (resources.getDimensionPixelSize(R.dimen.margin_3))
        params.topMargin =
            (resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_3))
        flexiCardBinding.lableTextView.setPadding(
            resources.getDimensionPixelSize(R.dimen.margin_8),
            resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_3),
            resources.getDimensionPixelSize(R.dimen.margin_8),
            resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.margin_3),
        )
        flexiCardBinding.lableTextView.layoutParams = params
        flexiCardBinding.lableTextView.textSize =
            (element.textProperties?.fontSize ?: resources.getDimension(R.dimen.margin_12)).toFloat()
        flexiCardBinding.lableTextView.textAlignment = TextView.TEXT_ALIGNMENT_CENTER
        flexiCardBinding.lableTextView.setTypeface(null, Typeface.BOLD_ITALIC)

        val cornerRadius = 8.0f // Set your corner radius here
        // Create a GradientDrawable
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius // Set the corner radius
        drawable.setColor(Color.parseColor(element.layoutProperties?.scrimColors?.get(0)?.color))

        // Apply the background to the TextView
        flexiCardBinding.lableTextView.background = drawable
        flexiCardBinding.lableTextView.visibility = View.VISIBLE

        flexiCardBinding.lableTextView.text = name
    }

    /**
     * Places the title with margin_12 start and bottom margins in bold start-aligned text; the
     * META branch of setData may later change these margins for episodes, depending on element
     * order.
     */
    fun setTitle(
        element: UiElement,
        name: String?,
    ) {
        val title = name
        val params = flexiCardBinding.titleTextView.layoutParams as ViewGroup.MarginLayoutParams
        params.marginStart = (resources.getDimension(R.dimen.margin_12).toInt())
        params.bottomMargin = (resources.getDimension(R.dimen.margin_12).toInt())
        flexiCardBinding.titleTextView.layoutParams = params
        flexiCardBinding.titleTextView.visibility = View.VISIBLE
        flexiCardBinding.titleTextView.textSize =
            (element.textProperties?.fontSize ?: resources.getDimension(R.dimen.margin_12)).toFloat()
        flexiCardBinding.titleTextView.setTypeface(null, Typeface.BOLD)
        flexiCardBinding.titleTextView.textAlignment = TextView.TEXT_ALIGNMENT_TEXT_START
        // The font color is applied only when one is configured; otherwise the text view keeps the
        // color from its layout.
        element.textProperties?.fontColor?.let { flexiCardBinding.titleTextView.setTextColor(Color.parseColor(it)) }
        // A null name shows an empty title rather than leaving earlier text on the view.
        flexiCardBinding.titleTextView.text = title ?: ""
    }
}
