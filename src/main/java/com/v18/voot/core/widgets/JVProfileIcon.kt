/*
 * Profile avatar: construction inflates view_profile_icon, reads the name, kids, selected and
 * show-full-name attributes, and applies them through the same public setters that callers use
 * later. One name string feeds both the single-letter initial and the full-name text, while the
 * kids badge and the selection mark switch between VISIBLE and GONE. The views are looked up
 * before the setters run, because each setter writes to them.
 */
package com.v18.voot.core.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.v18.voot.core.R

class JVProfileIcon @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {
    private var profileKids: ImageView? = null
    private var accountSelected: ImageView? = null
    private var name: JVTextView? = null
    private var initialText: JVTextView? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.view_profile_icon, this)

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.JVProfileIcon, 0, 0)
        val profileName = typedArray.getString(R.styleable.JVProfileIcon_profileName)
        val kidsProfile = typedArray.getBoolean(R.styleable.JVProfileIcon_isKidsProfile, false)
        val profileSelected =
            typedArray.getBoolean(R.styleable.JVProfileIcon_isProfileSelected, false)
        // The full name shows unless the attribute turns it off.
        val fullNameShow = typedArray.getBoolean(R.styleable.JVProfileIcon_isShowFullName, true)

        // The values are already copied out, so the array can be returned before the views are set
        // up.
        typedArray.recycle()

        initialText = findViewById(R.id.account_name_textView)
        name = findViewById(R.id.name_textView)
        profileKids = findViewById(R.id.profile_kids)
        accountSelected = findViewById(R.id.account_selected_imageView)
        val profileLayout = findViewById<LinearLayout>(R.id.profileLay)
        setKidsProfile(kidsProfile)
        setProfileSelected(profileSelected)

        if (fullNameShow) {
            name?.visibility = View.VISIBLE
        } else {
            name?.visibility = View.GONE
        }

        // Without a profileName attribute, the initial and the name keep their layout text.
        profileName?.let { setProfileName(it) }
    }
    fun setKidsProfile(isKidsProfile: Boolean) {
        if (isKidsProfile) {
            profileKids?.visibility = View.VISIBLE
        } else {
            profileKids?.visibility = View.GONE
        }
    }

    /**
     * Needs a non-empty name, since first() throws on an empty string; "Guest" shows "G" as the
     * initial and "Guest" as the name.
     */
    fun setProfileName(profileName: String) {
        initialText?.text = profileName.first().toString()
        name?.text = profileName
    }

    fun setProfileSelected(isProfileSelected: Boolean) {
        if (isProfileSelected) {
            accountSelected?.visibility = View.VISIBLE
        } else {
            accountSelected?.visibility = View.GONE
        }
    }

}
