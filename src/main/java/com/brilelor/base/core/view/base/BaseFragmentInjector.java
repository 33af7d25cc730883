/*
 * Writes the androidInjector and dispatcher into a BaseFragment, in the same way as the activity
 * and dialog injectors in this package. Values are stored as passed, null included, and replace
 * any earlier value.
 */
package com.brilelor.base.core.view.base;

import dagger.android.DispatchingAndroidInjector;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseFragmentInjector {
  public static final void injectAndroidInjector(BaseFragment paramBaseFragment, DispatchingAndroidInjector<Object> paramDispatchingAndroidInjector) {
    paramBaseFragment.androidInjector = paramDispatchingAndroidInjector;
  }

  public static final void injectDispatcher(BaseFragment paramBaseFragment, CoroutineDispatcher paramDispatcher) {
    paramBaseFragment.dispatcher = paramDispatcher;
  }
}
