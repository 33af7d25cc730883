/*
 * Dagger module that supplies the App instance wherever an Application is injected.
 */
package app.inject.provider

import android.app.Application
import com.brilelor.app.view.App
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule {
    @Provides
    fun provideApplication(
        application: App
    ): Application {
        return application
    }
}
