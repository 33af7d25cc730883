/*
 * Builds the app's object graph by hand and hands it out through dagger-android injectors. The
 * outer class holds the app-wide providers. A MainActivityComponent is made for each MainActivity
 * it injects; it holds that activity's view-model providers and a fragment injector. Its private
 * inject methods fill each screen's fields. Providers are chained when the component is built,
 * each factory taking providers declared above it, so data runs from Firebase, preferences and the
 * database through repositories and use cases into view models. The App's injector routes a
 * MainActivity to its component, and fragments are then routed by their class to the inject method
 * listed for them.
 */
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
import app.di.providers.OkHttpBuilderFactory
import app.di.providers.SharedPreferencesFactory
import app.inject.provider.ApplicationFactory
import app.inject.provider.ApplicationModule
import app.menu.editor.EditorCategoryItemProvider
import app.menu.editor.EditorCategoryModule
import app.menu.editor.EditorCategoryProvider
import app.menu.editor.EditorCategoryViewModelProvider
import app.menu.editor.EditorItemChildProvider
import app.menu.editor.EditorItemModule
import app.menu.editor.EditorItemProvider
import app.menu.editor.EditorItemViewModelProvider
import app.menu.editor.EditorMenuModule
import app.menu.editor.EditorMenuViewModelProvider
import app.menu.editor.EditorOptionCopyChildProvider
import app.menu.editor.EditorOptionCopyListProvider
import app.menu.editor.EditorOptionCopyModule
import app.menu.editor.EditorOptionCopyViewModelProvider
import app.menu.editor.EditorOptionItemChildProvider
import app.menu.editor.EditorOptionItemModule
import app.menu.editor.EditorOptionItemProvider
import app.menu.editor.EditorOptionItemViewModelProvider
import app.menu.editor.EditorOptionModule
import app.menu.editor.EditorOptionProvider
import app.menu.editor.EditorOptionValueProvider
import app.menu.editor.EditorOptionViewModelProvider
import app.jalravo.network.JalravoApiFactory
import app.jalravo.network.JalravoApiProvider
import app.media.sound.SoundPoolFactory
import app.media.sound.SoundPoolProvider
import app.orderhistory.di.OrderHistoryViewModelFactory
import app.orderhistory.di.OrderHistoryViewModelProvider
import app.main.viewmodel.factory.BillingViewModelFactory
import app.main.viewmodel.factory.IntegrationsViewModelFactory
import app.main.viewmodel.factory.MenuViewModelFactory
import app.main.viewmodel.factory.OrdersViewModelFactory
import app.main.viewmodel.factory.PaymentsViewModelFactory
import app.main.viewmodel.factory.PrinterViewModelFactory
import app.main.viewmodel.factory.SettingsViewModelFactory
import app.main.viewmodel.factory.TrackingViewModelFactory
import app.main.viewmodel.factory.ViewModelModule
import app.payments.di.RefundApiFactory
import app.payments.di.SumupServiceFactory
import app.payments.di.TokenApiFactory
import app.insights.di.InsightsViewModelProvider
import app.insights.di.InsightsViewModelProvider2
import com.brilelor.feature.insights.usecase.ComputeInsightsUseCaseFactory
import com.brilelor.feature.insights.view.InsightsFragment
import com.brilelor.feature.insights.view.InsightsTabFragment
import com.brilelor.feature.insights.view.InsightsTabFragmentInjector
import com.brilelor.feature.insights.viewmodel.InsightsViewModelFactoryProvider
import com.brilelor.app.view.App
import com.brilelor.base.core.datasource.auth.AuthManagerFactory
import com.brilelor.base.core.view.base.BaseActivityInjector
import com.brilelor.base.core.view.base.BaseBottomSheetDialog
import com.brilelor.base.core.view.base.BaseBottomSheetDialogInjector
import com.brilelor.base.core.view.base.BaseFragment
import com.brilelor.base.core.view.base.BaseFragmentInjector
import com.brilelor.feature.coordinator.view.CoordinatorFragment
import com.brilelor.feature.coordinator.view.CoordinatorFragmentInjector
import com.brilelor.feature.main.view.MainActivity
import com.brilelor.feature.main.view.MainActivityInjector
import com.brilelor.feature.payments.injection.OrderFactory as PaymentOrderFactory
import com.brilelor.feature.payments.injection.OriginalOrderFactory
import com.brilelor.feature.payments.injection.PaymentModule
import com.brilelor.feature.payments.injection.TransactionViewModelProvider
import com.brilelor.feature.payments.view.PaymentFragment
import com.brilelor.feature.payments.view.PaymentFragmentFieldInjector
import com.brilelor.feature.payments.view.SumupAuthorizationFragment
import com.brilelor.feature.payments.view.SumupAuthorizationFragmentFieldInjector
import com.brilelor.feature.payments.viewmodel.TransactionViewModelFactoryProvider
import com.brilelor.feature.settings.view.SettingsFragmentFieldInjector
import com.brilelor.library.payments.datasource.function.PaymentsFunctionsFactory
import com.brilelor.library.payments.datasource.network.authentication.AuthenticationInterceptorFactory
import com.brilelor.library.payments.repository.PaymentsApiRepositoryFactory
import com.brilelor.library.payments.repository.PaymentsAuthenticationRepositoryFactory
import com.brilelor.library.payments.usecase.CardPaymentTransactionUseCaseFactory
import com.brilelor.library.payments.usecase.CashPaymentTransactionUseCaseFactory
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCaseFactory
import com.brilelor.library.payments.usecase.RefreshAccessTokenUseCaseFactory
import com.brilelor.library.payments.usecase.RefundPaymentUseCaseFactory
import com.brilelor.library.payments.usecase.RequestRefreshTokenUseCaseFactory
import com.brilelor.library.payments.viewmodel.PaymentsViewModelFactoryProvider
import com.brilelor.feature.main.datasource.FirestoreRealtimeWatcher
import com.brilelor.feature.onboarding.injection.OnboardingModule
import com.brilelor.feature.onboarding.injection.OnboardingShowSettingsSetupFlagFactory
import com.brilelor.feature.onboarding.injection.OnboardingShowSignInSetupFlagFactory
import com.brilelor.feature.onboarding.injection.OnboardingShowSubscriptionSetupFlagFactory
import com.brilelor.feature.onboarding.injection.OnboardingViewModelProvider
import com.brilelor.feature.onboarding.view.OnboardingFragment
import com.brilelor.feature.onboarding.view.OnboardingFragmentInjector
import com.brilelor.feature.onboarding.view.OnboardingSyncFragment
import com.brilelor.feature.onboarding.view.OnboardingSyncFragmentInjector
import com.brilelor.feature.onboarding.viewmodel.OnboardingViewModelFactoryProvider
import com.brilelor.feature.onboarding.view.OnboardingBillingFragment
import com.brilelor.feature.onboarding.view.OnboardingBillingFragmentInjector
import com.brilelor.feature.onboarding.view.OnboardingSettingsFragment
import com.brilelor.feature.onboarding.view.OnboardingSettingsFragmentInjector
import com.brilelor.feature.onboarding.view.OnboardingSignInFragment
import com.brilelor.feature.menu.editor.usecase.CopyOptionsToItemUseCaseFactory
import com.brilelor.feature.menu.editor.usecase.RepositionItemUseCaseFactory
import com.brilelor.feature.menu.editor.usecase.SelectCopyableOptionsUseCaseFactory
import com.brilelor.feature.menu.editor.usecase.UpdateRepositionedItemsUseCaseFactory
import com.brilelor.feature.menu.editor.view.EditorCategoryFragment
import com.brilelor.feature.menu.editor.view.EditorCategoryFragment_MembersInjector
import com.brilelor.feature.menu.editor.view.EditorItemFragment
import com.brilelor.feature.menu.editor.view.EditorItemFragment_MembersInjector
import com.brilelor.feature.menu.editor.view.EditorMenuFragment
import com.brilelor.feature.menu.editor.view.EditorMenuFragment_MembersInjector
import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment
import com.brilelor.feature.menu.editor.view.EditorOptionCopyFragment_MembersInjector
import com.brilelor.feature.menu.editor.view.EditorOptionFragment
import com.brilelor.feature.menu.editor.view.EditorOptionFragment_MembersInjector
import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment
import com.brilelor.feature.menu.editor.view.EditorOptionItemFragment_MembersInjector
import com.brilelor.feature.menu.editor.viewmodel.category.EditorCategoryViewModelFactory
import com.brilelor.feature.menu.editor.viewmodel.item.EditorItemViewModelFactory
import com.brilelor.feature.menu.editor.viewmodel.menu.EditorMenuViewModelFactoryProvider
import com.brilelor.feature.menu.editor.viewmodel.option.EditorOptionViewModelFactoryProvider
import com.brilelor.feature.menu.editor.viewmodel.optionCopy.EditorOptionCopyViewModelFactoryProvider
import com.brilelor.feature.menu.editor.viewmodel.optionItem.EditorOptionItemViewModelFactoryProvider
import com.brilelor.feature.order.history.view.OrderHistoryFragment
import com.brilelor.feature.order.history.view.OrderHistoryFragmentInjector
import com.brilelor.feature.order.history.viewmodel.OrderHistoryViewModelFactoryProvider
import com.brilelor.feature.order.list.view.OrderListFragment
import com.brilelor.feature.order.list.view.OrderListFragmentInjector
import com.brilelor.feature.order.list.view.OrdersTabFragment
import com.brilelor.feature.order.list.view.OrdersTabFragmentInjector
import com.brilelor.feature.order.list.view.SettingsBottomSheetDialog
import com.brilelor.feature.order.select.injection.BasketViewModelFactory
import com.brilelor.feature.order.select.injection.IsEditModeFactory
import com.brilelor.feature.order.select.injection.OrderFactory
import com.brilelor.feature.order.select.injection.OrderItemModelFactory
import com.brilelor.feature.order.select.injection.OrderItemModelStateFactory
import com.brilelor.feature.order.select.injection.OrderSelectItemModule
import com.brilelor.feature.order.select.injection.OrderSelectItemViewModelFactory
import com.brilelor.feature.order.select.injection.OrderSelectTabModule
import com.brilelor.feature.order.select.injection.OrderSelectTabOrderFactory
import com.brilelor.feature.order.select.injection.OrderSelectTabSubcomponentBuilderFactory
import com.brilelor.feature.order.select.usecase.AddTipToBasketUseCaseFactory
import com.brilelor.feature.order.select.usecase.AddToBasketUseCaseFactory
import com.brilelor.feature.order.select.usecase.ApplyDiscountToBasketUseCaseFactory
import com.brilelor.feature.order.select.usecase.BasketItemTotalCalculatorUseCaseFactory
import com.brilelor.feature.order.select.usecase.RemoveFromBasketUseCaseFactory
import com.brilelor.feature.order.select.usecase.UpdateBasketUseCaseFactory
import com.brilelor.feature.order.select.usecase.UpdateSelectedOptionsUseCaseFactory
import com.brilelor.feature.order.select.view.BasketFragment
import com.brilelor.feature.order.select.view.BasketFragmentInjector
import com.brilelor.feature.order.select.view.MenuFragment
import com.brilelor.feature.order.select.view.MenuFragmentInjector
import com.brilelor.feature.order.select.view.MenuItemFragment
import com.brilelor.feature.order.select.view.MenuItemFragmentInjector
import com.brilelor.feature.order.select.view.OrderCreateFragment
import com.brilelor.feature.order.select.view.OrderCreateFragmentInjector
import com.brilelor.feature.order.select.view.OrderSelectTabFragment
import com.brilelor.feature.order.select.view.OrderSelectTabFragmentInjector
import com.brilelor.feature.order.select.view.custom.MenuOptionViewPool
import com.brilelor.feature.order.select.viewmodel.BasketViewModelFactoryProvider
import com.brilelor.feature.order.select.viewmodel.OrderSelectItemViewModelFactoryProvider
import com.brilelor.library.order.usecase.LoadOrderUseCaseFactory
import com.brilelor.feature.settings.view.SettingsFragment
import com.brilelor.library.billing.datasource.network.BillingDataSourceProvider
import com.brilelor.library.billing.datasource.network.PurchasesListenerProvider
import com.brilelor.library.billing.repository.BillingRepositoryProvider
import com.brilelor.library.billing.usecase.FetchSubscriptionUseCaseProvider
import com.brilelor.library.billing.viewmodel.BillingViewModelFactoryProvider
import com.brilelor.library.database.datasource.database.provider.DatabaseFactory
import com.brilelor.library.database.datasource.database.provider.DatabaseModule
import com.brilelor.library.database.datasource.firestore.DatabaseFirestoreFactory
import com.brilelor.library.database.repository.FirestoreRepositoryFactory
import com.brilelor.library.database.repository.MenuDatabaseRepositoryFactory
import com.brilelor.library.menu.usecase.DeleteCategoryUseCaseProvider
import com.brilelor.library.menu.usecase.DeleteItemUseCaseProvider
import com.brilelor.library.menu.usecase.DeleteOptionItemUseCaseProvider
import com.brilelor.library.menu.usecase.DeleteOptionUseCaseProvider
import com.brilelor.library.menu.usecase.LoadAllOptionsUseCaseProvider
import com.brilelor.library.menu.usecase.LoadCategoryUseCaseProvider
import com.brilelor.library.menu.usecase.LoadItemUseCaseProvider
import com.brilelor.library.menu.usecase.LoadMenuUseCaseProvider
import com.brilelor.library.menu.usecase.LoadOptionUseCaseProvider
import com.brilelor.library.menu.usecase.SaveCategoryUseCaseProvider
import com.brilelor.library.menu.usecase.SaveItemUseCaseProvider
import com.brilelor.library.menu.usecase.SaveMenuUseCaseProvider
import com.brilelor.library.menu.usecase.SaveOptionItemUseCaseProvider
import com.brilelor.library.menu.usecase.SaveOptionUseCaseProvider
import com.brilelor.library.menu.usecase.SyncMenuUseCaseProvider
import com.brilelor.library.menu.usecase.UploadMenuUseCaseProvider
import com.brilelor.library.menu.viewmodel.MenuViewModelFactoryProvider
import com.brilelor.library.database.repository.OrdersDatabaseRepositoryFactory
import com.brilelor.library.integrations.datasource.firestore.IntegrationsFirestoreFactory
import com.brilelor.library.integrations.datasource.network.authentication.JalravoKeyInterceptorFactory
import com.brilelor.library.integrations.repository.IntegrationsFirestoreRepositoryFactory
import com.brilelor.library.integrations.repository.JalravoApiRepositoryFactory
import com.brilelor.library.integrations.usecase.SyncJalravoOrdersUseCaseFactory
import com.brilelor.library.integrations.usecase.UpdateJalravoOrderStageUseCaseFactory
import com.brilelor.library.integrations.viewmodel.IntegrationsViewModelFactoryProvider
import com.brilelor.library.order.usecase.LoadDoneOrdersUseCaseFactory
import com.brilelor.library.order.usecase.LoadOrdersUseCaseFactory
import com.brilelor.library.order.usecase.NotifyNewRemoteOrdersUseCaseFactory
import com.brilelor.library.order.usecase.SyncOrdersUseCaseFactory
import com.brilelor.library.order.usecase.UpdateOrderUseCaseFactory
import com.brilelor.library.order.view.OrderSoundPlayerFactory
import com.brilelor.library.order.viewmodel.OrdersViewModelFactoryProvider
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

    /**
     * Module objects are plain instances passed to the factories below. Properties are initialised
     * top to bottom, so each provider is declared below every provider it is built from; moving a
     * field above one of its inputs breaks that chain.
     */
    private val applicationModule = ApplicationModule()
    private val firebaseModule = FirebaseModule()

    /**
     * InstanceFactory returns the very App given to the constructor on every get(). Through
     * applicationProvider it is the root of the preferences, analytics, database, billing client,
     * sound player, print resources and authorization launcher.
     */
    private val appProvider = InstanceFactory.create(app)
    /**
     * DoubleCheck makes the wrapped factory run at most once: the first get() builds the value and
     * every later get() returns that same object, also across threads. Each field wrapped this way
     * is one object for as long as this component lives, shared by every activity it injects.
     */
    private val applicationProvider = DoubleCheck.provider(ApplicationFactory.create(applicationModule, appProvider))
    /**
     * Most use case factories below take this as their first argument; since it is built once, all
     * of them share the same value.
     */
    private val dispatcherProvider = DoubleCheck.provider(CoroutineScopeFactory.create(firebaseModule))
    /**
     * Analytics needs the application and auth in turn needs analytics, so these three fields must
     * stay in this order.
     */
    private val analyticsProvider = DoubleCheck.provider(FirebaseAnalyticsFactory.create(firebaseModule, applicationProvider))
    private val authProvider = DoubleCheck.provider(FirebaseAuthFactory.create(firebaseModule, analyticsProvider))
    /**
     * Firestore and Functions need only the module, so they can be built first; each is one
     * instance for the app.
     */
    private val firestoreProvider = DoubleCheck.provider(FirestoreFactory.create(firebaseModule))
    private val functionsProvider = DoubleCheck.provider(FunctionsFactory.create(firebaseModule))
    /**
     * Remote config has no committed factory, so a Provider lambda calls
     * FirebaseRemoteConfig.getInstance(); DoubleCheck makes that call happen once, on the first
     * get(), not when the component is built.
     */
    private val remoteConfigProvider = DoubleCheck.provider(Provider { FirebaseRemoteConfig.getInstance() })
    /**
     * One SharedPreferences for the app; both the settings preferences and the sync preferences
     * below are built over it.
     */
    private val sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(firebaseModule, applicationProvider))
    /**
     * Every Firestore-backed source below takes this auth manager along with firestoreProvider,
     * and the activity, the coordinator screen and the realtime watcher receive this same object.
     */
    private val authManagerProvider = DoubleCheck.provider(AuthManagerFactory.create(authProvider))

    // Settings
    private val settingsPreferencesProvider = DoubleCheck.provider(SettingsPreferencesFactory.create(sharedPreferencesProvider))
    /**
     * Besides settings, the sync preferences go to the database, the menu and order sync use cases
     * and the menu upload, so all of them read and write the same stored values.
     */
    private val syncPreferencesProvider = DoubleCheck.provider(SyncPreferencesFactory.create(sharedPreferencesProvider))
    /**
     * One settings repository for the app, over preferences, cloud functions, sync preferences, a
     * Firestore source, remote config and analytics. Its inner data sources are wrapped inline and
     * named nowhere else, so they are reached only through it; printing, payments, order
     * notifications and the realtime watcher all read this same object.
     */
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
    /**
     * Not wrapped in DoubleCheck, and the three settings use cases are plain factories, so each
     * get() yields a view-model factory over new use cases that all share the one settings
     * repository.
     */
    private val settingsViewModelFactoryProvider = SettingsViewModelFactoryFactory.create(
        SyncSettingsUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider),
        LoadSettingsUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider),
        UpdateSettingsUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider),
    )
    /**
     * Kept apart from the settings view model: only the onboarding pager's view-model factory
     * takes it.
     */
    private val registerUserUseCaseProvider = RegisterUserUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider)

    // Billing: one listener and one client for the whole app, so purchase updates reach the page
    private val purchasesListenerProvider = DoubleCheck.provider(PurchasesListenerProvider.create())
    /**
     * The client is built from the application and the one purchases listener; the activity and
     * the onboarding billing screen both get this client, and that screen also gets the listener
     * it was built with.
     */
    private val billingClientProvider = DoubleCheck.provider(
        BillingClientFactory.create(BillingClientProvider(), applicationProvider, purchasesListenerProvider)
    )
    /**
     * The billing data source takes the shared client and cloud functions; the data source,
     * repository and fetch use case are not cached here, so each get() of this provider builds a
     * new chain over that one client.
     */
    private val billingViewModelFactoryProvider = BillingViewModelFactoryProvider.create(
        FetchSubscriptionUseCaseProvider.create(
            dispatcherProvider,
            BillingRepositoryProvider.create(BillingDataSourceProvider.create(billingClientProvider, functionsProvider)),
        )
    )

    /**
     * A plain Provider lambda: each get() makes a new TrackingViewModel.Factory, over the
     * analytics object that is built once.
     */
    private val trackingViewModelFactoryProvider = Provider { TrackingViewModel.Factory(analyticsProvider.get()) }

    // Database and menu
    private val databaseProvider = DoubleCheck.provider(DatabaseFactory.create(DatabaseModule(), applicationProvider, syncPreferencesProvider))
    /**
     * Takes the auth manager along with Firestore; the Firestore, menu and orders repositories all
     * share this one instance.
     */
    private val databaseFirestoreProvider = DoubleCheck.provider(DatabaseFirestoreFactory.create(firestoreProvider, authManagerProvider))
    /**
     * The remote side for the menu sync, the order sync and the menu upload, one object for the
     * app.
     */
    private val firestoreRepositoryProvider = DoubleCheck.provider(FirestoreRepositoryFactory.create(databaseFirestoreProvider))
    /**
     * Reads the local database and the Firestore source; the menu view model's use cases, every
     * menu editor's load, save, delete and copy use cases, the order update and the partner sync
     * all go through this one instance.
     */
    private val menuDatabaseRepositoryProvider = DoubleCheck.provider(MenuDatabaseRepositoryFactory.create(databaseProvider, databaseFirestoreProvider))
    /**
     * Load and save are fields because both the menu view model and the menu editor screen take
     * them.
     */
    private val loadMenuUseCaseProvider = LoadMenuUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider)
    private val saveMenuUseCaseProvider = SaveMenuUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider)
    /**
     * Upload needs sync preferences and both repositories, so it is declared after them; the
     * activity's order update use case takes it too.
     */
    private val uploadMenuUseCaseProvider =
        UploadMenuUseCaseProvider.create(dispatcherProvider, syncPreferencesProvider, menuDatabaseRepositoryProvider, firestoreRepositoryProvider)
    /**
     * Sync is built inline since only the menu view model takes it; load, save and upload are the
     * shared providers above.
     */
    private val menuViewModelFactoryProvider = MenuViewModelFactoryProvider.create(
        loadMenuUseCaseProvider,
        saveMenuUseCaseProvider,
        SyncMenuUseCaseProvider.create(dispatcherProvider, syncPreferencesProvider, firestoreRepositoryProvider, menuDatabaseRepositoryProvider),
        uploadMenuUseCaseProvider,
    )

    // Orders: the order board and the order history
    private val ordersRepositoryProvider = OrdersDatabaseRepositoryFactory.create(databaseProvider, databaseFirestoreProvider)
    /**
     * One sound player for the app over a SoundPool built through the SoundPoolProvider module;
     * new remote orders and the delivery partner's sync take this same player.
     */
    private val orderSoundPlayerProvider = DoubleCheck.provider(OrderSoundPlayerFactory.create(applicationProvider, SoundPoolFactory.create(SoundPoolProvider())))
    // Delivery partner: its API, and its orders taken from Firestore onto the board
    private val jalravoApiRepositoryProvider = DoubleCheck.provider(JalravoApiRepositoryFactory.create(
        JalravoApiFactory.create(JalravoApiProvider(), OkHttpBuilderFactory.create(firebaseModule), JalravoKeyInterceptorFactory.create())))
    /**
     * The integrations Firestore source takes the auth manager like the other Firestore sources;
     * neither it nor the repository over it is cached here, so each get() builds a new repository
     * over the shared Firestore.
     */
    private val integrationsFirestoreRepositoryProvider = IntegrationsFirestoreRepositoryFactory.create(
        IntegrationsFirestoreFactory.create(firestoreProvider, authManagerProvider))
    /**
     * Stage updates use only the partner API repository, which DoubleCheck keeps as one object;
     * the integrations view model takes this provider directly.
     */
    private val updateJalravoOrderStageUseCaseProvider = UpdateJalravoOrderStageUseCaseFactory.create(dispatcherProvider, jalravoApiRepositoryProvider)

    /**
     * Read only when a history fragment is injected; its use case loads done orders through the
     * orders repository.
     */
    private val orderHistoryViewModelFactoryProvider = OrderHistoryViewModelFactoryProvider.create(
        LoadDoneOrdersUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider)
    )

    // Printing: one queue and one connection (its sockets) for the app, so jobs wait their turn
    private val bluetoothAdapterProvider = Provider<BluetoothAdapter> { BluetoothAdapter.getDefaultAdapter() }
    /**
     * One print use case for the app, holding the one Bluetooth connection and the one print
     * queue, each wrapped in DoubleCheck. The order, test and cash drawer use cases all take this
     * provider, so every job goes through that same queue and connection.
     */
    private val basePrintUseCaseProvider = DoubleCheck.provider(
        BasePrintUseCaseFactory.create(
            dispatcherProvider, bluetoothAdapterProvider,
            DoubleCheck.provider(BluetoothPrinterConnectionFactory.create(dispatcherProvider, bluetoothAdapterProvider)),
            DoubleCheck.provider(PrintQueueDataSourceFactory.getInstance()), settingsRepositoryProvider,
        )
    )
    /**
     * Fonts and strings are built from the application once and then reused by the order and test
     * print use cases.
     */
    private val printFontsProvider = DoubleCheck.provider(PrintFontsFactory.create(applicationProvider))
    private val printStringsProvider = DoubleCheck.provider(PrintStringsFactory.create(applicationProvider))
    /**
     * Not wrapped in DoubleCheck, unlike fonts and strings, so each get() builds its value anew.
     */
    private val printBitmapsProvider = PrintBitmapsFactory.create(applicationProvider)
    /**
     * Not cached: each get() yields a factory with a new Bluetooth view slice, over a receiver
     * factory from getInstance(), and new order, test and cash drawer use cases, while the base
     * print use case under them stays the one shared instance.
     */
    private val printerViewModelFactoryProvider = PrinterViewModelFactoryProvider.create(
        BluetoothViewSliceFactory.create(bluetoothAdapterProvider, BluetoothBroadcastReceiverFactory.getInstance()),
        PrintOrderUseCaseFactory.create(basePrintUseCaseProvider, settingsRepositoryProvider, printFontsProvider, printStringsProvider, printBitmapsProvider),
        PrintTestUseCaseFactory.create(basePrintUseCaseProvider, settingsRepositoryProvider, printFontsProvider, printStringsProvider, printBitmapsProvider),
        CashDrawerUseCaseFactory.create(basePrintUseCaseProvider),
    )

    // Payments: the provider's token and refund APIs (refunds signed by the interceptor), the payment account's view model
    private val sumupServiceFactory = SumupServiceFactory()
    /**
     * The token API and the refund API below are built from the one SumupServiceFactory, each with
     * its own OkHttp builder factory; this repository takes the token API and the payments cloud
     * functions and is not cached here.
     */
    private val paymentsAuthenticationRepositoryProvider = PaymentsAuthenticationRepositoryFactory.create(
        TokenApiFactory.create(sumupServiceFactory, OkHttpBuilderFactory.create(firebaseModule)), PaymentsFunctionsFactory.create(functionsProvider))
    /**
     * Refreshing the access token needs the authentication and settings repositories; the refund
     * API's interceptor and the payments view model both take this provider.
     */
    private val refreshAccessTokenUseCaseProvider = RefreshAccessTokenUseCaseFactory.create(dispatcherProvider, paymentsAuthenticationRepositoryProvider, settingsRepositoryProvider)
    /**
     * Needs only the application; the refund interceptor and the payments view model take this
     * same provider.
     */
    private val launchSumupAuthorizationUseCaseProvider = LaunchSumupAuthorizationUseCaseFactory.create(applicationProvider)
    /**
     * DoubleCheck builds the refund API once, so the interceptor factory passed in, which holds
     * the refresh, launch and settings providers, is read only by that single build.
     */
    private val paymentsApiRepositoryProvider = PaymentsApiRepositoryFactory.create(DoubleCheck.provider(RefundApiFactory.create(sumupServiceFactory,
        OkHttpBuilderFactory.create(firebaseModule), AuthenticationInterceptorFactory.create(refreshAccessTokenUseCaseProvider, launchSumupAuthorizationUseCaseProvider, settingsRepositoryProvider))))
    // for the basket's refunds (BasketViewModelFactoryProvider)
    private val refundPaymentUseCaseProvider = RefundPaymentUseCaseFactory.create(dispatcherProvider, paymentsApiRepositoryProvider, ordersRepositoryProvider)
    /**
     * The refresh token request is built inline because only the payments view model takes it;
     * refresh and launch are the providers the refund interceptor also holds.
     */
    private val paymentsViewModelFactoryProvider = PaymentsViewModelFactoryProvider.create(launchSumupAuthorizationUseCaseProvider,
        RequestRefreshTokenUseCaseFactory.create(dispatcherProvider, paymentsAuthenticationRepositoryProvider, settingsRepositoryProvider), refreshAccessTokenUseCaseProvider)

    /**
     * MainActivity is the only activity this injector can inject. Each injection builds a new
     * MainActivityComponent, so a recreated activity gets new activity-level providers, a new
     * fragment injector and a new order update instance, while the DoubleCheck fields above stay
     * shared.
     */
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

        /**
         * One module and one activity provider serve every view-model factory below; each pairs
         * them with a factory provider from the outer class.
         */
        private val viewModelModule = ViewModelModule()
        /**
         * Holds this activity only; a second activity injected gets a separate component and so a
         * separate provider.
         */
        private val activityProvider = InstanceFactory.create(activity)
        private val settingsViewModelProvider = SettingsViewModelFactory.create(viewModelModule, activityProvider, settingsViewModelFactoryProvider)
        private val billingViewModelProvider = BillingViewModelFactory.create(viewModelModule, activityProvider, billingViewModelFactoryProvider)
        private val trackingViewModelProvider = TrackingViewModelFactory.create(viewModelModule, activityProvider, trackingViewModelFactoryProvider)
        private val menuViewModelProvider = MenuViewModelFactory.create(viewModelModule, activityProvider, menuViewModelFactoryProvider)
        /**
         * Menu and printer are declared before the order use case because it takes both providers;
         * the notification and partner sync use cases below also print through
         * printerViewModelProvider.
         */
        private val printerViewModelProvider = PrinterViewModelFactory.create(viewModelModule, activityProvider, printerViewModelFactoryProvider)
        // The order use cases print through the activity's printer view model, so they are built here
        private val updateOrderUseCaseProvider = UpdateOrderUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider,
            menuDatabaseRepositoryProvider, uploadMenuUseCaseProvider, menuViewModelProvider, printerViewModelProvider)
        // The order screens save through one use case, whose results the orders view model takes once
        private val basketUpdateOrderUseCase by lazy { updateOrderUseCaseProvider.get().also { ordersViewModelProvider.get().observeResult(it.result) } }
        /**
         * The orders view model gets updateOrderUseCaseProvider itself, not the lazy
         * basketUpdateOrderUseCase, so its use case is a separate instance; observeResult in that
         * lazy is what links the basket and payment saves to it. The lazy can name this provider
         * although it is declared later because it is read only on first access, after
         * construction.
         */
        private val ordersViewModelProvider = OrdersViewModelFactory.create(viewModelModule, activityProvider, OrdersViewModelFactoryProvider.create(
            LoadOrdersUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider),
            SyncOrdersUseCaseFactory.create(dispatcherProvider, syncPreferencesProvider, firestoreRepositoryProvider, ordersRepositoryProvider),
            updateOrderUseCaseProvider,
            NotifyNewRemoteOrdersUseCaseFactory.create(orderSoundPlayerProvider, settingsRepositoryProvider, printerViewModelProvider),
        ))
        /**
         * Takes the orders view model provider, a partner sync built over settings, menu
         * repository, the partner's Firestore and API repositories, the order update provider, the
         * shared sound player and the printer view model provider, and the stage use case from the
         * outer class.
         */
        private val integrationsViewModelProvider = IntegrationsViewModelFactory.create(viewModelModule, activityProvider, IntegrationsViewModelFactoryProvider.create(
            ordersViewModelProvider,
            SyncJalravoOrdersUseCaseFactory.create(dispatcherProvider, settingsRepositoryProvider, menuDatabaseRepositoryProvider,
                integrationsFirestoreRepositoryProvider, jalravoApiRepositoryProvider, updateOrderUseCaseProvider, orderSoundPlayerProvider,
                printerViewModelProvider),
            updateJalravoOrderStageUseCaseProvider))
        /**
         * The outer factory provider is used unchanged; the activity, the settings screen, the
         * payment screen and the authorization screen all get the view model from here.
         */
        private val paymentsViewModelProvider = PaymentsViewModelFactory.create(viewModelModule, activityProvider, paymentsViewModelFactoryProvider)

        /**
         * Maps each fragment class to its inject method. The dispatcher looks an entry up by the
         * injected object's exact class, so a new fragment, or a subclass of a listed one, needs
         * its own entry. The sign-in and insights pages need only the base fields.
         */
        private val fragmentInjector: DispatchingAndroidInjector<Any> = dispatchingInjector(
            injector<CoordinatorFragment> { injectCoordinatorFragment(it) },
            injector<OnboardingSignInFragment> { injectBaseFragment(it) },
            injector<OnboardingBillingFragment> { injectOnboardingBillingFragment(it) },
            injector<OnboardingSettingsFragment> { injectOnboardingSettingsFragment(it) },
            injector<OnboardingFragment> { injectOnboardingFragment(it) },
            injector<OnboardingSyncFragment> { injectOnboardingSyncFragment(it) },
            injector<EditorMenuFragment> { injectEditorMenuFragment(it) },
            injector<EditorCategoryFragment> { injectEditorCategoryFragment(it) },
            injector<EditorItemFragment> { injectEditorItemFragment(it) },
            injector<EditorOptionFragment> { injectEditorOptionFragment(it) },
            injector<EditorOptionItemFragment> { injectEditorOptionItemFragment(it) },
            injector<EditorOptionCopyFragment> { injectEditorOptionCopyFragment(it) },
            injector<OrdersTabFragment> { injectOrdersTabFragment(it) },
            injector<OrderListFragment> { injectOrderListFragment(it) },
            injector<SettingsBottomSheetDialog> { injectBaseBottomSheetDialog(it) },
            injector<OrderHistoryFragment> { injectOrderHistoryFragment(it) },
            injector<SettingsFragment> { injectSettingsFragment(it) },
            injector<OrderCreateFragment> { injectOrderCreateFragment(it) },
            injector<OrderSelectTabFragment> { injectOrderSelectTabFragment(it) },
            injector<MenuFragment> { injectMenuFragment(it) },
            injector<BasketFragment> { injectBasketFragment(it) },
            injector<MenuItemFragment> { injectMenuItemFragment(it) },
            injector<PaymentFragment> { injectPaymentFragment(it) },
            injector<SumupAuthorizationFragment> { injectSumupAuthorizationFragment(it) },
            injector<InsightsTabFragment> { injectInsightsTabFragment(it) },
            injector<InsightsFragment> { injectBaseFragment(it) },
        )

        /**
         * Sets every field of the activity from this component's providers and the outer
         * singletons; the order of these calls does not feed one into another.
         */
        fun inject(activity: MainActivity) {
            // Giving the activity this fragmentInjector is what lets its fragments be routed to
            // the inject methods below.
            BaseActivityInjector.injectAndroidInjector(activity, fragmentInjector)
            BaseActivityInjector.injectDispatcher(activity, dispatcherProvider.get())
            MainActivityInjector.injectAuthManager(activity, authManagerProvider.get())
            MainActivityInjector.injectBillingClient(activity, billingClientProvider.get())
            MainActivityInjector.injectSettingsViewModel(activity, settingsViewModelProvider.get())
            MainActivityInjector.injectBillingViewModel(activity, billingViewModelProvider.get())
            MainActivityInjector.injectTrackingViewModel(activity, trackingViewModelProvider.get())
            MainActivityInjector.injectMenuViewModel(activity, menuViewModelProvider.get())
            MainActivityInjector.injectOrdersViewModel(activity, ordersViewModelProvider.get())
            MainActivityInjector.injectIntegrationsViewModel(activity, integrationsViewModelProvider.get())
            MainActivityInjector.injectPrinterViewModel(activity, printerViewModelProvider.get())
            MainActivityInjector.injectPaymentsViewModel(activity, paymentsViewModelProvider.get())
            // A new watcher for each activity injection, built from the current menu, orders,
            // settings and integrations view models and the app-wide settings repository,
            // Firestore and auth manager.
            MainActivityInjector.injectRealtimeWatcher(activity, FirestoreRealtimeWatcher(
                menuViewModelProvider.get(), ordersViewModelProvider.get(), settingsViewModelProvider.get(),
                integrationsViewModelProvider.get(), settingsRepositoryProvider.get(), firestoreProvider.get(), authManagerProvider.get(),
            ))
        }

        /**
         * Every fragment inject method below calls this first. It hands the fragment the same
         * fragmentInjector, so fragments nested in it are injected by this component too, and the
         * shared dispatcher value.
         */
        private fun injectBaseFragment(fragment: BaseFragment) {
            BaseFragmentInjector.injectAndroidInjector(fragment, fragmentInjector)
            BaseFragmentInjector.injectDispatcher(fragment, dispatcherProvider.get())
        }

        /**
         * Both values are the same objects the activity holds: the one auth manager and this
         * activity's settings view model.
         */
        private fun injectCoordinatorFragment(fragment: CoordinatorFragment) {
            injectBaseFragment(fragment)
            CoordinatorFragmentInjector.injectAuthManager(fragment, authManagerProvider.get())
            CoordinatorFragmentInjector.injectSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        /**
         * The screen gets the client the activity also holds and the listener that client was
         * built with, plus the billing and settings view models.
         */
        private fun injectOnboardingBillingFragment(fragment: OnboardingBillingFragment) {
            injectBaseFragment(fragment)
            OnboardingBillingFragmentInjector.setBillingClient(fragment, billingClientProvider.get())
            OnboardingBillingFragmentInjector.setBillingViewModel(fragment, billingViewModelProvider.get())
            OnboardingBillingFragmentInjector.setPurchasesListener(fragment, purchasesListenerProvider.get())
            OnboardingBillingFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        /** The pager's flags come from its arguments, in the order sign-in, subscription, settings. */
        private fun injectOnboardingFragment(fragment: OnboardingFragment) {
            injectBaseFragment(fragment)
            // A new module and a provider of this fragment are made for each injection, so the
            // three flag factories read this fragment instance and no other.
            val module = OnboardingModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            val factory = OnboardingViewModelFactoryProvider.create(
                OnboardingShowSignInSetupFlagFactory.create(module, fragmentProvider),
                OnboardingShowSubscriptionSetupFlagFactory.create(module, fragmentProvider),
                OnboardingShowSettingsSetupFlagFactory.create(module, fragmentProvider),
                registerUserUseCaseProvider,
            )
            // get() runs once here, so the fragment keeps the view model obtained at injection;
            // the register user use case inside comes from the outer class.
            OnboardingFragmentInjector.setViewModel(fragment, OnboardingViewModelProvider.create(module, fragmentProvider, factory).get())
        }

        /**
         * The sync screen gets the settings, menu, orders and integrations view models of this
         * activity.
         */
        private fun injectOnboardingSyncFragment(fragment: OnboardingSyncFragment) {
            injectBaseFragment(fragment)
            OnboardingSyncFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
            OnboardingSyncFragmentInjector.setMenuViewModel(fragment, menuViewModelProvider.get())
            OnboardingSyncFragmentInjector.setOrdersViewModel(fragment, ordersViewModelProvider.get())
            OnboardingSyncFragmentInjector.setIntegrationsViewModel(fragment, integrationsViewModelProvider.get())
        }

        private fun injectOnboardingSettingsFragment(fragment: OnboardingSettingsFragment) {
            injectBaseFragment(fragment)
            OnboardingSettingsFragmentInjector.setViewModel(fragment, settingsViewModelProvider.get())
        }

        // The menu editor's screens: each view model is the fragment's own, built over its arguments.

        private fun injectEditorMenuFragment(fragment: EditorMenuFragment) {
            // The menu editor has no argument factories: its view-model factory takes the menu
            // view model, the shared load and save menu use cases and two reposition use cases
            // made for this injection.
            injectBaseFragment(fragment)
            val factory = EditorMenuViewModelFactoryProvider.create(
                menuViewModelProvider, saveMenuUseCaseProvider, loadMenuUseCaseProvider,
                RepositionItemUseCaseFactory.create(dispatcherProvider), UpdateRepositionedItemsUseCaseFactory.create(dispatcherProvider),
            )
            EditorMenuFragment_MembersInjector.injectViewModel(fragment,
                EditorMenuViewModelProvider.create(EditorMenuModule(), InstanceFactory.create(fragment), factory).get())
        }

        private fun injectEditorCategoryFragment(fragment: EditorCategoryFragment) {
            injectBaseFragment(fragment)
            // The category and its item come from the fragment through this module; the save, load
            // and delete use cases are made per injection but all work on the one menu repository.
            val module = EditorCategoryModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            val factory = EditorCategoryViewModelFactory.create(
                EditorCategoryProvider.create(module, fragmentProvider), EditorCategoryItemProvider.create(module, fragmentProvider),
                menuViewModelProvider,
                SaveCategoryUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                LoadCategoryUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                DeleteCategoryUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                RepositionItemUseCaseFactory.create(dispatcherProvider), UpdateRepositionedItemsUseCaseFactory.create(dispatcherProvider),
            )
            EditorCategoryFragment_MembersInjector.injectViewModel(fragment,
                EditorCategoryViewModelProvider.create(module, fragmentProvider, factory).get())
        }

        private fun injectEditorItemFragment(fragment: EditorItemFragment) {
            injectBaseFragment(fragment)
            val module = EditorItemModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            // Beside the category editor's set, the item editor adds loading all options and
            // selecting copyable options; the select use case takes no dispatcher.
            val factory = EditorItemViewModelFactory.create(
                EditorItemProvider.create(module, fragmentProvider), EditorItemChildProvider.create(module, fragmentProvider),
                menuViewModelProvider,
                SaveItemUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                LoadItemUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                LoadAllOptionsUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                SelectCopyableOptionsUseCaseFactory.create(),
                DeleteItemUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                RepositionItemUseCaseFactory.create(dispatcherProvider), UpdateRepositionedItemsUseCaseFactory.create(dispatcherProvider),
            )
            EditorItemFragment_MembersInjector.injectViewModel(fragment,
                EditorItemViewModelProvider.create(module, fragmentProvider, factory).get())
        }

        private fun injectEditorOptionFragment(fragment: EditorOptionFragment) {
            injectBaseFragment(fragment)
            val module = EditorOptionModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            // Same pattern as the category editor: the option and its value are read from the
            // fragment, and save, load, delete and reposition use cases are new for this
            // injection.
            val factory = EditorOptionViewModelFactoryProvider.create(
                EditorOptionProvider.create(module, fragmentProvider), EditorOptionValueProvider.create(module, fragmentProvider),
                menuViewModelProvider,
                SaveOptionUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                LoadOptionUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                DeleteOptionUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                RepositionItemUseCaseFactory.create(dispatcherProvider), UpdateRepositionedItemsUseCaseFactory.create(dispatcherProvider),
            )
            EditorOptionFragment_MembersInjector.injectViewModel(fragment,
                EditorOptionViewModelProvider.create(module, fragmentProvider, factory).get())
        }

        private fun injectEditorOptionItemFragment(fragment: EditorOptionItemFragment) {
            injectBaseFragment(fragment)
            val module = EditorOptionItemModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            // The option item editor gets save and delete use cases only, with no load or
            // reposition.
            val factory = EditorOptionItemViewModelFactoryProvider.create(
                EditorOptionItemProvider.create(module, fragmentProvider), EditorOptionItemChildProvider.create(module, fragmentProvider),
                menuViewModelProvider,
                SaveOptionItemUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
                DeleteOptionItemUseCaseProvider.create(dispatcherProvider, menuDatabaseRepositoryProvider),
            )
            EditorOptionItemFragment_MembersInjector.injectViewModel(fragment,
                EditorOptionItemViewModelProvider.create(module, fragmentProvider, factory).get())
        }

        private fun injectEditorOptionCopyFragment(fragment: EditorOptionCopyFragment) {
            injectBaseFragment(fragment)
            val module = EditorOptionCopyModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            // The copy screen's child and list come from the fragment; copying writes through the
            // one menu repository.
            val factory = EditorOptionCopyViewModelFactoryProvider.create(
                EditorOptionCopyChildProvider.create(module, fragmentProvider), EditorOptionCopyListProvider.create(module, fragmentProvider),
                menuViewModelProvider,
                CopyOptionsToItemUseCaseFactory.create(dispatcherProvider, menuDatabaseRepositoryProvider),
            )
            EditorOptionCopyFragment_MembersInjector.injectViewModel(fragment,
                EditorOptionCopyViewModelProvider.create(module, fragmentProvider, factory).get())
        }

        /**
         * The dialog takes the same two values as a base fragment through its own injector, so
         * fragments shown inside it are also injected by this component.
         */
        private fun injectBaseBottomSheetDialog(dialog: BaseBottomSheetDialog) {
            BaseBottomSheetDialogInjector.injectAndroidInjector(dialog, fragmentInjector)
            BaseBottomSheetDialogInjector.injectDispatcher(dialog, dispatcherProvider.get())
        }

        /**
         * The orders tab gets five of this activity's view models, billing included.
         */
        private fun injectOrdersTabFragment(fragment: OrdersTabFragment) {
            injectBaseFragment(fragment)
            OrdersTabFragmentInjector.setBillingViewModel(fragment, billingViewModelProvider.get())
            OrdersTabFragmentInjector.setIntegrationsViewModel(fragment, integrationsViewModelProvider.get())
            OrdersTabFragmentInjector.setMenuViewModel(fragment, menuViewModelProvider.get())
            OrdersTabFragmentInjector.setOrdersViewModel(fragment, ordersViewModelProvider.get())
            OrdersTabFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        /**
         * The order list gets the integrations, orders and settings view models, the same objects
         * the tab above holds.
         */
        private fun injectOrderListFragment(fragment: OrderListFragment) {
            injectBaseFragment(fragment)
            OrderListFragmentInjector.setIntegrationsViewModel(fragment, integrationsViewModelProvider.get())
            OrderListFragmentInjector.setOrdersViewModel(fragment, ordersViewModelProvider.get())
            OrderListFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        private fun injectOrderHistoryFragment(fragment: OrderHistoryFragment) {
            injectBaseFragment(fragment)
            // Called directly rather than through a provider, with a new module object and the
            // fragment; orderHistoryViewModelFactoryProvider is read once per injection.
            OrderHistoryFragmentInjector.setViewModel(fragment, OrderHistoryViewModelFactory.provideOrderHistoryViewModel(
                OrderHistoryViewModelProvider(), fragment, orderHistoryViewModelFactoryProvider.get()))
        }

        /** The insights view model is the tab fragment's own; its pages read it from there. */
        private fun injectInsightsTabFragment(fragment: InsightsTabFragment) {
            injectBaseFragment(fragment)
            // Builds its own done orders use case, separate from the history's, over the same
            // orders repository.
            val factory = InsightsViewModelFactoryProvider.create(
                LoadDoneOrdersUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider),
                ComputeInsightsUseCaseFactory.create(dispatcherProvider),
            )
            InsightsTabFragmentInjector.injectViewModel(fragment, InsightsViewModelProvider2.create(
                InsightsViewModelProvider(), InstanceFactory.create(fragment), factory).get())
        }

        // Order creation: the order's type, its menu and basket tabs, and one basket line

        private fun injectOrderCreateFragment(fragment: OrderCreateFragment) {
            // Order creation gets only the orders and settings view models.
            injectBaseFragment(fragment)
            OrderCreateFragmentInjector.setOrdersViewModel(fragment, ordersViewModelProvider.get())
            OrderCreateFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        /**
         * The basket's view model is the fragment's own, over its arguments. The orders view model
         * takes the results of the basket's saves too (the activity's one use case), so the board
         * reloads once an order is saved.
         */
        private fun injectOrderSelectTabFragment(fragment: OrderSelectTabFragment) {
            injectBaseFragment(fragment)
            val module = OrderSelectTabModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            // Provider { basketUpdateOrderUseCase } reads the lazy: the first get() in this
            // activity builds the use case and subscribes the orders view model, and later gets,
            // here or on the payment screen, return that same instance. The refund use case from
            // the outer class works through the refund API and the orders repository.
            val factory = BasketViewModelFactoryProvider.create(
                OrderSelectTabSubcomponentBuilderFactory.create(module, fragmentProvider), OrderSelectTabOrderFactory.create(module, fragmentProvider),
                LoadOrderUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider),
                AddToBasketUseCaseFactory.create(dispatcherProvider), UpdateBasketUseCaseFactory.create(dispatcherProvider),
                RemoveFromBasketUseCaseFactory.create(dispatcherProvider), ApplyDiscountToBasketUseCaseFactory.create(dispatcherProvider),
                AddTipToBasketUseCaseFactory.create(dispatcherProvider), Provider { basketUpdateOrderUseCase }, refundPaymentUseCaseProvider,
            )
            // get() runs at injection; the add, update, remove, discount and tip use cases are new
            // for this fragment.
            OrderSelectTabFragmentInjector.setBasketViewModel(fragment, BasketViewModelFactory.create(module, fragmentProvider, factory).get())
        }

        private fun injectMenuFragment(fragment: MenuFragment) {
            injectBaseFragment(fragment)
            MenuFragmentInjector.setMenuViewModel(fragment, menuViewModelProvider.get())
        }

        /**
         * The basket list gets only the printer and settings view models.
         */
        private fun injectBasketFragment(fragment: BasketFragment) {
            injectBaseFragment(fragment)
            BasketFragmentInjector.setPrinterViewModel(fragment, printerViewModelProvider.get())
            BasketFragmentInjector.setSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        private fun injectMenuItemFragment(fragment: MenuItemFragment) {
            injectBaseFragment(fragment)
            // Per injection, the module and fragment provider supply the order, the item, its
            // state and the edit-mode flag from this fragment; the total calculator takes no
            // dispatcher.
            val module = OrderSelectItemModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            val factory = OrderSelectItemViewModelFactoryProvider.create(
                OrderFactory.create(module, fragmentProvider), OrderItemModelFactory.create(module, fragmentProvider),
                OrderItemModelStateFactory.create(module, fragmentProvider), IsEditModeFactory.create(module, fragmentProvider),
                menuViewModelProvider, BasketItemTotalCalculatorUseCaseFactory.create(), UpdateSelectedOptionsUseCaseFactory.create(dispatcherProvider),
                AddToBasketUseCaseFactory.create(dispatcherProvider), UpdateBasketUseCaseFactory.create(dispatcherProvider),
                RemoveFromBasketUseCaseFactory.create(dispatcherProvider),
            )
            MenuItemFragmentInjector.setViewModel(fragment, OrderSelectItemViewModelFactory.create(module, fragmentProvider, factory).get())
            // A new MenuOptionViewPool for each injected item screen, so no two item screens share
            // a pool.
            MenuItemFragmentInjector.setViewPool(fragment, MenuOptionViewPool())
        }

        private fun injectSettingsFragment(fragment: SettingsFragment) {
            // The settings screen gets five view models and the Bluetooth adapter.
            injectBaseFragment(fragment)
            SettingsFragmentFieldInjector.injectViewModel(fragment, settingsViewModelProvider.get())
            SettingsFragmentFieldInjector.injectPrinterViewModel(fragment, printerViewModelProvider.get())
            SettingsFragmentFieldInjector.injectBillingViewModel(fragment, billingViewModelProvider.get())
            // The adapter's Provider calls BluetoothAdapter.getDefaultAdapter() on each get(); the
            // platform returns null there on a device without Bluetooth, so this field can hold
            // null.
            SettingsFragmentFieldInjector.injectBluetoothAdapter(fragment, bluetoothAdapterProvider.get())
            SettingsFragmentFieldInjector.injectIntegrationsViewModel(fragment, integrationsViewModelProvider.get())
            SettingsFragmentFieldInjector.injectPaymentsViewModel(fragment, paymentsViewModelProvider.get())
        }

        /** The payment screen's view model is its own, over the orders in its arguments. */
        private fun injectPaymentFragment(fragment: PaymentFragment) {
            injectBaseFragment(fragment)
            // PaymentOrderFactory is the payments module's order factory, imported under that name
            // to keep it apart from the order-select OrderFactory used for the item screen.
            val module = PaymentModule()
            val fragmentProvider = InstanceFactory.create(fragment)
            // Cash and card transactions write through the orders repository; the order update
            // comes from the same lazy as the basket's, so a payment's order save also reaches the
            // orders view model.
            val factory = TransactionViewModelFactoryProvider.create(
                PaymentOrderFactory.create(module, fragmentProvider), OriginalOrderFactory.create(module, fragmentProvider),
                CashPaymentTransactionUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider),
                CardPaymentTransactionUseCaseFactory.create(dispatcherProvider, ordersRepositoryProvider),
                Provider { basketUpdateOrderUseCase },
            )
            PaymentFragmentFieldInjector.injectViewModel(fragment, TransactionViewModelProvider.create(module, fragmentProvider, factory).get())
            PaymentFragmentFieldInjector.injectPaymentsViewModel(fragment, paymentsViewModelProvider.get())
            PaymentFragmentFieldInjector.injectPrinterViewModel(fragment, printerViewModelProvider.get())
            PaymentFragmentFieldInjector.injectSettingsViewModel(fragment, settingsViewModelProvider.get())
        }

        private fun injectSumupAuthorizationFragment(fragment: SumupAuthorizationFragment) {
            // The authorization screen's own view model is the activity's payments view model, and
            // it also gets the settings view model.
            injectBaseFragment(fragment)
            SumupAuthorizationFragmentFieldInjector.injectSettingsViewModel(fragment, settingsViewModelProvider.get())
            SumupAuthorizationFragmentFieldInjector.injectViewModel(fragment, paymentsViewModelProvider.get())
        }
    }

    /**
     * create() builds a new component on each call, and the DoubleCheck singletons live only as
     * long as that component. In dispatchingInjector, associate keeps the last pair for a class
     * listed twice, and each entry's provider builds a new factory and injector on every
     * injection.
     */
    companion object Factory : AppInjector.Factory {
        override fun create(app: App): AppInjector = AppComponent(app)

        /**
         * Pairs T's class with a lambda that casts the instance back to T. Reading T::class.java
         * needs T reified, so the function must be inline; the inject lambda is noinline because
         * the returned lambda stores it.
         */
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
