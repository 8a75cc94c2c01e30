/*
 * Leanback vertical grid view with the context-and-attributes constructor that XML layout
 * inflation calls.
 */
package com.v18.voot.core.base

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

class JVVerticalGridView(
    context: Context,
    attrs: AttributeSet?
) : VerticalGridView(context, attrs)
