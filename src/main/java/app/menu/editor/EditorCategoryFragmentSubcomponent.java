/*
 * Declares the Dagger injector for EditorCategoryFragment and the factory interface that creates
 * such an injector for a given fragment instance.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorCategoryFragment;

import dagger.android.AndroidInjector;

public interface EditorCategoryFragmentSubcomponent extends AndroidInjector<EditorCategoryFragment> {

  interface EditorCategoryFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorCategoryFragment> {}
}
