/*
 * Creates an EditorOptionViewModel for Dagger from EditorOptionModule, the current
 * EditorOptionFragment and an EditorOptionViewModel.Factory. get resolves the fragment and then
 * the factory, and forwards both with the module to the static provideViewModel. That method lets
 * the module build the view model and rejects null.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorOptionFragment;
import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorOptionViewModelProvider implements Factory<EditorOptionViewModel> {
  private final EditorOptionModule module;

  private final Provider<EditorOptionFragment> fragmentProvider;

  private final Provider<EditorOptionViewModel.Factory> factoryProvider;

  public EditorOptionViewModelProvider(EditorOptionModule module,
      Provider<EditorOptionFragment> fragmentProvider,
      Provider<EditorOptionViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Both inputs are fetched again on every call and nothing is held, so each call produces
   * whatever the module returns then.
   */
  @Override
  public EditorOptionViewModel get() {
    return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static EditorOptionViewModelProvider create(EditorOptionModule module,
      Provider<EditorOptionFragment> fragmentProvider,
      Provider<EditorOptionViewModel.Factory> factoryProvider) {
    return new EditorOptionViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static EditorOptionViewModel provideViewModel(EditorOptionModule instance,
      EditorOptionFragment fragment, EditorOptionViewModel.Factory factory) {
    // checkNotNull throws a NullPointerException with this message if provideEditorOptionViewModel
    // returns null.
    return Preconditions.checkNotNull(instance.provideEditorOptionViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
