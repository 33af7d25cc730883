/*
 * Supplies EditorOptionItemFragment's injection from its arguments, where the option is required
 * and the option item is optional, and keeps the view model in the fragment's ViewModelStore.
 */
package app.menu.editor

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment
import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemViewModel
import dagger.Module
import dagger.Provides

@Module
class EditorOptionItemModule {

    @Provides
    fun getOptionArgument(fragment: EditorOptionItemFragment): Menu.Option {
        return fragment.arguments?.getParcelable<Menu.Option>("arg_menu_option") ?: throw NullPointerException()
    }

    @Provides
    fun getOptionItemArgument(fragment: EditorOptionItemFragment): Menu.Option.OptionItem? {
        return fragment.arguments?.getParcelable("arg_menu_option_item")
    }

    @Provides
    fun provideEditorOptionItemViewModel(fragment: EditorOptionItemFragment, factory: EditorOptionItemViewModel.Factory): EditorOptionItemViewModel {
        // The factory is used only when this fragment's store has no EditorOptionItemViewModel
        // yet. After a configuration change the existing one is returned.
        return ViewModelProvider(fragment, factory).get(EditorOptionItemViewModel::class.java)
    }
}
