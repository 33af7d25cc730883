/*
 * Sets the fragment's viewModel field to the EditorOptionViewModel passed in, replacing the old
 * value; null is written unchecked.
 */
package com.brilelor.feature.menu.editor.view;

import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionViewModel;

public final class EditorOptionFragment_MembersInjector {
  public static void injectViewModel(EditorOptionFragment instance, EditorOptionViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
