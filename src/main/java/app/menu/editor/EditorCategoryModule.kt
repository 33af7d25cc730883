/*
 * Feeds EditorCategoryFragment's injection from its arguments bundle, where the menu is required
 * and the category is optional, and keeps the view model in the fragment's own store.
 */
package app.menu.editor

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.view.EditorCategoryFragment
import com.brilelor.feature.menu.editor.viewmodel.category.EditorCategoryViewModel
import dagger.Module
import dagger.Provides

@Module
class EditorCategoryModule {

    @Provides
    fun getMenuArgument(fragment: EditorCategoryFragment): Menu {
        // A missing bundle and a missing "arg_menu" entry both end in NullPointerException, so the
        // fragment must be created with that argument before it is injected.
        return fragment.arguments?.getParcelable<Menu>("arg_menu") ?: throw NullPointerException()
    }

    @Provides
    fun getCategoryArgument(fragment: EditorCategoryFragment): Menu.Category? {
        return fragment.arguments?.getParcelable("arg_menu_category")
    }

    @Provides
    fun provideEditorCategoryViewModel(fragment: EditorCategoryFragment, factory: EditorCategoryViewModel.Factory): EditorCategoryViewModel {
        return ViewModelProvider(fragment, factory).get(EditorCategoryViewModel::class.java)
    }
}
