package com.v18.voot.watchlist

import android.net.ConnectivityManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.v18.gardarix.TestBackend
import com.v18.gardarix.data.favourites.util.SyncStatus
import com.v18.gardarix.data.model.content.JVAssetItemDomainModel
import com.v18.voot.JVApplication
import com.v18.voot.`DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl`
import com.v18.voot.common.di.JVCommonModule
import com.v18.voot.common.domain.JVAddToWatchListUseCase
import com.v18.voot.common.domain.JVDeleteFromWatchListUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The watch-list sync: additions and removals whose request failed stay pending in the local store
 * until the worker, built by the app's WorkManager configuration with the app's repositories,
 * sends them to the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = JVApplication::class)
class JVWatchListItemsWorkerTest {

    @After
    fun tearDown() {
        // Without this, WorkManager.getInstance in later tests would keep returning the manager
        // this test installed, bound to this test's application.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun failedChangesStayPendingUntilTheWorkerSendsThem() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as JVApplication
        val backend = TestBackend.backend
        TestBackend.initializeApp(app)
        // The generated component class is cast to directly so its provider fields and repository
        // accessor can be reached.
        val component = app.generatedComponent() as `DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl`
        val userPref = component.provideUserPrefRepositoryProvider.get()
        val favourites = component.favouriteItemsRepository()
        userPref.setUserAsGuest(false)
        // These ids and this token match the ones the Params below carry and the pending-list
        // queries use.
        userPref.setUID("user-7")
        userPref.setProfileId("profile-7")
        userPref.setAccessToken("token-7")
        val add = JVCommonModule.provideAddToWatchListUseCase(favourites)
        fun addition(id: String) = JVAddToWatchListUseCase.Params(
            id, JVAssetItemDomainModel(id = id), "user-7", "profile-7", "token-7", SyncStatus.PENDING, "1"
        )
        // Added while online, so m-104 is on the backend and not pending; it is the item removed
        // offline below.
        add.run(addition("m-104"))

        // Offline, an addition and a removal both fail and stay pending.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Kept so that the same network can be restored before the worker runs.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        add.run(addition("m-105"))
        JVCommonModule.provideDeleteFromWatchListUseCase(favourites).run(
            JVDeleteFromWatchListUseCase.Params(listOf("m-104"), "token-7", "user-7", "profile-7", SyncStatus.PENDING)
        )
        // Only the offline changes are pending: m-104's earlier, successful addition does not
        // appear among the pending additions.
        assertEquals(listOf("m-105"), favourites.getPendingItemsForAddition("user-7", "profile-7").map { it.id })
        assertEquals(listOf("m-104"), favourites.getPendingItemsForDeletion("user-7", "profile-7").map { it.id })
        // The stand-in keeps a watchlist for an unknown session under "default".
        assertEquals(listOf(true, false), listOf("m-104", "m-105").map { it in backend.watchlist("default") })

        shadowOf(connectivity).setActiveNetworkInfo(network)
        // setDelegate makes this the instance WorkManager.getInstance returns, so any lookup of
        // WorkManager reaches the manager that runs the request.
        val workManager = WorkManagerImpl(app, app.workManagerConfiguration).also { WorkManagerImpl.setDelegate(it) }
        val request = OneTimeWorkRequestBuilder<JVWatchListItemsWorker>().build()
        workManager.enqueue(request)
        // getWorkInfoById returns a future, and get() blocks for the current info; the wait ends
        // once the state is terminal (succeeded, failed or cancelled).
        TestBackend.await { workManager.getWorkInfoById(request.id).get().state.isFinished }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfoById(request.id).get().state)
        // The reverse of the offline check: the removal and the addition both reached the backend.
        assertEquals(listOf(false, true), listOf("m-104", "m-105").map { it in backend.watchlist("default") })
        assertEquals(emptyList<String>(), favourites.getPendingItemsForAddition("user-7", "profile-7").map { it.id })
        assertEquals(emptyList<String>(), favourites.getPendingItemsForDeletion("user-7", "profile-7").map { it.id })
    }
}
