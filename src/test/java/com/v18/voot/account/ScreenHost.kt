package com.v18.voot.account

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.v18.voot.account.ui.fragments.JVLoginFragment_GeneratedInjector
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

/**
 * Hosts an account screen the way the app's Hilt activity does, until the committed Hilt component
 * joins the build with the start (#13): its component answers the screen's view models from
 * [viewModels] (built by the test as the committed component builds them) through Hilt's own
 * view-model factories.
 */
class ScreenHost : FragmentActivity(), GeneratedComponentManager<Any> {
    companion object {
        var viewModels: Map<String, () -> ViewModel> = emptyMap()
    }

    private val viewModelComponent = object : ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build() = this
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = viewModels.mapValues { (_, make) -> Provider { make() } }
        override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
    }
    private val factories = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModels.keys, viewModelComponent)

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, JVLoginFragment_GeneratedInjector,
        DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectJVLoginFragment() {}
        override fun getHiltInternalFactoryFactory() = factories
    }

    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint {
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
        override fun getHiltInternalFactoryFactory() = factories
    }

    override fun generatedComponent(): Any = component

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}

/** The application side of [ScreenHost]: Hilt fragments read their context flag from it. */
class ScreenHostApplication : Application(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }
}
