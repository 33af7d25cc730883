/*
 * Records a refund against one transaction of an order. Card payments are first refunded through
 * the payments API. Then the order's update time and the transaction's refunded total and refund
 * time are changed. Both are mapped to entities and stored and uploaded in one repository call.
 * The updated transaction is posted as Success, while any exception is logged and posts Error with
 * the input transaction.
 */
package com.brilelor.library.payments.usecase

import com.brilelor.base.core.view.model.Order
import com.brilelor.base.core.view.model.Settings
import com.brilelor.library.database.datasource.database.mapping.toOrderEntity
import com.brilelor.library.database.datasource.database.mapping.toTransactionEntity
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.brilelor.library.payments.repository.PaymentsApiRepository
import app.format.logError
import app.settings.AppState
import app.usecase.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import javax.inject.Inject

class RefundPaymentUseCase
@Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val paymentsApiRepository: PaymentsApiRepository,
    private val ordersDatabaseRepository: OrdersDatabaseRepository
) : BaseUseCase<RefundPaymentUseCase.Result, RefundPaymentUseCase.Argument>() {

    // amount is added to the transaction's existing refunded value, so repeated partial refunds
    // accumulate.
    data class Argument(
        val order: Order,
        val transaction: Order.Transaction,
        val amount: BigDecimal
    )

    sealed class Result {
        data class Error(val transaction: Order.Transaction) : Result()
        data class Success(val transaction: Order.Transaction) : Result()
    }

    override suspend fun onExecute(argument: Argument) {
        try {
            val transaction =
                withContext(dispatcher) {
                    // run the refund request if payment type is card
                    if (argument.transaction.paymentType == Settings.BusinessSettings.PaymentType.CARD) {
                        paymentsApiRepository.refund(argument.transaction, argument.amount)
                    }

                    val order =
                        argument.order.copy(
                            timestamps = argument.order.timestamps.copy(updated = AppState.instance.now)
                        )

                    // deposit the amount into the accumulated amount
                    val transaction =
                        argument.transaction.copy(
                            refunded = argument.transaction.refunded.add(argument.amount),
                            timestampRefunded = AppState.instance.now
                        )

                    // convert data
                    val orderData = order.toOrderEntity()
                    // The transaction entity is built with the order's id, tying it to the order
                    // entity saved with it.
                    val paymentData = transaction.toTransactionEntity(order.id)

                    // update and upload the order and transaction
                    ordersDatabaseRepository.updateAndUploadTransaction(orderData, paymentData)

                    transaction
                }
            postResult(Result.Success(transaction))
        } catch (e: Exception) {
            logError(e)

            // Posts the argument's transaction rather than the updated copy, because no copy is
            // returned from withContext on failure.
            postResult(Result.Error(argument.transaction))
        }
    }
}
