/*
 * Supplies MainActivity's view models to Dagger. Each provider hands MainActivity and the matching
 * Factory to a ViewModelProvider. That provider returns the instance already kept in the
 * activity's ViewModelStore for that class and calls the factory only when none exists. So every
 * injection within one activity shares one view model per class, and that view model survives
 * configuration changes.
 */
package app.main.viewmodel.factory

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel
import com.brilelor.library.menu.viewmodel.MenuViewModel
import com.brilelor.library.order.viewmodel.OrdersViewModel
import com.brilelor.library.payments.viewmodel.PaymentsViewModel
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.brilelor.library.tracking.viewmodel.TrackingViewModel
import dagger.Module
import dagger.Provides

@Module
class ViewModelModule {

    /**
     * Binds the injected MainActivity as a plain Activity, so anything asking for Activity gets
     * that same instance.
     */
    @Provides
    fun provideActivity(activity: MainActivity): Activity = activity

    @Provides
    fun provideBillingViewModel(activity: MainActivity, factory: BillingViewModel.Factory): BillingViewModel {
        // Later calls for BillingViewModel in the same activity return the stored instance and
        // ignore the factory passed in. Reading the store before the activity is attached to its
        // Application throws IllegalStateException.
        return ViewModelProvider(activity, factory).get(BillingViewModel::class.java)
    }

    @Provides
    fun provideIntegrationsViewModel(activity: MainActivity, factory: IntegrationsViewModel.Factory): IntegrationsViewModel {
        return ViewModelProvider(activity, factory).get(IntegrationsViewModel::class.java)
    }

    @Provides
    fun provideMenuViewModel(activity: MainActivity, factory: MenuViewModel.Factory): MenuViewModel {
        return ViewModelProvider(activity, factory).get(MenuViewModel::class.java)
    }

    @Provides
    fun provideOrdersViewModel(activity: MainActivity, factory: OrdersViewModel.Factory): OrdersViewModel {
        return ViewModelProvider(activity, factory).get(OrdersViewModel::class.java)
    }

    @Provides
    fun providePaymentsViewModel(activity: MainActivity, factory: PaymentsViewModel.Factory): PaymentsViewModel {
        return ViewModelProvider(activity, factory).get(PaymentsViewModel::class.java)
    }

    @Provides
    fun providePrinterViewModel(activity: MainActivity, factory: PrinterViewModel.Factory): PrinterViewModel {
        return ViewModelProvider(activity, factory).get(PrinterViewModel::class.java)
    }

    @Provides
    fun provideSettingsViewModel(activity: MainActivity, factory: SettingsViewModel.Factory): SettingsViewModel {
        return ViewModelProvider(activity, factory).get(SettingsViewModel::class.java)
    }

    @Provides
    fun provideTrackingViewModel(activity: MainActivity, factory: TrackingViewModel.Factory): TrackingViewModel {
        // As with the other view models here, this one is cleared only when the activity finishes
        // for good, not when it is recreated for a configuration change.
        return ViewModelProvider(activity, factory).get(TrackingViewModel::class.java)
    }
}
