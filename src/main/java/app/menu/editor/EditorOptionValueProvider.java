/*
 * Supplies a Menu2.Option for an EditorOptionFragment via EditorOptionModule.getOptionArgument.
 * get fetches the fragment on each call and delegates to the static provideOptionValue.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorOptionFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorOptionValueProvider implements Factory<Menu2.Option> {
  private final EditorOptionModule module;

  private final Provider<EditorOptionFragment> fragmentProvider;

  public EditorOptionValueProvider(EditorOptionModule module,
      Provider<EditorOptionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is stored between calls, so each call re-queries the module.
   */
  @Override
  public Menu2.Option get() {
    return provideOptionValue(module, fragmentProvider.get());
  }

  public static EditorOptionValueProvider create(EditorOptionModule module,
      Provider<EditorOptionFragment> fragmentProvider) {
    return new EditorOptionValueProvider(module, fragmentProvider);
  }

  /**
   * Unlike provideOption beside it, no null check is made, so a null Option reaches the injection
   * site.
   */
  public static Menu2.Option provideOptionValue(EditorOptionModule instance,
      EditorOptionFragment fragment) {
    return instance.getOptionArgument(fragment);
  }
}
