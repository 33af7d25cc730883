package com.brilelor.app.view

import android.app.Application
import app.di.AppComponent
import app.settings.Environment
import com.fenvevo.merchant.CoreState
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

/**
 * The application: builds the app graph and injects the activities through it.
 */
class App : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // ZonedDateTime needs the time-zone data before the first date is made.
        AndroidThreeTen.init(this)
        // Injection runs in onCreate, which comes before any activity is created, so
        // androidInjector is set before an activity asks for it.
        AppComponent.Factory.create(this).inject(this)
        // The card-reader SDK: its state, and its server under the environment's API address.
        CoreState.init(this, "${Environment.instance.environment.urls.baseUrl}sdk/")
    }

    /**
     * Activities reach this injector through the application and inject themselves with it.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
