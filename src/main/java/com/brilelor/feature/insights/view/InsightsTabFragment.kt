/*
 * Shows insights at three time scales (yearly, monthly and daily), picked with a chip group, and
 * gives each scale its own ViewPager2 and TabLayout. onViewCreated sets up the views and then
 * observes the view model, and render chooses between loading, empty and content states. While the
 * view switcher shows child 0, the recycler holds a loading item or an empty-state item. A content
 * state arriving while child 0 is shown builds the pagers for all three scales and then switches
 * to child 1. Each scale's selected page is stored in viewModel.currentState.positionState and
 * restored when its pager is built.
 */
package com.brilelor.feature.insights.view

import android.os.Bundle
import android.view.View
import androidx.core.view.children
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import android.widget.ViewAnimator
import androidx.viewpager2.widget.ViewPager2
import androidx.appcompat.widget.Toolbar
import app.base.state.isLoading
import app.insights.scale.toName
import app.insights.scale.toScale
import library.tracking.model.OnboardingView
import app.ui.extensions.createChip
import app.ui.extensions.setOnPageSelectedListener
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.brilelor.base.core.view.adapter.LoadingStateItem
import com.brilelor.base.core.view.adapter.SignInSyncItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.custom.FragmentTabAdapter
import com.brilelor.feature.insights.R
import app.insights.model.Insight
import com.brilelor.feature.insights.viewmodel.InsightsAction
import com.brilelor.feature.insights.viewmodel.InsightsState
import com.brilelor.feature.insights.viewmodel.InsightsViewModel
import com.xwray.groupie.GroupAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

