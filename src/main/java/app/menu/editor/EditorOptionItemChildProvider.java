/*
 * Supplies a Menu2.Option.OptionItem for an EditorOptionItemFragment via
 * EditorOptionItemModule.getOptionItemArgument. get fetches the fragment on each call and
 * delegates to the static provideOptionItemChild, which returns the module's value without a null
 * check.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorOptionItemChildProvider implements Factory<Menu2.Option.OptionItem> {
  private final EditorOptionItemModule module;

  private final Provider<EditorOptionItemFragment> fragmentProvider;

  public EditorOptionItemChildProvider(EditorOptionItemModule module,
      Provider<EditorOptionItemFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * No value is kept between calls, so the module is asked again each time.
   */
  @Override
  public Menu2.Option.OptionItem get() {
    return provideOptionItemChild(module, fragmentProvider.get());
  }

  public static EditorOptionItemChildProvider create(EditorOptionItemModule module,
      Provider<EditorOptionItemFragment> fragmentProvider) {
    return new EditorOptionItemChildProvider(module, fragmentProvider);
  }

  /**
   * A null result is passed on as is, so the injected OptionItem may be null.
   */
  public static Menu2.Option.OptionItem provideOptionItemChild(EditorOptionItemModule instance,
      EditorOptionItemFragment fragment) {
    return instance.getOptionItemArgument(fragment);
  }
}
