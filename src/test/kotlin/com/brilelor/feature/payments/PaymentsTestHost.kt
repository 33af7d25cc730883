package com.brilelor.feature.payments

import android.content.Context
import app.payments.di.SumupServiceFactory
import app.settings.Environment
import app.usecase.BaseUseCase
import com.brilelor.feature.order.OrderScreens
import com.brilelor.base.core.datasource.auth.AuthManager
import com.brilelor.library.database.datasource.database.Database
import com.brilelor.library.database.datasource.firestore.DatabaseFirestore
import com.brilelor.library.database.repository.OrdersDatabaseRepository
import com.brilelor.library.payments.datasource.function.PaymentsFunctions
import com.brilelor.library.payments.datasource.network.authentication.AuthenticationInterceptor
import com.brilelor.library.payments.repository.PaymentsApiRepository
import com.brilelor.library.payments.repository.PaymentsAuthenticationRepository
import com.brilelor.library.payments.usecase.LaunchSumupAuthorizationUseCase
import com.brilelor.library.payments.usecase.RefreshAccessTokenUseCase
import com.brilelor.library.payments.usecase.RefundPaymentUseCase
import com.brilelor.library.payments.usecase.RequestRefreshTokenUseCase
import com.brilelor.library.settings.datasource.firebase.RemoteConfigDataSource
import com.brilelor.library.settings.datasource.firestore.SettingsFirestore
import com.brilelor.library.settings.datasource.function.SettingsFunctions
import com.brilelor.library.settings.datasource.preference.SettingsPreferences
import com.brilelor.library.settings.datasource.preference.SyncPreferences
import com.brilelor.library.settings.repository.SettingsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import net.sumup.server.SumupServer
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/**
 * What the payment tests share: the provider's stand-in server on the environment's address, and
 * the payment account's and refunds' classes joined as the app's graph joins them.
 */
object PaymentsTestHost {

    private val environment = Environment.instance.environment

    /**
     * now lets a test set the server's clock and defaults to real time; the server takes the
     * client id and secret from the app's environment.
     */
    fun server(now: () -> Long = System::currentTimeMillis) =
        SumupServer(environment.urls.sumupAuthentication, environment.clientId, environment.credentials.clientSecret, now = now).start()

    fun settingsRepository(): SettingsRepository {
        val app = RuntimeEnvironment.getApplication()
        // SettingsPreferences and SyncPreferences both read this one file, so a repository built
        // later sees what an earlier one wrote.
        val preferences = app.getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE)
        return SettingsRepository(SettingsPreferences(preferences), SettingsFunctions(FirebaseFunctions.getInstance()), SyncPreferences(preferences),
            SettingsFirestore(FirebaseFirestore.getInstance(), AuthManager(FirebaseAuth.getInstance())),
            RemoteConfigDataSource(FirebaseRemoteConfig.getInstance()), FirebaseAnalytics.getInstance(app))
    }

    private fun authentication() = PaymentsAuthenticationRepository(
        SumupServiceFactory().createAuthenticationApi(OkHttpClient.Builder()), PaymentsFunctions(FirebaseFunctions.getInstance()))

    fun orders(database: Database) = OrdersDatabaseRepository(database, DatabaseFirestore(FirebaseFirestore.getInstance(), AuthManager(FirebaseAuth.getInstance())))

    /** The refund use case, its calls signed by the authentication interceptor. */
    fun refunds(orders: OrdersDatabaseRepository): RefundPaymentUseCase {
        // One settings repository serves both the token refresh and the interceptor.
        val settings = settingsRepository()
        val interceptor = AuthenticationInterceptor(RefreshAccessTokenUseCase(Dispatchers.IO, authentication(), settings),
            LaunchSumupAuthorizationUseCase(RuntimeEnvironment.getApplication()), settings)
        return RefundPaymentUseCase(Dispatchers.IO, PaymentsApiRepository(SumupServiceFactory().createPaymentsApi(OkHttpClient.Builder(), interceptor)), orders)
    }

    /** Connects the account as the authorization screen does, with a code the server's page hands out. */
    fun connect() {
        // Asks for a code grant for the app's client id and redirect URI.
        val page = URL("${environment.urls.sumupAuthentication}authorize?response_type=code&client_id=${environment.clientId}" +
            "&redirect_uri=${LaunchSumupAuthorizationUseCase.REDIRECT_URI}").openConnection() as HttpURLConnection
        // The code comes back in the redirect's Location header, so the redirect must not be
        // followed.
        page.instanceFollowRedirects = false
        // Everything after "code=" in the redirect is taken as the code.
        val code = page.getHeaderField("Location").substringAfter("code=")
        run(RequestRefreshTokenUseCase(Dispatchers.IO, authentication(), settingsRepository()), RequestRefreshTokenUseCase.Argument(code))
    }

    /** Runs [useCase] as a view model does, on the main thread, and waits for its result. */
    fun <R : Any, A> run(useCase: BaseUseCase<R, A>, argument: A): R {
        // R is bound to Any, so null means no result has arrived yet.
        var result: R? = null
        // The observer is added before execute, so a result posted at once is not missed.
        useCase.result.observeForever { result = it }
        useCase.execute(MainScope(), argument)
        // Waits until the observer has seen a value, then returns that value as it is.
        OrderScreens.waitUntil { result != null }
        return result!!
    }
}
