/*
 * Activities get their injected members and let the fragments they host be injected through this
 * activity's graph; injection has to finish inside onCreate before anything reads the lateinit
 * fields.
 */
package com.brilelor.base.core.view.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base for activities: injected by dagger-android before onCreate, and the injector of the
 * fragments it hosts.
 */
abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate because fragments restored there attach and ask this
        // activity for androidInjector, which would otherwise still be unset.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
