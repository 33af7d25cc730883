/*
 * Creates an EditorMenuViewModel for Dagger from EditorMenuModule, the current EditorMenuFragment
 * and an EditorMenuViewModel.Factory. get resolves the fragment first, then the factory, and
 * forwards both to the static provideViewModel. That method lets the module do the construction
 * and refuses a null outcome.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorMenuFragment;
import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorMenuViewModelProvider implements Factory<EditorMenuViewModel> {
  private final EditorMenuModule module;

  private final Provider<EditorMenuFragment> fragmentProvider;

  private final Provider<EditorMenuViewModel.Factory> factoryProvider;

  public EditorMenuViewModelProvider(EditorMenuModule module,
      Provider<EditorMenuFragment> fragmentProvider,
      Provider<EditorMenuViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * No instance is kept, so every call fetches fresh inputs and asks the module again.
   */
  @Override
  public EditorMenuViewModel get() {
    return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static EditorMenuViewModelProvider create(EditorMenuModule module,
      Provider<EditorMenuFragment> fragmentProvider,
      Provider<EditorMenuViewModel.Factory> factoryProvider) {
    return new EditorMenuViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static EditorMenuViewModel provideViewModel(EditorMenuModule instance,
      EditorMenuFragment fragment, EditorMenuViewModel.Factory factory) {
    // checkNotNull throws a NullPointerException with this message when provideEditorMenuViewModel
    // returns null, so injection stops at this point.
    return Preconditions.checkNotNull(instance.provideEditorMenuViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
