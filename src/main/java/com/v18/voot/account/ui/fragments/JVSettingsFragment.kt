package com.v18.voot.account.ui.fragments

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.v18.gardarix.featuregating.JVFeatureRequestHelper
import com.v18.gardarix.featuregating.domain.model.screens.ScreenData
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.voot.account.R
import com.v18.voot.account.databinding.FragmentSettingsBinding
import com.v18.voot.account.domain.viewmodle.JVSettingViewModel
import com.v18.voot.account.ui.adapters.JVPreferencesAdapter
import com.v18.voot.account.ui.adapters.JVSettingListAdapter
import com.v18.voot.account.ui.interactions.JVSettingMVI
import com.v18.voot.common.JVDialogFragment
import com.v18.voot.common.data.model.JVPreference
import com.v18.voot.common.data.model.PreferenceAdapterType
import com.v18.voot.common.viewmodel.JVCommonViewModel
import com.v18.voot.core.navigation.JVAppNavigation
import com.v18.voot.core.navigation.JVScreen
import com.v18.voot.core.utils.JVAppUtils
import com.v18.voot.core.utils.JVImageLoader
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.widgets.JVToast
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * JVSettingsFragment is responsible for managing the settings screen of the application.
 * It allows users to select preferences for languages and genres, and provides options
 * for feedback, legal help, login, and logout.
 */
