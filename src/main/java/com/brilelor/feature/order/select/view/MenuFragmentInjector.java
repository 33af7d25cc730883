/*
 * Puts the injected MenuViewModel straight into the matching MenuFragment field, with no checks.
 */
package com.brilelor.feature.order.select.view;

import com.brilelor.library.menu.viewmodel.MenuViewModel;

public final class MenuFragmentInjector {
  public static void setMenuViewModel(MenuFragment instance, MenuViewModel menuViewModel) {
    instance.menuViewModel = menuViewModel;
  }
}
