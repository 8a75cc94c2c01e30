/*
 * Handles carousel view states from the home rows view model. A tray asset success with a
 * non-empty list becomes the fragment's topCardList, and a CarouselRunnable is posted to run 200
 * ms later. A failure clears initialCardTempID. Loading does nothing.
 */
package com.v18.voot.home.ui

import android.os.Handler
import com.v18.voot.core.model.JVAsset
import com.v18.voot.home.intent.JVHomeRowsMVI
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class CarouselStateCollector(
    private val fragment: JVHomeRowsFragment
) : FlowCollector<JVHomeRowsMVI.HomeRowsViewState> {
    override suspend fun emit(value: JVHomeRowsMVI.HomeRowsViewState) {
        val state = value

        when {
            state is JVHomeRowsMVI.HomeRowsViewState.Loading -> {
            }

            state is JVHomeRowsMVI.HomeRowsViewState.AssetByTraySuccess -> {
                Timber.tag(fragment.TAG).d("AssetByTraySuccess Carousel")
                // A null list counts as size 0, so a null or empty list neither replaces
                // topCardList nor posts the runnable.
                if ((state.jvAssetList.assetList?.size ?: 0) > 0) {
                    val trayList: List<JVAsset>? =
                        state.jvAssetList.assetList
                    fragment.topCardList = trayList
                    Handler().postDelayed(CarouselRunnable(fragment), 200)
                }
            }

            state is JVHomeRowsMVI.HomeRowsViewState.AssetByTrayFailure -> {
                Timber.tag(fragment.TAG).d("AssetByTrayFail Carousel")
                fragment.initialCardTempID = ""

            }
        }

    }
}
