/*
 * Declares a fragment that Hilt can inject, adding no members of its own.
 */
package com.v18.voot.home.ui

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JVDummyFragment : Hilt_JVDummyFragment() {
    companion object
}
