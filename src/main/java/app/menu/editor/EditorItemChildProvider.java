/*
 * Supplies a Menu2.Item for an EditorItemFragment by delegating to
 * EditorItemModule.getItemArgument. get fetches the fragment on each call and hands it, with the
 * module, to the static provideItemChild.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorItemFragment;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditorItemChildProvider implements Factory<Menu2.Item> {
  private final EditorItemModule module;

  private final Provider<EditorItemFragment> fragmentProvider;

  public EditorItemChildProvider(EditorItemModule module,
      Provider<EditorItemFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Each call re-fetches the fragment and asks the module again, because no value is stored here.
   */
  @Override
  public Menu2.Item get() {
    return provideItemChild(module, fragmentProvider.get());
  }

  public static EditorItemChildProvider create(EditorItemModule module,
      Provider<EditorItemFragment> fragmentProvider) {
    return new EditorItemChildProvider(module, fragmentProvider);
  }

  /**
   * The module's result is returned without a null check, so null passes straight through to
   * whatever is injected.
   */
  public static Menu2.Item provideItemChild(EditorItemModule instance, EditorItemFragment fragment) {
    return instance.getItemArgument(fragment);
  }
}
