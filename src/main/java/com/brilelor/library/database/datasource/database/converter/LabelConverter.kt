/*
 * Stores a list of dietary labels in a Room column as one string of enum names joined by commas.
 */
package com.brilelor.library.database.datasource.database.converter

import androidx.room.TypeConverter
import com.brilelor.base.core.view.model.Menu2 as Menu

class LabelConverter {

    @TypeConverter
    fun joinLabels(labels: List<Menu.DietaryLabel>): String
        = labels.joinToString(",") { it.name }

    /**
     * Names with no matching DietaryLabel are dropped, so unknown or blank entries never fail the
     * read.
     */
    @TypeConverter
    fun splitLabels(names: String): List<Menu.DietaryLabel>
        = names.split(",").mapNotNull { name ->
            Menu.DietaryLabel.values().firstOrNull { it.name == name }
        }
}
