package app.menu.editor

import androidx.lifecycle.ViewModelProvider
import com.brilelor.base.core.view.model.Menu2 as Menu
import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment
import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyViewModel
import dagger.Module
import dagger.Provides

/**
 * Supplies the option copy screen's arguments and view model.
 */
@Module
class EditorOptionCopyModule {

    /**
     * Options arrive as a Parcelable array and are exposed as an immutable List copy.
     */
    @Provides
    fun getOptionsArgument(fragment: EditorOptionCopyFragment): List<Menu.Option> {
        // A missing array throws NullPointerException; the elements are cast one by one, since a
        // Bundle read back from a parcel holds a Parcelable[] rather than an Option[].
        return fragment.arguments?.getParcelableArray("arg_menu_options")!!.map { it as Menu.Option }
    }

    @Provides
    fun getItemArgument(fragment: EditorOptionCopyFragment): Menu.Item {
        // The target item is required; a missing key throws NullPointerException at injection.
        return fragment.arguments?.getParcelable<Menu.Item>("arg_menu_item") ?: throw NullPointerException()
    }

    @Provides
    fun provideEditorOptionCopyViewModel(fragment: EditorOptionCopyFragment, factory: EditorOptionCopyViewModel.Factory): EditorOptionCopyViewModel {
        return ViewModelProvider(fragment, factory).get(EditorOptionCopyViewModel::class.java)
    }
}
