/*
 * Creates PrintBitmaps objects for Dagger from the Application supplied by one provider; get()
 * fetches the Application on each call and builds a new PrintBitmaps through newInstance, while
 * create is a static alternative to the constructor.
 */
package com.brilelor.library.printer.usecase.resource;

import android.app.Application;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PrintBitmapsFactory implements Factory<PrintBitmaps> {
  private final Provider<Application> applicationProvider;

  public PrintBitmapsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public PrintBitmaps get() {
    return newInstance(applicationProvider.get());
  }

  public static PrintBitmapsFactory create(Provider<Application> applicationProvider) {
    return new PrintBitmapsFactory(applicationProvider);
  }

  public static PrintBitmaps newInstance(Application application) {
    return new PrintBitmaps(application);
  }
}
