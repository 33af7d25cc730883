/*
 * Creates an EditorOptionItemViewModel for Dagger from EditorOptionItemModule, the current
 * EditorOptionItemFragment and an EditorOptionItemViewModel.Factory. get resolves the fragment
 * first, then the factory, and passes them with the module to the static provideViewModel. That
 * method delegates construction to the module and refuses a null result.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment;
import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorOptionItemViewModelProvider implements Factory<EditorOptionItemViewModel> {
  private final EditorOptionItemModule module;

  private final Provider<EditorOptionItemFragment> fragmentProvider;

  private final Provider<EditorOptionItemViewModel.Factory> factoryProvider;

  public EditorOptionItemViewModelProvider(EditorOptionItemModule module,
      Provider<EditorOptionItemFragment> fragmentProvider,
      Provider<EditorOptionItemViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Both providers are queried anew on each call and no view model is stored, so each call reaches
   * the module.
   */
  @Override
  public EditorOptionItemViewModel get() {
    return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static EditorOptionItemViewModelProvider create(EditorOptionItemModule module,
      Provider<EditorOptionItemFragment> fragmentProvider,
      Provider<EditorOptionItemViewModel.Factory> factoryProvider) {
    return new EditorOptionItemViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static EditorOptionItemViewModel provideViewModel(EditorOptionItemModule instance,
      EditorOptionItemFragment fragment, EditorOptionItemViewModel.Factory factory) {
    // If provideEditorOptionItemViewModel returns null, checkNotNull throws a NullPointerException
    // with this message, and the injection fails.
    return Preconditions.checkNotNull(instance.provideEditorOptionItemViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
