/*
 * Runs a two-step login screen: the user enters a mobile number, the number is checked against the
 * configured country dial code, and an OTP request is emitted to the view model. The same edit
 * text holds the mobile number and then the OTP, so `currentView` decides which rule the text
 * watcher applies and what the Back key does. `onCreateView` must run before `onViewCreated`,
 * because `binding` and `loginViewModel` are late-initialised there. D-pad focus moves by hand
 * between the edit text, the login button and the resend button through `handleKeyEvent`.
 */
package com.v18.voot.account.ui.fragments

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.onboarding.OnBoarding
import com.v18.voot.account.R
import com.v18.voot.account.databinding.FragmentLoginBinding
import com.v18.voot.account.domain.viewmodle.JVLoginViewModel
import com.v18.voot.account.ui.interactions.JVLoginMVI.LoginUIEvent
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.utils.JVViewUtils
import dagger.hilt.android.AndroidEntryPoint
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.regex.Pattern
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class JVLoginFragment : Hilt_JVLoginFragment() {
    internal lateinit var binding: FragmentLoginBinding
    internal lateinit var loginViewModel: JVLoginViewModel
    internal val OTP_LENGTH = 6
    private val MOBNO_LENGTH = 10
    /**
     * Unmasked number kept after a valid send, so Back from the OTP step can put it back in the
     * edit text.
     */
    private var validatedMobileNumber: String? = null
    /**
     * Masked form of the last valid number, such as "12xxxxxx90" for "1234567890"; it stays null
     * until a number passes validation.
     */
    internal var muskedMobileNumber: String? = null
    internal var enteredMobile: String? = null
    internal var resendOtpEnableTimer: CountDownTimer? = null
    /**
     * Picks the step the screen is in. The text watcher and the Back key branch on it, so it must
     * change whenever the visible step changes.
     */
    internal var currentView: LoginViewType? = LoginViewType.MOBILE
    var TXT_TERMS_OF_USE = "Terms of Use"
    var TXT_PRIVACY_POLICY = "Privacy Policy"
    var theme: ThemeTemplate? = null

    /**
     * Shared with the host activity, so it outlives this fragment's view.
     */
    internal val commonViewModel: JVCommonViewModel by activityViewModels()

    internal val onFocusChangeListener: View.OnFocusChangeListener = JVLoginFragmentOnFocusChangeListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        binding.fragment = this
        binding.lifecycleOwner = this
        // Scoped to the fragment, so a new fragment instance gets a new view model and the OTP
        // send state does not carry over.
        loginViewModel = ViewModelProvider(this@JVLoginFragment)[JVLoginViewModel::class.java]
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The UI-state collector starts before the rest of setup, so states emitted early are not
        // missed.
        setupViewModel()

        JVFontManager.setFont(binding.txtLoginPage, "jio_type_bold")
        JVFontManager.setFont(binding.txtInstruction, "jio_type_regular")
        JVFontManager.setFont(binding.txtTimer, "jio_type_regular")
        JVFontManager.setFont(binding.txtError, "jio_type_regular")
        JVFontManager.setFont(binding.txtFindDoc, "jio_type_regular")
        JVFontManager.setFont(binding.txtTermspolicy, "jio_type_regular")
        JVFontManager.setFont(binding.etCountrycode, "jio_type_regular")
        JVFontManager.setFont(binding.etMobile, "jio_type_regular")

        JVFontManager.setFont(binding.loginButton, "jio_type_bold")
        JVFontManager.setFont(binding.btnResendOtp, "jio_type_bold")

        // Uses the configured dial code when there is one, otherwise a fixed fallback.
        // `validateMobNo` reads the same configuration again rather than this field's text.
        binding.etCountrycode.setText(JVFeatureRequestHelper.CountryConfiguration.invoke()?.dialCode ?: "+91")
        binding.etMobile.requestFocus()
        binding.etMobile.addTextChangedListener(JVLoginFragmentTextWatcher(this))
        // Puts the screen in the mobile step and applies the 10-character filter before any input
        // arrives.
        setEnterMobileView()
        val termOfUserText: String = getString(R.string.login_text_terms_policy)
        // Searches ignore case. The end index is start plus the phrase length, so the bold span
        // covers exactly the matched phrase in the localised string.
        val termOfUserText_1 = termOfUserText.indexOf(TXT_TERMS_OF_USE, 0, true)
        val termOfUserText_2: Int = termOfUserText_1 + TXT_TERMS_OF_USE.length
        val termsOfPrivacyText_1 = termOfUserText.indexOf(TXT_PRIVACY_POLICY, 0, true)
        val termsOfPrivacyText_2: Int = termsOfPrivacyText_1 + TXT_PRIVACY_POLICY.length
        val spannable: android.text.Spannable = android.text.SpannableStringBuilder(termOfUserText)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), termOfUserText_1, termOfUserText_2, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), termsOfPrivacyText_1, termsOfPrivacyText_2, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.txtTermspolicy.setText(spannable)
        // The mobile view validates the number; the OTP view sends the entered OTP for checking.
        binding.loginButton.setOnClickListener(JVLoginFragmentOnClickListener(this, 0))

        // `Color.parseColor` throws on a malformed theme string. The catch then skips every colour
        // after the first bad one, and those views keep their layout colours, unlike
        // `parseColorOr`, which falls back per colour.
        try {
            val onBoarding: OnBoarding? = JVFeatureRequestHelper.OnBoardingConfiguration.invoke()
            theme = JVTemplateData.getThemeById(onBoarding?.themeId)
            binding.lytLoginAll.setBackgroundColor(Color.parseColor(theme?.baseColors?.background ?: "#FF000000"))
            binding.lytLogin.setBackgroundColor(Color.parseColor(theme?.baseColors?.secondaryBackground ?: "#FF15131C"))
            binding.txtLoginPage.setTextColor(Color.parseColor(theme?.baseColors?.onBackground ?: "#FFFFFFFF"))
            binding.etMobile.setTextColor(Color.parseColor(theme?.baseColors?.onBackground ?: "#FFFFFFFF"))
            binding.txtInstruction.setTextColor(Color.parseColor(theme?.baseColors?.onBackground ?: "#FFFFFFFF"))
            binding.loginButton.setTextColor(Color.parseColor(theme?.baseColors?.onTertiary ?: "#FF14064E"))
            binding.btnResendOtp.setTextColor(Color.parseColor(theme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF"))
            binding.txtError.setTextColor(Color.parseColor(theme?.baseColors?.error ?: "#FFFF0043"))
            binding.etCountrycode.setTextColor(Color.parseColor(theme?.baseColors?.onSecondary ?: "#FF7C7B9A"))
            binding.txtTimer.setTextColor(Color.parseColor(theme?.baseColors?.onSecondary ?: "#FF7C7B9A"))
            binding.txtTimer.setTextColor(Color.parseColor(theme?.baseColors?.onSecondary ?: "#FF7C7B9A"))
            binding.txtTermspolicy.setTextColor(Color.parseColor(theme?.baseColors?.onSecondary ?: "#FF7C7B9A"))
            binding.txtFindDoc.setTextColor(Color.parseColor(theme?.baseColors?.onSecondary ?: "#FF7C7B9A"))
            binding.loginButton.background = JVViewUtils.getGradientDrawable(Color.parseColor(theme?.baseColors?.tertiary ?: "#FFFFFFFF"), 12f)
            binding.btnResendOtp.background = JVViewUtils.getGradientDrawable(
                Color.parseColor(theme?.baseColors?.tertiaryContainer ?: "#33FFFFFF"), 12f,
            )
        } catch (Ex: Exception) {
            Timber.tag("JVLoginFragment").d("Exception -: ${Ex.message}")
        }
    }

    /**
     * The launch is tied to the fragment's lifecycle, so observation stops when the fragment is
     * destroyed.
     */
    private fun setupViewModel() {
        lifecycleScope.launch {
            observeLoginUiState()
        }
    }

    /**
     * Each call builds a new timer, so a caller that replaces `resendOtpEnableTimer` must cancel
     * the old one or both will keep ticking.
     */
    internal fun getCountDownTimer(): CountDownTimer = JVLoginFragmentCountDownTimer(this)

    /**
     * Resets every view to the mobile step and leaves the login button disabled until the text
     * watcher sees a full-length number. The length filter also cuts any longer text set
     * afterwards.
     */
    fun setEnterMobileView() {
        currentView = LoginViewType.MOBILE
        binding.etMobile.setLetterSpacing(0f)
        binding.etMobile.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(MOBNO_LENGTH)))
        binding.txtInstruction.setText(getString(R.string.login_provide_mobile_text))
        binding.etCountrycode.setVisibility(View.VISIBLE)
        binding.llError.setVisibility(View.INVISIBLE)
        binding.txtTimer.setVisibility(View.GONE)
        binding.txtFindDoc.setVisibility(View.VISIBLE)
        binding.btnResendOtp.setVisibility(View.GONE)
        binding.loginButton.isEnabled = false
    }

    /**
     * Called on every text change in the mobile step. Exactly 10 characters gives full opacity and
     * the primary colours, moves focus to the button and hides the keyboard. Any other length dims
     * the button to 0.6, returns focus to the edit text and disables the button.
     */
    internal fun enableLoginButton(mobile: String) {
        if (mobile.length == MOBNO_LENGTH) {
            binding.loginButton.alpha = 1f
            binding.loginButton.background = JVViewUtils.getGradientDrawable(parseColorOr(theme?.baseColors?.tertiary, "#FFFFFFFF"), 12f)
            binding.loginButton.setTextColor(parseColorOr(theme?.baseColors?.onTertiary, "#FF14064E"))
            binding.loginButton.requestFocus()
            binding.loginButton.isEnabled = true
            JVAppUtils.hideKeyboard(binding.etMobile, context)
        } else {
            binding.etMobile.requestFocus()
            binding.loginButton.alpha = 0.6f
            binding.loginButton.background = JVViewUtils.getGradientDrawable(
                parseColorOr(theme?.baseColors?.tertiaryContainer, "#33FFFFFF"), 12f,
            )
            binding.loginButton.setTextColor(parseColorOr(theme?.baseColors?.onTertiaryContainer, "#FFFFFFFF"))
            binding.loginButton.isEnabled = false
        }
    }

    /**
     * Falls back per colour: a null or unparsable theme value yields the fallback colour, so one
     * bad theme entry cannot stop the button from being styled.
     */
    private fun parseColorOr(color: String?, fallback: String): Int =
        try {
            Color.parseColor(color ?: fallback)
        } catch (ex: Exception) {
            Color.parseColor(fallback)
        }

    /**
     * OTP counterpart of `enableLoginButton`, enabling only at exactly 6 characters. It never
     * changes alpha, so the button keeps whatever alpha the mobile step left.
     */
    internal fun enableSendOTPButton(otp: String) {
        if (otp.length == OTP_LENGTH) {
            binding.loginButton.requestFocus()
            binding.loginButton.background = JVViewUtils.getGradientDrawable(parseColorOr(theme?.baseColors?.tertiary, "#FFFFFFFF"), 12f)
            binding.loginButton.setTextColor(parseColorOr(theme?.baseColors?.onTertiary, "#FF14064E"))
            binding.loginButton.isEnabled = true
            JVAppUtils.hideKeyboard(binding.etMobile, context)
        } else {
            binding.etMobile.requestFocus()
            binding.loginButton.background = JVViewUtils.getGradientDrawable(
                parseColorOr(theme?.baseColors?.tertiaryContainer, "#33FFFFFF"), 12f,
            )
            binding.loginButton.setTextColor(parseColorOr(theme?.baseColors?.onTertiaryContainer, "#FFFFFFFF"))
            binding.loginButton.isEnabled = false
        }
    }

    /**
     * Sends an OTP request only for a number that is exactly 10 characters and that the
     * phone-number utility accepts for the configured dial code. Every other case shows the
     * validation error and clears the field.
     */
    fun validateMobNo(validatedMobileNumber: String) {
        val mobNo = validatedMobileNumber
        if (mobNo.length == MOBNO_LENGTH) {
            var cCode: String = JVFeatureRequestHelper.CountryConfiguration.invoke()?.dialCode ?: "+91"
            var isValidNumber = false
            try {
                // The plus sign is stripped so the dial code can be read as an int. For example,
                // "+44" becomes 44 for `setCountryCode`.
                cCode = cCode.replace("+", "")
                val iCode: Int = cCode.toInt()
                val phoneNumber = Phonenumber.PhoneNumber()
                phoneNumber.setCountryCode(iCode)
                phoneNumber.setNationalNumber(mobNo.toLong())
                // Non-digit text in either the dial code or the number makes `toInt` or `toLong`
                // throw NumberFormatException. `isValidNumber` then stays false, and the error
                // branch runs.
                isValidNumber = loginViewModel.phoneNumberUtil.isValidNumber(phoneNumber)
            } catch (ex: NumberFormatException) {
            }
            if (isValidNumber) {
                // The progress bar is shown here, but nothing in this method hides it again; that
                // is left to whatever handles the resulting UI state.
                binding.loginProgressbar.visibility = View.VISIBLE
                loginViewModel.emitEvent(LoginUIEvent.CallSendOTP(mobNo))
                // Keep the first two and last two digits, mask the rest with "x"
                var maskedNumber = ""
                try {
                    // Matches each character that has at least two characters before it and two
                    // after it. For a 10-digit number, that replaces indices 2 through 7 with six
                    // "x" characters.
                    val pattern = Pattern.compile("(?<=..).(?=..)", Pattern.MULTILINE)
                    val matcher = pattern.matcher(mobNo)
                    maskedNumber = matcher.replaceAll("x")
                } catch (ex: Exception) {
                }
                // If masking throws, the masked number is stored as an empty string, but the OTP
                // request has already been emitted.
                muskedMobileNumber = maskedNumber
                this.validatedMobileNumber = mobNo
            } else {
                binding.llError.visibility = View.VISIBLE
                binding.etMobile.setText("")
                binding.txtError.text = getString(R.string.str_mobile_valid_txt)
            }
        } else {
            binding.llError.visibility = View.VISIBLE
            binding.etMobile.setText("")
            binding.txtError.text = getString(R.string.str_mobile_valid_txt)
        }

    }

    /**
     * Returns true for Back, D-pad down and D-pad up whether or not focus moved, so those keys
     * never reach default handling. Every other key returns false.
     */
    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Cancels the resend timer first, so it cannot tick or finish against a view that
                // has just switched back to the mobile step.
                if (resendOtpEnableTimer != null) resendOtpEnableTimer!!.cancel()
                if (currentView == LoginViewType.OTP) {
                    setEnterMobileView()
                    // Setting the text runs the text watcher in the MOBILE state, so a restored
                    // full-length number re-enables the login button.
                    binding.etMobile.setText(validatedMobileNumber)
                } else {
                    // Leaving the mobile step with Back navigates to the login-options screen
                    // instead of popping the fragment.
                    JVAppNavigation.navigate(findNavController(), JVScreen.LoginOptions, null, true)
                }
            }

            // From an enabled login button, focus moves down only to a visible, enabled resend
            // button; otherwise it stays put. A disabled login button falls through to the
            // edit-text check below.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (binding.loginButton.hasFocus()) {
                    if (binding.loginButton.isEnabled) {
                        if (binding.btnResendOtp.visibility == View.VISIBLE) {
                            if (binding.btnResendOtp.isEnabled) {
                                binding.btnResendOtp.requestFocus()
                                return true
                            }
                            return true
                        } else return true
                    }
                }
                // From the edit text, focus moves to the login button if it is enabled. Otherwise
                // it goes to the resend button if that is shown and enabled.
                if (binding.etMobile.hasFocus()) {
                    if (binding.loginButton.isEnabled) {
                        binding.loginButton.requestFocus()
                    } else {
                        if (binding.btnResendOtp.visibility == View.VISIBLE) {
                            if (binding.btnResendOtp.isEnabled) {
                                binding.btnResendOtp.requestFocus()
                            }
                        }
                    }
                    return true
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (binding.loginButton.hasFocus()) {
                    binding.etMobile.requestFocus()
                    return true
                }
                // From the resend button, focus goes to the login button when that is visible and
                // enabled, and to the edit text otherwise.
                if (binding.btnResendOtp.hasFocus()) {
                    if (binding.loginButton.visibility == View.VISIBLE) {
                        if (binding.loginButton.isEnabled) {
                            binding.loginButton.requestFocus()
                            return true
                        }
                    }
                    binding.etMobile.requestFocus()
                }
            }

            else -> return false
        }
        return true
    }

    /**
     * Chooses the validation rule from `currentView` when the text changes, not from the text
     * itself. Switching the step and then setting text makes the matching enable method run.
     */
    internal inner class MobileTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            val input = s.toString()
            when (currentView) {
                LoginViewType.MOBILE -> enableLoginButton(input)
                else -> enableSendOTPButton(input)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * The two steps that share the single edit text and login button.
     */
    enum class LoginViewType {
        MOBILE,
        OTP,
    }

    companion object
}
