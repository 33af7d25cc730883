package com.brilelor.feature.menu.editor.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.brilelor.base.core.view.adapter.ItemDragCallback
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.base.BaseFragment
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter

/**
 * Shared frame of the menu editor screens: a toolbar whose up button leaves, a list whose rows in
 * a header-led section can be dragged, and a question before unsaved edits are dropped.
 */
abstract class EditorFragment : BaseFragment(), ItemDragCallback.OnDragFinishedListener {

    /**
     * The adapter lives with the fragment and is set on each new RecyclerView.
     */
    protected val adapter = GroupAdapter<ItemViewHolder>()

    /**
     * Created once per fragment but attached per view, in onViewCreated and detached in
     * onDestroyView.
     */
    private val itemTouchHelper = ItemTouchHelper(ItemDragCallback(this))

    protected abstract val toolbarId: Int

    protected abstract val recyclerViewId: Int

    /** The runnable that sets the list's over-scroll once it is laid out. */
    protected abstract fun overScrollUpdater(recyclerView: RecyclerView): Runnable

    /** The "keep editing" button of the discard question. */
    protected open val cancelListener: DialogInterface.OnClickListener = CancelDialogListener

    /** True while there are edits that leaving would drop. */
    protected abstract fun hasChanges(): Boolean

    /** Drops the edits, before the screen is left. */
    protected abstract fun discardChanges()

    /**
     * Looked up from the current view on each read, so it is only usable between onViewCreated and
     * onDestroyView; requireView throws otherwise.
     */
    protected val toolbar: MaterialToolbar get() = requireView().findViewById(toolbarId)

    private val recyclerView: RecyclerView get() = requireView().findViewById(recyclerViewId)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.setNavigationOnClickListener { leave() }
        // Tied to the view's lifecycle, so a recreated view does not add a second back callback.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { leave() }
        recyclerView.adapter = adapter
        // Changed rows are bound again in their own holders, so no text box keeps another field's text.
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    override fun onDestroyView() {
        // The helper outlives the view with the fragment, so it is detached to let go of the
        // destroyed RecyclerView.
        itemTouchHelper.attachToRecyclerView(null)
        super.onDestroyView()
    }

    protected fun startDrag(viewHolder: RecyclerView.ViewHolder) = itemTouchHelper.startDrag(viewHolder)

    protected fun show(groups: List<Group>) {
        adapter.update(groups)
        // post runs the updater after the list has laid out the update.
        recyclerView.post(overScrollUpdater(recyclerView))
    }

    /**
     * Leaves at once without edits; otherwise asks whether to drop them.
     */
    protected fun leave() {
        if (!hasChanges()) return close()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("Discard changes?")
            .setPositiveButton("Discard") { _, _ ->
                discardChanges()
                close()
            }
            .setNegativeButton("Keep editing", cancelListener)
            .show()
    }

    protected fun close() {
        findNavController().navigateUp()
    }
}