class InsightsTabFragment(
    override val layoutResourceId: Int = R.layout.fragment_insights_tab,
    override val name: String = "insights"
) : BaseFragment(), OnboardingView {

    /**
     * Read by setupChipsGroup and by PageSelectionListener, so it must be injected before
     * onViewCreated runs.
     */
    @Inject lateinit var viewModel: InsightsViewModel

    /**
     * Shared by the loading item in setupRecyclerView and the empty item in renderEmptyState; each
     * update replaces the whole list.
     */
    private val adapter = GroupAdapter<ItemViewHolder>()

    val recycledViewPool = RecyclerView.RecycledViewPool()

    // The layout's views, looked up by their ids.
    private val insights_toolbar get() = requireView().findViewById<Toolbar>(R.id.insights_toolbar)
    /**
     * Each access repeats the lookup, and requireView throws when there is no view, so these only
     * work while the fragment's view exists.
     */
    private val insights_chips_group get() = requireView().findViewById<ChipGroup>(R.id.insights_chips_group)
    private val insights_view_switcher get() = requireView().findViewById<ViewAnimator>(R.id.insights_view_switcher)
    private val insights_recycler_view get() = requireView().findViewById<RecyclerView>(R.id.insights_recycler_view)
    private val insights_container_yearly get() = requireView().findViewById<View>(R.id.insights_container_yearly)
    private val insights_container_monthly get() = requireView().findViewById<View>(R.id.insights_container_monthly)
    private val insights_container_daily get() = requireView().findViewById<View>(R.id.insights_container_daily)
    private val insights_view_pager_yearly get() = requireView().findViewById<ViewPager2>(R.id.insights_view_pager_yearly)
    private val insights_view_pager_monthly get() = requireView().findViewById<ViewPager2>(R.id.insights_view_pager_monthly)
    private val insights_view_pager_daily get() = requireView().findViewById<ViewPager2>(R.id.insights_view_pager_daily)
    private val insights_tab_layout_yearly get() = requireView().findViewById<TabLayout>(R.id.insights_tab_layout_yearly)
    private val insights_tab_layout_monthly get() = requireView().findViewById<TabLayout>(R.id.insights_tab_layout_monthly)
    private val insights_tab_layout_daily get() = requireView().findViewById<TabLayout>(R.id.insights_tab_layout_daily)

    /**
     * Rebuilds one chip per scale and checks the one matching the view model's scale. The listener
     * is attached only after the initial check, so the initial selection does not dispatch
     * UpdateScale.
     */
    private fun setupChipsGroup() {
        insights_chips_group.apply {

            // Clears any chips already in the group so only the generated ones remain.
            removeAllViews()

            val filters = Insight.Period.Scale.values()

            // Chips appear in the declaration order of Scale.values().
            filters.forEach { scale ->
                addView(
                    requireContext().createChip(
                        scale.toName(requireContext()),
                        viewModel.currentState.scale == scale
                    ) { isChecked ->
                    }
                )
            }

            // Finds the chip that createChip marked as checked, so that the group's own selection
            // can be set to match it.
            val checkedChipId = children
                .mapNotNull {
                    if (it is Chip && it.isChecked) it else null
                }
                .firstOrNull()?.id

            if (checkedChipId != null) {
                check(checkedChipId)
            }

            // Maps the new checked id back to a scale. If no child chip has that id, firstOrNull
            // yields null and nothing is dispatched.
            setOnCheckedChangeListener { group, checkedId ->
                group.children
                    .mapNotNull {
                        if (it is Chip && it.id == checkedId) {
                            // Turns the label made by toName back into a scale, so toName and
                            // toScale must map onto each other.
                            it.text.toString().toScale(requireContext())
                        } else {
                            null
                        }
                    }
                    .firstOrNull()
                    ?.also {
                        viewModel.dispatch(InsightsAction.UpdateScale(it))
                    }
            }
        }
    }

    private fun setupRecyclerView() {
        val viewSwitcher = insights_view_switcher

        // Child 0 is the list view, and the loading item is only shown there before any content
        // state has flipped the switcher.
        if (viewSwitcher.displayedChild == 0) {
            // Submit a loading item
            adapter.update(listOf(LoadingStateItem))
        }

        val recyclerView = insights_recycler_view

        recyclerView.adapter = adapter

        // With no item animator, swapping the loading item for the empty item happens without a
        // change animation.
        recyclerView.itemAnimator = null
    }

    private fun setupToolbar() {
        val toolbar = insights_toolbar

        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    /**
     * Produces (tab label, page fragment) pairs from the nested year, month and day maps of the
     * period. Their order follows the key order of those maps.
     */
    private fun createFragments(
        period: Insight.Period,
        scale: Insight.Period.Scale
    ): List<Pair<String, InsightsFragment>> = when (scale) {

        Insight.Period.Scale.YEARLY ->
            period.years.keys.map { year ->
                year.toString() to InsightsFragment.newInstance(scale = scale, date = Insight.Date(year = year))
            }

        // For example, years {2023: months {1, 3}} yields two pages, labelled from
        // insight_months[0] and insight_months[2].
        Insight.Period.Scale.MONTHLY ->
            period.years.keys.flatMap { year ->
                period.years[year]?.months?.keys?.map { month ->
                    val monthsLabels = resources.getStringArray(R.array.insight_months)

                    getString(
                        R.string.insight_chart_title_month,
                        monthsLabels[month - 1],
                        year
                    ) to InsightsFragment.newInstance(scale = scale, date = Insight.Date(year = year, month = month))
                } ?: emptyList()
            }

        // If a year or month entry is missing at any level, that branch contributes an empty list
        // instead of failing.
        Insight.Period.Scale.DAILY ->
            period.years.keys.flatMap { year ->
                period.years[year]?.months?.keys?.flatMap { month ->
                    period.years[year]?.months?.get(month)?.days?.keys?.map { day ->
                        val monthsLabels = resources.getStringArray(R.array.insight_months)
                        // Day numbers index this array as day - 1, so day 1 maps to the first
                        // entry.
                        val daysLabels = resources.getStringArray(R.array.insight_days)

                        getString(
                            R.string.insight_chart_title_day,
                            monthsLabels[month - 1],
                            daysLabels[day - 1],
                            year
                        ) to InsightsFragment.newInstance(scale = scale, date = Insight.Date(year = year, month = month, day = day))
                    } ?: emptyList()
                } ?: emptyList()
            }
    }

    private fun observeViewModelState() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed. Null states are
        // ignored.
        viewModel.state.observe(viewLifecycleOwner, Observer { state ->
            if (state != null) render(state)
        })
    }

    /**
     * Loading is checked first, so an empty years map during loading keeps the loading item
     * instead of showing the empty state.
     */
    private fun render(state: InsightsState) = when {

        // Loading
        // Nothing to do here. The loading state has already been
        // rendered at the moment the fragment was created
        state.loadingState.isLoading() -> Unit

        // Empty
        state.insights.years.isEmpty() -> renderEmptyState()

        // Content
        else -> renderContentState(state)
    }

    /**
     * Runs on every content state. A scale change only toggles which container is visible, and
     * INVISIBLE keeps the hidden containers in the layout.
     */
    private fun renderContentState(state: InsightsState) {
        insights_container_yearly
                .visibility = if (state.scale == Insight.Period.Scale.YEARLY) View.VISIBLE else View.INVISIBLE
        insights_container_monthly
                .visibility = if (state.scale == Insight.Period.Scale.MONTHLY) View.VISIBLE else View.INVISIBLE
        insights_container_daily
                .visibility = if (state.scale == Insight.Period.Scale.DAILY) View.VISIBLE else View.INVISIBLE

        insights_view_switcher.apply {
            // Pagers are built only while the switcher still shows child 0. Once child 1 is
            // displayed, later states skip this.
            if (displayedChild == 0) {
                uiScope.launch {
                    // The switch to child 1 happens only after all three pagers have been
                    // configured.
                    setupViewPagers(state).also {
                        insights_view_switcher.displayedChild = 1
                    }
                }
            }
        }
    }

    /**
     * Leaves the switcher on child 0 and replaces the recycler content with a single empty-state
     * item.
     */
    private fun renderEmptyState() {
        adapter.update(
            listOf(
                SignInSyncItem(
                    "No insights yet",
                    "When you complete a few orders, insights will show up here.",
                    R.drawable.ic_orderun_insights
                )
            )
        )
    }

    /**
     * All three scales are built in sequence, whatever the current scale is, so that switching
     * chips later needs no rebuild.
     */
    private suspend fun setupViewPagers(state: InsightsState) {

        createViewPager(
            period = state.insights,
            viewPager = insights_view_pager_yearly,
            tabLayout = insights_tab_layout_yearly,
            scale = Insight.Period.Scale.YEARLY
        )

        createViewPager(
            period = state.insights,
            viewPager = insights_view_pager_monthly,
            tabLayout = insights_tab_layout_monthly,
            scale = Insight.Period.Scale.MONTHLY
        )

        createViewPager(
            period = state.insights,
            viewPager = insights_view_pager_daily,
            tabLayout = insights_tab_layout_daily,
            scale = Insight.Period.Scale.DAILY
        )
    }

    /**
     * The views and adapter are set up before the observer is attached, because render touches
     * them on the first emitted state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupChipsGroup()

        observeViewModelState()
    }

    /**
     * Fills one pager with the pages for a scale, restores its saved position, records future
     * selections and attaches tab titles.
     */
    private suspend fun createViewPager(
        period: Insight.Period,
        viewPager: ViewPager2,
        tabLayout: TabLayout,
        scale: Insight.Period.Scale
    ) {

        // The pages are created in the dispatcher context, and the pager is configured only after
        // that returns.
        val fragments = withContext(dispatcher) {
            createFragments(period, scale).toList()
        }

        viewPager.apply {
            adapter = FragmentTabAdapter(
                this@InsightsTabFragment,
                fragments.map { it.second }
            )
            // Keeps one page on each side of the current one alive.
            offscreenPageLimit = 1

            // Restores the saved page, otherwise jumps to the end of the list
            val itemCount = viewModel.currentState.positionState[scale]
            // ViewPager2 clamps out-of-range items, so with 5 pages and no saved position,
            // setCurrentItem(5) lands on index 4, the last page.
            setCurrentItem(itemCount ?: fragments.size, false)

            // Each selected page index is written into positionState for this scale.
            setOnPageSelectedListener(PageSelectionListener(this@InsightsTabFragment, scale))
        }

        // Attached after the adapter is set, so the mediator creates one tab per page, titled by
        // TabConfigurator.
        TabLayoutMediator(tabLayout, viewPager, TabConfigurator(fragments)).attach()
    }
}
