package com.v18.voot.viewmodel

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import timber.log.Timber

/**
 * Stores the navigation configuration on the view model once feature-manager initialisation
 * completes, and logs it.
 */
class NavigationGraphCompleteListener(private val viewModel: JVHomeViewModel) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        // The task's result and success flag are not read, so navModel is assigned whether the
        // task succeeded or failed.
        viewModel.navModel = JVFeatureRequestHelper.NavigationConfiguration()
        Timber.tag(viewModel.TAG)
            .d("getNavigationGraph Navigation: ${viewModel.navModel}")
    }
}
