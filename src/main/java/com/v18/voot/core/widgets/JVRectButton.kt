/*
 * Row with a label, an optional secondary label, an arrow and an info icon, configured from XML
 * attributes on construction. The secondary label and the arrow exclude each other: a non-empty
 * secondary label hides the arrow, and showing the arrow clears the secondary label, so whichever
 * setter runs last wins.
 */
package com.v18.voot.core.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.v18.voot.core.R

class JVRectButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RelativeLayout(context, attrs) {
    private var tv_name: JVTextView? = null
    private var tv_seclabel: JVTextView? = null
    private var iv_arrow: ImageView? = null
    private var iv_info: ImageView? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_rect_button, this)

        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.JVRectButton, 0, 0)
        val label = attributes.getString(R.styleable.JVRectButton_label)
        val secondaryLabel =
            attributes.getString(R.styleable.JVRectButton_secondarylabel)
        val isShowArrow = attributes.getBoolean(R.styleable.JVRectButton_showArrow, false)
        val isShowInfo = attributes.getBoolean(R.styleable.JVRectButton_showInfo, false)

        attributes.recycle()

        tv_name = findViewById(R.id.tv_name)
        tv_seclabel = findViewById(R.id.tv_seclabel)
        iv_arrow = findViewById(R.id.iv_arrow)
        iv_info = findViewById(R.id.iv_info)
        // Order matters: the arrow is applied after the secondary label, so when both are set in
        // XML and showArrow is true, the arrow wins.
        setLabel(label)
        setSecondaryLabel(secondaryLabel)
        showArrow(isShowArrow)
        // The info icon also clears the secondary label but leaves the arrow as it was set.
        if (isShowInfo) {
            setSecondaryLabel("")
            iv_info?.visibility = View.VISIBLE
        } else {
            iv_info?.visibility = View.GONE
        }
    }


    /**
     * Returns the string "null" if the label view was not found.
     */
    fun getLabel(): String {
        return tv_name?.text.toString()
    }

    fun setLabel(label: String?) {
        tv_name?.text = label
    }

    fun setSecondaryLabel(secLabel: String?) {
        // Null and empty strings both hide the secondary label.
        if (TextUtils.isEmpty(secLabel)) {
            tv_seclabel?.visibility = View.GONE
        } else {
            showArrow(false)
            tv_seclabel?.visibility = View.VISIBLE
            tv_seclabel?.text = secLabel
        }
    }


    fun showArrow(visible: Boolean) {
        if (visible) {
            setSecondaryLabel("")
            iv_arrow?.visibility = View.VISIBLE
        } else {
            iv_arrow?.visibility = View.GONE
        }
    }
}
