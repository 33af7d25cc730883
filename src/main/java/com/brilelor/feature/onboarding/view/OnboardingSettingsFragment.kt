/*
 * Keeps three onboarding settings in the fragment's own fields while the user edits them. Each
 * resume fills the fields from the settings view model and draws four rows. The rows' lambdas and
 * the name field's text watcher read and write those same fields. Save copies the current settings
 * with the three values replaced, dispatches them and asks the parent onboarding page to move on.
 * Edits that were not saved are lost on the next resume, because resume overwrites the fields with
 * the stored values.
 */
package com.brilelor.feature.onboarding.view

import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.annotation.LayoutRes
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.feature.onboarding.R
import app.resources5.DimenResources
import app.resources5.DrawableResources
import app.resources5.ResourceIds
import com.brilelor.base.core.view.adapter.ButtonItem
import com.brilelor.base.core.view.adapter.CheckboxItem
import com.brilelor.base.core.view.adapter.ExposedDropdownMenuItem
import com.brilelor.base.core.view.adapter.ItemViewHolder
import com.brilelor.base.core.view.adapter.SignInSyncItem
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.model.Settings.BusinessSettings.Currency
import com.brilelor.library.settings.viewmodel.SettingsAction
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.xwray.groupie.GroupAdapter
import javax.inject.Inject

/**
 * Settings page: the business name, currency and whether orders need a table number, taken from
 * the settings when the page is shown; saving stores them (SettingsAction.OnSettingsChanged) and
 * moves on.
 */
class OnboardingSettingsFragment(
    @LayoutRes
    override val layoutResourceId: Int = R.layout.fragment_onboarding_list,
) : BaseFragment() {

    /**
     * Read only as a snapshot (currentState) in onResume and save; the page does not observe it.
     */
    @Inject
    lateinit var viewModel: SettingsViewModel

    /**
     * Resolved on first save; the cast throws if this page is hosted by anything other than
     * OnboardingFragment.
     */
    private val parent: OnboardingFragment by lazy { parentFragment as OnboardingFragment }
    private val adapter = GroupAdapter<ItemViewHolder>()

    /**
     * The edited values, shared by the rows, the name watcher and save; these defaults hold only
     * until onResume copies the stored settings in.
     */
    private var businessName: String? = null
    private var currency = Currency.POUND
    private var requireTableNumber = false

    /**
     * The head row holds the name field; it is made once, so later updates do not rebind it and
     * replace the field.
     */
    private val head by lazy {
        SignInSyncItem(
            title = getString(R.string.onboarding_settings_title),
            subtitle = getString(R.string.onboarding_settings_subtitle),
            promoImage = DrawableResources.ic_orderun_restaurant,
            inputLayout = R.layout.view_onboarding_business_name,
            space = DimenResources.space_small,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(ResourceIds.onboarding_list_recycler_view).run {
            adapter = this@OnboardingSettingsFragment.adapter
            itemAnimator = null
            // Added while the adapter is still empty (rows come from onResume), so the name row's
            // first attach is seen.
            addOnChildAttachStateChangeListener(BusinessNameField())
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the page replaces unsaved choices with what is
        // stored.
        viewModel.currentState.settings.let {
            businessName = it.printSettings.businessName
            currency = it.businessSettings.currency
            requireTableNumber = it.tableSettings.requireTableNumber
        }
        // Finds the field only when its row is already attached, as on a later resume; on the
        // first resume the attach listener fills it instead.
        requireView().findViewById<EditText>(R.id.onboarding_settings_business_name)?.setText(businessName)
        render()
    }

    /**
     * The dropdown and checkbox read the fields through lambdas at bind time; a picked code maps
     * back to the first Currency with that iso, and it always matches because the list is built
     * from the same values.
     */
    private fun render() = adapter.update(
        listOf(
            head,
            ExposedDropdownMenuItem(
                items = Currency.values().map { it.iso },
                hintText = getString(R.string.onboarding_settings_currency_hint),
                selected = { currency.iso },
                onItemClicked = { iso -> currency = Currency.values().first { it.iso == iso } },
            ),
            CheckboxItem(
                text = getString(R.string.onboarding_settings_require_table_number),
                getCheckedState = { requireTableNumber },
                onCheckStateChanged = { requireTableNumber = it },
            ),
            ButtonItem(getString(R.string.onboarding_settings_save), onClick = { save() }),
        )
    )

    /**
     * Copies the whole settings so sections other than these three keep their stored values.
     */
    private fun save() {
        val settings = viewModel.currentState.settings
        viewModel.dispatch(
            SettingsAction.OnSettingsChanged(
                settings.copy(
                    businessSettings = settings.businessSettings.copy(currency = currency),
                    tableSettings = settings.tableSettings.copy(requireTableNumber = requireTableNumber),
                    printSettings = settings.printSettings.copy(businessName = businessName?.trim()?.ifEmpty { null }),
                )
            )
        )
        // Dispatches before advancing so the new settings are queued before the next page shows.
        parent.next(this)
    }

    /**
     * Fills the name field when its row is first shown and keeps [businessName] in step with it.
     */
    private inner class BusinessNameField : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Rows without the name field are ignored.
            val field = view.findViewById<EditText>(R.id.onboarding_settings_business_name) ?: return
            // The tag marks a field already wired, so a rebind or reattach neither adds a second
            // watcher nor overwrites typed text.
            if (field.tag != null) return
            field.tag = FIELD_TAG
            // Filled before the watcher is added, so the initial fill does not go through it.
            field.setText(businessName)
            // Clearing the field stores "", which save turns into null.
            field.doAfterTextChanged { businessName = it?.toString() }
        }

        /**
         * The watcher stays on the field, so there is nothing to undo on detach.
         */
        override fun onChildViewDetachedFromWindow(view: View) = Unit
    }

    private companion object {
        /**
         * Only its presence counts; any non-null tag marks the field as wired.
         */
        const val FIELD_TAG = "onboarding_settings_business_name"
    }
}
