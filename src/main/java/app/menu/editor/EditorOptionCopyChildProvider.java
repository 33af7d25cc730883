/*
 * Supplies a Menu2.Item for an EditorOptionCopyFragment via
 * EditorOptionCopyModule.getItemArgument. get resolves the fragment each time and calls the static
 * provideOptionCopyChild, which demands a non-null value. Unlike EditorItemChildProvider, which
 * returns getItemArgument's result unchecked, this provider rejects null.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EditorOptionCopyChildProvider implements Factory<Menu2.Item> {
  private final EditorOptionCopyModule module;

  private final Provider<EditorOptionCopyFragment> fragmentProvider;

  public EditorOptionCopyChildProvider(EditorOptionCopyModule module,
      Provider<EditorOptionCopyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * The fragment is fetched on every call, and the result is not stored.
   */
  @Override
  public Menu2.Item get() {
    return provideOptionCopyChild(module, fragmentProvider.get());
  }

  public static EditorOptionCopyChildProvider create(EditorOptionCopyModule module,
      Provider<EditorOptionCopyFragment> fragmentProvider) {
    return new EditorOptionCopyChildProvider(module, fragmentProvider);
  }

  public static Menu2.Item provideOptionCopyChild(EditorOptionCopyModule instance,
      EditorOptionCopyFragment fragment) {
    // A null from getItemArgument makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(instance.getItemArgument(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
