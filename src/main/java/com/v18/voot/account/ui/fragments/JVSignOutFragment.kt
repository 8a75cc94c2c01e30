/*
 * Shows a sign-out style dialog whose message and button text are picked from an integer dialog
 * type passed in the arguments. onCreate reads that type, onCreateView inflates the data-bound
 * layout and overrides its texts for the known types, and onResume puts focus on the button. The
 * back key dismisses the dialog and then notifies the optional Callback listener. The binding
 * holds the fragment itself so the layout can reach it.
 */
package com.v18.voot.account.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.KeyEvent.KEYCODE_BACK
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.v18.voot.account.R
import com.v18.voot.account.databinding.FragmentSignoutBinding

class JVSignOutFragment : Hilt_JVSignOutFragment() {

    /**
     * Stays 0 when there are no arguments; only 7 and 8 change the texts, and any other value
     * keeps the layout's own strings.
     */
    @JvmField
    var mDialogType = 0
    var binding: FragmentSignoutBinding? = null
    @JvmField
    var listener: Callback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a missing "dialog_type" gives the same
        // result as having no arguments.
        arguments?.let {
            mDialogType =
                it.getInt("dialog_type")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the back key is consumed (true), so every other key keeps its default handling; the
        // dialog is dismissed before the listener hears of it.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KEYCODE_BACK) {
                dismissAllowingStateLoss()
                listener?.onDialogBackClick()
                return@setOnKeyListener true
            } else
                return@setOnKeyListener false
        }
        // Window features must be requested before any content is set, which is why this happens
        // here and not in onCreateView.
        if (dialog.window != null) {
            dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
            dialog.window!!.setBackgroundDrawableResource(R.color.transparent_8_background)
        }
        return dialog

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_signout,
            container, false, null
        )
        // For example, dialog_type 7 shows the clear-watch-history message with a "yes" button.
        when (mDialogType) {
            7 -> {
                binding?.signOutText?.text = getString(R.string.clear_watch_history_message)
                binding?.signOutBtn?.text = getString(R.string.yes)
            }

            8 -> {
                binding?.signOutText?.text = getString(R.string.please_login_to_mark_favourites)
                binding?.signOutBtn?.text = getString(R.string.error_dialog_ok)
            }
        }
        // Gives the layout's bindings a lifecycle to observe and exposes this fragment to its
        // expressions.
        binding?.lifecycleOwner = this
        binding?.fragment = this
        return binding?.root
    }


    override fun onDestroyView() {
        binding?.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Focus is placed again on every resume so key navigation starts on the button.
        binding?.signOutBtn?.requestFocus()
    }

    interface Callback {
        fun onDialogYesClicked()
        fun onDialogBackClick()
    }

    companion object {
        const val TAG = "JVSignOutFragment"
    }
}
