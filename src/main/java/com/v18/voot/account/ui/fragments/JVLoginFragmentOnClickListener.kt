/*
 * Handles clicks for two kinds of owner, picked by classId: 0 means a JVLoginFragment, and any
 * other value means a CleverTap native interstitial fragment, and a mismatched owner makes the
 * cast throw ClassCastException. For the login fragment, one button both submits a mobile number
 * and submits an OTP, depending on currentView. In the MOBILE view, the feature-gated onboarding
 * configuration can send the click to navigation instead of local validation.
 */
package com.v18.voot.account.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialFragment
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.voot.account.R
import com.v18.voot.account.ui.interactions.JVLoginMVI
import com.v18.voot.core.mapper.JVActionMapper
import com.v18.voot.core.navigation.JVAppNavigation
import timber.log.Timber

class JVLoginFragmentOnClickListener(private val owner: Fragment, val classId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> {
                (owner as JVLoginFragment).apply {
                    // The same edit text holds the phone number in the MOBILE view and the OTP
                    // otherwise, so enteredMobile carries whichever is being submitted.
                    enteredMobile = binding.etMobile.text.toString()
                    // Clears any earlier error before each new attempt.
                    binding.llError.visibility = View.INVISIBLE
                    var viewEvent = JVFeatureRequestHelper.OnBoardingConfiguration.invoke()?.viewEvents
                    when(currentView){

                        JVLoginFragment.LoginViewType.MOBILE -> {
                            val loginBtn = viewEvent?.firstOrNull { it.viewId == "loginButton" }
                            // A missing loginButton entry, a null action or a blank action type
                            // all fall back to plain mobile validation.
                            if (loginBtn == null || (loginBtn.action?.type.isNullOrEmpty() || loginBtn.action?.type?.isEmpty() == true)) {
                                validateMobNo(enteredMobile ?: "")
                            } else {
                                when {
                                    // The comparison ignores case, so "api" or "Api" also validate
                                    // locally instead of navigating.
                                    loginBtn.action?.type.equals("API", ignoreCase = true) -> {
                                        Timber.tag("JVLoginFragment").d("Dynamic Click TYPE_API")
                                        validateMobNo(enteredMobile ?: "")

                                    }
                                    else -> {
                                        Timber.tag("JVLoginFragment").d("Dynamic Click")
                                        // Reaching this branch means action?.type was non-empty,
                                        // so action is non-null and the !! cannot throw here.
                                        JVAppNavigation.navigateBasedOnAction(
                                            JVActionMapper().mapNetworkToDomainModel(loginBtn.action!!),
                                            findNavController()
                                        )
                                    }
                                }
                            }
                        }
                        else ->{
                            // The OTP is sent only when its length equals OTP_LENGTH exactly; a
                            // null value counts as length 0 and lands in the error branch.
                            if ((enteredMobile ?: "").isNotEmpty() && (enteredMobile?.length
                                    ?: 0) == OTP_LENGTH
                            ) {
                                // Shows the progress bar before the ValidateOTP event goes to the
                                // view model.
                                binding.loginProgressbar.visibility = View.VISIBLE
                                    loginViewModel.emitEvent(JVLoginMVI.LoginUIEvent.ValidateOTP(enteredMobile?:""))
                            } else {
                                binding.llError.visibility = View.VISIBLE
                                binding.txtError.text = getString(R.string.str_enter_otp_txt)
                            }
                        }
                    }
                }
            }

            else -> {
                val ctInAppNativeInterstitialFragment =
                    (owner as CTInAppNativeInterstitialFragment)
                // Dismiss callbacks run first, then the hosting activity closes (the SDK keeps its
                // GIF view private and clears it itself).
                ctInAppNativeInterstitialFragment.didDismiss(null)
                // Does nothing if the fragment is no longer attached to an activity.
                ctInAppNativeInterstitialFragment.activity?.finish()
            }

        }
    }
}
