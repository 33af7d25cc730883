/*
 * Records a cash payment against an order in the same way as the card use case, but without any
 * card data. A CASH transaction is built, merged into a copy of the order, saved and uploaded, and
 * the copy is returned as the Result. All of this except setResult runs on the injected
 * dispatcher.
 */
package com.brilelor.library.payments.usecase

import app.format.generateId
import app.settings.AppState
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CashPaymentTransactionUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ordersDatabaseRepository: OrdersDatabaseRepository,
) : BaseUseCase<CashPaymentTransactionUseCase.Result, CashPaymentTransactionUseCase.Argument>() {

    /**
     * Unlike the card argument, there is no TransactionInfo, so only the order and the amount paid
     * drive the new transaction.
     */
    data class Argument(
        val order: Order,
        val amount: BigDecimal,
        val items: Set<Order.Transaction.Item> = emptySet(),
    )

    data class Result(
        val order: Order,
    )

    override suspend fun onExecute(argument: Argument) {
        val order = withContext(dispatcher) {
            with(argument) {
                val timestamp = AppState.now
                // The currency comes from AppState.currency rather than from the payment, and
                // cardInfo is not passed, so it keeps whatever default Order.Transaction declares.
                val transaction = Order.Transaction(
                    id = generateId(timestamp),
                    timestampPaid = timestamp,
                    currency = AppState.currency,
                    type = Settings.BusinessSettings.PaymentType.CASH,
                    paid = amount,
                )
                // Same merge as the card payment: updated moves to now and the transaction is
                // appended to the set.
                order.copy(
                    timestamps = order.timestamps.copy(updated = timestamp),
                    transactions = order.transactions + setOf(transaction),
                ).also { entity ->
                    ordersDatabaseRepository.saveAndUpload(entity.toEntity())
                }
            }
        }
        /**
         * Reached only when saving succeeded, because an exception from saveAndUpload propagates
         * out of withContext and skips this call.
         */
        setResult(Result(order))
    }
}
