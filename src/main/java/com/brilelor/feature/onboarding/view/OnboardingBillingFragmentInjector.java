/*
 * Static setters that write billing and settings dependencies, plus a purchases listener, straight
 * into the matching fields of an OnboardingBillingFragment from outside it. Each setter touches
 * one field, so they can run in any order, and any argument, null included, is stored as is.
 */
package com.brilelor.feature.onboarding.view;

import com.android.billingclient.api.BillingClient;
import com.brilelor.library.billing.datasource.network.PurchasesListener;
import com.brilelor.library.billing.viewmodel.BillingViewModel;
import com.brilelor.library.settings.viewmodel.SettingsViewModel;

public final class OnboardingBillingFragmentInjector {
    /**
     * A second call replaces the client stored by the first.
     */
    public static void setBillingClient(OnboardingBillingFragment instance, BillingClient billingClient) {
        instance.billingClient = billingClient;
    }

    public static void setBillingViewModel(OnboardingBillingFragment instance, BillingViewModel billingViewModel) {
        instance.billingViewModel = billingViewModel;
    }

    public static void setPurchasesListener(OnboardingBillingFragment instance, PurchasesListener purchasesListener) {
        instance.purchasesListener = purchasesListener;
    }

    public static void setSettingsViewModel(OnboardingBillingFragment instance, SettingsViewModel settingsViewModel) {
        instance.settingsViewModel = settingsViewModel;
    }
}
