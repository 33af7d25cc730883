/*
 * Fills eleven fields of MainActivity, one static setter each: the AuthManager, a BillingClient, a
 * FirestoreRealtimeWatcher, and eight view models for billing, integrations, menu, orders,
 * payments, printer, settings and tracking. Each setter writes its argument straight into the
 * activity's field, so those fields must be visible from this package. A null argument is stored
 * as is, and a second call replaces the first value. The setters do not depend on each other and
 * can run in any order.
 */
package com.brilelor.feature.main.view;

import com.android.billingclient.api.BillingClient;
import com.brilelor.base.core.datasource.auth.AuthManager;
import com.brilelor.feature.main.datasource.FirestoreRealtimeWatcher;
import com.brilelor.library.billing.viewmodel.BillingViewModel;
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModel;
import com.brilelor.library.menu.viewmodel.MenuViewModel;
import com.brilelor.library.order.viewmodel.OrdersViewModel;
import com.brilelor.library.payments.viewmodel.PaymentsViewModel;
import com.brilelor.library.printer.viewmodel.PrinterViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;
import com.brilelor.library.tracking.viewmodel.TrackingViewModel;

public final class MainActivityInjector {
  public static final void injectAuthManager(MainActivity paramMainActivity, AuthManager paramAuthManager) {
    paramMainActivity.authManager = paramAuthManager;
  }

  /**
   * Stores the client reference only; this setter neither connects the client nor ends its
   * connection.
   */
  public static final void injectBillingClient(MainActivity paramMainActivity, BillingClient paramBillingClient) {
    paramMainActivity.billingClient = paramBillingClient;
  }

  public static final void injectBillingViewModel(MainActivity paramMainActivity, BillingViewModel paramBillingViewModel) {
    paramMainActivity.billingViewModel = paramBillingViewModel;
  }

  public static final void injectIntegrationsViewModel(MainActivity paramMainActivity, IntegrationsViewModel paramIntegrationsViewModel) {
    paramMainActivity.integrationsViewModel = paramIntegrationsViewModel;
  }

  public static final void injectMenuViewModel(MainActivity paramMainActivity, MenuViewModel paramMenuViewModel) {
    paramMainActivity.menuViewModel = paramMenuViewModel;
  }

  public static final void injectOrdersViewModel(MainActivity paramMainActivity, OrdersViewModel paramOrdersViewModel) {
    paramMainActivity.ordersViewModel = paramOrdersViewModel;
  }

  public static final void injectPaymentsViewModel(MainActivity paramMainActivity, PaymentsViewModel paramPaymentsViewModel) {
    paramMainActivity.paymentsViewModel = paramPaymentsViewModel;
  }

  public static final void injectPrinterViewModel(MainActivity paramMainActivity, PrinterViewModel paramPrinterViewModel) {
    paramMainActivity.printerViewModel = paramPrinterViewModel;
  }

  /**
   * The watcher is stored as given; this setter neither starts nor stops it.
   */
  public static final void injectRealtimeWatcher(MainActivity paramMainActivity, FirestoreRealtimeWatcher paramFirestoreRealtimeWatcher) {
    paramMainActivity.realtimeWatcher = paramFirestoreRealtimeWatcher;
  }

  /**
   * SettingsViewModel is also the type CoordinatorFragment receives through its own injector, but
   * this setter does not link the two fields.
   */
  public static final void injectSettingsViewModel(MainActivity paramMainActivity, SettingsViewModel paramSettingsViewModel) {
    paramMainActivity.settingsViewModel = paramSettingsViewModel;
  }

  public static final void injectTrackingViewModel(MainActivity paramMainActivity, TrackingViewModel paramTrackingViewModel) {
    paramMainActivity.trackingViewModel = paramTrackingViewModel;
  }
}
