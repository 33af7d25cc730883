/*
 * Writes the given EditorCategoryViewModel straight into the fragment's viewModel field, replacing
 * any earlier value, with no null check.
 */
package com.brilelor.feature.menu.editor.view;

import com.brilelor.feature.menu.editor.viewmodel.category.EditorCategoryViewModel;

public final class EditorCategoryFragment_MembersInjector {
  public static void injectViewModel(EditorCategoryFragment instance, EditorCategoryViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
