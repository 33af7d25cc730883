/*
 * Supplies a Menu2.Category to Dagger by asking EditorCategoryModule for it against the current
 * EditorCategoryFragment. get resolves the fragment and then passes it to the static
 * provideCategoryItem, which is also callable without building a factory.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorCategoryFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorCategoryItemProvider implements Factory<Menu2.Category> {
  private final EditorCategoryModule module;

  private final Provider<EditorCategoryFragment> fragmentProvider;

  public EditorCategoryItemProvider(EditorCategoryModule module,
      Provider<EditorCategoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The fragment is fetched from its provider on every call, and nothing is cached here, so each
   * call asks the module again.
   */
  @Override
  public Menu2.Category get() {
    return provideCategoryItem(module, fragmentProvider.get());
  }

  public static EditorCategoryItemProvider create(EditorCategoryModule module,
      Provider<EditorCategoryFragment> fragmentProvider) {
    return new EditorCategoryItemProvider(module, fragmentProvider);
  }

  /**
   * No null check is applied, so a null from getCategoryArgument is handed to the injection site
   * unchanged.
   */
  public static Menu2.Category provideCategoryItem(EditorCategoryModule instance,
      EditorCategoryFragment fragment) {
    return instance.getCategoryArgument(fragment);
  }
}
