/*
 * Injection entry point the fragment's Hilt component provides for JVSearchFragment.
 */
package com.v18.voot.home.search.ui.fragment;

public interface JVSearchFragment_GeneratedInjector {
  void injectJVSearchFragment(JVSearchFragment jvSearchFragment);
}
