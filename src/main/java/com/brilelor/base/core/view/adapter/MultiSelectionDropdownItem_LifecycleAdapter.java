/*
 * Forwards lifecycle events to a MultiSelectionDropdownItem and calls its onStop when an ON_STOP
 * event arrives.
 */
package com.brilelor.base.core.view.adapter;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class MultiSelectionDropdownItem_LifecycleAdapter implements GeneratedAdapter {
  final MultiSelectionDropdownItem item;

  MultiSelectionDropdownItem_LifecycleAdapter(MultiSelectionDropdownItem paramMultiSelectionDropdownItem) {
    this.item = paramMultiSelectionDropdownItem;
  }

  @Override
  public void callMethods(LifecycleOwner paramOwner, Lifecycle.Event paramEvent, boolean paramBoolean, MethodCallsLogger paramLogger) {
    int i;
    if (paramLogger != null) {
      i = 1;
    } else {
      i = 0;
    }
    // When the boolean flag is true nothing is dispatched, so onStop fires only on calls where the
    // flag is false.
    if (paramBoolean)
      return;
    // With no logger, onStop runs on every ON_STOP event. With a logger, it runs only when
    // approveCall("onStop", 1) returns true.
    if (paramEvent == Lifecycle.Event.ON_STOP &&
      (i == 0 || paramLogger.approveCall("onStop", 1)))
      this.item.onStop();
  }
}