@AndroidEntryPoint
class JVSettingsFragment :
    Hilt_JVSettingsFragment(),
    JVSettingListAdapter.OnItemClickListener,
    JVPreferencesAdapter.OnItemClickListener,
    JVDialogFragment.Callback {

    // Binding for the fragment's layout
    private var _binding: FragmentSettingsBinding? = null

    // ViewModel to handle settings-related data and events
    val settingViewModel: JVSettingViewModel by viewModels()

    private var settingListAdapter: JVSettingListAdapter? = null
    private var preferenceAdapter: JVPreferencesAdapter? = null

    // Data holders for setting list, genres, languages, and themes
    private var settingListData: ArrayList<JVPreference> = arrayListOf()
    private var selectedLangPreferences: ArrayList<String>? = arrayListOf()
    private var selectedGenrePreferences: ArrayList<String>? = arrayListOf()
    private var genreList: List<JVPreference>? = null
    private var languageList: List<JVPreference>? = null
    private var theme: ThemeTemplate? = null

    // Boolean flag to check if preferences need to be updated
    private var isPreferenceUpdateRequired: Boolean? = false

    // Screen configuration fetched from the feature request helper
    @Suppress("UNCHECKED_CAST")
    private val settingScreenData: ScreenData? =
        (JVFeatureRequestHelper.ScreensConfiguration() as Map<String, ScreenData>?)?.get(SETTINGS_SCREEN)

    // ViewModel shared with the host activity
    private val commonViewModel: JVCommonViewModel by activityViewModels()

    // Binding getter
    private val binding get() = _binding!!

    // Key event handling -----------------------------------------------------------------------------------------------------------------------------------
    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        // Handle key event for key code 4 (back button)
        if (keyCode == KeyEvent.KEYCODE_BACK && isPreferenceUpdateRequired == true) {
            sendSelectedPreferences()
        }
        // Returning false leaves the back press unconsumed, so the host still performs its normal
        // back handling after any pending preferences are sent.
        return false
    }
    //-------------------------------------------------------------------------------------------------------------------------------------------------------

    // Override methods from JVSettingListAdapter click and focus event-------------------------------------------------------------------------------------
    /**
     * This function handles interactions with preference items within the UI.
     * It updates the selection state of the given preference item and manages the list of selected preferences.
     * The function differentiates between language and genre preferences based on the `adapterType`.
     */
    override fun onPreferenceItemClick(preferenceItem: JVPreference?, adapterType: PreferenceAdapterType) {
        // Set the flag indicating that preferences need to be updated.
        isPreferenceUpdateRequired = true

        // Check if the preference item type is LANGUAGES.
        if (adapterType == PreferenceAdapterType.LANGUAGES) {
            // Toggle the language selection status of the preference item.
            preferenceItem?.isLanguageSelected = preferenceItem?.isLanguageSelected != true

            // If the language preference list does not contain the preference ID, add it.
            if (selectedLangPreferences?.contains(preferenceItem?.id) == false) {
                // The id must be non-null here; the !! throws a NullPointerException otherwise.
                // The same list is toggled, so clicking an item twice adds and then removes its
                // id.
                selectedLangPreferences?.add(preferenceItem?.id!!)
            } else {
                // If the preference ID is already present, remove it.
                selectedLangPreferences?.remove(preferenceItem?.id!!)
            }

            // Notify the adapter of data changes to refresh the UI.
            preferenceAdapter?.notifyDataSetChanged()
        } else {
            // Toggle the genre selection status of the preference item.
            preferenceItem?.isGenreSelected = preferenceItem?.isGenreSelected != true

            // If the genre preference list does not contain the genre, add it.
            if (selectedGenrePreferences?.contains(preferenceItem?.genre) == false) {
                // The genre must be non-null here; the !! throws otherwise. Genres are tracked by
                // their genre value, not by id.
                selectedGenrePreferences?.add(preferenceItem?.genre!!)
            } else {
                // If the genre is already present, remove it.
                selectedGenrePreferences?.remove(preferenceItem?.genre!!)
            }

            // Notify the adapter of data changes to refresh the UI.
            preferenceAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * This function is called when a preference item is focused.
     * Currently, this function is not implemented and can be customized as needed.
     */
    override fun onPreferenceItemFocus() {
        // No specific action implemented for this callback.
    }

    /**
     * This function handles clicks on setting items within a list.
     * It updates the visual state of setting items, changes the visibility of UI components,
     * and performs actions based on the type of setting item selected.
     */
    override fun onSettingItemClick(settingItem: String?, position: Int) {
        // Clear the selection state for all setting list items.
        settingListData.forEach {
            // Only one setting item is marked selected at a time, the one at position.
            it.isSelected = false
        }

        // Mark the selected item as selected.
        settingListData[position].isSelected = true

        // Notify the adapter that the item at the given position has changed.
        settingListAdapter?.notifyItemChanged(position)

        // Handle different setting item types based on the provided settingItem value.
        when (settingItem) {
            // Items are matched against localized string resources, so settingItem must carry the
            // text of the current locale, or no branch runs.
            getString(R.string.str_language) -> {
                // Check if the language list is available and not empty.
                if (languageList != null && languageList!!.isNotEmpty()) {
                    // Update the visibility of UI components for language preferences.
                    setGridVisibility()

                    // Initialize and set up the preference adapter for languages.
                    preferenceAdapter = JVPreferencesAdapter(
                        this,
                        arrayListOf(),
                        PreferenceAdapterType.LANGUAGES,
                        theme,
                    )
                    // A new adapter is created on every selection. The selection state still
                    // carries over because the toggle changes the shared JVPreference objects held
                    // in languageList.
                    binding.gridPreferences.adapter = preferenceAdapter

                    // Clear existing items and add new language preferences.
                    preferenceAdapter?.clear()
                    preferenceAdapter?.addAll(languageList!!)
                } else {
                    // Display an error screen if no languages are available.
                    setErrorScreenVisibility()
                }
            }
            getString(R.string.str_genre) -> {
                // Check if the genre list is available and not empty.
                if (genreList != null && genreList!!.isNotEmpty()) {
                    // Update the visibility of UI components for genre preferences.
                    setGridVisibility()

                    // Initialize and set up the preference adapter for genres.
                    preferenceAdapter = JVPreferencesAdapter(
                        this,
                        arrayListOf(),
                        PreferenceAdapterType.GENRE,
                        theme,
                    )
                    // As with languages, selection state lives on the genreList objects, so it
                    // survives replacing the adapter.
                    binding.gridPreferences.adapter = preferenceAdapter

                    // Clear existing items and add new genre preferences.
                    preferenceAdapter?.clear()
                    preferenceAdapter?.addAll(genreList!!)
                } else {
                    // Display an error screen if no genres are available.
                    setErrorScreenVisibility()
                }
            }
            getString(R.string.str_feedback) -> {
                // Retrieve feedback-related terms and QR code from the AppTermsConfiguration.
                val feedbackURL = JVFeatureRequestHelper.AppTermsConfiguration()?.feedback.orEmpty()
                // A missing configuration or a missing field becomes an empty string, so the link
                // text and the QR image are blank rather than null.
                val feedbackQr = JVFeatureRequestHelper.AppTermsConfiguration()?.feedbackQr.orEmpty()
                // Update visibility and set feedback QR code data.
                helpAndFeedbackVisibility(feedbackURL, feedbackQr)
            }
            getString(R.string.str_help_legal) -> {
                // Retrieve legal and help related terms and QR code from the AppTermsConfiguration.
                val helpAndLegalURL = JVFeatureRequestHelper.AppTermsConfiguration()?.helpAndLegal.orEmpty()
                val helpAndLegalQr = JVFeatureRequestHelper.AppTermsConfiguration()?.helpAndLegalQr.orEmpty()
                // Update visibility and set legal help QR code data.
                helpAndFeedbackVisibility(helpAndLegalURL, helpAndLegalQr)
            }
            getString(R.string.str_login) -> {
                // Navigate to the login options screen.
                JVAppNavigation.navigate(
                    controller = findNavController(),
                    screen = JVScreen.LoginOptions,
                )
            }
            getString(R.string.str_logout) -> {
                // Show a logout confirmation dialog and handle user interaction.
                val dialog = JVDialogFragment.create(
                    logoutUser, okButtonText = dialogLabelPositive,
                    ctaButtonText = logout,
                )
                // The fragment receives the dialog callbacks. Only onCtaButtonClick triggers the
                // logout; the dialog labels are "Cancel" for the positive button and "Log out" for
                // the negative one.
                dialog.listener = this

                try {
                    // Set the dialog to be cancelable and display it.
                    dialog.isCancelable = true
                    val ft: FragmentTransaction = childFragmentManager.beginTransaction()
                    // The dialog is shown through childFragmentManager, which ties it to this
                    // fragment's lifecycle. Any exception from show is logged and the dialog is
                    // not displayed.
                    dialog.show(ft, "tag")
                } catch (e: Exception) {
                    Timber.tag("JVSettingsFragment").d("Exception -: " + e.message)
                }
            }
        }
    }

    /**
     * This function is called when a preference item within the setting list is focused.
     * It updates preferences if required when the item is focused.
     */
    override fun onSettingItemFocus(settingItem: JVPreference?) {
        // Moving focus to another setting item flushes pending preference changes as well as a
        // back press does.
        Timber.tag("JVSettingsFragment").d("setting -: ${settingItem?.settingItem}")

        // Update preferences if an update is required.
        if (isPreferenceUpdateRequired == true) {
            sendSelectedPreferences()
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------------

    // Override methods from JVDialogFragment on click events-------------------------------------------------------------------------------------
    override fun onDialogOkButtonClick() {
        // Nothing to do on OK button click.
    }

    override fun onDialogBackClick() {
        // Nothing to do on Back button click.
    }

    override fun onCtaButtonClick() {
        // Emit Logout event to the ViewModel when the CTA button is clicked.
        settingViewModel.emitEvent(JVSettingMVI.SettingViewEvent.LogoutUser)
    }
    // -------------------------------------------------------------------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated binding is stored in _binding before it is read back through the non-null
        // getter.
        _binding = FragmentSettingsBinding.inflate(layoutInflater, container, false).apply {
            setFragment()
        }
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set the fragment reference
        binding.setFragment()
        // Collect UI state updates
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs from CREATED upward and is cancelled only when the lifecycle drops
            // below CREATED, so states are still handled while the fragment is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                settingViewModel.uiState.collect { viewState ->
                    binding.settingProgressbar.visibility = View.GONE
                    // For example, with appVersion 1.2.0 and appVersionCode 34 this shows
                    // "Version: 1.2.0(34)".
                    val version =
                        getString(R.string.version) + ": " + JVAppUtils.appVersion + "(" + JVAppUtils.getAppVersionCode() + ")"
                    binding.textVersion.text = version
                    when (viewState) {
                        is JVSettingMVI.SettingViewState.FetchPreferences -> {
                            binding.lytHelpFeedback.visibility = View.GONE
                            // An empty or missing language list shows the error screen, but the
                            // genre list is still captured below.
                            if (viewState.preferences.languagesList == null || viewState.preferences.languagesList!!.isEmpty()) {
                                setErrorScreenVisibility()
                            } else {
                                binding.gridPreferences.visibility = View.VISIBLE
                                languageList = viewState.preferences.languagesList
                                // preferenceAdapter is null until a Language or Genre item has
                                // been clicked. Until then the list is only stored in languageList
                                // and is shown once the user picks Language.
                                preferenceAdapter?.addAll(languageList!!)
                            }
                            // genreList keeps its previous value when the new list is null or
                            // empty.
                            if (viewState.preferences.genreList != null && viewState.preferences.genreList!!.isNotEmpty()) {
                                genreList = viewState.preferences.genreList
                            }
                        }
                        is JVSettingMVI.SettingViewState.FetchPreferencesFailure -> { setErrorScreenVisibility() }

                        is JVSettingMVI.SettingViewState.GetUserPreferences -> {
                            // The lists start empty, so later clicks record their id or genre.
                            // sendSelectedPreferences treats null the same as empty.
                            selectedLangPreferences = arrayListOf()
                            selectedGenrePreferences = arrayListOf()
                        }

                        is JVSettingMVI.SettingViewState.UpdatePreferenceSuccess -> {
                            // The pending flag is cleared only on a confirmed update, so a failed
                            // send is retried on the next back press or setting focus.
                            if (viewState.isUpdated == true) {
                                isPreferenceUpdateRequired = false
                            }
                        }

                        is JVSettingMVI.SettingViewState.UpdateSettingList -> {
                            // The reply to this event arrives as MuxIdValue and fills
                            // textMuxVersion.
                            settingViewModel.emitEvent(
                                JVSettingMVI.SettingViewEvent.GetMuxID,
                            )
                            settingListData = viewState.settingData
                            // The adapter is refilled from viewState.settingData, which is also
                            // kept in settingListData, because onSettingItemClick indexes that
                            // list by adapter position.
                            settingListAdapter?.clear()
                            settingListAdapter?.addAll(settingListData)
                            if (viewState.isLoggedInUser) {
                                setGridVisibility()
                            } else {
                                setQrCodeLayoutVisibility()
                                binding.txtFeedbackLink.text =
                                    JVFeatureRequestHelper.AppTermsConfiguration()?.helpAndLegal.orEmpty()
                                JVImageLoader.loadImage(
                                    binding.imgQrcode,
                                    JVFeatureRequestHelper.AppTermsConfiguration()?.helpAndLegalQr.orEmpty(),
                                )
                            }
                            binding.settingItemRecyclerView.requestFocus()
                            binding.settingItemRecyclerView.scrollToPosition(0)
                            // The guard avoids an IndexOutOfBoundsException when the setting list
                            // is empty.
                            if (settingListData.isNotEmpty()) {
                                settingListData[0].isSelected = true
                            }
                            val helpAndLegalURL = JVFeatureRequestHelper.AppTermsConfiguration()?.helpAndLegal.orEmpty()
                            val helpAndLegalQr = JVFeatureRequestHelper.AppTermsConfiguration()?.helpAndLegalQr.orEmpty()
                            // This runs for both branches above, so the help-and-legal QR layout
                            // is what ends up visible, even after setGridVisibility for a
                            // logged-in user.
                            helpAndFeedbackVisibility(helpAndLegalURL, helpAndLegalQr)
                        }
                        is JVSettingMVI.SettingViewState.Loading -> {}
                        is JVSettingMVI.SettingViewState.LanguageListed -> {
                        }
                        is JVSettingMVI.SettingViewState.GenreListed -> {
                        }

                        is JVSettingMVI.SettingViewState.LogoutUser -> {
                            // The shared activity view model is notified before navigating, so
                            // other screens observing it see the logout.
                            commonViewModel.logoutTrigger()

                            // Navigation is launched in its own coroutine on lifecycleScope,
                            // separate from the state collector.
                            lifecycleScope.launch {
                                JVAppNavigation.navigateBack(findNavController(), JVScreen.Login)
                            }
                            JVToast(context).showToast(
                                "Logged out successfully.",
                                JVToast.ToastType.DEFAULT,

                            )
                        }
                        is JVSettingMVI.SettingViewState.MuxIdValue -> {
                            binding.textMuxVersion.text = viewState.muxId.orEmpty()
                        }
                    }
                }
            }
        }

        // Apply settings to the UI
        try {
            // set support themed view
            theme = JVTemplateData.getThemeById(settingScreenData?.themeId)
        } catch (e: Exception) {
            // If the theme lookup fails, theme stays null and the default colours below are used.
            Timber.tag("JVSettingsFragment").d("Exception -: " + e.message)
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // The theme must be resolved before this point, because the adapter takes it at
        // construction time.
        settingListAdapter = JVSettingListAdapter(this, arrayListOf(), theme = theme)
        binding.settingItemRecyclerView.layoutManager = layoutManager
        binding.settingItemRecyclerView.adapter = settingListAdapter
        // Emit event to get the setting list
        lifecycleScope.launch {
            // The setting list is requested in a coroutine. Its result reaches the UI through the
            // UpdateSettingList state.
            settingViewModel.emitEvent(
                JVSettingMVI.SettingViewEvent.GetSettingList,
            )
        }
        try {
            // set static UI colors
            (theme?.baseColors?.background ?: "#FF000000").let {
                binding.lytSetting.setBackgroundColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
            (theme?.baseColors?.onBackground ?: "#FFFFFFFF").let {
                binding.txtSetting.setTextColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
            (theme?.baseColors?.onBackground ?: "#FFFFFFFF").let {
                binding.textVersion.setTextColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
            (theme?.baseColors?.onBackground ?: "#FFFFFFFF").let {
                binding.txtHeading.setTextColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
            (theme?.baseColors?.onBackground ?: "#FFFFFFFF").let {
                binding.textPleaseVisit.setTextColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
            (theme?.baseColors?.primary ?: "#D9008D").let {
                binding.txtFeedbackLink.setTextColor(
                    Color.parseColor(
                        it,
                    ),
                )
            }
        } catch (e: Exception) {
            Timber.tag("JVSettingsFragment").d("Exception -: " + e.message)
        }

        // Event for get UI data
        lifecycleScope.launch {
            settingViewModel.emitEvent(
                JVSettingMVI.SettingViewEvent.GetSettingList,
            )
        }
    }

    /**
     * Send the selected language and genre preferences to the ViewModel
     */
    fun sendSelectedPreferences() {
        // Nothing is sent when both lists are null or empty. If either list has entries, both
        // lists are sent, including a null or empty one.
        if (!(selectedLangPreferences.isNullOrEmpty() && selectedGenrePreferences.isNullOrEmpty())) {
            settingViewModel.emitEvent(
                JVSettingMVI.SettingViewEvent.SetPreferences(
                    selectedLangPreferences,
                    selectedGenrePreferences,
                ),
            )
        }
    }

    /**
     * Set the visibility of the error screen
     */
    fun setErrorScreenVisibility() {
        binding.gridPreferences.visibility = View.GONE
        binding.layoutError.lytError.visibility = View.VISIBLE
        // The message depends on connectivity at the moment the error is shown. It does not update
        // when the network changes later.
        if (!JVAppUtils.isNetworkAvailable()) {
            binding.layoutError.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_wifi_off)
            binding.layoutError.textOops.text = noInternetConnection
            binding.layoutError.textSomethingWrong.text =
                pleaseConnectToInternet
        } else {
            binding.layoutError.iconOops.setImageResource(com.v18.voot.common.R.drawable.ic_errors_emoji)
            binding.layoutError.textOops.text = oops
            binding.layoutError.textSomethingWrong.text =
                somethingWentWrong
        }
        // Focus moves to the refresh icon so that remote navigation lands on the error view.
        binding.layoutError.iconErrorRefresh.requestFocus()
        try {
            // set static UI colors
            (theme?.baseColors?.onBackground ?: "#FFFFFFFF").let {
                binding.layoutError.textOops.setTextColor(
                    Color.parseColor(it),
                )
            }
            (theme?.baseColors?.tertiaryContainer ?: "#33FFFFFF").let {
                binding.layoutError.textSomethingWrong.setTextColor(
                    Color.parseColor(it),
                )
            }
            (theme?.baseColors?.onBackground ?: "#FFFFFFFF").let {
                binding.layoutError.textRetry.setTextColor(
                    Color.parseColor(it),
                )
            }
            binding.layoutError.iconErrorRefresh.setImageResource(R.drawable.ic_refresh_focus)
            // The icon switches between its focused and unfocused drawables as focus changes,
            // starting in the focused state set just above.
            binding.layoutError.iconErrorRefresh.setOnFocusChangeListener { _, hasFocus ->
                run {
                    if (hasFocus) {
                        binding.layoutError.iconErrorRefresh.setImageResource(
                            R.drawable.ic_refresh_focus,
                        )
                    } else {
                        binding.layoutError.iconErrorRefresh.setImageResource(R.drawable.ic_refresh)
                    }
                }
            }
        } catch (e: Exception) {
            Timber.tag("JVSettingsFragment").d("Exception -: " + e.message)
        }
        // The retry button takes no action on click
        binding.layoutError.iconErrorRefresh.setOnClickListener {
        }
    }

    /**
     * Set the visibility of the grid
     */
    fun setGridVisibility() {
        binding.layoutError.lytError.visibility = View.GONE
        binding.lytHelpFeedback.visibility = View.GONE
        binding.gridPreferences.visibility = View.VISIBLE
    }

    /**
     * Show the Help and Feedback layout and hide the error screen and the grid
     */
    fun setQrCodeLayoutVisibility() {
        binding.layoutError.lytError.visibility = View.GONE
        binding.gridPreferences.visibility = View.GONE
        binding.lytHelpFeedback.visibility = View.VISIBLE
    }

    /**
     * Fill the feedback URL and QR code
     */
    fun helpAndFeedbackVisibility(feedbackURL:String,feedbackQr:String){
        // This switches to the QR layout first, so the grid and the error view are hidden before
        // the text and image are filled.
        setQrCodeLayoutVisibility()
        binding.txtFeedbackLink.text = feedbackURL
        JVImageLoader.loadImage(binding.imgQrcode, feedbackQr)
    }

    /**
     * Release the binding
     */
    override fun onDestroyView() {
        // The binding is unbound before it is cleared. After this the binding getter throws, so
        // view updates must not run once the view is destroyed.
        _binding?.unbind()
        _binding = null
        super.onDestroyView()
    }

    companion object {
        const val logoutUser = "Are you sure you want to log out?"
        const val dialogLabelPositive = "Cancel"
        const val logout = "Log out"
        const val pleaseConnectToInternet = "Please connect to the internet and try again."
        const val noInternetConnection = "No Internet Connection"
        const val oops: String = "Oops!"
        const val somethingWentWrong: String = "Something went wrong, please try again."
        /**
         * This key selects the settings screen entry in the screens configuration map, which
         * supplies themeId.
         */
        const val SETTINGS_SCREEN = "settings_screen"
    }
}
