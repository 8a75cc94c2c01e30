package com.v18.voot.core.cards

import android.content.Context
import androidx.leanback.widget.BaseCardView

open class JVBaseCard(context: Context) : BaseCardView(context) {

    init {
        // Set focusable to receive focus for interaction
        isFocusable = true
        // Touch mode is enabled too, so the card can still take focus after touch input, not only
        // under D-pad navigation.
        isFocusableInTouchMode = true
    }
}
