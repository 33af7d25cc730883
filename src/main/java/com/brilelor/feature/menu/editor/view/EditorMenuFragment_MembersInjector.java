/*
 * Puts the supplied EditorMenuViewModel into the fragment's viewModel field directly; a later call
 * replaces it, and null is stored unchecked.
 */
package com.brilelor.feature.menu.editor.view;

import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuViewModel;

public final class EditorMenuFragment_MembersInjector {
    public static void injectViewModel(EditorMenuFragment instance, EditorMenuViewModel viewModel) {
        instance.viewModel = viewModel;
    }
}
