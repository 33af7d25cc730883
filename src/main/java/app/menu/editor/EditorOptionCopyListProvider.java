/*
 * Supplies a List of Menu2.Option for an EditorOptionCopyFragment by delegating to
 * EditorOptionCopyModule.getOptionsArgument. get fetches the fragment on each call and passes it
 * to the static provideOptionCopyList, which checks the list for null. The list's contents are not
 * inspected, so an empty list passes through.
 */
package app.menu.editor;

import com.brilelor.base.core.view.model.Menu2;
import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class EditorOptionCopyListProvider implements Factory<List<Menu2.Option>> {
  private final EditorOptionCopyModule module;

  private final Provider<EditorOptionCopyFragment> fragmentProvider;

  public EditorOptionCopyListProvider(EditorOptionCopyModule module,
      Provider<EditorOptionCopyFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  /**
   * Nothing is cached, so each call yields whatever list the module returns at that moment.
   */
  @Override
  public List<Menu2.Option> get() {
    return provideOptionCopyList(module, fragmentProvider.get());
  }

  public static EditorOptionCopyListProvider create(EditorOptionCopyModule module,
      Provider<EditorOptionCopyFragment> fragmentProvider) {
    return new EditorOptionCopyListProvider(module, fragmentProvider);
  }

  public static List<Menu2.Option> provideOptionCopyList(EditorOptionCopyModule instance,
      EditorOptionCopyFragment fragment) {
    // Only a null list is rejected: checkNotNull throws a NullPointerException with this message,
    // while an empty list is returned as is.
    return Preconditions.checkNotNull(instance.getOptionsArgument(fragment), "Cannot return null from a non-@Nullable @Provides method");
  }
}
