/*
 * Holds three Boolean flag providers and a RegisterUserUseCase provider, and builds a fresh
 * OnboardingViewModel.Factory on each get call. The constructor and create only capture the
 * providers, and nothing is resolved until get runs.
 */
package com.brilelor.feature.onboarding.viewmodel;

import com.brilelor.library.settings.usecase.RegisterUserUseCase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class OnboardingViewModelFactoryProvider implements Factory<OnboardingViewModel.Factory> {
    private final Provider<Boolean> demoFlagProvider;
    private final Provider<Boolean> firstRunFlagProvider;
    private final Provider<RegisterUserUseCase> registerUserUseCaseProvider;
    private final Provider<Boolean> tutorialFlagProvider;

    /**
     * Parameters come in first-run, tutorial, demo, use-case order, unlike the field declarations.
     * The three flag providers share one type, so swapping two of them at a call site still
     * compiles but mixes up the flags.
     */
    public OnboardingViewModelFactoryProvider(Provider<Boolean> firstRunFlagProvider, Provider<Boolean> tutorialFlagProvider, Provider<Boolean> demoFlagProvider, Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
        this.firstRunFlagProvider = firstRunFlagProvider;
        this.tutorialFlagProvider = tutorialFlagProvider;
        this.demoFlagProvider = demoFlagProvider;
        this.registerUserUseCaseProvider = registerUserUseCaseProvider;
    }

    public static OnboardingViewModelFactoryProvider create(Provider<Boolean> firstRunFlagProvider, Provider<Boolean> tutorialFlagProvider, Provider<Boolean> demoFlagProvider, Provider<RegisterUserUseCase> registerUserUseCaseProvider) {
        return new OnboardingViewModelFactoryProvider(firstRunFlagProvider, tutorialFlagProvider, demoFlagProvider, registerUserUseCaseProvider);
    }

    public static OnboardingViewModel.Factory newInstance(boolean firstRunFlag, boolean tutorialFlag, boolean demoFlag, RegisterUserUseCase registerUserUseCase) {
        return new OnboardingViewModel.Factory(firstRunFlag, tutorialFlag, demoFlag, registerUserUseCase);
    }

    @Override
    public OnboardingViewModel.Factory get() {
        // Every call asks each provider again, in argument order, and unboxes the flags. A
        // provider that returns a null Boolean makes booleanValue throw NullPointerException
        // before any factory is built.
        return newInstance(this.firstRunFlagProvider.get().booleanValue(), this.tutorialFlagProvider.get().booleanValue(), this.demoFlagProvider.get().booleanValue(), this.registerUserUseCaseProvider.get());
    }
}
