/*
 * Supplies a Menu2.Category for an EditorItemFragment through
 * EditorItemModule.getCategoryArgument. get resolves the fragment on each call and delegates to
 * the static provideItem, which guarantees a non-null result.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorItemFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorItemProvider implements Factory<Menu2.Category> {
  private final EditorItemModule module;

  private final Provider<EditorItemFragment> fragmentProvider;

  public EditorItemProvider(EditorItemModule module,
      Provider<EditorItemFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call fetches the fragment afresh and nothing is memoised, so the module is consulted on
   * each call.
   */
  @Override
  public Menu2.Category get() {
    return provideItem(module, fragmentProvider.get());
  }

  public static EditorItemProvider create(EditorItemModule module,
      Provider<EditorItemFragment> fragmentProvider) {
    return new EditorItemProvider(module, fragmentProvider);
  }

  public static Menu2.Category provideItem(EditorItemModule instance,
      EditorItemFragment fragment) {
    // checkNotNull turns a null from getCategoryArgument into a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getCategoryArgument(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
