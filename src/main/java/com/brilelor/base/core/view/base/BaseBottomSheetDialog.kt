/*
 * Bottom sheets get their members from the injector of the nearest parent fragment, activity or
 * application, then inflate their own layout, and their child fragments are injected through this
 * sheet's androidInjector.
 */
package com.brilelor.base.core.view.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Base for bottom sheets: injected when attached and inflates layoutResourceId.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var dispatcher: CoroutineDispatcher

    abstract val layoutResourceId: Int

    override fun onAttach(context: Context) {
        // This runs before super.onAttach, so the fields are set before any child fragment
        // restored later asks this sheet for androidInjector.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    /**
     * attachToRoot is false because the returned view is placed by the fragment machinery, not
     * added to container here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutResourceId, container, false)

    override fun androidInjector(): AndroidInjector<Any> = androidInjector
}
