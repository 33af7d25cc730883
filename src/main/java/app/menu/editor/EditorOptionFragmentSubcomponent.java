/*
 * Declares the Dagger injector for EditorOptionFragment and the factory that creates it for a
 * given fragment.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorOptionFragment;

import dagger.android.AndroidInjector;

public interface EditorOptionFragmentSubcomponent extends AndroidInjector<EditorOptionFragment> {

  // factory
  interface EditorOptionFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorOptionFragment> {}
}
