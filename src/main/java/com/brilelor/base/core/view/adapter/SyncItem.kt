package com.brilelor.base.core.view.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.widget.ContentLoadingProgressBar
import com.brilelor.base.core.R
import app.base.state.SyncStatus
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/**
 * Row, that is displayed to inform users, that some work takes place in the background.
 * In the [SyncStatus.ERROR] state it displays the error texts and up to two action buttons
 * with the provided texts and click handlers.
 */
data class SyncItem(
  val syncState: SyncStatus,
  val syncTitle: String,
  val syncSubtitle: String,
  val errorTitle: String,
  val errorSubtitle: String,
  val errorPrimaryActionText: String,
  val errorSecondaryActionText: String? = null,
  val errorPrimaryActionClick: (() -> Unit)? = null,
  val errorSecondaryActionClick: (() -> Unit)? = null,
  ): BaseItem() {

  /**
   * The id comes only from syncTitle, so the row keeps its id when it switches between syncing and
   * error states.
   */
  override fun getItemId() = syncTitle.hashCode().toLong()

  override fun getLayoutRes() = R.layout.item_sync

  /**
   * Every bind sets the visibility of all views it controls, because a recycled view may still
   * show the other state.
   */
  override fun bindViewHolder(viewHolder: ItemViewHolder, position: Int) {
    val view = viewHolder.itemView
    when (syncState) {
      SyncStatus.ERROR -> bindError(view)
      else -> bindSyncing(view)
    }
  }

  /**
   * Set sync title and subtitle.
   * Show progress bar.
   * Hide failed icon and action buttons.
   */
  private fun bindSyncing(view: View) {
    view.findViewById<MaterialTextView>(R.id.item_sync_title).let {
      it.text = syncTitle
    }
    view.findViewById<MaterialTextView>(R.id.item_sync_subtitle).let {
      it.text = syncSubtitle
    }
    view.findViewById<ContentLoadingProgressBar>(R.id.item_sync_progress_bar).let {
      it.visibility = View.VISIBLE
    }
    view.findViewById<ImageView>(R.id.item_sync_failed_icon).let {
      it.visibility = View.GONE
    }
    // INVISIBLE rather than GONE keeps the primary button's space reserved, so the row height
    // stays the same when an error appears.
    view.findViewById<MaterialButton>(R.id.item_sync_error_primary_action_button).let {
      it.visibility = View.INVISIBLE
    }
    view.findViewById<MaterialButton>(R.id.item_sync_error_secondary_action_button).let {
      it.visibility = View.GONE
    }
  }

  /**
   * Set error title and subtitle.
   * Hide progress bar, show failed icon.
   * Display action buttons according to provided values and listeners.
   */
  private fun bindError(view: View){
    view.findViewById<MaterialTextView>(R.id.item_sync_title).let {
      it.text = errorTitle
    }
    view.findViewById<MaterialTextView>(R.id.item_sync_subtitle).let {
      it.text = errorSubtitle
    }
    view.findViewById<ContentLoadingProgressBar>(R.id.item_sync_progress_bar).let {
      it.visibility = View.GONE
    }
    view.findViewById<ImageView>(R.id.item_sync_failed_icon).let {
      it.visibility = View.VISIBLE
    }
    view.findViewById<MaterialButton>(R.id.item_sync_error_primary_action_button).let {
      it.visibility = View.VISIBLE
      it.text = errorPrimaryActionText
      // A null handler clears the old listener, so a recycled button never fires another item's
      // action.
      if (errorPrimaryActionClick != null) {
        it.setOnClickListener(PrimaryActionClickListener(errorPrimaryActionClick))
      } else {
        it.setOnClickListener(null)
      }
    }
    // With no secondary text the secondary button is hidden, so a recycled error row never
    // shows an earlier item's secondary button.
    if (errorSecondaryActionText != null) {
      view.findViewById<MaterialButton>(R.id.item_sync_error_secondary_action_button).let {
        it.visibility = View.VISIBLE
        it.text = errorSecondaryActionText
        if (errorSecondaryActionClick != null) {
          it.setOnClickListener(SecondaryActionClickListener(errorSecondaryActionClick))
        } else {
          it.setOnClickListener(null)
        }
      }
    } else {
      view.findViewById<MaterialButton>(R.id.item_sync_error_secondary_action_button).let {
        it.visibility = View.GONE
      }
    }
  }

  /**
   * The primary and secondary listeners behave the same; each just runs its stored action on
   * click.
   */
  private class PrimaryActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      action.invoke()
    }
  }

  private class SecondaryActionClickListener(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
      action.invoke()
    }
  }

}
