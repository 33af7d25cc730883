/*
 * Records a card payment against an order: onExecute turns the card TransactionInfo into a CARD
 * transaction, adds it to a copy of the order, saves and uploads that copy through the repository,
 * then publishes it as the Result. Building and saving run on the injected dispatcher, and
 * setResult is called only after that block has returned.
 */
package com.brilelor.library.payments.usecase

import app.format.generateId
import app.settings.AppState
import app.usecase.BaseUseCase
import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.database.datasource.database.mapping.toEntity
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.fenvevo.merchant.Models.TransactionInfo
import java.math.BigDecimal
import java.util.Currency
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CardPaymentTransactionUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val ordersDatabaseRepository: OrdersDatabaseRepository,
) : BaseUseCase<CardPaymentTransactionUseCase.Result, CardPaymentTransactionUseCase.Argument>() {

    /**
     * Input for one card payment: amount becomes the transaction's paid value, and info supplies
     * the currency code and the card details copied into cardInfo.
     */
    data class Argument(
        val order: Order,
        val amount: BigDecimal,
        val info: TransactionInfo,
        val items: Set<Order.Transaction.Item> = emptySet(),
    )

    data class Result(
        val order: Order,
    )

    override suspend fun onExecute(argument: Argument) {
        val order = withContext(dispatcher) {
            with(argument) {
                // One timestamp feeds the id, the transaction time and the order's updated time, so
                // all three always match.
                val timestamp = AppState.now
                // Currency.getInstance throws IllegalArgumentException when info.currency is not a
                // known ISO 4217 code, and then nothing is saved and no result is set.
                val transaction = Order.Transaction(
                    id = generateId(timestamp),
                    timestampPaid = timestamp,
                    currency = Currency.getInstance(info.currency),
                    type = Settings.BusinessSettings.PaymentType.CARD,
                    paid = amount,
                    cardInfo = Order.Transaction.CardInfo(
                        transactionCode = info.transactionCode,
                        merchantCode = info.merchantCode,
                        cardLastFourDigits = info.card.last4Digits,
                        cardType = info.card.type,
                        entryMode = info.entryMode,
                    ),
                )
                // The order is copied, not changed in place: updated is overwritten with this
                // transaction's time and the new transaction is added to the existing set, so
                // repeated payments accumulate.
                order.copy(
                    timestamps = order.timestamps.copy(updated = timestamp),
                    transactions = order.transactions + setOf(transaction),
                ).also { entity ->
                    ordersDatabaseRepository.saveAndUpload(entity.toEntity())
                }
            }
        }
        /**
         * Runs back in the caller's context after the save call has returned, so the published
         * order is the same copy that was just persisted.
         */
        setResult(Result(order))
    }
}
