/*
 * Supplies the Menu2 for an EditorCategoryFragment by delegating to
 * EditorCategoryModule.getMenuArgument. get resolves the fragment on each call and routes through
 * the static provideCategory, which enforces a non-null result.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorCategoryFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorCategoryProvider implements Factory<Menu2> {
  private final EditorCategoryModule module;

  private final Provider<EditorCategoryFragment> fragmentProvider;

  public EditorCategoryProvider(EditorCategoryModule module,
      Provider<EditorCategoryFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is cached, so two calls invoke the module twice.
   */
  @Override
  public Menu2 get() {
    return provideCategory(module, fragmentProvider.get());
  }

  public static EditorCategoryProvider create(EditorCategoryModule module,
      Provider<EditorCategoryFragment> fragmentProvider) {
    return new EditorCategoryProvider(module, fragmentProvider);
  }

  public static Menu2 provideCategory(EditorCategoryModule instance,
      EditorCategoryFragment fragment) {
    // If getMenuArgument returns null, checkNotNull throws a NullPointerException with this
    // message, so injection fails at this point rather than later.
    return Preconditions.checkNotNull(instance.getMenuArgument(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
