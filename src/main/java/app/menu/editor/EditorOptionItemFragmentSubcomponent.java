/*
 * Declares the Dagger injector for EditorOptionItemFragment together with the factory that builds
 * one for a given fragment instance.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment;

import dagger.android.AndroidInjector;

public interface EditorOptionItemFragmentSubcomponent extends AndroidInjector<EditorOptionItemFragment> {

    // factory
    interface EditorOptionItemFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorOptionItemFragment> {}
}
