package com.v18.voot.viewmodel

import com.v18.gardarix.featuregating.JVFeatureManager

/**
 * Waits for feature-manager initialisation, then lets NavigationGraphCompleteListener set this
 * view model's navigation model.
 */
internal fun JVHomeViewModel.loadNavigationGraph() {
    val gmsTask = JVFeatureManager.checkInitialization()
    gmsTask.addOnCompleteListener(NavigationGraphCompleteListener(this))
}
