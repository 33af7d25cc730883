package com.brilelor.base.core.viewslice

import android.app.Application
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brilelor.base.core.view.base.BaseActivity

/**
 * A piece of screen state fed by the platform rather than by a use case: it follows an
 * activity's lifecycle once bound and publishes its RESULT through results().
 */
abstract class BaseViewSlice<RESULT : Any>(initialValue: RESULT) : LifecycleObserver {

    /**
     * Holds initialValue from construction, and easySet only takes non-null values.
     */
    private val resultData = MutableLiveData(initialValue)

    /** The bound activity's application; set by bind, so read it only from lifecycle events. */
    protected lateinit var application: Application
        private set

    fun results(): LiveData<RESULT> = resultData

    /**
     * The value is never null, so the !! cannot throw.
     */
    fun getValue(): RESULT = resultData.value!!

    /**
     * Starts following [activity]'s lifecycle; the slice's lifecycle events then arrive through
     * its generated lifecycle adapter.
     */
    fun bind(activity: BaseActivity) {
        // Set before observing, because addObserver can deliver the catch-up lifecycle events at
        // once, and their handlers may read application.
        application = activity.application
        activity.lifecycle.addObserver(this)
    }

    /** Publishes [value] when it differs from the current one. */
    protected fun easySet(value: RESULT) {
        // LiveData's setValue must be called on the main thread. Equal values are skipped, so
        // observers are not told again.
        if (value != resultData.value) resultData.value = value
    }
}
