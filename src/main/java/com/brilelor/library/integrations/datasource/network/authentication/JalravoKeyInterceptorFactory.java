/*
 * Dagger factory for the dependency-free JalravoKeyInterceptor: create hands out one shared
 * factory, and get builds a new interceptor per call.
 */
package com.brilelor.library.integrations.datasource.network.authentication;

import dagger.internal.Factory;

public final class JalravoKeyInterceptorFactory implements Factory<JalravoKeyInterceptor> {
  @Override
  public JalravoKeyInterceptor get() {
    return newJalravoKeyInterceptor();
  }

  public static JalravoKeyInterceptorFactory create() {
    // The holder class is initialized on first access, so the shared instance is created lazily.
    return InstanceHolder.INSTANCE;
  }

  public static JalravoKeyInterceptor newJalravoKeyInterceptor() {
    return new JalravoKeyInterceptor();
  }

  private static final class InstanceHolder {
    private static final JalravoKeyInterceptorFactory INSTANCE = new JalravoKeyInterceptorFactory();
  }
}
