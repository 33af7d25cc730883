package app.base.core.lib

import app.R

/**
 * Strings of the shared rows that no id table lists.
 */
object StringIds {
    /**
     * const val compiles only while R.string fields are constants, as they are in an app module's
     * R class.
     */
    const val item_numbered_list_item = R.string.item_numbered_list_item
}
