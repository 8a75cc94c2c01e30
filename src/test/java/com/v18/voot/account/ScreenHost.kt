/*
 * Replaces Hilt's generated components with hand-built objects so a login, playback or search
 * fragment can be attached to a Robolectric activity. Hilt asks the activity's generatedComponent
 * for a FragmentComponentBuilder, and that builder always hands back the one fragmentComponent.
 * The fragmentComponent fills repository fields from JVCoreModule providers. The activity and
 * fragment components answer getHiltInternalFactoryFactory with the same factories. Those
 * factories read their view models from viewModelComponent, whose map is built from the shared
 * viewModels lambdas. Tests must assign viewModels before the activity is created, because its key
 * set is captured when the activity is constructed.
 */
package com.v18.voot.account

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.v18.voot.account.ui.fragments.JVLoginFragment_GeneratedInjector
import com.v18.voot.core.di.JVCoreModule
import com.v18.voot.home.search.ui.fragment.JVSearchFragment
import com.v18.voot.home.search.ui.fragment.JVSearchFragment_GeneratedInjector
import com.v18.voot.playback.ui.JVPlaybackFragment
import com.v18.voot.playback.ui.JVPlaybackFragment_GeneratedInjector
import com.v18.voot.playback.ui.JVPlayerSettingFragment_GeneratedInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import javax.inject.Provider
import org.robolectric.RuntimeEnvironment

/**
 * Hosts one screen (login, playback, search) the way the app's Hilt activity does: its component
 * answers the screen's view models from [viewModels] (built by the test as the committed component
 * builds them) through Hilt's own view-model factories, and injects the fragment as FragmentCImpl does.
 */
class ScreenHost : FragmentActivity(), GeneratedComponentManager<Any> {
    companion object {
        /**
         * Shared by every ScreenHost and keyed the way Hilt keys its view-model map. The keys are
         * read once per activity, when factories is built. The lambdas are read again on every map
         * lookup.
         */
        var viewModels: Map<String, () -> ViewModel> = emptyMap()
    }

    /**
     * One object plays builder, component and entry point. Each builder call returns the object
     * itself, so the SavedStateHandle and ViewModelLifecycle are ignored and build yields this
     * same instance.
     */
    private val viewModelComponent = object : ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build() = this
        // Each call wraps the current lambdas in fresh Providers, so every get() runs make() again
        // and constructs a new view model.
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = viewModels.mapValues { (_, make) -> Provider { make() } }
        // No assisted-inject view models are offered.
        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
    }
    /**
     * Built once per activity, from the key set viewModels holds at construction time; keys added
     * later are not seen here.
     */
    private val factories = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.keys, viewModelComponent)

    /**
     * A single object serves as the FragmentComponent for every fragment and implements each
     * screen's injector.
     */
    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, JVLoginFragment_GeneratedInjector,
        JVPlaybackFragment_GeneratedInjector, JVPlayerSettingFragment_GeneratedInjector, JVSearchFragment_GeneratedInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
        // Lazy, so the data store and cipher are built at the first playback or search injection
        // and then shared by both. The pair is (concurrency data source, user-pref repository).
        private val concurrencyDeps by lazy {
            val context = RuntimeEnvironment.getApplication()
            val store = JVCoreModule.providePreferencesDataStore(context)
            val cipher = JVCoreModule.provideCipherProvider(JVCoreModule.provideCyrpto(context), JVCoreModule.provideBase64Encoder())
            JVCoreModule.providesConcurrencyDataSource() to JVCoreModule.provideUserPrefRepository(store, cipher)
        }
        // Does nothing; the login screen gets no fields from here.
        override fun injectJVLoginFragment() {}
        override fun injectJVPlaybackFragment(jvPlaybackFragment: JVPlaybackFragment) {
            // Each injection gets a new repository, but over the same lazily built data source and
            // preferences.
            jvPlaybackFragment.concurrencyPlayerRepository =
                JVCoreModule.providesConcurrencyPlayerRepository(concurrencyDeps.first, concurrencyDeps.second)
        }
        override fun injectJVPlayerSettingFragment() {}
        override fun injectJVSearchFragment(jvSearchFragment: JVSearchFragment) {
            jvSearchFragment.concurrencyCarouselRepository =
                JVCoreModule.providesConcurrencyCarouselRepository(concurrencyDeps.first, concurrencyDeps.second)
        }
        // Returns the same factories as the activity, so fragment-scoped view models resolve
        // through the same map.
        override fun getHiltInternalFactoryFactory() = factories
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
        // A new builder is made on each call, but it ignores the fragment, and build always
        // returns the shared fragmentComponent.
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
        override fun getHiltInternalFactoryFactory() = factories
    }

    /**
     * Hilt casts this object to the entry-point interfaces it needs, so component must implement
     * every one it asks for.
     */
    override fun generatedComponent(): Any = component

    /**
     * Wraps the platform default, so keys in factories go to the lambdas in viewModels and any
     * other class falls through to super's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/** The application side of [ScreenHost]: Hilt fragments read their context flag from it. */
class ScreenHostApplication : Application(), GeneratedComponentManager<Any> {
    /**
     * The application exposes only the entry point Hilt fragments query for the getContext flag.
     */
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        // An empty set leaves that flag at Hilt's default.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}
