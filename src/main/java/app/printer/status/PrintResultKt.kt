/*
 * Type checks for the Error and Printing status variants.
 */
package app.printer.status

fun PrintResult.isError(): Boolean {
    return this is PrintResult.Error
}

fun PrintResult.isPrinting(): Boolean {
    return this is PrintResult.Printing
}
