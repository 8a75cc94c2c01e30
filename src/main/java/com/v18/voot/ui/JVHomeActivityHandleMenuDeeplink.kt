/*
 * Selects a menu tab on the home fragment for a tab link, in a coroutine bound to the activity's
 * lifecycle, which cancels it on destroy. During creation it waits 500 ms before reading the top
 * fragment. If that fragment is not a JVHomeFragment the link is dropped, and any throwable is
 * logged.
 */
package com.v18.voot.ui

import androidx.lifecycle.lifecycleScope

import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.ui.JVHomeFragment

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

fun JVHomeActivity.handleMenuDeeplink(screenRoute: String?, isFromCreate: Boolean) {
    lifecycleScope.launch {
        // Wait briefly when invoked while the activity is being created
        if (isFromCreate) {
            delay(500L)
        }
        try {
            Timber.tag(TAG).d("handleMenuDeeplink")
            JVAppUtils.getTopFragment(supportFragmentManager).let {
                if (it is JVHomeFragment) {
                    it.updateMenuTab(screenRoute)
                } else {
                    null
                }
            }
        } catch (th: Throwable) {
            Timber.tag(TAG).e(th)
        }
    }
}
