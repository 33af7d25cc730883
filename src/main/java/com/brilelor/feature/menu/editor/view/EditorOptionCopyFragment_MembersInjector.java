/*
 * Stores the given EditorOptionCopyViewModel in the fragment's viewModel field, overwriting any
 * previous value and accepting null without a check.
 */
package com.brilelor.feature.menu.editor.view;

import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyViewModel;

public final class EditorOptionCopyFragment_MembersInjector {
  public static void injectViewModel(EditorOptionCopyFragment instance, EditorOptionCopyViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
