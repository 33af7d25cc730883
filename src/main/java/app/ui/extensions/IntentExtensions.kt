/*
 * Opens the Play Store subscription management page for a SKU from an Activity or a Fragment. Both
 * entry points share one intent builder.
 */
package app.ui.extensions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.brilelor.base.core.view.model.Subscription

fun Activity.openPlayStoreSubscriptions(sku: Subscription.Sku) =
    startActivity(buildPlayStoreSubscriptionIntent(sku))

fun Fragment.openPlayStoreSubscriptions(sku: Subscription.Sku) =
    startActivity(buildPlayStoreSubscriptionIntent(sku))

private fun buildPlayStoreSubscriptionIntent(sku: Subscription.Sku): Intent {
    return Intent(Intent.ACTION_VIEW).apply {
        // The %s placeholder takes the sku field of the Subscription.Sku, while the package
        // parameter is fixed in the URL.
        val url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=com.example.app", sku.sku)
        data = Uri.parse(url)
    }
}
