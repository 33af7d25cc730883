/*
 * Creates PrintStrings objects for Dagger from the Application given by one provider; get() reads
 * the provider on each call and builds a new PrintStrings through newInstance, with create as a
 * static form of the constructor.
 */
package com.brilelor.library.printer.usecase.resource;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintStringsFactory implements Factory<PrintStrings> {
  private final Provider<Application> applicationProvider;

  public PrintStringsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrintStrings get() {
    return newInstance(applicationProvider.get());
  }

  public static PrintStringsFactory create(Provider<Application> applicationProvider) {
    return new PrintStringsFactory(applicationProvider);
  }

  public static PrintStrings newInstance(Application application) {
    return new PrintStrings(application);
  }
}
