/*
 * RelativeLayout whose focus handling two listeners can take over, each set or cleared through its
 * setter. One listener can redirect where focus moves next, and the other is told when focus is
 * asked to enter the layout or settles on a child.
 */
package com.v18.voot.core.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class JVRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs, 0) {

    private var listener: OnFocusSearchListener? = null
    private var onChildFocusListener: OnChildFocusListener? = null

    /**
     * A non-null view from the listener replaces the normal search in every direction; null falls
     * back to the default search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val result = listener?.onFocusSearch()
        if (result != null) {
            return result
        }
        return super.focusSearch(focused, direction)
    }


    /**
     * Never passes focus to a child itself and always reports success, which leaves the listener
     * to move focus where it wants.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        if (onChildFocusListener != null) {
            onChildFocusListener!!.onRequestFocusInDescendants()
        }
        return true
    }

    override fun requestChildFocus(child: View?, focused: View?) {
        super.requestChildFocus(child, focused)
        if (onChildFocusListener != null) {
            onChildFocusListener!!.onRequestChildFocus(child)
        }
    }
    fun setOnChildFocusListener(listener: OnChildFocusListener?) {
        onChildFocusListener = listener
    }
    fun setOnFocusSearchListener(listener: OnFocusSearchListener?) {
        this.listener = listener
    }

    interface OnFocusSearchListener {
        fun onFocusSearch(): View?
    }

    interface OnChildFocusListener {
        fun onRequestFocusInDescendants()
        fun onRequestChildFocus(child: View?)
    }
}
