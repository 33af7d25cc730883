/*
 * Events the menu view model handles: load, save a given menu, clear and dismiss.
 */
package com.brilelor.library.menu.viewmodel

import com.brilelor.base.core.view.model.Menu2

sealed class MenuEvent {
    object Load: MenuEvent()
    data class SaveMenu(val menu: Menu2): MenuEvent()
    object Clear: MenuEvent()
    object Dismiss: MenuEvent()
}
