/*
 * Any arguments set earlier are replaced; for example MyFragment().withArgs { putInt("pos", 2) }
 * returns that same fragment.
 */
package com.v18.voot.home.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/** Gives the fragment the arguments the block puts in a new bundle; returns the fragment. */
inline fun <T : Fragment> T.withArgs(block: Bundle.() -> Unit): T = apply {
    arguments = Bundle().apply(block)
}
