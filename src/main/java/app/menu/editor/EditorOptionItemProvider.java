/*
 * Supplies a Menu2.Option for an EditorOptionItemFragment through
 * EditorOptionItemModule.getOptionArgument. get resolves the fragment on every call and routes
 * through the static provideOptionItem, which insists on a non-null result. The OptionItem
 * supplied by EditorOptionItemChildProvider is returned unchecked, so of the two only this Option
 * is guaranteed non-null.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorOptionItemProvider implements Factory<Menu2.Option> {
  private final EditorOptionItemModule module;

  private final Provider<EditorOptionItemFragment> fragmentProvider;

  public EditorOptionItemProvider(EditorOptionItemModule module,
      Provider<EditorOptionItemFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is memoised here, so each call consults the module.
   */
  @Override
  public Menu2.Option get() {
    return provideOptionItem(module, fragmentProvider.get());
  }

  public static EditorOptionItemProvider create(EditorOptionItemModule module,
      Provider<EditorOptionItemFragment> fragmentProvider) {
    return new EditorOptionItemProvider(module, fragmentProvider);
  }

  public static Menu2.Option provideOptionItem(EditorOptionItemModule instance,
      EditorOptionItemFragment fragment) {
    // checkNotNull throws a NullPointerException with this message when getOptionArgument returns
    // null.
    return Preconditions.checkNotNull(instance.getOptionArgument(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
