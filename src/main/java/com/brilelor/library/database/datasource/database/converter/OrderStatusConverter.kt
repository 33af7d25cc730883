/*
 * Stores an order status in a Room column as the name of its enum constant.
 */
package com.brilelor.library.database.datasource.database.converter

import androidx.room.TypeConverter
import com.brilelor.base.core.view.model.Order

class OrderStatusConverter {

    @TypeConverter
    fun toStatusName(status: Order.OrderStatus): String
        = status.name
}
