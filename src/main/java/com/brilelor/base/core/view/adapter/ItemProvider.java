/*
 * Exposes one item of type T through the single getter getItem.
 */
package com.brilelor.base.core.view.adapter;

public interface ItemProvider<T> {
  T getItem();
}
