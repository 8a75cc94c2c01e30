/*
 * Handles the result of the theme fetch. A success stores the returned theme, which may be null,
 * in JVTemplateData. A failure logs the error and loads the theme bundled with the assets.
 */
package com.v18.voot.viewmodel

import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.model.JVErrorDomainModel
import com.v18.voot.core.utils.JVTemplateData
import timber.log.Timber

internal class JVHomeViewModelGetThemeData(
    private val model: JVHomeViewModel,
) : Function1<Either<JVErrorDomainModel, JVTheme?>, Unit> {
    override fun invoke(either: Either<JVErrorDomainModel, JVTheme?>) {
        if (either is Either.Success) {
            val theme = either.result
            Timber.tag(model.TAG).d("getThemeData onSuccess")
            // A null theme is passed on unchanged.
            JVTemplateData.updateThemeData(theme)
        }
        if (either is Either.Failure) {
            either.data
            Timber.tag(model.TAG).d("getThemeData onFailure")
            model.loadThemeFromAsset()
        }
    }
}
