package app.di

import app.di.providers.CoroutineScopeFactory
import app.di.providers.FirebaseAnalyticsFactory
import app.di.providers.FirebaseAuthFactory
import app.di.providers.FirebaseModule
import app.inject.provider.ApplicationFactory
import app.inject.provider.ApplicationModule
import com.brilelor.app.view.App
import com.brilelor.base.core.datasource.auth.AuthManagerFactory
import com.brilelor.base.core.view.base.BaseActivityInjector
import com.brilelor.base.core.view.base.BaseFragmentInjector
import com.brilelor.feature.coordinator.view.CoordinatorFragment
import com.brilelor.feature.main.view.MainActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * The app graph, written by hand where dagger-android would have generated it: it wires the
 * committed factories (create(...) and get()), subcomponent interfaces and members-injectors.
 * App-wide single instances are held by DoubleCheck providers; the rest is made on each get().
 */
class AppComponent private constructor(app: App) : AppInjector {

    private val applicationModule = ApplicationModule()
    private val firebaseModule = FirebaseModule()

    private val appProvider = InstanceFactory.create(app)
    private val applicationProvider = DoubleCheck.provider(ApplicationFactory.create(applicationModule, appProvider))
    private val dispatcherProvider = DoubleCheck.provider(CoroutineScopeFactory.create(firebaseModule))
    private val analyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(firebaseModule, applicationProvider))
    private val authProvider = DoubleCheck.provider(FirebaseAuthFactory.create(firebaseModule, analyticsProvider))
    private val authManagerProvider = DoubleCheck.provider(AuthManagerFactory.create(authProvider))

    override fun inject(instance: App) {
        instance.androidInjector = dispatchingInjector(
            injector<MainActivity> { MainActivityComponent().inject(it) },
        )
    }

    /**
     * The activity-level graph: its injector serves every fragment of the activity, also those
     * nested in other fragments.
     */
    private inner class MainActivityComponent {

        private val fragmentInjector: DispatchingAndroidInjector<Any> = dispatchingInjector(
            injector<CoordinatorFragment> { injectCoordinatorFragment(it) },
        )

        fun inject(activity: MainActivity) {
            BaseActivityInjector.injectAndroidInjector(activity, fragmentInjector)
            BaseActivityInjector.injectDispatcher(activity, dispatcherProvider.get())
        }

        private fun injectBaseFragment(fragment: com.brilelor.base.core.view.base.BaseFragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, fragmentInjector)
            BaseFragmentInjector.injectDispatcher(fragment, dispatcherProvider.get())
        }

        private fun injectCoordinatorFragment(fragment: CoordinatorFragment) {
            injectBaseFragment(fragment)
            fragment.authManager = authManagerProvider.get()
        }
    }

    companion object Factory : AppInjector.Factory {
        override fun create(app: App): AppInjector = AppComponent(app)

        private inline fun <reified T> injector(noinline inject: (T) -> Unit): Pair<Class<*>, (Any) -> Unit> =
            T::class.java to { instance -> inject(instance as T) }

        /**
         * A DispatchingAndroidInjector over the given classes, each with its injection.
         */
        private fun dispatchingInjector(vararg injectors: Pair<Class<*>, (Any) -> Unit>): DispatchingAndroidInjector<Any> =
            DispatchingAndroidInjector_Factory.newInstance(
                injectors.associate { (type, inject) ->
                    type to Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<Any> { AndroidInjector<Any>(inject) } }
                },
                emptyMap(),
            )
    }
}
