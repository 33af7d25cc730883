/*
 * Sets a BaseActivity's androidInjector and dispatcher fields from outside the class, with one
 * static method per field. Each call overwrites the field with the given value and does no null
 * check.
 */
package com.brilelor.base.core.view.base;

import dagger.android.DispatchingAndroidInjector;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseActivityInjector {
  public static final void injectAndroidInjector(BaseActivity paramBaseActivity, DispatchingAndroidInjector<Object> paramDispatchingAndroidInjector) {
    paramBaseActivity.androidInjector = paramDispatchingAndroidInjector;
  }

  public static final void injectDispatcher(BaseActivity paramBaseActivity, CoroutineDispatcher paramDispatcher) {
    paramBaseActivity.dispatcher = paramDispatcher;
  }
}
