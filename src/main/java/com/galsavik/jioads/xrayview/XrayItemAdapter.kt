/*
 * Binds a list of AdData items into product-style ad cards inside a RecyclerView: a title, a rupee
 * price with an optional struck-through original price and discount, an icon, a CTA text and a
 * main image. onCreateViewHolder inflates either the caller's layout or a default one picked by
 * isJioPagesSTB, and XrayViewHolder finds its subviews by tag, so any view the layout lacks stays
 * null and its bind step is skipped. Image URLs are handed to loadImages, which downloads bytes
 * through FileCacheDownloader and, in the callback, either decodes a bitmap into the request's
 * ImageView or plays a GIF in its container. Clicks reach mJioAdViewListener directly on a TV
 * set-top box, or through ClickActionHandler and then onRecyclerViewItemListener on other devices.
 */
package com.galsavik.jioads.xrayview

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsavik.jioads.R
import com.galsavik.jioads.adinterfaces.JioAdView
import com.galsavik.jioads.adinterfaces.JioAds
import com.galsavik.jioads.adinterfaces.NativeAdHandler
import com.galsavik.jioads.common.listeners.AdViewListener
import com.galsavik.jioads.network.FileCacheDownloader
import com.galsavik.jioads.nativeads.GifLoader
import com.galsavik.jioads.nativeads.ImageRequest2
import com.galsavik.jioads.util.ClickActionHandler
import com.galsavik.jioads.util.Logger
import com.galsavik.jioads.util.Utility
import java.math.BigDecimal
import java.net.URL

/**
 * width and height are nullable but are force-unwrapped when the default non-STB layout is
 * inflated and when a main image is sized off the STB path, so those callers must pass both.
 */
