/*
 * Copies the supplied EditorOptionItemViewModel into the fragment's viewModel field, replacing any
 * earlier value and storing null unchecked too.
 */
package com.brilelor.feature.menu.editor.view;

import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemViewModel;

public final class EditorOptionItemFragment_MembersInjector {
  public static void injectViewModel(EditorOptionItemFragment instance, EditorOptionItemViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
