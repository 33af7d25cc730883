/*
 * Shows a bottom sheet with four menu rows, each of which navigates to its own navigation graph
 * when tapped. onViewCreated attaches one shared adapter to the sheet's RecyclerView, fills it
 * with the rows, and then posts an over-scroll check. The check runs after the list has been laid
 * out. It turns the over-scroll effect off when every row already fits on screen.
 */
package com.brilelor.feature.order.list.view

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.res2.R.drawable as Drawables
import app.res2.LayoutRes2
import app.res2.ViewIds
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseBottomSheetDialog
import com.brilelor.feature.order.list.view.status.SettingsOptionRowItem
import com.xwray.groupie.GroupAdapter

class SettingsBottomSheetDialog(
    override val layoutResourceId: Int = LayoutRes2.dialog_order_list_settings_bottom_sheet
) : BaseBottomSheetDialog() {

    /**
     * Created with the dialog and reused, so setupRecyclerView and populateOptions act on the same
     * instance whichever runs first.
     */
    private val adapter = GroupAdapter<ItemViewHolder>()

    private fun populateOptions() {
        // Each row's click handler runs a navigation action from this dialog's destination, so the
        // action must be defined for the dialog in the navigation graph.
        val orderHistoryOption = SettingsOptionRowItem(
            "Order history",
            icon = Drawables.ic_orderun_orders
        ).also { item ->
            item.setOnClick {
                val action = ViewIds.SettingsBottomSheetDialog_to_OrderHistoryNavigationGraph

                findNavController().navigate(action)
            }
        }

        val insightsOption = SettingsOptionRowItem(
            "Insights",
            icon = Drawables.ic_orderun_insights
        ).also { item ->
            item.setOnClick {
                val action = ViewIds.SettingsBottomSheetDialog_to_InsightsNavigationGraph

                findNavController().navigate(action)
            }
        }

        val menuEditorOption = SettingsOptionRowItem(
            "Menu editor",
            icon = Drawables.ic_orderun_menu
        ).also { item ->
            item.setOnClick {
                val action = ViewIds.SettingsBottomSheetDialog_to_MenuEditorNavigationGraph

                findNavController().navigate(action)
            }
        }

        val settingsOption = SettingsOptionRowItem(
            "Settings",
            icon = Drawables.ic_orderun_settings
        ).also { item ->
            item.setOnClick {
                val action = ViewIds.SettingsBottomSheetDialog_to_SettingsNavigationGraph

                findNavController().navigate(action)
            }
        }

        // Replaces whatever the adapter holds with exactly these four rows, in this top-to-bottom
        // order.
        adapter.update(
            listOf(
                orderHistoryOption,
                insightsOption,
                menuEditorOption,
                settingsOption
            )
        )
    }

    private fun setupRecyclerView() {
        // requireView throws if no view exists, so this must only be called from onViewCreated or
        // later.
        val recyclerView: RecyclerView = requireView().findViewById(
            ViewIds.order_list_settings_recycler_view
        )

        recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        populateOptions()

        val recyclerView: RecyclerView = requireView().findViewById(
            ViewIds.order_list_settings_recycler_view
        )

        // Posting delays the check until after the pending layout pass, when item visibility can
        // actually be measured.
        recyclerView.post(OverScrollChecker(recyclerView))
    }

    // Turns over-scrolling off when the last item is already fully visible.
    private class OverScrollChecker(
        private val recyclerView: RecyclerView
    ) : Runnable {

        override fun run() {
            // When none of the items is completely visible, the layout managers report -1.
            val lastVisibleItemPosition = when(val layoutManager = recyclerView.layoutManager) {
                is LinearLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
                is GridLayoutManager -> layoutManager.findLastCompletelyVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    // Passing null makes the layout manager allocate an array with one entry per
                    // span; the largest entry is the last fully shown item.
                    val lastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)

                    lastVisibleItemPositions.maxOrNull() ?: 0
                }

                else -> 0
            }

            val itemCount = recyclerView.adapter?.itemCount ?: 0

            // Example: with 4 rows and row 3 fully visible, 3 == 4-1 turns over-scroll off. With
            // an empty adapter, -1 == 0-1 also turns it off.
            if (lastVisibleItemPosition == itemCount-1) {
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            } else {
                recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
            }
        }

    }
}
