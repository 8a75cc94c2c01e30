/*
 * Chooses which leanback card presenter renders the items of one tray. The choice ignores the item
 * itself: it checks cardTemplateId first, then the trayLayout string, and falls back to the flexi
 * card. Listeners, view model, page state and ads info are set through the secondary constructor
 * or the public properties and are only read when getPresenter runs. Each call builds a new
 * presenter, so later changes reach only presenters created afterwards.
 */
package com.v18.voot.home.presenter

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.lifecycle.LifecycleCoroutineScope
import com.v18.gardarix.data.concurrency.repository.ConcurrencyCarouselRepository
import com.v18.voot.common.data.model.JVCardConfig
import com.v18.voot.common.data.model.JVLayoutConfig
import com.v18.voot.core.model.AdsInfoModel
import com.v18.voot.home.listener.JVOnItemClickListener
import com.v18.voot.home.listener.JVOnItemFocusListener
import com.v18.voot.home.listener.JVWatchListListener
import com.v18.voot.home.ui.JVHomeRowsFragment
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import timber.log.Timber

/**
 * Listeners and the view model stay null, and pageState stays WITH_MENU, unless the secondary
 * constructor or the property setters supply them.
 */
class JVCardPresenterSelector(
    private var trayLayout: String?,
    var layoutConfig: JVLayoutConfig,
    private var cardConfig: JVCardConfig?,
    private val concurrencyCarouselRepository: ConcurrencyCarouselRepository,
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) : PresenterSelector() {

    private val TAG = "JVCardPS"

    var cardTemplateId: String? = null

    private var onItemFocusListener: JVOnItemFocusListener? = null
    private var onItemClickListener: JVOnItemClickListener? = null
    private var updateWatchListListener: JVWatchListListener? = null
    var viewModel: JVHomeRowsViewModel? = null
    var adsInfo: AdsInfoModel? = null
    // At the class level to store page state
    var pageState = JVHomeRowsFragment.PageState.WITH_MENU
    /**
     * Only the RecentSearch presenter reads this, and no constructor sets it, so it must be
     * assigned before that presenter is built.
     */
    var recentSearchCardFocusColor: String? = null

    constructor(
        trayLayout: String?,
        layoutConfig: JVLayoutConfig,
        cardConfig: JVCardConfig?,
        cardTemplateId: String?,
        onItemFocusListener: JVOnItemFocusListener?,
        onItemClickListener: JVOnItemClickListener?,
        updateWatchListListener: JVWatchListListener?,
        viewModel : JVHomeRowsViewModel?,
        rowsFragmentPageState: JVHomeRowsFragment.PageState,
        adsInfo: AdsInfoModel? =null,
        concurrencyCarouselRepository: ConcurrencyCarouselRepository,
        lifecycleCoroutineScope: LifecycleCoroutineScope
    ) : this(trayLayout , layoutConfig , cardConfig , concurrencyCarouselRepository , lifecycleCoroutineScope) {
        this.cardTemplateId = cardTemplateId
        this.onItemFocusListener = onItemFocusListener
        this.onItemClickListener = onItemClickListener
        this.updateWatchListListener = updateWatchListListener
        this.viewModel = viewModel
        this.pageState = rowsFragmentPageState
        this.adsInfo = adsInfo
    }

    override fun getPresenter(item: Any?): Presenter {

        Timber.tag(TAG).d("Item $item")
        Timber.tag(TAG).d("Layout=$trayLayout")

        // A carousel card template wins over any trayLayout, so even an AdLayout tray gets the
        // carousel presenter.
        if (cardTemplateId == "carousel"){
            return JVCarouselCardPresenter(onItemFocusListener ,onItemClickListener,cardConfig, pageState = pageState, viewModel = viewModel, layoutConfig,lifecycleCoroutineScope,concurrencyCarouselRepository)
        }
        // Layout names are matched exactly and case-sensitively; a null or unknown trayLayout
        // falls through to the flexi card.
        return when (trayLayout) {
            "AdLayout" -> {
                Timber.tag(TAG).d("Ads Meta=${adsInfo?.adsMeta}")
                JVMastHeadCardPresenter(layoutConfig, cardConfig,adsInfo,viewModel)
            }

            "SeasonsLayoutMultiFilterRail"->{
                // This presenter receives no layout, card or listener state.
                JVSeasonCardPresenter()
            }
            "RecentSearch"->{
                JVRecentSearchCardPresenter( recentSearchCardFocusColor)
            }

            "EpisodeLayoutRail" -> {
                // Episode rails share the flexi presenter with the fallback branch.
                JVFlexiCardPresenter(layoutConfig, cardConfig)
            }


            "AssetMetaLayoutRail", "ChannelAssetMetaLayoutRail" -> {
                // Both asset meta layouts use the same program info presenter, the only branch
                // that is given the watchlist listener.
                JVProgramInfoCardPresenter(
                    onItemClickListener,
                    updateWatchListListener,
                    viewModel,
                    cardConfig
                )

            }else -> {
        Timber.tag(TAG).d("Flexi Card")
                JVFlexiCardPresenter(layoutConfig, cardConfig)
            }
        }
    }
}
