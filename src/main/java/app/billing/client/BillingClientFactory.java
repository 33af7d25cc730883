/*
 * Supplies a BillingClient for dependency injection by passing the current Application and
 * PurchasesListener from their providers to the module's newBillingClient. The constructor and
 * create only store the module and providers. The work happens in get, which delegates to the
 * static provideBillingClient, so the same null check applies whichever entry point a caller uses.
 */
package app.billing.client;

import android.app.Application;

import com.android.billingclient.api.BillingClient;
import com.brilelor.library.billing.datasource.network.PurchasesListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingClientFactory implements Factory<BillingClient> {
    private final BillingClientProvider module;
    private final Provider<Application> applicationProvider;

    private final Provider<PurchasesListener> listenerProvider;

    public BillingClientFactory(BillingClientProvider module,
        Provider<Application> applicationProvider,
        Provider<PurchasesListener> listenerProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public BillingClient get() {
        // Both providers are queried on every call and newBillingClient runs each time, so this
        // factory keeps no BillingClient between calls.
        return provideBillingClient(module, applicationProvider.get(), listenerProvider.get());
    }

    public static BillingClientFactory create(BillingClientProvider module,
        Provider<Application> applicationProvider,
        Provider<PurchasesListener> listenerProvider) {
        return new BillingClientFactory(module, applicationProvider, listenerProvider);
    }

    public static BillingClient provideBillingClient(BillingClientProvider instance,
        Application application, PurchasesListener listener) {
        // A null from newBillingClient becomes a NullPointerException with this message, so a null
        // BillingClient never reaches the caller.
        return Preconditions.checkNotNull(instance.newBillingClient(application,
            listener), "Cannot return null from a non-@Nullable @Provides method");
    }
}
