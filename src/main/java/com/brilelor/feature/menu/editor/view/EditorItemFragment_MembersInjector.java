/*
 * Assigns the passed EditorItemViewModel to the fragment's viewModel field as is, overwriting
 * whatever it held before, null included.
 */
package com.brilelor.feature.menu.editor.view;

import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemViewModel;

public final class EditorItemFragment_MembersInjector {
  public static void injectViewModel(EditorItemFragment instance, EditorItemViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
