/*
 * Runs a stored target picked by classId. A value of 0 invokes it as a no-argument function, and
 * any other value passes it as a DashMediaSource to a static DashMediaSource helper. A target of
 * the wrong type throws ClassCastException.
 */
package com.v18.voot.viewmodel

import com.google.android.exoplayer2.source.dash.DashMediaSource
import kotlin.reflect.KFunction

class JVHomeViewModelRunnable(private val target: Any, private val classId: Int) : Runnable {

    override fun run() {
        when (classId) {
            0 -> {
                val qualifiedNameFunction0 = target as KFunction<*>
                @Suppress("UNCHECKED_CAST")
                (qualifiedNameFunction0 as () -> Any?).invoke()
            }
            else -> {
                DashMediaSource.`$r8$lambda$Cbfv38hh_bge_0zl8BZ2qKibtNM`(
                    target as DashMediaSource
                )
            }
        }
    }
}
