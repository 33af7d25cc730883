/*
 * Builds a Play Billing client for the application that accepts pending purchases and sends
 * purchase updates to the given listener.
 */
package app.billing.client

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.brilelor.library.billing.datasource.network.PurchasesListener

class BillingClientProvider() {
    fun newBillingClient(application: Application, listener: PurchasesListener): BillingClient =
        BillingClient
            .newBuilder(application)
            .enablePendingPurchases()
            .setListener(listener)
            .build()
}
