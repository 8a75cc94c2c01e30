/*
 * Base for activities that collects side effects from the injected effect source in the lifecycle
 * scope and passes each one to the subclass's handleEffect.
 */
package com.v18.voot.core

import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

import com.v18.voot.core.interaction.JVEffectSource
import com.v18.voot.core.interaction.ViewSideEffect

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Base Activity class that will be extended by all other activity classes with common attributes
 * and methods
 */
abstract class JVBaseActivity : FragmentActivity() {

    @Inject
    lateinit var effectSource: JVEffectSource

    /**
     * A subclass must assign this before reading it, or the access throws.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            effectSource.interactions.collect {
                // Every emission is cast to ViewSideEffect, so a value of any other type throws
                // here.
                handleEffect(it as ViewSideEffect)
            }
        }
    }

    abstract fun handleEffect(effect: ViewSideEffect)

}
