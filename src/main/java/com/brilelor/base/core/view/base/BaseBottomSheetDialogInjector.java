/*
 * Assigns the androidInjector and dispatcher fields of a BaseBottomSheetDialog directly, with one
 * static setter per field. Those fields must therefore stay visible within this package, and a
 * later call replaces the earlier value.
 */
package com.brilelor.base.core.view.base;

import dagger.android.DispatchingAndroidInjector;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BaseBottomSheetDialogInjector {
  public static final void injectAndroidInjector(BaseBottomSheetDialog paramBaseBottomSheetDialog, DispatchingAndroidInjector<Object> paramDispatchingAndroidInjector) {
    paramBaseBottomSheetDialog.androidInjector = paramDispatchingAndroidInjector;
  }

  public static final void injectDispatcher(BaseBottomSheetDialog paramBaseBottomSheetDialog, CoroutineDispatcher paramDispatcher) {
    paramBaseBottomSheetDialog.dispatcher = paramDispatcher;
  }
}
