/*
 * Hilt-injected fragment that inflates the manage-profile layout through data binding. It also
 * implements the sign-out dialog callback, and both of that callback's actions return without
 * doing anything.
 */
package com.v18.voot.account.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.v18.voot.account.R
import com.v18.voot.account.databinding.FragmentManageProfileBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class JVManageProfileFragment : Hilt_JVManageProfileFragment(), JVSignOutFragment.Callback {
    lateinit var binding: FragmentManageProfileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_manage_profile,
            container,
            false
        )
        // Lets LiveData used in the layout refresh its bindings while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        binding.fragment = this
        return binding.root
    }

    companion object {}

    override fun onDialogYesClicked() {
        return
    }

    override fun onDialogBackClick() {
        return
    }
}
