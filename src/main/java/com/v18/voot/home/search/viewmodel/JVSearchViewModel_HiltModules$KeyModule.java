/*
 * Supplies the search view model's fully qualified class name as a String; the private constructor
 * works because provide is static and needs no instance.
 */
package com.v18.voot.home.search.viewmodel;

import dagger.Module;
import dagger.Provides;

@Module
public final class JVSearchViewModel_HiltModules$KeyModule {
    private JVSearchViewModel_HiltModules$KeyModule() {
    }

    @Provides
    public static String provide() {
        // Must equal the view model's class name exactly or the lookup by key will not find it.
        return "com.v18.voot.home.search.viewmodel.JVSearchViewModel";
    }
}
