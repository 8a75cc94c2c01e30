/*
 * Shows a login code for the user to enter elsewhere, verifies it in the background and closes the
 * screen once verification succeeds. onCreateView creates the binding and the view model,
 * onViewCreated starts collecting UI states before anything else runs, and onResume asks for a
 * code. Each LoginCodeStatus writes the code on screen and immediately emits VerifyCode, so
 * fetching and verifying form one chain driven by the view model's state flow. The screen's texts,
 * background image and refresh interval come from the screen configuration JSON. The theme set in
 * onViewCreated is reused by the focus handlers, and every color falls back to a fixed hex value
 * when no theme is present.
 */
package com.v18.voot.account.ui.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.onboarding.viewevents.ViewEvent
import com.v18.gardarix.featuregating.domain.model.screens.ScreenData
import com.v18.voot.account.R
import com.v18.voot.account.databinding.FragmentLoginOptionsBinding
import com.v18.voot.account.domain.viewmodle.JVLoginOptionsViewModel
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIEvent
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState.Loading
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState.LoginCodeError
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState.LoginCodeStatus
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState.VerifyCodeError
import com.v18.voot.account.ui.interactions.JVLoginOptionsMVI.LoginOptionsUIState.VerifyCodeStatus
import com.v18.voot.common.JVDialogFragment
import com.v18.voot.core.R.dimen
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.core.utils.JVImageUtils
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.utils.JVViewUtils.getGradientDrawable
import com.v18.voot.core.widgets.JVButton
import com.v18.voot.core.widgets.JVToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Login options screen: shows a login code that is verified in the background,
 * with buttons to log in with mobile, refresh the code or skip.
 */

