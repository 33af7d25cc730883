/*
 * Builds an EditorCategoryViewModel for Dagger from three inputs: the EditorCategoryModule, the
 * current EditorCategoryFragment and an EditorCategoryViewModel.Factory. get resolves the fragment
 * and the factory from their providers and passes both, with the module, to the static
 * provideViewModel. That method delegates creation to the module and rejects a null result.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorCategoryFragment;
import com.brilelor.feature.menu.editor.viewmodel.category.EditorCategoryViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorCategoryViewModelProvider implements Factory<EditorCategoryViewModel> {
  private final EditorCategoryModule module;

  private final Provider<EditorCategoryFragment> fragmentProvider;

  private final Provider<EditorCategoryViewModel.Factory> factoryProvider;

  public EditorCategoryViewModelProvider(EditorCategoryModule module,
      Provider<EditorCategoryFragment> fragmentProvider,
      Provider<EditorCategoryViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * The fragment is resolved before the factory, and both are fetched anew on every call, because
   * this class keeps no instance of its own.
   */
  @Override
  public EditorCategoryViewModel get() {
    return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static EditorCategoryViewModelProvider create(EditorCategoryModule module,
      Provider<EditorCategoryFragment> fragmentProvider,
      Provider<EditorCategoryViewModel.Factory> factoryProvider) {
    return new EditorCategoryViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static EditorCategoryViewModel provideViewModel(EditorCategoryModule instance,
      EditorCategoryFragment fragment, EditorCategoryViewModel.Factory factory) {
    // A null from provideEditorCategoryViewModel makes checkNotNull throw a NullPointerException
    // with this message, so no injected field ever receives null from here.
    return Preconditions.checkNotNull(instance.provideEditorCategoryViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
