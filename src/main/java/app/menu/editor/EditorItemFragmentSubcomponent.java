/*
 * Declares the Dagger injector for EditorItemFragment, together with the factory that creates one
 * for a given fragment.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorItemFragment;

import dagger.android.AndroidInjector;

public interface EditorItemFragmentSubcomponent extends AndroidInjector<EditorItemFragment> {

    // factory
    interface EditorItemFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorItemFragment> {}
}
