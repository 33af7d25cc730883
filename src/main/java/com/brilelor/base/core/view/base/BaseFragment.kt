package com.brilelor.base.core.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

/**
 * Base for fragments: injected when attached, inflates layoutResourceId, and injects its child
 * fragments with the activity's injector.
 */
abstract class BaseFragment : Fragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    abstract val layoutResourceId: Int

    /**
     * Coroutines of the fragment's view: cancelled when the view is destroyed.
     */
    val uiScope: CoroutineScope
        get() = viewLifecycleOwner.lifecycleScope

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, so the injected members are set before onCreate
        // and the view callbacks run.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * The view is not attached to container, because the fragment manager adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResourceId, container, false)

    /**
     * Child fragments ask this fragment for their injector and get this one.
     */
    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
