/*
 * Shows the onboarding sign-in step: a one-item list whose button starts the FirebaseUI Google
 * sign-in, and a policy agreement line with a tappable link. When the sign-in activity returns OK
 * and Firebase has a current user, it registers that user through the parent OnboardingFragment's
 * view model, starts the host MainActivity's realtimeWatcher, and asks the parent to move on. It
 * must be a child of OnboardingFragment inside MainActivity, because both are cast directly and a
 * wrong type throws. The parent's view model state is observed only while the view exists.
 */
package com.brilelor.feature.onboarding.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.annotation.Keep
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import library.tracking.model.OnboardingView
import app.resources5.LayoutResources
import app.resources5.StringResources
import app.ui.extensions.launchUrl
import app.ui.extensions.linkify
import com.firebase.ui.auth.AuthUI
import com.google.firebase.auth.FirebaseAuth
import com.brilelor.base.core.view.adapter.SignInSyncItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.onboarding.viewmodel.OnboardingAction
import com.brilelor.feature.onboarding.viewmodel.OnboardingState
import com.xwray.groupie.GroupAdapter

@Keep
class OnboardingSignInFragment(
    @LayoutRes
    override val layoutResourceId: Int = LayoutResources.fragment_onboarding_sign_in,
    override val name: String = "onboarding.signIn"
) : BaseFragment(), OnboardingView {

    /**
     * Lazy, so parentFragment is read on first use, after the fragment is attached, rather than at
     * construction.
     */
    private val parent: OnboardingFragment by lazy { parentFragment as OnboardingFragment }
    /**
     * Kept across view re-creation; update replaces its contents with the single sign-in item each
     * time the view is built.
     */
    private val adapter = GroupAdapter<ItemViewHolder>()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The user is read from FirebaseAuth, not from data, and is null if sign-in did not
        // complete.
        val user = FirebaseAuth.getInstance().currentUser

        // Request code 1 is the sign-in flow started in signIn()
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && user != null) {
            // A cancelled flow, another request code or a missing user leaves this step showing.
            parent.viewModel.dispatch(OnboardingAction.RegisterUser(user))
            (requireActivity() as MainActivity).realtimeWatcher.watch()
            parent.next(this)
        }
    }

    /**
     * Each setup step looks up views through requireView, so they can only run here, once the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPolicy()
        setupRecyclerView()
        observeViewModelState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModelState() {
        // Bound to viewLifecycleOwner, so the observer is removed at onDestroyView and re-created
        // views do not stack observers.
        parent.viewModel.state.observe(viewLifecycleOwner, Observer {
            if (it != null) render(it)
        })
    }

    private fun setupPolicy() {
        val policy = getString(app.resources5.StringResources.sign_in_policy)
        requireView().findViewById<TextView>(app.resources5.ResourceIds.onboarding_sign_in_policy).movementMethod =
            LinkMovementMethod.getInstance()
        // linkify makes only the policy text inside the agreement sentence a link that opens
        // policy_url, and the LinkMovementMethod set above is what lets that span react to taps.
        requireView().findViewById<TextView>(app.resources5.ResourceIds.onboarding_sign_in_policy).text =
            linkify(getString(app.resources5.StringResources.sign_in_policy_agreement, policy), policy) {
                requireActivity().launchUrl(getString(app.resources5.StringResources.policy_url))
            }
    }

    private fun setupRecyclerView() {
        adapter.update(
            listOf(
                SignInSyncItem(
                    title = getString(StringResources.sign_in_sync_title),
                    subtitle = getString(StringResources.sign_in_sync_subtitle),
                    promoImage = app.resources5.DrawableResources.ic_orderun_pos_icon,
                    inputLayout = null,
                    actionText = getString(StringResources.sign_in_sync_button),
                    icon = app.resources5.DrawableResources.ic_orderun_google,
                    space = app.resources5.DimenResources.space_small
                ).apply {
                    // The item's action button is the only entry point to the sign-in flow.
                    setActionListener {
                        signIn()
                    }
                }
            )
        )
        requireView().findViewById<RecyclerView>(app.resources5.ResourceIds.onboarding_sign_in_recycler_view).run {
            adapter = this@OnboardingSignInFragment.adapter
            itemAnimator = null
            // Posting delays the over-scroll check until after the list is laid out, so the
            // visible positions it reads are current.
            post(
                OverScrollUpdater(
                    requireView().findViewById(
                        app.resources5.ResourceIds.onboarding_sign_in_recycler_view
                    )
                )
            )
        }
    }

    private fun signIn() {
        // Request code 1 must match the check in onActivityResult. Only Google is offered as a
        // provider, and Smart Lock is off.
        startActivityForResult(AuthUI.getInstance().createSignInIntentBuilder().apply {
            setIsSmartLockEnabled(false)
            setAvailableProviders(listOf(AuthUI.IdpConfig.GoogleBuilder().build()))
            setTheme(app.resources5.StyleResources.AppTheme_Default)
            setLogo(app.resources5.DrawableResources.ic_orderun_restaurant)
        }.build(), 1)
    }

    private fun render(state: OnboardingState) {

    }
}
