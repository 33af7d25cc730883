/*
 * Builds LaunchSumupAuthorizationUseCase from the Android Application, which get takes from the
 * provider and newInstance passes to the constructor.
 */
package com.brilelor.library.payments.usecase;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LaunchSumupAuthorizationUseCaseFactory implements Factory<LaunchSumupAuthorizationUseCase> {
  private final Provider<Application> applicationProvider;

  public LaunchSumupAuthorizationUseCaseFactory(Provider<Application> applicationProvider) {
    // Holding a provider rather than the Application defers its lookup until get runs.
    this.applicationProvider = applicationProvider;
  }

  public static LaunchSumupAuthorizationUseCaseFactory create(
      Provider<Application> applicationProvider) {
    return new LaunchSumupAuthorizationUseCaseFactory(applicationProvider);
  }

  public static LaunchSumupAuthorizationUseCase newInstance(Application application) {
    return new LaunchSumupAuthorizationUseCase(application);
  }

  @Override
  public LaunchSumupAuthorizationUseCase get() {
    // The Application is resolved again on every call, and each call returns a new use case.
    return newInstance(applicationProvider.get());
  }
}