@AndroidEntryPoint
class JVLoginOptionsFragment : Hilt_JVLoginOptionsFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException, including from the focus listener.
     */
    lateinit var binding: FragmentLoginOptionsBinding

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it survives configuration
     * changes; onViewCreated and onResume both need it already set by onCreateView.
     */
    internal lateinit var loginOptionsViewModel: JVLoginOptionsViewModel

    /**
     * Stays null until the theme block in onViewCreated assigns it, and may remain null
     * afterwards; every color read below then uses its hard-coded fallback.
     */
    private var theme: ThemeTemplate? = null
    // Retrieving the screen data for the login option screen from the feature request helper
    private val loginOptionScreenData: ScreenData? =
        JVFeatureRequestHelper.ScreensConfiguration()?.get(SCREEN_LOGIN_OPTION_SCREEN)

    // Retrieving the view events associated with the login option screen data
    internal val viewEvents: List<ViewEvent>? = loginOptionScreenData?.viewEvents

    /**
     * Inflates with the fragment's own layoutInflater rather than the inflater parameter;
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflating the layout using data binding
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login_options,
            container,
            false,
        )

        // Setting the fragment and the lifecycle owner for data binding
        binding.fragment = this
        // Ties the binding's observation to the fragment's lifecycle rather than to
        // viewLifecycleOwner.
        binding.lifecycleOwner = this

        // Initializing the view model
        loginOptionsViewModel = ViewModelProvider(this)[JVLoginOptionsViewModel::class.java]

        // The same root is handed to onViewCreated, where all later binding setup happens.
        return binding.root

    }

    /**
     * Runs after onViewCreated, so the state collector is already active when the code request
     * goes out.
     */
    override fun onResume() {
        super.onResume()
        // Fires on every resume, so returning from the background or from another screen fetches a
        // new code, which in turn starts a new verification.
        loginOptionsViewModel.emitEvent(LoginOptionsUIEvent.GetLoginCode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view's lifecycle, so collection stops when the view is destroyed and a fresh
        // collector starts with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the fragment is stopped, so a verification result
            // that arrives in the background still pops the screen.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                loginOptionsViewModel.uiState.collect {
                    // Hidden for every state, Loading included, so this collector never shows the
                    // progress bar.
                    binding.loginoptionsProgressbar.visibility = View.GONE
                    when (it) {
                        is LoginCodeError -> {
                           showErrorDialog(it.message)
                        }
                        is LoginCodeStatus -> {
                            // A code such as "AB12" is displayed and then passed straight back as
                            // VerifyCode("AB12").
                            val code: String = it.code
                            binding.txtCode.text = code
                            loginOptionsViewModel.emitEvent(LoginOptionsUIEvent.VerifyCode(code))
                        }
                        is VerifyCodeError -> {
                            // Only error code 1915 reaches the user; any other verification error
                            // is dropped without UI feedback.
                            if (it.errorCode == 1915) {
                                showErrorDialog(it.message)
                            }
                        }
                        is Loading -> {}
                        is VerifyCodeStatus -> {
                            // A successful verification shows a toast and leaves the screen by
                            // popping the back stack; a false result shows a "Login Failed" dialog
                            // instead.
                            val isVerifiedCode: Boolean = it.isVerifiedCode
                            if (isVerifiedCode) {
                                Timber.tag("JVLoginOptionsFragment").d("isVerifiedCode $isVerifiedCode")
                                JVToast(context).showToast("Logged in successfully.", JVToast.ToastType.DEFAULT)
                                findNavController().popBackStack()
                            } else {
                                    showErrorDialog("Login Failed")
                            }
                        }
                    }
                }
            }
        }
        // Emitted after the collector is launched, so states produced by this event are not
        // missed.
        loginOptionsViewModel.emitEvent(LoginOptionsUIEvent.LoginPageLoaded)
        // Applies bold to the code, title, step labels and buttons, and regular to the three
        // instruction lines.
        JVFontManager.setFont(binding.txtCode, "jio_type_bold")
        JVFontManager.setFont(binding.txtInstruction, "jio_type_bold")
        JVFontManager.setFont(binding.txt1, "jio_type_bold")
        JVFontManager.setFont(binding.txt2, "jio_type_bold")
        JVFontManager.setFont(binding.txt3, "jio_type_bold")
        JVFontManager.setFont(binding.txtInstruction1, "jio_type_regular")
        JVFontManager.setFont(binding.txtInstruction2, "jio_type_regular")
        JVFontManager.setFont(binding.txtInstruction3, "jio_type_regular")
        JVFontManager.setFont(binding.btnLoginwithmobile, "jio_type_bold")
        JVFontManager.setFont(binding.btnRefreshCode, "jio_type_bold")
        JVFontManager.setFont(binding.btnSkip, "jio_type_bold")

        // The login-with-mobile button starts focused, which is why its initial background below
        // uses the focused colors.
        binding.btnLoginwithmobile.requestFocus()
        binding.btnRefreshCode.clearFocus()
        binding.btnSkip.clearFocus()
        // Extracts data from JSON to populate UI elements (images, text, steps) for the login options screen
        try {
            // Any exception in this block, such as a key that holds a non-string value, silently
            // stops the rest of it; values assigned earlier, like the refresh interval, stay
            // applied and the layout defaults remain for the rest.
            val dataJson = loginOptionScreenData?.dataJson
            if (dataJson != null && !dataJson.isJsonNull) {
                // A missing key falls back to an empty string.
                val title: String = dataJson["title"]?.asString ?: ""
                val bgImage: String = dataJson["bg_image"]?.asString ?: ""
                // Screen density chooses the image scale key, which together with the "16x9" ratio
                // and the image base forms the URL prefix for the background.
                val scaleDensity: Float = requireContext().resources.displayMetrics.density
                val imageBase = JVFeatureRequestHelper.PathsConfiguration()?.imageBase
                    ?: JVImageUtils.getEmptyImageBase()
                val baseImageUrl = JVImageUtils.getBaseImageUrl(
                    "16x9",
                    imageBase,
                    JVImageUtils.getPosterImageScaleKey(scaleDensity),
                )

                // Configured in seconds and stored in milliseconds: 30 becomes 30000; zero or
                // negative values leave the view model's existing interval unchanged.
                val refreshInterval = dataJson["refresh_interval_sec"]?.asLong
                refreshInterval?.let {
                    if (refreshInterval > 0) {
                        loginOptionsViewModel.loginRefreshInterval = refreshInterval * 1000
                    }
                }

                val stepList = dataJson.getAsJsonArray("stepList")
                // With fewer than three steps nothing below runs, so not only the steps but also
                // the title and background image keep their layout defaults.
                if (stepList != null && !stepList.isJsonNull && stepList.size() >= 3) {
                    // A step entry without a "step" or "text" field yields an empty string, which
                    // the checks below treat as "keep the layout text".
                    val step1: String = stepList[0]?.asJsonObject?.get("step")?.asString ?: ""
                    val step2: String = stepList[1]?.asJsonObject?.get("step")?.asString ?: ""
                    val step3: String = stepList[2]?.asJsonObject?.get("step")?.asString ?: ""
                    val text1: String = stepList[0]?.asJsonObject?.get("text")?.asString ?: ""
                    val text2: String = stepList[1]?.asJsonObject?.get("text")?.asString ?: ""
                    val text3: String = stepList[2]?.asJsonObject?.get("text")?.asString ?: ""

                    // The URL is a plain concatenation; an empty bg_image loads the bare base URL.
                    JVImageLoader.loadImage(
                        binding.imgBgLoginOption,
                        baseImageUrl + bgImage,
                    )

                    // Each text is replaced only when the config supplies a non-empty value.
                    if (title.isNotEmpty()) {
                        binding.txtInstruction.text = title
                    }
                    if (step1.isNotEmpty()) {
                        binding.txt1.text = step1
                    }
                    if (text1.isNotEmpty()) {
                        binding.txtInstruction1.text = text1
                    }
                    if (step2.isNotEmpty()) {
                        binding.txt2.text = step2
                    }
                    if (text2.isNotEmpty()) {
                        binding.txtInstruction2.text = text2
                    }
                    if (step3.isNotEmpty()) {
                        binding.txt3.text = step3
                    }
                    if (text3.isNotEmpty()) {
                        binding.txtInstruction3.text = text3
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        // Retrieve and apply the screen theme
        try {
            // If the screen data or its theme id is absent, the fallback colors apply; a malformed
            // color string makes Color.parseColor throw, and the catch below skips every color
            // after it.
            theme = JVTemplateData.getThemeById(loginOptionScreenData?.themeId)
            //  LoginOptionScreen Background
            binding.lytBg.setBackgroundColor(
                Color.parseColor(
                    theme?.baseColors?.background ?: "#FF000000",
                ),
            )
            // Text colors
            binding.txtInstruction.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            // All step labels, instructions and the code share the onBackground color.
            binding.txt1.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            binding.txtInstruction1.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            binding.txt2.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            binding.txtInstruction2.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            binding.txt3.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            binding.txtInstruction3.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            binding.txtCode.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onBackground ?: "#FFFFFFFF",
                ),
            )
            // Login with Mobile Button
            binding.btnLoginwithmobile.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onTertiary ?: "#FF14064E",
                ),
            )
            // Refresh and skip share the onTertiaryContainer text color because they start
            // unfocused.
            binding.btnRefreshCode.setTextColor(Color.parseColor(theme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF"))
            binding.btnSkip.setTextColor(Color.parseColor(theme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF"))
            // Login-with-mobile gets the focused tertiary background while refresh and skip get
            // the unfocused tertiaryContainer one, matching the focus set earlier.
            binding.btnLoginwithmobile.background = getGradientDrawable(
                Color.parseColor(
                    theme?.baseColors?.tertiary ?: "#FFFFFFFF",
                ),
                12F,
            )
            binding.btnRefreshCode.background = getGradientDrawable(
                Color.parseColor(
                    theme?.baseColors?.tertiaryContainer ?: "#33FFFFFF",
                ),
                12F,
            )
            binding.btnSkip.background = getGradientDrawable(
                Color.parseColor(
                    theme?.baseColors?.tertiaryContainer ?: "#33FFFFFF",
                ),
                12F,
            )
        } catch (ignored: Throwable) {
            Timber.tag("JVLoginOptionsFragment").d("Exception -: $ignored")
        }
    }
    /**
     * A null message shows nothing; the dialog cannot be dismissed by back or outside touch, and
     * exceptions from showing it, such as after the state is saved, are only logged.
     */
    fun showErrorDialog(message: String?){
        try {
            message?.let { errorMessage ->
                JVDialogFragment.create("Error", errorMessage, "OK").apply {
                    setCancelable(false)
                }.show(childFragmentManager, "tag")
            }
        } catch (ignored: Throwable) {
            Timber.tag("JVLoginOptionsFragment").e(ignored.message)
        }
    }
    /**
     * Dispatches on the view id: login-with-mobile switches between 240x40 and 214x36 dimension
     * resources, while refresh and skip go through setButtonFocus; focused buttons take tertiary
     * colors and unfocused ones tertiaryContainer colors.
     */
    var onFocusChangeListener: View.OnFocusChangeListener =
        View.OnFocusChangeListener { btn: View, hasFocus: Boolean ->
            val params: ViewGroup.LayoutParams
            when (btn.id) {
                binding.btnLoginwithmobile.id -> {
                    params = binding.btnLoginwithmobile.layoutParams as ViewGroup.LayoutParams
                    if (hasFocus) {
                        params.width = requireContext().resources.getDimensionPixelSize(dimen.margin_240)
                        params.height = requireContext().resources.getDimensionPixelSize(dimen.margin_40)
                        binding.btnLoginwithmobile.background = getGradientDrawable(
                            Color.parseColor(
                                theme?.baseColors?.tertiary ?: "#FFFFFFFF",
                            ),
                            12F,
                        )
                        binding.btnLoginwithmobile.setTextColor(
                            Color.parseColor(
                                theme?.baseColors?.onTertiary ?: "#FF14064E",
                            ),
                        )
                    } else {
                        params.width = requireContext().resources.getDimensionPixelSize(dimen.margin_214)
                        params.height = requireContext().resources.getDimensionPixelSize(dimen.margin_36)
                        binding.btnLoginwithmobile.background = getGradientDrawable(
                            Color.parseColor(
                                theme?.baseColors?.tertiaryContainer ?: "#33FFFFFF",
                            ),
                            12F,
                        )
                        binding.btnLoginwithmobile.setTextColor(
                            Color.parseColor(
                                theme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF",
                            ),
                        )
                    }
                    // Reassigning the mutated params makes the view request a new layout so the
                    // size change is applied.
                    binding.btnLoginwithmobile.layoutParams = params
                }
                binding.btnRefreshCode.id -> {
                    params = binding.btnRefreshCode.layoutParams as ViewGroup.LayoutParams
                    setButtonFocus(hasFocus, binding.btnRefreshCode, params)
                    binding.btnRefreshCode.layoutParams = params
                }
                binding.btnSkip.id -> {
                    params = binding.btnSkip.layoutParams as ViewGroup.LayoutParams
                    setButtonFocus(hasFocus, binding.btnSkip, params)
                    binding.btnSkip.layoutParams = params
                }
            }
        }

    /**
     * Edits the given params in place and returns the same object; callers ignore the result and
     * reassign params themselves.
     */
    fun setButtonFocus(
        hasFocus: Boolean,
        button: JVButton,
        params: ViewGroup.LayoutParams,
    ): ViewGroup.LayoutParams {
        // Focused buttons grow from the margin_130 width to margin_144 while the height stays at
        // margin_36.
        if (hasFocus) {
            params.width = requireContext().resources.getDimensionPixelSize(dimen.margin_144)
            params.height = requireContext().resources.getDimensionPixelSize(dimen.margin_36)
            button.background = getGradientDrawable(
                Color.parseColor(
                    theme?.baseColors?.tertiary ?: "#FFFFFFFF",
                ),
                12F,
            )
            button.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onTertiary ?: "#FF14064E",
                ),
            )
        } else {
            params.width = requireContext().resources.getDimensionPixelSize(dimen.margin_130)
            params.height = requireContext().resources.getDimensionPixelSize(dimen.margin_36)
            button.background = getGradientDrawable(
                Color.parseColor(
                    theme?.baseColors?.tertiaryContainer ?: "#33FFFFFF",
                ),
                12F,
            )
            button.setTextColor(
                Color.parseColor(
                    theme?.baseColors?.onTertiaryContainer ?: "#FFFFFFFF",
                ),
            )
        }
        return params
    }

    companion object {
        /**
         * Key used to look up this screen's data in the screens configuration.
         */
        private const val SCREEN_LOGIN_OPTION_SCREEN = "login_option_screen"
    }
}
