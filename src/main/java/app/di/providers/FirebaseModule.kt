/*
 * Dagger module that supplies the app's Firebase services, an IO coroutine dispatcher, an HTTP
 * client builder with preset timeouts and app-private shared preferences. No provider method or
 * the class carries a scope annotation, so Dagger runs the method again on every injection. The
 * Firebase getInstance calls still hand back process-wide instances. provideAuth takes
 * FirebaseAnalytics as a parameter, so Dagger builds analytics first.
 */
package app.di.providers

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ktx.firestoreSettings
import com.google.firebase.functions.FirebaseFunctions
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher

@Module
class FirebaseModule {

    @Provides
    fun provideAnalytics(application: Application): FirebaseAnalytics {
       return FirebaseAnalytics.getInstance(application)
    }

    @Provides
    fun provideAuth(analytics: FirebaseAnalytics): FirebaseAuth {
        val auth = FirebaseAuth.getInstance()
        // The user ids are set only when a user is already signed in at injection time; a later
        // sign-in does not pass through this method.
        auth.currentUser?.let { user ->
            FirebaseCrashlytics.getInstance().setUserId(user.uid)
            analytics.setUserId(user.uid)
        }
        return auth
    }

    @Provides
    fun provideFirestore(): FirebaseFirestore {
        val firestore = FirebaseFirestore.getInstance()
        // Turns on offline persistence with no cache size limit, so cached documents are never
        // evicted because of size.
        firestore.firestoreSettings = firestoreSettings {
            isPersistenceEnabled = true
            cacheSizeBytes = FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED
        }
        return firestore
    }

    @Provides
    fun provideFunctions(): FirebaseFunctions {
        return FirebaseFunctions.getInstance()
    }

    @Provides
    fun provideDispatcher(): CoroutineDispatcher {
        // Any consumer that asks for a plain CoroutineDispatcher gets the IO pool.
        return Dispatchers.IO
    }
    @Provides
    fun provideHttpClientBuilder(): OkHttpClient.Builder {
        // Each injection gets a new, unbuilt builder with 15-second connect, read and write
        // timeouts; the caller adds its own settings and then calls build().
        return OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }
    }

    @Provides
    fun provideSharedPreferences(application: Application) : SharedPreferences {
        // MODE_PRIVATE limits the file to this app, and every injection opens the same named file.
        return application.getSharedPreferences("com.brilelor.base.core", Context.MODE_PRIVATE)
    }
}
