package com.brilelor.library.printer.usecase

import app.printer.status.PrintResult
import app.printer.status.PrintSource
import app.usecase.UnitUseCase
import javax.inject.Inject

/**
 * Opens the cash drawer wired to the printers: one drawer kick to every paired printer, nothing
 * printed or cut.
 */
class CashDrawerUseCase @Inject constructor(
    private val basePrintUseCase: BasePrintUseCase
) : UnitUseCase<CashDrawerUseCase.Result>() {

    data class Result(val status: PrintResult)

    /**
     * The callback runs once per printer, each status becoming a Result.
     */
    override suspend fun onExecute() =
        basePrintUseCase.print(PrintSource.RemoteSource, { setResult(Result(it)) }) {
            // Only the drawer kick is sent, with no feed, beep or cut.
            openCashDrawer()
        }
}