class XrayItemAdapter(
    private val list: List<AdData>,
    private val context: Context,
    private val itemContainer: Int?,
    private val jioAdView: JioAdView?,
    private val mJioAdViewListener: AdViewListener?,
    private val onRecyclerViewItemListener: OnRecyclerViewItemListener,
    private val width: Int?,
    private val height: Int?,
    private val isJioPagesSTB: Boolean
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tag = "XrayItemAdapter"
    private var itemWidth: Int? = 0
    private var itemHeight: Int?

    interface OnRecyclerViewItemListener {
        // Called only from the non-STB CTA path, after ClickActionHandler reports the click
        // handled, with the item and the position it was bound at.
        fun onItemClick(prismAdModel: AdData, position: Int)
    }
    /**
     * Each field is looked up by a tag from NativeAdHandler.ViewIdAnnotation.viewIds;
     * descriptionView holds the view tagged with the CTA tag and imageView the one tagged with the
     * icon layout tag, while the icon itself goes into containerLayout.
     */
    class XrayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView = view.findViewWithTag<TextView>(NativeAdHandler.ViewIdAnnotation.viewIds.titleTag)
        val priceView = view.findViewWithTag<TextView>(NativeAdHandler.ViewIdAnnotation.viewIds.priceTag)
        val descriptionView = view.findViewWithTag<TextView>(NativeAdHandler.ViewIdAnnotation.viewIds.ctaTag)
        val imageView = view.findViewWithTag<ImageView>(NativeAdHandler.ViewIdAnnotation.viewIds.iconLayoutTag)
        val containerLayout = view.findViewWithTag<FrameLayout>(NativeAdHandler.ViewIdAnnotation.viewIds.xrayIconLayoutTag)
        val discountView = view.findViewWithTag<TextView>(NativeAdHandler.ViewIdAnnotation.viewIds.discountTag)
    }

    init {
        this.itemWidth = width
        this.itemHeight = height
    }

    override fun getItemCount(): Int {
        return list.size // Return the number of items
    }

    /**
     * The ID is the position, so it stays tied to an item only while the list order does not
     * change.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Every position gets its own view type, so a holder is only ever rebound to the position it
     * was created for; the childCount and drawable checks in onBindViewHolder rely on this to skip
     * reloading on rebind.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holderMain: RecyclerView.ViewHolder, position: Int) {
        val renderPrismModel = list[position]

        val holder = holderMain as XrayViewHolder
        holder.titleView?.let { titleView ->
            titleView.apply {
                maxLines = 2
                visibility = View.VISIBLE
                text = renderPrismModel.displayTitle
            }
        }
        holder.priceView?.let { priceView ->
            priceView.apply {
                visibility = View.VISIBLE
                // Example: an offer price of 1499.50 gives x = 1499 and scale 2, so the text is
                // "Rs. 1499.50" (the %.2f branch has no grouping); 1499 gives scale 0 and "Rs.
                // 1,499". An offer price below 1, such as 0.5, truncates to 0 and falls to the
                // regular-price branch.
                val df = renderPrismModel.offerPrice.toBigDecimal();
                val x = df.toInt()
                // An offer price is set: show it, and the original price struck through when discounted
                if (x > 0) {
                    // The offer price's scale also picks the format of the original price in the
                    // discount text, so both prices use the same style.
                    val scale = df.scale()
                    if (scale > 1) {
                        text = String.format("Rs. %.2f", df)
                    } else {
                        text = String.format("Rs. %,d", x)
                    }
                    holder.discountView?.let {
                        if (renderPrismModel.discount > 0) {
                            it.visibility = View.VISIBLE
                            val discountPrice: String
                            if (scale > 1) {
                                discountPrice = String.format("Rs. %.2f", renderPrismModel.price).toString()
                            } else {
                                discountPrice = String.format("Rs. %,d", renderPrismModel.price.toInt()).toString()
                            }
                            // Example: price 1999 and discount 25 give "Rs. 1,999 (25% Off)"; the
                            // strikethrough spans the first 9 characters, "Rs. 1,999", and the
                            // colour runs from "(" to the end.
                            val spantext = "$discountPrice (${renderPrismModel.discount}% Off)"
                            val spanSpantext = SpannableString(spantext)
                            spanSpantext.setSpan(StrikethroughSpan(), 0, discountPrice.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // The two-argument getColor with a theme exists from API 23; older
                            // releases use the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                spanSpantext.setSpan(ForegroundColorSpan(this@XrayItemAdapter.context.resources.getColor(R.color.jio_xray_cta_color, null)), spanSpantext.indexOf("("), spanSpantext.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } else {
                                spanSpantext.setSpan(ForegroundColorSpan(this@XrayItemAdapter.context.resources.getColor(R.color.jio_xray_cta_color)), spanSpantext.indexOf("("), spanSpantext.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            it.text = spanSpantext
                        } else {
                            it.visibility =  View.GONE
                        }
                    }
                } else {
                    // Reached when there is no positive whole-rupee offer price; the regular price
                    // alone is shown, formatted by its own scale.
                    val price: BigDecimal = BigDecimal(renderPrismModel.price)
                    // Show two decimals when the price has more than one decimal place
                    val scale = price.scale()
                    if (scale > 1) {
                        text = String.format("Rs. %.2f", price)
                    } else {
                        text = String.format("Rs. %,d", price.toInt())
                    }
                    // Only the text is cleared here; the discount view keeps whatever visibility
                    // it had.
                    holder.discountView?.text = ""
                }
            }
        }

        holder.containerLayout?.let { imageContainer ->
            renderPrismModel.iconimage?.let { iconUrl ->
                imageContainer.visibility = View.VISIBLE
                // The suffix check ignores case; an SVG icon is shown by loading its URL in a
                // WebView instead of decoding bytes.
                if (iconUrl.endsWith(".svg",true)) {
                    val webView = WebView(context)

                    // Because the holder is reused only for this position, a non-empty container
                    // means the icon was already added, and adding again would stack a second
                    // view.
                    if (imageContainer.childCount == 0) {
                        imageContainer.addView(webView)
                        webView.loadUrl(renderPrismModel.iconimage)
                    }
                } else {
                    val imageView = ImageView(context).apply {
                        setBackgroundColor(context.resources.getColor(R.color.exo_white))
                    }

                    if (imageContainer.childCount == 0) {
                        imageContainer.addView(imageView)
                        // The key is the download purpose; loadImages uses it both for the URL map
                        // and to match each response back to its request.
                        val imageRequests = HashMap<String, ImageRequest2>()
                        val url = renderPrismModel.iconimage
                        if (!TextUtils.isEmpty(
                                url?.trim()
                            )
                        ) {
                            // The URL constructor throws on a malformed address, and the
                            // force-unwrap throws if no file name is extracted, so a bad icon URL
                            // fails the bind.
                            val fileName = Utility.getName(URL(renderPrismModel.iconimage).path)!!
                            // ".gif" is matched anywhere in the lowercased file name; GIFs are
                            // requested at 400x500 with isGif set, static icons at 200x300.
                            if (fileName.lowercase().contains(".gif")) {
                                imageRequests.put(
                                    "iconByteArray",
                                    ImageRequest2(renderPrismModel.iconimage, imageView, 400, 500, true)
                                )
                            } else {
                                imageRequests.put(
                                    "iconByteArray",
                                    ImageRequest2(renderPrismModel.iconimage, imageView, 200, 300, false)
                                )
                            }
                            loadImages(imageRequests)
                        }
                    }
                }
            } ?: run {
                // No icon URL: the whole icon container is hidden.
                imageContainer.visibility = View.GONE
            }
        }

        holder.descriptionView?.let { descriptionView ->
            if (!TextUtils.isEmpty(renderPrismModel.ctaText)) {
                descriptionView.apply {
                visibility = View.VISIBLE
                text = renderPrismModel.ctaText
                    // On an STB build running in TV UI mode the whole item is the click target,
                    // the deeplink is preferred over clickThroughUrl, and focus swaps the CTA
                    // background so the remote's selection is visible; onItemClick is not called
                    // on this path.
                    if (isJioPagesSTB) {
                        val ui = Utility.getCurrentUIModeType(this@XrayItemAdapter.context)
                        if (ui == Configuration.UI_MODE_TYPE_TELEVISION) {
                            holder.itemView.setOnClickListener {
                                val clickUrl = if (TextUtils.isEmpty(renderPrismModel.deeplink))
                                    renderPrismModel.clickThroughUrl else renderPrismModel.deeplink
                                mJioAdViewListener?.setClickUrl(clickUrl)
                                mJioAdViewListener?.setClickTrackers(renderPrismModel.clickUrls)
                                mJioAdViewListener?.onAdClicked()
                            }

                            holder.itemView.setOnFocusChangeListener { _, hasFocus ->
                                if (hasFocus) {
                                    descriptionView.setBackgroundResource(R.drawable.xray_cta_button_focused)
                                } else {
                                    descriptionView.setBackgroundResource(R.drawable.xray_cta_button)
                                }
                            }
                        } else {
                            // STB build outside TV mode: any item click listener is removed and
                            // the CTA gets none.
                            holder.itemView.setOnClickListener(null)
                        }
                    } else {
                        // jioAdView and mJioAdViewListener are force-unwrapped when the CTA is
                        // tapped, so a null for either throws at click time rather than at bind
                        // time.
                        descriptionView.setOnClickListener {
                            val cta = renderPrismModel.deeplink
                            val actionUrl = renderPrismModel.clickThroughUrl
                            val clickAction = renderPrismModel.clickAction
                            val clickActionHandler = ClickActionHandler(
                                this@XrayItemAdapter.context,
                                jioAdView!!,
                                mJioAdViewListener!!,
                                "",
                                cta,
                                actionUrl,
                                "",
                                "",
                                1,
                                false,
                                object : ClickActionHandler.ClickActionCallback {
                                    override fun onClickHandled() {
                                        // The click may finish after the ad is torn down; in that
                                        // case nothing is reported.
                                        if (mJioAdViewListener.isAdDestroyed()) return

                                        val clickUrl = if (TextUtils.isEmpty(renderPrismModel.deeplink))
                                            renderPrismModel.clickThroughUrl else renderPrismModel.deeplink
                                        mJioAdViewListener.setClickUrl(clickUrl)
                                        mJioAdViewListener.setClickTrackers(renderPrismModel.clickUrls)
                                        mJioAdViewListener.onAdClicked()
                                        // position is the value captured when this item was bound.
                                        onRecyclerViewItemListener.onItemClick(renderPrismModel, position)
                                    }

                                },
                                clickAction,
                                null
                            )
                            clickActionHandler.handleClick()
                        }
                    }
                }
            } else {
                // An empty or null CTA text hides the view.
                descriptionView?.visibility = View.GONE
            }
        }

        val imageView = holder.imageView
        renderPrismModel.imageUrl?.let { imgUrl ->
            if (imageView != null) {
                // The placeholder set below makes the drawable non-null, so a later bind of the
                // same holder does not start a second download.
                if (imageView.drawable == null) {
                    // Off the STB path the image is forced to exactly width by height, which needs
                    // both to be non-null.
                    if(!isJioPagesSTB) {
                        val params = FrameLayout.LayoutParams(0, 0)
                        params.height = this.height!!
                        params.width = this.width!!
                        imageView.layoutParams = params
                    }
                    imageView.setImageResource(R.drawable.placeholder)
                    val imageRequests = HashMap<String, ImageRequest2>()
                    val url = renderPrismModel.imageUrl
                    if (!TextUtils.isEmpty(
                            url?.trim()
                        )
                    ) {
                        // As with the icon, a malformed URL or a missing file name throws here.
                        val fileName = Utility.getName(URL(renderPrismModel.imageUrl).path)!!
                        if (fileName.lowercase().contains(".gif")) {
                            imageRequests.put(
                                "iconByteArray",
                                ImageRequest2(renderPrismModel.imageUrl, imageView, 400, 500, true)
                            )
                        } else {
                            imageRequests.put(
                                "iconByteArray",
                                ImageRequest2(renderPrismModel.imageUrl, imageView, this.width ?: 400, this.height ?: 500, false)
                            )
                        }
                        loadImages(imageRequests)
                    }
                }
            }
        }
    }

    // Inflate item layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A non-zero itemContainer is inflated as the caller's item layout; zero selects a
        // built-in layout.
        if (itemContainer == null || itemContainer != 0) {
            val layout = if (itemContainer == null) {
                null
            } else {
                LayoutInflater.from(parent.context).inflate(itemContainer, parent, false)
            }
            return XrayViewHolder(layout!!)
        } else {
            if (isJioPagesSTB) {
                val layout = LayoutInflater.from(parent.context)
                    .inflate(R.layout.default_xray_item_livetv, parent, false)
                return XrayViewHolder(layout)
            } else {
                val layout =
                    LayoutInflater.from(parent.context).inflate(R.layout.default_xray_item, parent, false);
                // The default card is fixed to the adapter width and centred horizontally, with
                // height following its content.
                layout.layoutParams = FrameLayout.LayoutParams(this.width!!, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL)
                return XrayViewHolder(layout)
            }
        }
    }

    /**
     * Downloads every request's URL in one batch and applies each result to the request stored
     * under the same key.
     */
    private fun loadImages(requestMap: HashMap<String, ImageRequest2>) {
        val imageUrls = HashMap<String, String>()
        for (purpose in requestMap.keys) {
            val request = requestMap[purpose]
            if (request != null) {
                // The key is the purpose and the value the URL; the downloader's response map is
                // keyed by these same purposes.
                imageUrls.put(purpose, request.url!!)
            }
        }
        val mediaType = JioAds.MediaType.IMAGE
        val mediaAssetsCallbacks: FileCacheDownloader.ResponseCallback = object :
            FileCacheDownloader.ResponseCallback {
            override fun onResponsesReceived(responses: Map<String, FileCacheDownloader.CacheResult>?) {
                // Results that arrive after the ad is destroyed, or when no listener was given,
                // are dropped so views of a torn-down ad are left alone.
                if (mJioAdViewListener == null || mJioAdViewListener.isAdDestroyed()) {
                    return
                }
                if (responses != null) {
                    for (purpose in requestMap.keys) {
                        val request = requestMap[purpose]
                        if (request != null && responses.containsKey(purpose)) {
                            val result = responses[purpose]
                            if (result?.getData() != null) {
                                val data = result.getData() as ByteArray?
                                request.bytes = data!!
                                val imageByteArray = request.bytes!!
                                // For a GIF the request's container has its children replaced by a
                                // GifLoader player sized to full width, which is then fed the
                                // bytes and started.
                                if (request.isGif) {
                                    Logger.printer.logDebug("isGif")
                                    val gifViewGroup = request.container
                                    if (gifViewGroup != null) {
                                        val gifLoader = GifLoader(context)
                                        val gifPlayer = gifLoader.load()
                                        val params =
                                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                        gifViewGroup.removeAllViews()
                                        gifViewGroup.addView(gifPlayer as View, params)
                                        gifViewGroup.visibility = View.VISIBLE
                                        gifPlayer.setData(imageByteArray)
                                        gifPlayer.start()
                                    }
                                } else {
                                    // Static images are decoded downsampled to the request's width
                                    // and height, then stretched with FIT_XY.
                                    val bitmap = Utility.decodeSampledBitmapFromStream(
                                        imageByteArray, 0,
                                        imageByteArray.size, request.width, request.height
                                    )
                                    val drawable: Drawable =
                                        BitmapDrawable(context.getResources(), bitmap)
                                    request.imageView!!.setAdjustViewBounds(true)
                                    request.imageView!!.scaleType = ImageView.ScaleType.FIT_XY
                                    request.imageView!!.setImageDrawable(drawable)
                                }
                            }
                        }
                    }
                }
            }
        }
        // The download runs in the background and reports through mediaAssetsCallbacks.
        FileCacheDownloader(context, imageUrls, "", "", false, mediaType, mediaAssetsCallbacks, true, "").start()
    }
}
