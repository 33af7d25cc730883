/*
 * Creates an EditorOptionCopyViewModel for Dagger from EditorOptionCopyModule, the current
 * EditorOptionCopyFragment and an EditorOptionCopyViewModel.Factory. get obtains the fragment and
 * then the factory from their providers, and hands them with the module to the static
 * provideViewModel. That method has the module build the view model and rejects null.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment;
import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorOptionCopyViewModelProvider implements Factory<EditorOptionCopyViewModel> {
  private final EditorOptionCopyModule module;

  private final Provider<EditorOptionCopyFragment> fragmentProvider;

  private final Provider<EditorOptionCopyViewModel.Factory> factoryProvider;

  public EditorOptionCopyViewModelProvider(EditorOptionCopyModule module,
      Provider<EditorOptionCopyFragment> fragmentProvider,
      Provider<EditorOptionCopyViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Every call resolves both inputs again and keeps no instance, so caching, if any, has to come
   * from outside this class.
   */
  @Override
  public EditorOptionCopyViewModel get() {
    return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static EditorOptionCopyViewModelProvider create(EditorOptionCopyModule module,
      Provider<EditorOptionCopyFragment> fragmentProvider,
      Provider<EditorOptionCopyViewModel.Factory> factoryProvider) {
    return new EditorOptionCopyViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static EditorOptionCopyViewModel provideViewModel(EditorOptionCopyModule instance,
      EditorOptionCopyFragment fragment, EditorOptionCopyViewModel.Factory factory) {
    // checkNotNull raises a NullPointerException with this message if
    // provideEditorOptionCopyViewModel returns null.
    return Preconditions.checkNotNull(instance.provideEditorOptionCopyViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
