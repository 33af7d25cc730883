/*
 * Reads EditorOptionFragment's arguments for injection, requiring the item and allowing the option
 * to be absent, and keeps its view model in the fragment's own store.
 */
package app.menu.editor

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.view.EditorOptionFragment
import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionViewModel
import dagger.Module
import dagger.Provides

@Module
class EditorOptionModule {

    @Provides
    fun getItemArgument(fragment: EditorOptionFragment): Menu.Item {
        // Throws NullPointerException when the fragment has no arguments bundle or the bundle
        // lacks "arg_menu_item".
        return fragment.arguments?.getParcelable<Menu.Item>("arg_menu_item") ?: throw NullPointerException()
    }

    @Provides
    fun getOptionArgument(fragment: EditorOptionFragment): Menu.Option? {
        // Null here covers both a missing bundle and a missing "arg_menu_option" entry.
        return fragment.arguments?.getParcelable("arg_menu_option")
    }

    @Provides
    fun provideEditorOptionViewModel(fragment: EditorOptionFragment, factory: EditorOptionViewModel.Factory): EditorOptionViewModel {
        return ViewModelProvider(fragment, factory).get(EditorOptionViewModel::class.java)
    }
}
