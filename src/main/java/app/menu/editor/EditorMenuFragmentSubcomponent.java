/*
 * Declares the Dagger injector for EditorMenuFragment and the factory interface that builds it per
 * fragment instance.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorMenuFragment;

import dagger.android.AndroidInjector;

public interface EditorMenuFragmentSubcomponent extends AndroidInjector<EditorMenuFragment> {

  interface EditorMenuFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorMenuFragment> {}
}
