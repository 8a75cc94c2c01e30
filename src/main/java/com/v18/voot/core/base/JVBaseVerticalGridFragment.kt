/*
 * Leanback vertical grid fragment, open for subclasses, with no added behaviour.
 */
package com.v18.voot.core.base

import androidx.leanback.app.VerticalGridSupportFragment

open class JVBaseVerticalGridFragment : VerticalGridSupportFragment()
