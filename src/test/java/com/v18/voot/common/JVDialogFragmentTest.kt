/*
 * Shows the dialog in a Robolectric activity, checks what its binding displays, then clicks OK and
 * checks the callback and the dismissal. The show, the flush of pending transactions and the idle
 * of the main looper must all run before the binding is read.
 */
package com.v18.voot.common

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.v18.voot.common.databinding.FragmentDialogBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class JVDialogFragmentTest {

    @Test
    fun dialogBindsItsTextAndTheOkButtonCallsBackAndDismisses() {
        // setup drives the activity to resumed, so fragment transactions can commit.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var okClicks = 0
        // An empty message and no CTA text should leave the body and the CTA button hidden.
        val dialog = JVDialogFragment.create(title = "Sign out?", message = "", okButtonText = "Yes")
        dialog.listener = object : JVDialogFragment.Callback {
            override fun onDialogOkButtonClick() { okClicks++ }
            override fun onCtaButtonClick() {}
            override fun onDialogBackClick() {}
        }
        // show only queues a transaction; the next two lines commit it and run work posted to the
        // main looper, so the view and binding exist.
        dialog.show(activity.supportFragmentManager, "dialog")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        val binding = dialog.binding!!
        assertTrue(binding is FragmentDialogBindingImpl)
        assertEquals("Sign out?", binding.textDialogTittle.text.toString())
        assertEquals("Yes", binding.buttonDialogOk.text.toString())
        assertEquals(View.GONE, binding.textDialogBody.visibility)
        // Hidden because no CTA text was passed to create.
        assertEquals(View.GONE, binding.buttonDialogCta.visibility)

        binding.buttonDialogOk.performClick()
        // The dismissal is itself a transaction, so it is flushed before isAdded is checked.
        activity.supportFragmentManager.executePendingTransactions()
        assertEquals(1, okClicks)
        assertFalse(dialog.isAdded)
    }
}
