/*
 * Hosts the home screen: a menu header fragment in a side container that widens and narrows, next
 * to a rows area, with a loading shimmer until the menu arrives. After the view is created, it
 * asks the rows view model for menu data and collects its UI state. The first menu result builds
 * or re-attaches the header fragment, applies the menu theme and hides the shimmer. A focus
 * listener on the rows parent and the back-key handler both call toggleHeadersFragment. That call
 * resizes the header, shows or hides the gradient scrim, and switches the logo area between a
 * profile view and the brand logo.
 */
package com.v18.voot.home.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.v18.gardarix.data.config.domain.model.ThemeTemplate
import com.v18.gardarix.data.model.domain.config.menuresponse.JVMenuItemDomainModel
import com.v18.voot.common.viewmodel.JVUserPreferencesViewModel
import com.v18.voot.core.utils.JVFontManager
import com.v18.voot.core.utils.JVResizeAnimation
import com.v18.voot.core.utils.JVTemplateData
import com.v18.voot.core.utils.JVViewUtils
import com.v18.voot.core.widgets.JVRelativeLayout
import com.v18.voot.home.R
import com.v18.voot.home.databinding.FragmentHomeBinding
import com.v18.voot.home.intent.JVHomeRowsMVI
import com.v18.voot.home.viewmodel.JVHomeRowsViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class JVHomeFragment : Hilt_JVHomeFragment() {

    private val TAG = "HomeFragment"
    /**
     * Tag under which the header fragment is added in the child fragment manager.
     */
    private val TAG_HEADER_FRAGMENT = "TAG_HEADER_FRAGMENT"

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws with a null-pointer
     * error outside that window.
     */
    private var _binding: FragmentHomeBinding? = null

    private val binding get() = _binding!!

    /**
     * Resolved from the menu's themeId once the menu loads; stays null until then, so gradients
     * use no scrim colours at first.
     */
    private var menuTheme: ThemeTemplate? = null

    /**
     * Route from the "screen_route" argument or a later updateMenuTab call; passed to a newly
     * created header fragment as the tab to select.
     */
    private var screenRoute: String? = null

    private var headerFragment: JVHomeHeaderFragment? = null

    val homeRowsViewModel: JVHomeRowsViewModel by viewModels()

    private val userPrefViewModel: JVUserPreferencesViewModel by viewModels()

    /**
     * Set on each onViewCreated so that only the first MenuSuccess per view builds the header;
     * later emissions are ignored.
     */
    private var apiCalledForMenu = false

    /**
     * Mirrors the last value passed to toggleHeadersFragment, even when the header view was
     * missing and nothing animated.
     */
    private var navigationDrawerOpen: Boolean = false

    companion object {}

    /**
     * The header fragment sees every key first, but its result is ignored. Back is consumed only
     * when the drawer is closed: it opens the drawer and returns true. With the drawer open, back
     * returns false and the caller handles it.
     */
    override fun handleKeyEvent(keyCode: Int?, event: KeyEvent?): Boolean {
        headerFragment?.handleKeyEvent(keyCode, event)
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (!navigationDrawerOpen) {
                    toggleHeadersFragment(true)
                    return true
                }
            }
        }
        return  false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("screen_route")?.let { route -> screenRoute = route }
        }
        Timber.tag(TAG).d("onCreate, screenRoute: %s", screenRoute)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The listener captures this view's state arrays and calls into binding, so it is removed
        // before the binding is released.
        _binding?.rowsContainerParent?.setOnChildFocusListener(null)
        _binding?.unbind()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        apiCalledForMenu = true
        // No header child yet means a fresh start: the shimmer stays until the menu arrives. A
        // restored header fragment means content already exists, so the shimmer is dropped after a
        // fixed 1.5 s.
        if (childFragmentManager.findFragmentById(R.id.header_container) == null) {
            binding.homeShimmerLayout.shimmerLayout.visibility = View.VISIBLE
            binding.homeShimmerLayout.shimmer.startShimmer()
        } else {
            lifecycleScope.launchWhenCreated {
                delay(1500L)
                _binding?.homeShimmerLayout?.shimmer?.stopShimmer()
                _binding?.homeShimmerLayout?.shimmerLayout?.visibility = View.GONE
            }
        }
        // One-element arrays hold mutable flags for the focus listener below, scoped to this view.
        // The header counts as selected at start, so the first focus landing in the header does
        // not re-open an already open drawer.
        var headerIsSelected = booleanArrayOf(true)
        var isRowFocus = booleanArrayOf(false)
        binding.rowsContainerParent.setOnChildFocusListener(object :
            JVRelativeLayout.OnChildFocusListener {
            override fun onRequestChildFocus(focusedChild: View?) {
                Timber.tag(TAG).d("onRequestChildFocus, childId: ${focusedChild?.id}")
                when (focusedChild?.id) {
                    // Example: focus goes header → rows → header. First the header sets isRowFocus
                    // true. Rows then see it true, so the header is deselected and the drawer
                    // closes. Back in the header, headerIsSelected is false, so the drawer
                    // reopens.
                    R.id.rows_container -> {
                        headerIsSelected[0] = false
                        if (isRowFocus[0]) {
                            headerFragment?.let { headerFragment ->
                                headerFragment.updateHeader(false)
                                isRowFocus[0] = false
                                toggleHeadersFragment(false)
                            }
                        }
                    }

                    // The drawer opens only when focus moves into the header after having been in
                    // the rows, not on repeated focus requests inside the header.
                    R.id.header_container -> {
                        isRowFocus[0] = true
                        if (!headerIsSelected[0]) {
                            headerIsSelected[0] = true
                            headerFragment?.let { headerFragment ->
                                headerFragment.updateHeader(true)
                                toggleHeadersFragment(true)
                            }
                        }
                    }
                }
            }

            override fun onRequestFocusInDescendants() {}
        })

        binding.apply {
            setHomeFragment(this@JVHomeFragment)
            lifecycleOwner = this@JVHomeFragment
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and stops when the view
            // is destroyed, so each new view gets its own collector.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                homeRowsViewModel
                    .uiState
                    .collect { uiState ->
                        if (uiState is JVHomeRowsMVI.HomeRowsViewState.Loading) {

                        } else if (uiState is JVHomeRowsMVI.HomeRowsViewState.MenuSuccess) {
                            if (apiCalledForMenu) {
                                apiCalledForMenu = false
                                uiState.menu?.let { menu ->
                                    menuTheme = JVTemplateData.getThemeById(menu.themeId)
                                    val existingHeaderFragment =
                                        childFragmentManager.findFragmentById(R.id.header_container) as? JVHomeHeaderFragment
                                    if (existingHeaderFragment == null) {
                                        createHeaderFragment(
                                            menu.menuItems,
                                            screenRoute,
                                            menuTheme
                                        )
                                    } else {
                                        // After recreation the child manager restores the header
                                        // fragment itself; only the reference is picked up, to
                                        // avoid adding a second one.
                                        this@JVHomeFragment.headerFragment = existingHeaderFragment
                                    }
                                    lifecycleScope.launchWhenCreated {
                                        _binding?.homeShimmerLayout?.shimmer?.stopShimmer()
                                        _binding?.homeShimmerLayout?.shimmerLayout?.visibility =
                                            View.GONE
                                    }
                                    // Re-applies the gradient now that menuTheme holds the loaded
                                    // theme's scrim colours.
                                    setupView()
                                }
                            }
                        }
                    }
            }
        }
        // Emitted after collection has been launched. The earlier setupView call below draws the
        // gradient with a null theme until the menu arrives.
        homeRowsViewModel.emitEvent(JVHomeRowsMVI.HomeRowsViewEvent.LoadMenuData)
        setupView()
    }

    /** Called by the activity's menu deep link: shows the tab for the route. */
    fun updateMenuTab(screenRoute: String?) {
        // Kept so a header fragment created later also starts on this route; an existing header
        // switches tabs at once.
        this.screenRoute = screenRoute
        headerFragment?.selectTab(screenRoute)
    }

    /**
     * Applies the menu theme's scrim colours to the gradient. Call it only while the view exists,
     * since it reads binding.
     */
    fun setupView() {
        binding.apply {
            JVViewUtils.setMenuGradient(
                binding.menuOpenGradient,
                menuTheme?.mainMenuTheme?.scrimColors
            )
        }
    }

    // The header fragment is only kept once its transaction has been committed
    private fun createHeaderFragment(
        menuItemList: List<JVMenuItemDomainModel?>?, screenRoute: String?, menuTheme: ThemeTemplate?
    ) {
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // instead of throwing. headerFragment is assigned only if no exception occurred.
        val fragment = JVHomeHeaderFragment.newInstance(menuItemList, screenRoute, menuTheme)
        try {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.replace(R.id.header_container, fragment, TAG_HEADER_FRAGMENT)
            fragmentTransaction.commitAllowingStateLoss()
            headerFragment = fragment
        } catch (t: Throwable) {
            Timber.tag("HomeFragment").e(t)
        }
    }


    /**
     * Runs only when the header fragment, its view and that view's layout params all exist;
     * otherwise it just records navigationDrawerOpen. The gradient shows at once on open but is
     * hidden after 50 ms on close, matching the 50 ms collapse so the scrim stays until the header
     * has shrunk.
     */
    fun toggleHeadersFragment(open: Boolean) {
        synchronized(this) {
            Timber.tag(TAG).d("toggleHeadersFragment called::" + open)
            navigationDrawerOpen = open
            headerFragment?.let { headerFragment ->
                headerFragment.view?.let { headerFragmentView ->
                    headerFragmentView.layoutParams?.let { layoutParams ->
                        var anim: Animation
                        if (open) {
                            run {
                                binding.menuOpenGradient.visibility = View.VISIBLE
                                anim = JVResizeAnimation(
                                    binding.headerContainer,
                                    resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.home_header_width)
                                )
                                anim.duration = 250
                                // Moves focus into the header so D-pad input goes to the menu once
                                // it is open.
                                headerFragment.view?.requestFocus()
                            }
                        } else {
                            anim = JVResizeAnimation(
                                binding.headerContainer,
                                resources.getDimensionPixelSize(com.v18.voot.core.R.dimen.home_header_width_closed)
                            )
                            anim.duration = 50
                            lifecycleScope.launchWhenCreated {
                                delay(50)
                                binding.menuOpenGradient.visibility = View.GONE
                            }
                        }
                        headerFragment.view?.startAnimation(anim)
                        // An open drawer shows the profile block; a closed one shows only the
                        // brand logo.
                        updateProfileLogo(open)
                    }
                }
            }
        }
    }

    /**
     * Work for the open case runs in a coroutine on the fragment's lifecycle scope. The close case
     * changes views right away.
     */
    fun updateProfileLogo(showProfileLogo: Boolean) {
        if (showProfileLogo) {
            lifecycleScope.launchWhenCreated {
                binding.logoTitle.visibility = View.VISIBLE
                binding.logoText.visibility = View.VISIBLE
                // Starts dimmed; onFocusChangeListener raises it to full opacity while the title
                // has focus.
                binding.logoTitle.alpha = 0.5f
                JVFontManager.setFont(binding.logoTitle, "jio_type_bold")
                val textSize =
                    binding.logoTitle.context.resources.getDimension(R.dimen.text_size_14)
                binding.logoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

                if (userPrefViewModel.isUserLoggedIn()) {
                    binding.logoImage.setImageResource(R.drawable.ic_logo_guest)
                    homeRowsViewModel.userPrefRepository.let {
                        val userName: String = it.getUserName()
                        val userMobileNumber: String = it.getMobile()

                        // Logged-in users see name and number as plain text, so the title is made
                        // non-focusable; only the guest variant can take focus.
                        binding.logoTitle.isFocusable = false
                        binding.logoTitle.isFocusableInTouchMode = false

                        // Example: empty name and mobile "98…" gives a title showing the mobile
                        // and a hidden second line.
                        if (!TextUtils.isEmpty(userName)) {
                            binding.logoTitle.text = userName
                            binding.logoText.text = userMobileNumber
                        } else { // else display the mobile number only
                            binding.logoTitle.text = userMobileNumber
                            binding.logoText.visibility = View.GONE
                        }
                    }
                } else { // User is not logged in display guest logo and Login btn
                    binding.logoTitle.isFocusable = true
                    binding.logoTitle.isFocusableInTouchMode = true

                    binding.logoImage.setImageResource(R.drawable.ic_logo_guest)
                    binding.logoTitle.text = getString(R.string.guest)
                    binding.logoTitle.setTextColor(Color.parseColor("#FFFFFFFF"))
                    binding.logoText.text = getString(R.string.login)

                    binding.logoTitle.setOnClickListener {
                    }
                }
            }
        } else {
            binding.logoImage.setImageResource(R.drawable.ic_brand_logo)
            binding.logoTitle.visibility = View.GONE
            binding.logoText.visibility = View.GONE
        }
    }

    /**
     * Toggles the logo title between full opacity when focused and the dimmed 0.5 set in
     * updateProfileLogo.
     */
    val onFocusChangeListener: View.OnFocusChangeListener =
        object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    binding.logoTitle.setAlpha(1f)
                } else {
                    binding.logoTitle.setAlpha(0.5f)
                }
            }
        }
}
