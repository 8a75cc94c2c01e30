package com.v18.voot.viewmodel

import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.utils.JVTemplateData
import timber.log.Timber

/**
 * Handler for processing scaffold data.
 * On success the scaffold is passed to JVTemplateData; on failure the scaffolds are loaded from the asset file.
 */
internal class ScaffoldsDataHandler(
    private val viewModel: JVHomeViewModel
) : (Either<JVErrorDomainModel, JVScaffold?>) -> Unit {

    /**
     * Called with the scaffold fetch result; both branches log under the view model's TAG.
     */
    override fun invoke(either: Either<JVErrorDomainModel, JVScaffold?>) {
        viewModel.apply {
            when (either) {
                is Either.Success -> {
                    val scaffold = either.result
                    Timber.tag(TAG).d(
                        "getScaffoldsData onSuccess"
                    )
                    // Success replaces the shared scaffold data held in JVTemplateData.
                    JVTemplateData.updateScaffoldData(scaffold)
                }

                is Either.Failure -> {
                    Timber.tag(TAG).d(
                        "getScaffoldsData onFailure"
                    )
                    // Fall back to asset data
                    loadScaffoldsFromAsset()
                }
            }
        }
    }
}
