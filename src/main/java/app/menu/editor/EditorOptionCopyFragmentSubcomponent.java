package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment;

import dagger.android.AndroidInjector;

/**
 * Dagger-Android injector for EditorOptionCopyFragment, built per fragment by the nested factory.
 */
public interface EditorOptionCopyFragmentSubcomponent extends AndroidInjector<EditorOptionCopyFragment> {

  interface EditorOptionCopyFragmentSubcomponentBuilder extends AndroidInjector.Factory<EditorOptionCopyFragment> {}
}
