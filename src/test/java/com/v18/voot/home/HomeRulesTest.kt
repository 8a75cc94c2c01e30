/*
 * Checks two home-screen rules against TestBackend, after the same setup as the jobs tests. The
 * first is how ViewAllUseCase resolves a layout and card template pair into a grid config,
 * including its fallbacks. The second is that a connected Ethernet network counts as available.
 */
package com.v18.voot.home

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.provider.Settings
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.JVDataManager
import com.v18.gardarix.data.config.data.repository.ConfigRepositoryImpl
import com.v18.gardarix.data.model.Either
import com.v18.gardarix.data.remote.datasource.impl.JVConfigRemoteDataSource
import com.v18.gardarix.featuregating.JVFeatureManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.common.data.model.GridModelTrayItem
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.home.domain.ViewAllUseCase
import com.v18.voot.initialization.JVFeatureGatingInitializer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** The view-all grid's tray and card mapping from the cards-and-layouts templates. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Settings.Secure.putString(context.contentResolver, "android_id", "tv-device-1")
        TestBackend.backend
        JVAppUtils.applicationContext = context
        JVFeatureGatingInitializer().create(context)
        // The wait ensures PathsConfiguration has its bff URL when grid builds the config
        // repository.
        TestBackend.await { JVFeatureManager.checkInitialization().isComplete }
        JVDataManager.init(context, "androidtv")
    }

    /**
     * Calls the use case's run directly rather than invoke, so no callback or scope is needed. Any
     * result other than Success fails the cast.
     */
    private fun grid(layoutTemplateId: String, cardTemplateId: String): GridModelTrayItem = runBlocking {
        val bff = JVFeatureRequestHelper.PathsConfiguration()!!.bff!!.baseUrl!!
        val result = ViewAllUseCase(ConfigRepositoryImpl(JVConfigRemoteDataSource(bff)), context)
            .run(ViewAllUseCase.PlatformParams(layoutTemplateId, cardTemplateId))
        (result as Either.Success).result!!
    }

    @Test
    fun viewAllGridTakesTheNamedTemplatesOrFallsBackToDefaults() {
        // For a known pair, the layout's id, card count and image aspect ratio come from the named
        // template, and the card's two UI elements come from the named card. A 2x3 layout gets an
        // image base URL different from the 16x9 one.
        val posters = grid("2x3 5 cards", "image_with_title")
        assertEquals("2x3 5 cards", posters.layoutConfig.id)
        assertEquals(5f, posters.layoutConfig.numberOfCards)
        assertEquals("2x3", posters.layoutConfig.imageAspectRatio)
        assertEquals("image_with_title", posters.cardConfig!!.id)
        assertEquals(2, posters.cardConfig!!.uiElements!!.size)
        assertTrue(posters.imageBaseUrl != posters.imageBaseUrl16x9)

        // Unknown ids fall back to defaults: four cards at 16x9, a card config that is still
        // present rather than null, and matching image base URLs.
        val unknown = grid("no such layout", "no such card")
        assertEquals(4f, unknown.layoutConfig.numberOfCards)
        assertEquals("16x9", unknown.layoutConfig.imageAspectRatio)
        assertEquals("", unknown.cardConfig!!.id)
        assertEquals(unknown.imageBaseUrl, unknown.imageBaseUrl16x9)
    }

    @Test
    fun aBoxOnEthernetIsOnlineSoItsScreensShowNoOfflineError() {
        // Robolectric's connectivity shadow reports a connected Ethernet network, which
        // isNetworkAvailable must accept as online.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED
            )
        )
        assertTrue(JVAppUtils.isNetworkAvailable())
    }
}
