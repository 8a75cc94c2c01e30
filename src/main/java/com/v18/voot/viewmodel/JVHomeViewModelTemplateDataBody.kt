/*
 * Fetches scaffolds and theme concurrently and falls back to asset data for whichever fetch
 * throws. Only after both are settled does it ask for the user auth token to be loaded.
 */
package com.v18.voot.viewmodel

import com.v18.voot.interaction.JVHomeMVI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class JVHomeViewModelTemplateDataBody(
    private val model: JVHomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Both async calls start before either await, so the two fetches overlap.
        val scaffoldsDeferred = coroutineScope.async { JVHomeViewModelScaffoldsDeferred(model).invoke(this) }
        val themeDeferred = coroutineScope.async { JVHomeViewModelThemeDeferred(model).invoke(this) }

        // A failed fetch falls back to the data bundled in the assets.
        runCatching { scaffoldsDeferred.await() }
            .onFailure { model.loadScaffoldsFromAsset() }

        runCatching { themeDeferred.await() }
            .onFailure { model.loadThemeFromAsset() }

        // This is reached after both awaits, whether each fetch succeeded or fell back.
        model.emitEvent(JVHomeMVI.JVHomeViewEvent.LoadUserAuthToken)
    }
}
