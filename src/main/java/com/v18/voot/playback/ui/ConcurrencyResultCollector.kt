/*
 * Turns each concurrency result into visibility changes for the viewer-count icon and label in the
 * fragment's binding. Every value is logged under one tag before it is handled. Loading changes
 * nothing, so whatever the previous result showed stays on screen.
 */
package com.v18.voot.playback.ui

import android.view.View
import com.v18.gardarix.data.concurrency.repository.data.ConcurrencyResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ConcurrencyResultCollector(private val fragment: JVPlaybackFragment) : FlowCollector<ConcurrencyResult> {
    /**
     * Called once for each value the flow emits, on the collecting coroutine, and it touches views
     * directly.
     */
    override suspend fun emit(value: ConcurrencyResult) {
        Timber.tag("CONCURRENCY_POLL").d(value.toString())
        when (value) {
            is ConcurrencyResult.Disabled -> {
                fragment._binding!!.apply {
                    iconVisibility.visibility = View.GONE
                    textConcurrencyValue.visibility = View.GONE
                }
            }

            is ConcurrencyResult.Error -> {
                fragment._binding!!.apply {
                    iconVisibility.visibility = View.GONE
                    textConcurrencyValue.visibility = View.GONE
                }
            }

            is ConcurrencyResult.Loading -> {

            }

            is ConcurrencyResult.Success -> {
                // Only an explicit true shows the count. False, or missing data, hides both views
                // just like Disabled and Error.
                if (value.result.data?.showConcurrency == true) {
                    fragment._binding!!.apply {
                        iconVisibility.visibility = View.VISIBLE
                        textConcurrencyValue.visibility = View.VISIBLE
                        // A null formatted count leaves the label visible but blank.
                        textConcurrencyValue.text =
                            value.result.data?.formattedCount ?: ""
                    }

                } else {
                    fragment._binding!!.apply {
                        iconVisibility.visibility = View.GONE
                        textConcurrencyValue.visibility = View.GONE
                    }
                }

            }
        }
    }
}
