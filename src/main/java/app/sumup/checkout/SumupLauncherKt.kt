/*
 * Starts SumUp's screens from a fragment: checkout for a given amount, with a one-line title
 * describing the order, and the affiliate login, each under its own request code (5 and 3) for the
 * activity result. It also reads the authorization code from a redirect intent. It returns that
 * code only when the redirect's state parameter equals the state stored for the app's last
 * authorization request.
 */
package app.sumup.checkout

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.format.formatBasketItemDetails
import app.format.formatPrice
import app.format.generateId
import app.format.getOrderName
import app.format.isNotZero
import app.settings.AppState
import app.settings.Environment
import com.brilelor.base.core.view.model.Order
import com.brilelor.library.payments.R
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase
import com.fenvevo.merchant.api.LoadSumUpPaymentsActivity
import com.fenvevo.merchant.ui.Activities.LoginActivity
import java.math.BigDecimal

/**
 * Launch checkout flow for sumup
 */
fun Fragment.launchCheckout(order: Order, toPay: BigDecimal, selectedItems: List<String>) =
    startActivityForResult(
        Intent(context, LoadSumUpPaymentsActivity::class.java)
            .putExtra("total", toPay)
            .putExtra("currency", AppState.instance.currency.currencyCode)
            .putExtra("foreign-tx-id", "${order.id}-${generateId()}")
            .putExtra("skip-screen-success", true)
            .putExtra(
                "title",
                StringBuilder().apply {
                    // Sections follow in a fixed order: name, discount, items, split items. A
                    // section with nothing to show adds no tag.
                    append(getOrderName(order, requireContext()))

                    if (order.basket.discount.isNotZero()) {
                        append(" [DISCOUNT] ${formatPrice(order.basket.discount)}")
                    }

                    // Each basket item is written with its details and joined with the default
                    // comma-space separator.
                    if (order.basket.itemCount != 0) {
                        append(" [ITEMS] ")
                        append(
                            order.basket.items
                                .joinToString(
                                    transform = {
                                        it.formatBasketItemDetails(requireContext())
                                    }
                                )
                        )
                    }

                    // Repeated names in the split selection are counted, so ["Tea", "Tea", "Cake"]
                    // becomes Tea with 2 and Cake with 1, in first-seen order. Each entry goes to
                    // the string resource as count first, then name.
                    selectedItems.groupBy { it }.mapValues { it.value.size }.also {
                        if (it.isNotEmpty()) {
                            append(" [SPLIT ITEMS] ")
                            append(
                                it.entries.map {
                                    requireContext().getString(
                                        R.string.sumup_checkout_selected_item_name,
                                        it.value,
                                        it.key
                                    )
                                }
                                    .joinToString()
                            )
                        }
                    }
                }.toString()
            ),
        5
    )

/**
 * Login to sumup
 */
fun Fragment.loginToSumup() =
    startActivityForResult(
        Intent(requireContext(), LoginActivity::class.java)
            .putExtra("isAffiliate", true)
            .putExtra("affiliate-key", Environment.instance.environment.credentials.sumupAffiliateKey)
            .putExtra("access-token", AppState.instance.sumupTokenSettings?.accessToken),
        3
    )

/**
 * Get authorization code: the redirect's "code" parameter, without the parameters after it; none
 * unless the redirect carries the state of the app's last authorization request
 */
fun Activity.sumupAuthorizationCode(): String? = intent?.data
    ?.takeIf { LaunchSumupAuthorizationUseCase.requestedState(this)?.equals(it.getQueryParameter("state")) == true }
    ?.getQueryParameter("code")
