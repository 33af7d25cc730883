/*
 * Reads EditorItemFragment's arguments for injection, requiring a category and allowing the item
 * to be absent, and keeps its view model in the fragment's own store.
 */
package app.menu.editor

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.view.EditorItemFragment
import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemViewModel
import dagger.Module
import dagger.Provides

@Module
class EditorItemModule {

    @Provides
    fun getCategoryArgument(fragment: EditorItemFragment): Menu.Category {
        return fragment.arguments?.getParcelable<Menu.Category>("arg_menu_category") ?: throw NullPointerException()
    }

    @Provides
    fun getItemArgument(fragment: EditorItemFragment): Menu.Item? {
        // Returns null when the bundle or the "arg_menu_item" entry is missing, rather than
        // throwing as the category lookup does.
        return fragment.arguments?.getParcelable("arg_menu_item")
    }

    @Provides
    fun provideEditorItemViewModel(fragment: EditorItemFragment, factory: EditorItemViewModel.Factory): EditorItemViewModel {
        return ViewModelProvider(fragment, factory).get(EditorItemViewModel::class.java)
    }
}
