/*
 * Defines the root, application-wide component, scoped @Singleton, which combines the app's own
 * modules with library modules for the application context, the worker factory and fragment
 * context handling. Through its two builder modules it is the parent of ActivityRetainedC and
 * ServiceC, so every other component descends from it. It injects JVApplication through
 * JVApplication_GeneratedInjector, and its entry points let the runtime reach the
 * retained-component builder.
 */
package com.v18.voot;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.v18.voot.common.di.JVCommonModule;
import com.v18.voot.core.di.JVCoreModule;
import com.v18.voot.di.JVAppModule;
import com.v18.voot.home.di.SearchModule;
import com.v18.voot.watchlist.JVWatchListItemsWorker_HiltModule;

import dagger.Component;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

@Component(
    modules = {
        JVAppModule.class,
        ApplicationContextModule.class,
        JVCommonModule.class,
        JVWatchListItemsWorker_HiltModule.class,
        SearchModule.class,
        JVCoreModule.class,
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
        HiltWrapper_WorkerFactoryModule.class,
        JVApplication_HiltComponents$ActivityRetainedCBuilderModule.class,
        JVApplication_HiltComponents$ServiceCBuilderModule.class
    }
)
@Singleton
public abstract class JVApplication_HiltComponents$SingletonC implements JVApplication_GeneratedInjector,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    GeneratedComponent {
}
