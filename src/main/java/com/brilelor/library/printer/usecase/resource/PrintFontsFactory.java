/*
 * Creates PrintFonts objects for Dagger from an Application held in one provider; every get() call
 * reads that provider and returns a new PrintFonts from newInstance, and create wraps the
 * constructor in a static method.
 */
package com.brilelor.library.printer.usecase.resource;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintFontsFactory implements Factory<PrintFonts> {
  private final Provider<Application> applicationProvider;

  public PrintFontsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrintFonts get() {
    return newInstance(applicationProvider.get());
  }

  public static PrintFontsFactory create(Provider<Application> applicationProvider) {
    return new PrintFontsFactory(applicationProvider);
  }

  public static PrintFonts newInstance(Application application) {
    return new PrintFonts(application);
  }
}
