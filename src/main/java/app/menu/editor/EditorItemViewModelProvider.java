/*
 * Creates an EditorItemViewModel for Dagger. The inputs are EditorItemModule, the current
 * EditorItemFragment and an EditorItemViewModel.Factory. get resolves the fragment and then the
 * factory, and passes them with the module to the static provideViewModel, which has the module
 * build the view model.
 */
package app.menu.editor;

import com.brilelor.feature.menu.editor.view.EditorItemFragment;
import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorItemViewModelProvider implements Factory<EditorItemViewModel> {
  private final EditorItemModule module;

  private final Provider<EditorItemFragment> fragmentProvider;

  private final Provider<EditorItemViewModel.Factory> factoryProvider;

  public EditorItemViewModelProvider(EditorItemModule module,
      Provider<EditorItemFragment> fragmentProvider,
      Provider<EditorItemViewModel.Factory> factoryProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Both providers are queried on every call and nothing is held between calls, so repeated calls
   * each reach the module.
   */
  @Override
  public EditorItemViewModel get() {
    return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
  }

  public static EditorItemViewModelProvider create(EditorItemModule module,
      Provider<EditorItemFragment> fragmentProvider,
      Provider<EditorItemViewModel.Factory> factoryProvider) {
    return new EditorItemViewModelProvider(module, fragmentProvider, factoryProvider);
  }

  public static EditorItemViewModel provideViewModel(EditorItemModule instance,
      EditorItemFragment fragment, EditorItemViewModel.Factory factory) {
    // A null from provideEditorItemViewModel causes checkNotNull to throw a NullPointerException
    // carrying this message instead of returning.
    return Preconditions.checkNotNull(instance.provideEditorItemViewModel(fragment, factory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
