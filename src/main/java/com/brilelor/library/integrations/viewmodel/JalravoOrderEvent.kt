/*
 * Events that each carry an order id, one for each of three order stages, plus Empty, which
 * carries no id.
 */
package com.brilelor.library.integrations.viewmodel

sealed class JalravoOrderEvent {

    object Empty : JalravoOrderEvent()

    data class JalravoOrderInKitchen(val id: String) : JalravoOrderEvent()

    data class JalravoOrderReadyForCollection(val id: String) : JalravoOrderEvent()

    data class JalravoOrderCollected(val id: String) : JalravoOrderEvent()
}
