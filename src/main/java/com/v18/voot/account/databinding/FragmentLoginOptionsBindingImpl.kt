/*
 * Binds the login-options layout to a JVLoginOptionsFragment and turns clicks on three buttons
 * into navigation or view-model events. The handlers are driven by the fragment's server-supplied
 * viewEvents. Each button looks up its entry by a fixed viewId and uses that entry's action when
 * the action has a non-empty type; otherwise it falls back to a fixed behaviour. The dirty-flag
 * scheme matches the login binding: 0x2 is a full rebind that attaches click listeners, and 0x1 is
 * a new fragment that only reapplies the focus listener. executeBindings reads and clears the
 * flags under the object's lock. Every click path does nothing until a fragment has been set.
 */
package com.v18.voot.account.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import androidx.annotation.RestrictTo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.v18.gardarix.featuregating.domain.model.onboarding.viewevents.ViewEvent
import com.v18.voot.account.BR
import com.v18.voot.account.R
import com.v18.voot.account.generated.callback.OnClickListener
import com.v18.voot.account.ui.fragments.JVLoginOptionsFragment
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIEvent
import com.v18.voot.account.utils.JVHomeDataBindingUtils
import com.v18.voot.core.mapper.JVActionMapper
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.core.widgets.JVTextView
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import timber.log.Timber

/**
 * Each argument comes from a fixed slot of the 25-entry view array. Slots 4–24 are listed in
 * sViewsWithIds, while slots 0–3 (background, mobile-login, refresh-code and skip buttons) are
 * tagged views.
 */
class FragmentLoginOptionsBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : FragmentLoginOptionsBinding(
    bindingComponent, root, (bindings.get(1) as JVButton),
    (bindings.get(2) as JVButton),
    (bindings.get(3) as JVButton),
    (bindings.get(4) as ImageView),
    (bindings.get(24) as CircularProgressIndicator),
    (bindings.get(0) as ConstraintLayout),
    (bindings.get(9) as JVTextView),
    (bindings.get(12) as JVTextView),
    (bindings.get(15) as JVTextView),
    (bindings.get(17) as JVTextView),
    (bindings.get(7) as JVTextView),
    (bindings.get(10) as JVTextView),
    (bindings.get(13) as JVTextView),
    (bindings.get(16) as JVTextView)
), OnClickListener.Listener {
    // Field definitions.
    var mDirtyFlags: Long

    /**
     * The number given to each callback is the sourceId that _internalCallbackOnClick switches on:
     * 1 is mobile login, 2 is refresh code, 3 is skip.
     */
    val mCallback2: OnClickListener
    val mCallback3: OnClickListener
    val mCallback1: OnClickListener

    /**
     * The count of 25 must exceed the highest slot index used, which is 24 for the progress bar.
     */
    constructor(
        bindingComponent: DataBindingComponent?, root: View
    ) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(
            bindingComponent, root, 25, null,
            sViewsWithIds
        )
    )

    init {
        mDirtyFlags = -1
        // Clears the tags that located these views during mapping.
        btnLoginwithmobile.setTag(null)
        btnRefreshCode.setTag(null)
        btnSkip.setTag(null)
        lytBg.setTag(null)
        root.setTag(androidx.databinding.library.R.id.dataBinding, this)
        mCallback2 = OnClickListener(this, 2)
        mCallback3 = OnClickListener(this, 3)
        mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public override fun executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own rebind.
        var mDirtyFlags: Long = 0
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        val mFragment = this.mFragment
        var focusChangeListenerJVLoginOptionsFragment0: View.OnFocusChangeListener? = null
        if ((mDirtyFlags and 0x3L) != 0L) {
            if (mFragment != null) {
                focusChangeListenerJVLoginOptionsFragment0 = mFragment.onFocusChangeListener
            }
        }
        // Click listeners are attached only on a full rebind (0x2). Swapping fragments later keeps
        // the same callbacks, and these read mFragment at click time anyway.
        if ((mDirtyFlags and 0x2L) != 0L) {
            btnLoginwithmobile.setOnClickListener(mCallback1)
            btnRefreshCode.setOnClickListener(mCallback2)
            btnSkip.setOnClickListener(mCallback3)
        }
        // All three buttons get the same focus listener; it is null until a fragment is set.
        if ((mDirtyFlags and 0x3L) != 0L) {
            JVHomeDataBindingUtils.focus(btnLoginwithmobile, focusChangeListenerJVLoginOptionsFragment0)
            JVHomeDataBindingUtils.focus(btnRefreshCode, focusChangeListenerJVLoginOptionsFragment0)
            JVHomeDataBindingUtils.focus(btnSkip, focusChangeListenerJVLoginOptionsFragment0)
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
            // Overwrites any pending 0x1 bit. The 0x3 test still includes 0x2, so
            // fragment-dependent work still runs.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun setFragment(Fragment: JVLoginOptionsFragment?) {
        this.mFragment = Fragment
        synchronized(this) {
            // Sets only the fragment bit, so a rebind caused by this call alone skips listener
            // attachment.
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(BR.fragment)
        super.requestRebind()
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Any sourceId other than 1–3 falls through and does nothing.
        when (sourceId) {
            1 -> {
                val Fragment = mFragment
                if (Fragment != null) {
                    // Two separate cases fall back to the Login screen: a null viewEvents list,
                    // and a list with no "loginWithMobileButton" entry (which gives a null
                    // action).
                    if (Fragment.viewEvents != null) {
                        val resendOTPevent: ViewEvent? =
                            Fragment.viewEvents?.firstOrNull { viewEvent ->
                                viewEvent.viewId == "loginWithMobileButton"
                            }
                        val action = resendOTPevent?.action
                        // isNullOrEmpty treats only null and "" as missing. A type of " " passes
                        // and is sent to navigateBasedOnAction after mapping.
                        if (action != null && !action.type.isNullOrEmpty()) {
                            Timber.d("Dynamic Click")
                            JVAppNavigation.navigateBasedOnAction(
                                JVActionMapper().mapNetworkToDomainModel(action),
                                findNavController(Fragment)
                            )
                        } else {
                            Timber.d("Dynamic Click Fallback")
                            JVAppNavigation.navigate(
                                findNavController(Fragment),
                                JVScreen.Login
                            )
                        }
                    } else {
                        Timber.d("Dynamic Click Fallback")
                        JVAppNavigation.navigate(
                            findNavController(Fragment),
                            JVScreen.Login
                        )
                    }
                }
            }

            2 -> {
                val Fragment_1 = mFragment
                if (Fragment_1 != null) {
                    // The progress bar is shown before any branch is chosen, so it becomes visible
                    // on every refresh path, including navigation.
                    Fragment_1.binding.loginoptionsProgressbar.visibility = View.VISIBLE
                    if (Fragment_1.viewEvents != null) {
                        val refershcodeEvent: ViewEvent? =
                            Fragment_1.viewEvents?.firstOrNull { viewEvent ->
                                viewEvent.viewId == "refreshCodeButton"
                            }
                        val action = refershcodeEvent?.action
                        if (action != null && !action.type.isNullOrEmpty()) {
                            // The comparison ignores case, so "api" or "Api" also emits
                            // GetLoginCode; any other non-empty type is treated as a navigation
                            // action.
                            if (action.type.equals("API", ignoreCase = true)) {
                                Timber.tag("JVLoginOptionsFragment")
                                    .d("Dynamic Click TYPE_API")
                                Fragment_1.loginOptionsViewModel
                                    .emitEvent(LoginOptionsUIEvent.GetLoginCode)
                            } else {
                                Timber.tag("JVLoginOptionsFragment").d("Dynamic Click")
                                JVAppNavigation.navigateBasedOnAction(
                                    JVActionMapper().mapNetworkToDomainModel(action),
                                    findNavController(Fragment_1)
                                )
                            }
                        } else {
                            Timber.tag("JVLoginOptionsFragment")
                                .d("Dynamic Click Fallback")
                            // Missing or typeless actions end in the same GetLoginCode event as
                            // the "API" type.
                            Fragment_1.loginOptionsViewModel.emitEvent(LoginOptionsUIEvent.GetLoginCode)
                        }
                    } else {
                        Timber.tag("JVLoginOptionsFragment").d("Dynamic Click Fallback")
                        Fragment_1.loginOptionsViewModel.emitEvent(LoginOptionsUIEvent.GetLoginCode)
                    }
                }
            }

            3 -> {
                val Fragment_2 = mFragment
                if (Fragment_2 != null) {
                    if (Fragment_2.viewEvents != null) {
                        val skipevent: ViewEvent? =
                            Fragment_2.viewEvents?.firstOrNull { viewEvent ->
                                viewEvent.viewId == "skipButton"
                            }
                        val action = skipevent?.action
                        if (action != null && !action.type.isNullOrEmpty()) {
                            Timber.d("Dynamic Click")
                            // A "LOCAL_ACTION" type (compared ignoring case) is handled here as a
                            // plain navigateUp and never passed to the action mapper. Every other
                            // non-empty type navigates by the mapped action.
                            if (action.type.equals("LOCAL_ACTION", ignoreCase = true)) {
                                JVAppNavigation.navigateUp(findNavController(Fragment_2))
                            } else {
                                JVAppNavigation.navigateBasedOnAction(
                                    JVActionMapper().mapNetworkToDomainModel(action),
                                    findNavController(Fragment_2)
                                )
                            }
                        } else {
                            // With no usable skip action, the default is to go back one
                            // destination.
                            JVAppNavigation.navigateUp(findNavController(Fragment_2))
                        }
                    } else {
                        JVAppNavigation.navigateUp(findNavController(Fragment_2))
                    }
                }
            }
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Any variable id other than fragment is rejected, and the caller gets false.
        if (BR.fragment == variableId) {
            setFragment(variable as JVLoginOptionsFragment?)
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
            // Listed ids map to slots 4–24. Several of them, such as brandLogo, v1 and txt_link,
            // are mapped but not handed to the superclass constructor.
            sViewsWithIds.put(R.id.img_bg_login_option, 4)
            sViewsWithIds.put(R.id.brandLogo, 5)
            sViewsWithIds.put(R.id.lyt_login, 6)
            sViewsWithIds.put(R.id.txt_instruction, 7)
            sViewsWithIds.put(R.id.ll_instruction1, 8)
            sViewsWithIds.put(R.id.txt_1, 9)
            sViewsWithIds.put(R.id.txt_instruction1, 10)
            sViewsWithIds.put(R.id.ll_instruction2, 11)
            sViewsWithIds.put(R.id.txt_2, 12)
            sViewsWithIds.put(R.id.txt_instruction2, 13)
            sViewsWithIds.put(R.id.ll_instruction3, 14)
            sViewsWithIds.put(R.id.txt_3, 15)
            sViewsWithIds.put(R.id.txt_instruction3, 16)
            sViewsWithIds.put(R.id.txt_code, 17)
            sViewsWithIds.put(R.id.v1, 18)
            sViewsWithIds.put(R.id.txt_or, 19)
            sViewsWithIds.put(R.id.v2, 20)
            sViewsWithIds.put(R.id.txt_visit, 21)
            sViewsWithIds.put(R.id.txt_link, 22)
            sViewsWithIds.put(R.id.txt_instruction4, 23)
            sViewsWithIds.put(R.id.loginoptions_progressbar, 24)
        }
    }
}
