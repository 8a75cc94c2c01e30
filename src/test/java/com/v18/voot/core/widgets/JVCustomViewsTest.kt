/*
 * Inflates the core custom views under Robolectric and checks which child views show and what text
 * they hold. Styleable attributes come from a built attribute set rather than XML. On
 * JVRectButton, the arrow and the info icon each take precedence over the secondary label.
 * JVProfileIcon derives an initial from the profile name. The episode card builds its title from
 * the asset's episode number.
 */
package com.v18.voot.core.widgets

import android.view.View
import android.widget.TextView
import com.v18.voot.common.ui.JVEpisodesCardView
import com.v18.voot.core.R
import com.v18.voot.core.model.JVAsset
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JVCustomViewsTest {

    /**
     * This is a getter, so each use reads the Robolectric application of the current test rather
     * than one captured when the instance was built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun viewsInflateWithTheirStyleableAttributesAndShowTheirText() {
        val button = JVRectButton(
            context,
            Robolectric.buildAttributeSet()
                .addAttribute(R.attr.label, "Language")
                .addAttribute(R.attr.secondarylabel, "English")
                .build()
        )
        assertEquals("Language", button.getLabel())
        val secondary = button.findViewById<TextView>(R.id.tv_seclabel)
        assertEquals(View.VISIBLE, secondary.visibility)
        assertEquals("English", secondary.text.toString())
        // With a secondary label and no showArrow, the secondary label shows and the arrow stays
        // gone.
        assertEquals(View.GONE, button.findViewById<View>(R.id.iv_arrow).visibility)

        val icon = JVProfileIcon(
            context,
            Robolectric.buildAttributeSet()
                .addAttribute(R.attr.profileName, "Asha")
                .addAttribute(R.attr.isKidsProfile, "true")
                .build()
        )
        // The first letter of "Asha" fills the avatar text, and the full name goes in the name
        // view; isKidsProfile turns on the kids badge and leaves the selected mark hidden.
        assertEquals("A", icon.findViewById<TextView>(R.id.account_name_textView).text.toString())
        assertEquals("Asha", icon.findViewById<TextView>(R.id.name_textView).text.toString())
        assertEquals(View.VISIBLE, icon.findViewById<View>(R.id.profile_kids).visibility)
        assertEquals(View.GONE, icon.findViewById<View>(R.id.account_selected_imageView).visibility)
    }

    @Test
    fun rectButtonArrowAndInfoClearTheSecondaryLabel() {
        // Both a secondary label and showArrow are set; the arrow wins and the secondary label is
        // hidden.
        val button = JVRectButton(
            context,
            Robolectric.buildAttributeSet()
                .addAttribute(R.attr.secondarylabel, "On")
                .addAttribute(R.attr.showArrow, "true")
                .build()
        )
        assertEquals(View.GONE, button.findViewById<View>(R.id.tv_seclabel).visibility)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.iv_arrow).visibility)

        // Setting the secondary label after inflation hides the arrow that inflation had shown.
        button.setSecondaryLabel("Off")
        assertEquals(View.GONE, button.findViewById<View>(R.id.iv_arrow).visibility)

        // showInfo takes the same precedence over the secondary label that showArrow does.
        val info = JVRectButton(
            context,
            Robolectric.buildAttributeSet()
                .addAttribute(R.attr.secondarylabel, "On")
                .addAttribute(R.attr.showInfo, "true")
                .build()
        )
        assertEquals(View.GONE, info.findViewById<View>(R.id.tv_seclabel).visibility)
        assertEquals(View.VISIBLE, info.findViewById<View>(R.id.iv_info).visibility)
    }

    @Test
    fun episodeCardShowsItsEpisodeTitleAndNowPlaying() {
        val card = JVEpisodesCardView(context)
        // Episode "3" becomes "Episode 3" in the title view, fullTitle fills the text view below
        // it, and isPlayingNow turns on the now-playing label.
        card.setData(JVAsset(id = "e3", episode = "3", fullTitle = "The Return", name = "Show", season = "2", isPlayingNow = true))

        assertEquals("Episode 3", card.findViewById<TextView>(R.id.episode_title).text.toString())
        assertEquals("The Return", card.findViewById<TextView>(R.id.episode_text).text.toString())
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.text_episode_now_playing).visibility)
    }
}
