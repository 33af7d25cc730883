/*
 * Hosts the onboarding flow as a pager of step fragments that the user cannot swipe between, so a
 * step advances only when a child calls next. setupTabLayout builds the step list from the view
 * model's current flags, records each step's index by class name, and wires the pager to the tab
 * strip. onViewCreated runs setupTabLayout before it starts observing state. isVisible and next
 * compare that index map with the pager's current item, and next on the last step navigates
 * through the OnboardingFragment_to_OrderListNavigationGraph action. createArguments writes the
 * bundle keys that the injection module reads back.
 */
package com.brilelor.feature.onboarding.view

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.resources5.LayoutResources
import app.resources5.ResourceIds
import app.ui.extensions.disableClickableTabs
import app.ui.extensions.hideIfOnlyOneTab
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.custom.FragmentTabAdapter
import com.brilelor.feature.onboarding.viewmodel.OnboardingState
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModel
import javax.inject.Inject

class OnboardingFragment(
    override val layoutResourceId: Int = LayoutResources.fragment_onboarding,
) : BaseFragment() {

    @Inject
    lateinit var viewModel: OnboardingViewModel

    /**
     * Maps each step's class name to its pager index; it stays empty until setupTabLayout runs, so
     * isVisible returns false before then.
     */
    private var positions: Map<String, Int> = mapOf()


    private fun observeViewModelState() =
        viewModel.state.observe(viewLifecycleOwner, StateObserver())


    private fun setupTabLayout() {
        // order of tabs is defined here
        val fragments = mutableListOf<BaseFragment>().apply {
            if (viewModel.currentState.showSignInSetup)
                add(OnboardingSignInFragment())

            if (viewModel.currentState.showSubscriptionSetup)
                add(OnboardingBillingFragment())

            // The sync step is always added, so the pager has at least one page; for example, with
            // only showSettingsSetup true, sync is index 0 and settings is index 1.
            add(OnboardingSyncFragment())

            if (viewModel.currentState.showSettingsSetup)
                add(OnboardingSettingsFragment())
        }

        // Keys are class names, so each step class may appear only once or its index is
        // overwritten.
        positions = fragments.mapIndexed { index, fragment ->
            fragment.javaClass.name to  index
        }.toMap()

        // setup the viewPager with our tabLayout
        requireView().findViewById<ViewPager2>(ResourceIds.onboarding_view_pager).apply {
            // Swiping is off, so pages change only through next.
            isUserInputEnabled = false
            adapter = FragmentTabAdapter(
                fragment = this@OnboardingFragment,
                tabs = fragments,
            )
        }

        // TabConfigurator sets nothing on each tab.
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(ResourceIds.onboarding_tab_layout),
            requireView().findViewById<ViewPager2>(ResourceIds.onboarding_view_pager),
            TabConfigurator
        ).attach()

        requireView().findViewById<TabLayout>(ResourceIds.onboarding_tab_layout)
            .apply(TabLayout::hideIfOnlyOneTab)
            .apply { disableClickableTabs() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pager and the positions map must exist before children call isVisible or next.
        setupTabLayout()
        observeViewModelState()
    }


    /**
     * An unknown class has no index and yields false.
     */
    fun isVisible(fragment: BaseFragment): Boolean {
        val fragmentIndex = positions[fragment.javaClass.name]
        val currentIndex = requireView().findViewById<ViewPager2>(ResourceIds.onboarding_view_pager).currentItem
        return fragmentIndex != null && fragmentIndex == currentIndex
    }

    fun next(fragment: BaseFragment) {
        if (!isVisible(fragment)) return

        val fragmentPosition = positions[fragment.javaClass.name]
        // This is the last index, for example 1 when there are two steps.
        val finalPosition = positions.size - 1

        // Any step other than the last moves the pager one page ahead; the last step leaves
        // onboarding.
        if (fragmentPosition == null || fragmentPosition != finalPosition) {
            requireView()
                .findViewById<ViewPager2>(ResourceIds.onboarding_view_pager)
                .post {
                    requireView()
                        .findViewById<ViewPager2>(ResourceIds.onboarding_view_pager)
                        .currentItem = requireView()
                            .findViewById<ViewPager2>(ResourceIds.onboarding_view_pager)
                            .currentItem + 1
                }
        } else {
            findNavController().navigate(ResourceIds.OnboardingFragment_to_OrderListNavigationGraph)
        }
    }

    class StateObserver<T> : Observer<T> {
        public override fun onChanged(state: T) {
            // state updates are only type-checked, nothing is rendered from them
            if (state != null) {
                // A non-null value that is not an OnboardingState makes this cast throw
                // ClassCastException.
                state as OnboardingState
            }
        }
    }

    private object TabConfigurator : TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        }
    }

    companion object {
        /**
         * These keys must match the ones OnboardingModule reads, or the flags fall back to the
         * module's defaults.
         */
        fun createArguments(showSignInSetup : Boolean, showSubscriptionSetup : Boolean, showSettingsSetup : Boolean) = Bundle().apply {
            putBoolean("arg_onboarding_show_sign_in_setup", showSignInSetup)
            putBoolean("arg_onboarding_show_subscription_setup", showSubscriptionSetup)
            putBoolean("arg_onboarding_show_settings_setup", showSettingsSetup)
        }
    }
}
