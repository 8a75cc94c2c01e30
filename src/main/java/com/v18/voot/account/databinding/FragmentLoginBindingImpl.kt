/*
 * Binds the login screen layout to a JVLoginFragment and routes the resend-OTP button's click back
 * into that fragment. A two-bit dirty mask records what changed: 0x2 is set by invalidateAll for a
 * full rebind, and 0x1 is set when a new fragment is assigned. executeBindings reads and clears
 * the mask under the object's lock, then applies only the work those bits call for. A fragment
 * must be set through setFragment or setVariable before clicks or focus handling do anything,
 * because every path reads mFragment and skips on null.
 */
package com.v18.voot.account.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.RestrictTo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.v18.voot.account.BR
import com.v18.voot.account.R
import com.v18.voot.account.generated.callback.OnClickListener
import com.v18.voot.account.ui.fragments.JVLoginFragment
import com.v18.voot.account.ui.interactions.JVLoginMVI.LoginUIEvent
import com.v18.voot.account.utils.JVHomeDataBindingUtils
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.core.widgets.JVEditText
import com.v18.voot.core.widgets.JVTextView

/**
 * Each superclass argument is taken from a fixed slot of the mapped view array. Slots 3–14 come
 * from sViewsWithIds; slots 0–2 (root layout, login button, resend button) are the tagged views
 * whose tags init clears.
 */
class FragmentLoginBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentLoginBinding(
    bindingComponent,
    root,
    (bindings.get(2) as JVButton),
    (bindings.get(6) as JVTextView),
    (bindings.get(7) as JVEditText),
    (bindings.get(8) as LinearLayout),
    (bindings.get(1) as JVButton),
    (bindings.get(14) as CircularProgressIndicator),
    (bindings.get(3) as ConstraintLayout),
    (bindings.get(0) as ConstraintLayout),
    (bindings.get(10) as JVTextView),
    (bindings.get(13) as JVTextView),
    (bindings.get(5) as JVTextView),
    (bindings.get(4) as JVTextView),
    (bindings.get(12) as JVTextView),
    (bindings.get(11) as JVTextView)
), OnClickListener.Listener {
    // Field definitions.
    var mDirtyFlags: Long

    /**
     * Carries source id 1 into _internalCallbackOnClick; it is the only click callback in this
     * binding, so that method ignores the id.
     */
    val mCallback6: OnClickListener

    /**
     * Maps the inflated hierarchy into an array of 15 slots, so every index used above must stay
     * below 15.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 15, null,
            sViewsWithIds
        )
    )

    init {
        mDirtyFlags = -1
        // Clears the layout tags that were used only to locate these views during mapping.
        btnResendOtp.setTag(null)
        loginButton.setTag(null)
        lytLoginAll.setTag(null)
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback6 = OnClickListener(this, 1)
        invalidateAll()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public override fun executeBindings() {
        var mDirtyFlags: Long = 0
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val mFragment = this.mFragment
        var focusChangeListenerJVLoginFragment0: View.OnFocusChangeListener? = null
        // Bit 0x3 means either a full rebind or a new fragment. For example, a fresh binding
        // followed by setFragment has mask 0x2|0x1 = 0x3, so both blocks below run.
        if ((mDirtyFlags and 0x3L) != 0L) {
            if (mFragment != null) {
                focusChangeListenerJVLoginFragment0 = mFragment.onFocusChangeListener
            }
        }
        // Only a full rebind attaches the click listener. A later setFragment alone leaves the
        // mask at 0x1, so only the focus listener is reapplied.
        if ((mDirtyFlags and 0x2L) != 0L) {
            btnResendOtp.setOnClickListener(mCallback6)
        }
        if ((mDirtyFlags and 0x3L) != 0L) {
            // With no fragment set, focus() receives a null listener.
            JVHomeDataBindingUtils.focus(btnResendOtp, focusChangeListenerJVLoginFragment0)
            JVHomeDataBindingUtils.focus(loginButton, focusChangeListenerJVLoginFragment0)
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun invalidateAll() {
        synchronized(this) {
            // Replaces the mask rather than OR-ing into it; the 0x3 test in executeBindings still
            // catches a pending 0x1 change.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setFragment(Fragment: JVLoginFragment?) {
        this.mFragment = Fragment
        synchronized(this) {
            // Marks only the fragment-dependent bindings dirty before a rebind is scheduled.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.fragment)
        super.requestRebind()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val Fragment = mFragment
        if (Fragment != null) {
            // Disables the button and shows the progress bar first, so a second tap cannot fire
            // while the request is out. It then clears the mobile field and sends enteredMobile,
            // or an empty string when that is null.
            Fragment.binding.btnResendOtp.setEnabled(false)
            Fragment.binding.loginProgressbar.visibility = View.VISIBLE
            Fragment.binding.llError.visibility = View.INVISIBLE
            Fragment.binding.etMobile.setText("")
            Fragment.loginViewModel
                .emitEvent(LoginUIEvent.ResendOTP(Fragment.enteredMobile.orEmpty()))
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only the fragment variable belongs to this layout; false tells the caller that any other
        // id was not consumed.
        if (BR.fragment == variableId) {
            setFragment(variable as JVLoginFragment?)
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are bound.
        return false
    }

    companion object {
        // Views
        @JvmField
        @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Assigns slot indexes to views that have ids but no binding tags. iv_error at slot 9
            // is mapped but not passed to the superclass.
            sViewsWithIds.put(R.id.lyt_login, 3)
            sViewsWithIds.put(R.id.txt_login_page, 4)
            sViewsWithIds.put(R.id.txt_instruction, 5)
            sViewsWithIds.put(R.id.et_countrycode, 6)
            sViewsWithIds.put(R.id.et_mobile, 7)
            sViewsWithIds.put(R.id.ll_error, 8)
            sViewsWithIds.put(R.id.iv_error, 9)
            sViewsWithIds.put(R.id.txt_error, 10)
            sViewsWithIds.put(R.id.txt_timer, 11)
            sViewsWithIds.put(R.id.txt_termspolicy, 12)
            sViewsWithIds.put(R.id.txt_find_doc, 13)
            sViewsWithIds.put(R.id.login_progressbar, 14)
        }
    }
}
