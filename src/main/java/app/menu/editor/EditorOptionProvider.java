/*
 * Supplies a Menu2.Item for an EditorOptionFragment by delegating to
 * EditorOptionModule.getItemArgument. get fetches the fragment on each call and passes it to the
 * static provideOption, which rejects null.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorOptionFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorOptionProvider implements Factory<Menu2.Item> {
  private final EditorOptionModule module;

  private final Provider<EditorOptionFragment> fragmentProvider;

  public EditorOptionProvider(EditorOptionModule module,
      Provider<EditorOptionFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * No value is cached, so each call asks the module again with a freshly fetched fragment.
   */
  @Override
  public Menu2.Item get() {
    return provideOption(module, fragmentProvider.get());
  }

  public static EditorOptionProvider create(EditorOptionModule module,
      Provider<EditorOptionFragment> fragmentProvider) {
    return new EditorOptionProvider(module, fragmentProvider);
  }

  public static Menu2.Item provideOption(EditorOptionModule instance, EditorOptionFragment fragment) {
    // checkNotNull turns a null from getItemArgument into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.getItemArgument(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
