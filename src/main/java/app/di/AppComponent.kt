package app.di

import app.billing.client.BillingClientFactory
import android.bluetooth.BluetoothAdapter
import app.billing.client.BillingClientProvider
import app.di.providers.CoroutineScopeFactory
import app.di.providers.FirebaseAnalyticsFactory
import app.di.providers.FirebaseAuthFactory
import app.di.providers.FirebaseModule
import app.di.providers.FirestoreFactory
import app.di.providers.FunctionsFactory
import app.di.providers.SharedPreferencesFactory
import app.inject.provider.ApplicationFactory
import app.inject.provider.ApplicationModule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.brilelor.app.view.App
import com.brilelor.base.core.datasource.auth.AuthManagerFactory
import com.brilelor.base.core.view.base.BaseActivityInjector
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.base.BaseFragmentInjector
import com.brilelor.feature.coordinator.view.CoordinatorFragment
import com.brilelor.feature.coordinator.view.CoordinatorFragmentInjector
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.onboarding.view.OnboardingBillingFragment
import com.brilelor.feature.onboarding.view.OnboardingBillingFragmentInjector
import com.brilelor.feature.onboarding.view.OnboardingSettingsFragment
import com.brilelor.feature.onboarding.view.OnboardingSettingsFragmentInjector
import com.brilelor.feature.onboarding.view.OnboardingSignInFragment
import com.brilelor.feature.settings.view.SettingsFragment
import com.brilelor.library.billing.datasource.network.BillingDataSourceProvider
import com.brilelor.library.billing.datasource.network.PurchasesListenerProvider
import com.brilelor.library.billing.repository.BillingRepositoryProvider
import com.brilelor.library.billing.usecase.FetchSubscriptionUseCaseProvider
import com.brilelor.library.billing.viewmodel.BillingViewModel
import com.brilelor.library.billing.viewmodel.BillingViewModelFactoryProvider
import com.brilelor.library.printer.datasource.PrintQueueDataSourceFactory
import com.brilelor.library.printer.hardware.bluetooth.BluetoothPrinterConnectionFactory
import com.brilelor.library.printer.usecase.BasePrintUseCaseFactory
import com.brilelor.library.printer.usecase.CashDrawerUseCaseFactory
import com.brilelor.library.printer.usecase.PrintOrderUseCaseFactory
import com.brilelor.library.printer.usecase.PrintTestUseCaseFactory
import com.brilelor.library.printer.usecase.resource.PrintBitmapsFactory
import com.brilelor.library.printer.usecase.resource.PrintFontsFactory
import com.brilelor.library.printer.usecase.resource.PrintStringsFactory
import com.brilelor.library.printer.view.BluetoothBroadcastReceiverFactory
import com.brilelor.library.printer.viewmodel.PrinterViewModel
import com.brilelor.library.printer.viewmodel.PrinterViewModelFactoryProvider
import com.brilelor.library.printer.viewslice.BluetoothViewSliceFactory
import com.brilelor.library.settings.datasource.firebase.RemoteConfigDataSourceFactory
import com.brilelor.library.settings.datasource.firestore.SettingsFirestoreFactory
import com.brilelor.library.settings.datasource.function.SettingsFunctionsFactory
import com.brilelor.library.settings.datasource.preference.SettingsPreferencesFactory
import com.brilelor.library.settings.datasource.preference.SyncPreferencesFactory
import com.brilelor.library.settings.repository.SettingsRepositoryFactory
import com.brilelor.library.settings.usecase.LoadSettingsUseCaseFactory
import com.brilelor.library.settings.usecase.RegisterUserUseCaseFactory
import com.brilelor.library.settings.usecase.SyncSettingsUseCaseFactory
import com.brilelor.library.settings.usecase.UpdateSettingsUseCaseFactory
import com.brilelor.library.settings.viewmodel.SettingsViewModel
import com.brilelor.library.settings.viewmodel.SettingsViewModelFactoryFactory
import com.brilelor.library.tracking.viewmodel.TrackingViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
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
    private val firestoreProvider = DoubleCheck.provider(FirestoreFactory.create(firebaseModule))
    private val functionsProvider = DoubleCheck.provider(FunctionsFactory.create(firebaseModule))
    private val remoteConfigProvider = DoubleCheck.provider(Provider { FirebaseRemoteConfig.getInstance() })
    private val sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(firebaseModule, applicationProvider))
    private val authManagerProvider = DoubleCheck.provider(AuthManagerFactory.create(authProvider))

    // Settings
    private val settingsPreferencesProvider = DoubleCheck.provider(SettingsPreferencesFactory.create(sharedPreferencesProvider))
    private val syncPreferencesProvider = DoubleCheck.provider(SyncPreferencesFactory.create(sharedPreferencesProvider))
    private val settingsRepositoryProvider = DoubleCheck.provider(
        SettingsRepositoryFactory.create(
            settingsPreferencesProvider,
            DoubleCheck.provider(SettingsFunctionsFactory.create(functionsProvider)),
            syncPreferencesProvider,
            DoubleCheck.provider(SettingsFirestoreFactory.create(firestoreProvider, authManagerProvider)),
            DoubleCheck.provider(RemoteConfigDataSourceFactory.create(remoteConfigProvider)),
            analyticsProvider,
        )
    )
    private val settingsViewModelFactoryProvider = SettingsViewModelFactoryFactory.create(
        SyncSettingsUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider),
        LoadSettingsUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider),
        UpdateSettingsUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider),
    )
    private val registerUserUseCaseProvider = RegisterUserUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider)

    // Billing: one listener and one client for the whole app, so purchase updates reach the page
    private val purchasesListenerProvider = DoubleCheck.provider(PurchasesListenerProvider.create())
    private val billingClientProvider = DoubleCheck.provider(
        BillingClientFactory.create(BillingClientProvider(), applicationProvider, purchasesListenerProvider)
    )
    private val billingViewModelFactoryProvider = BillingViewModelFactoryProvider.create(
        FetchSubscriptionUseCaseProvider.create(
            dispatcherProvider,
            BillingRepositoryProvider.create(BillingDataSourceProvider.create(billingClientProvider, functionsProvider)),
        )
    )

    private val trackingViewModelFactoryProvider = Provider { TrackingViewModel.Factory(analyticsProvider.get()) }

    // Printing: one queue and one connection (its sockets) for the app, so jobs wait their turn
    private val bluetoothAdapterProvider = Provider<BluetoothAdapter> { BluetoothAdapter.getDefaultAdapter() }
    private val basePrintUseCaseProvider = DoubleCheck.provider(
        BasePrintUseCaseFactory.create(
            dispatcherProvider, bluetoothAdapterProvider,
            DoubleCheck.provider(BluetoothPrinterConnectionFactory.create(dispatcherProvider, bluetoothAdapterProvider)),
            DoubleCheck.provider(PrintQueueDataSourceFactory.getInstance()), settingsRepositoryProvider,
        )
    )
    private val printFontsProvider = DoubleCheck.provider(PrintFontsFactory.create(applicationProvider))
    private val printStringsProvider = DoubleCheck.provider(PrintStringsFactory.create(applicationProvider))
    private val printBitmapsProvider = PrintBitmapsFactory.create(applicationProvider)
    private val printerViewModelFactoryProvider = PrinterViewModelFactoryProvider.create(
        BluetoothViewSliceFactory.create(bluetoothAdapterProvider, BluetoothBroadcastReceiverFactory.getInstance()),
        PrintOrderUseCaseFactory.create(basePrintUseCaseProvider, settingsRepositoryProvider, printFontsProvider, printStringsProvider, printBitmapsProvider),
        PrintTestUseCaseFactory.create(basePrintUseCaseProvider, settingsRepositoryProvider, printFontsProvider, printStringsProvider, printBitmapsProvider),
        CashDrawerUseCaseFactory.create(basePrintUseCaseProvider),
    )

    override fun inject(instance: App) {
        instance.androidInjector = dispatchingInjector(
            injector<MainActivity> { MainActivityComponent(it).inject(it) },
        )
    }

    /**
     * The activity-level graph: its view models are shared by the activity and every fragment,
     * and its injector serves every fragment of the activity, also those nested in others.
     */
    private inner class MainActivityComponent(activity: MainActivity) {

        private val settingsViewModelProvider = activityViewModel<SettingsViewModel>(activity, settingsViewModelFactoryProvider)
        private val billingViewModelProvider = activityViewModel<BillingViewModel>(activity, billingViewModelFactoryProvider)
        private val trackingViewModelProvider = activityViewModel<TrackingViewModel>(activity, trackingViewModelFactoryProvider)
        private val printerViewModelProvider = activityViewModel<PrinterViewModel>(activity, printerViewModelFactoryProvider)

        private val fragmentInjector: DispatchingAndroidInjector<Any> = dispatchingInjector(
            injector<CoordinatorFragment> { injectCoordinatorFragment(it) },
            injector<OnboardingSignInFragment> { injectBaseFragment(it) },
            injector<OnboardingBillingFragment> { injectOnboardingBillingFragment(it) },
            injector<OnboardingSettingsFragment> { injectOnboardingSettingsFragment(it) },
            injector<SettingsFragment> { injectSettingsFragment(it) },
        )

        fun inject(activity: MainActivity) {
            BaseActivityInjector.injectAndroidInjector(activity, fragmentInjector)
            BaseActivityInjector.injectDispatcher(activity, dispatcherProvider.get())
            activity.authManager = authManagerProvider.get()
            activity.billingClient = billingClientProvider.get()
            activity.settingsViewModel = settingsViewModelProvider.get()
            activity.billingViewModel = billingViewModelProvider.get()
            activity.trackingViewModel = trackingViewModelProvider.get()
            activity.printerViewModel = printerViewModelProvider.get()
        }

        private fun injectBaseFragment(fragment: BaseFragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, fragmentInjector)
            BaseFragmentInjector.injectDispatcher(fragment, dispatcherProvider.get())
        }

        private fun injectCoordinatorFragment(fragment: CoordinatorFragment) {
            injectBaseFragment(fragment)
            CoordinatorFragmentInjector.injectAuthManager(fragment, authManagerProvider.get())
            CoordinatorFragmentInjector.injectSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        private fun injectOnboardingBillingFragment(fragment: OnboardingBillingFragment) {
            injectBaseFragment(fragment)
            OnboardingBillingFragmentInjector.setBillingClient(fragment, billingClientProvider.get())
            OnboardingBillingFragmentInjector.setBillingViewModel(fragment, billingViewModelProvider.get())
            OnboardingBillingFragmentInjector.setPurchasesListener(fragment, purchasesListenerProvider.get())
            OnboardingBillingFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        private fun injectOnboardingSettingsFragment(fragment: OnboardingSettingsFragment) {
            injectBaseFragment(fragment)
            OnboardingSettingsFragmentInjector.setViewModel(fragment, settingsViewModelProvider.get())
        }

        /**
         * SettingsFragmentFieldInjector also sets the integrations and payments view models, which
         * are not in the build yet; its other fields are set here.
         */
        private fun injectSettingsFragment(fragment: SettingsFragment) {
            injectBaseFragment(fragment)
            fragment.viewModel = settingsViewModelProvider.get()
            fragment.printerViewModel = printerViewModelProvider.get()
            fragment.billingViewModel = billingViewModelProvider.get()
            fragment.bluetoothAdapter = bluetoothAdapterProvider.get()
        }
    }

    companion object Factory : AppInjector.Factory {
        override fun create(app: App): AppInjector = AppComponent(app)

        /**
         * The activity's one instance of the view model, as ViewModelModule provides it (the
         * module joins the graph once all eight of its view models are in the build).
         */
        private inline fun <reified VM : ViewModel> activityViewModel(
            activity: MainActivity,
            factory: Provider<out ViewModelProvider.Factory>,
        ) = Provider { ViewModelProvider(activity, factory.get()).get(VM::class.java) }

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
