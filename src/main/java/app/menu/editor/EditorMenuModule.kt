/*
 * Gives EditorMenuFragment its view model from the fragment's own ViewModelStore, so it is cleared
 * with the fragment rather than shared with MainActivity's view models.
 */
package app.menu.editor

import androidx.lifecycle.ViewModelProvider
import com.brilelor.feature.menu.editor.view.EditorMenuFragment
import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuViewModel
import dagger.Module
import dagger.Provides

@Module
class EditorMenuModule {

    @Provides
    fun provideEditorMenuViewModel(fragment: EditorMenuFragment, factory: EditorMenuViewModel.Factory): EditorMenuViewModel {
        return ViewModelProvider(fragment, factory).get(EditorMenuViewModel::class.java)
    }
}
