/*
 * A full-screen dialog with a transparent background that shows a title, an optional HTML body, an
 * OK button and an optional call-to-action button. create() packs the four strings into the
 * arguments Bundle, onCreate copies them into fields, and onViewCreated writes them into the
 * data-bound views. The back key dismisses the dialog and then calls listener.onDialogBackClick().
 * create() does not set the listener, so callers assign it directly, and the fragment itself is
 * handed to the binding.
 */
package com.v18.voot.common

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.v18.voot.common.databinding.FragmentDialogBinding

/**
 * Callers must assign listener before the user acts, or every callback is skipped.
 */
class JVDialogFragment : DialogFragment() {
    interface Callback {
        fun onDialogOkButtonClick()
        fun onCtaButtonClick()
        fun onDialogBackClick()
    }

    var title: String? = null
    var message: String = ""
    var okButtonText: String? = null
    var ctaButtonText: String? = null
    @JvmField
    var listener: Callback? = null
    var binding: FragmentDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arg = this.arguments

        if (arg != null) {
            title = arg.getString("title")
            // A missing or null message becomes "", so the body is hidden by the isNotEmpty check
            // in onViewCreated.
            message = arg.getString("message") ?: ""
            okButtonText = arg.getString("okButtonText")
            ctaButtonText = arg.getString("ctaButtonText")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog.window != null) {
            // requestFeature only works before content is added, so it runs here, before
            // onCreateView's view is attached to the dialog.
            dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // Returning true consumes the back key, so the default cancel handling does not also run.
        dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // dismissAllowingStateLoss does not throw if the host has already saved its state.
                this.dismissAllowingStateLoss()
                listener?.onDialogBackClick()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_dialog, container, false)

        // Giving the binding a lifecycle owner lets LiveData-backed expressions in the layout
        // update.
        binding?.setLifecycleOwner(this)
        binding?.setFragment(this)

        return binding?.root
    }

    override fun onDestroyView() {
        // The views are unbound before super tears them down.
        binding?.unbind()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Focus starts on OK each time the dialog resumes, which makes OK the default key target.
        binding?.buttonDialogOk?.requestFocus()
    }

    override fun onStart() {
        super.onStart()

        // This runs after super.onStart has shown the dialog, so the transparent background and
        // full-screen size apply to the live window.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // A null title leaves the title view empty.
            textDialogTittle.text = title
            if (message.isNotEmpty()) {
                // The body is parsed as HTML, so "<b>Hi</b>" shows as bold text.
                textDialogBody.text = HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
                textDialogBody.visibility = View.VISIBLE
            } else {
                textDialogBody.visibility = View.GONE
            }
            buttonDialogOk.text = okButtonText
            // For a null or empty CTA label, the CTA button keeps the visibility set in the
            // layout.
            if (ctaButtonText.isNullOrEmpty().not()) {
                buttonDialogCta.text = ctaButtonText
                buttonDialogCta.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * message and ctaButtonText default to "", so create(title, okButtonText = "OK") gives a
         * dialog with no body and no CTA.
         */
        fun create(
            title: String?,
            message: String? = "",
            okButtonText: String?,
            ctaButtonText: String? = ""
        ): JVDialogFragment {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("message", message)
            bundle.putString("okButtonText", okButtonText)
            bundle.putString("ctaButtonText", ctaButtonText)
            val dialog = JVDialogFragment()
            dialog.arguments = bundle
            return dialog
        }
    }
}
