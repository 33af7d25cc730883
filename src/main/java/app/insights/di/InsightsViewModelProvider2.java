/*
 * Supplies an InsightsViewModel on demand for Dagger. get() reads the current InsightsTabFragment
 * and InsightsViewModel.Factory from their providers and passes them, with the held
 * InsightsViewModelProvider, to provideViewModel. That method delegates creation to the module's
 * createInsightsViewModel and rejects a null result. Nothing is cached, so each get() call asks
 * the module again.
 */
package app.insights.di;

import com.brilelor.feature.insights.view.InsightsTabFragment;
import com.brilelor.feature.insights.viewmodel.InsightsViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InsightsViewModelProvider2 implements Factory<InsightsViewModel> {

    private final InsightsViewModelProvider module;

    private final Provider<InsightsTabFragment> fragmentProvider;

    private final Provider<InsightsViewModel.Factory> factoryProvider;

    public InsightsViewModelProvider2(InsightsViewModelProvider module,
                                      Provider<InsightsTabFragment> fragmentProvider,
                                      Provider<InsightsViewModel.Factory> factoryProvider) {
        this.module = module;
        this.fragmentProvider = fragmentProvider;
        this.factoryProvider = factoryProvider;
    }

    /**
     * Static equivalent of the constructor. It stores the providers without calling them, so
     * nothing is resolved until get() runs.
     */
    public static InsightsViewModelProvider2 create(InsightsViewModelProvider module,
                                                    Provider<InsightsTabFragment> fragmentProvider, Provider<InsightsViewModel.Factory> factoryProvider) {return new InsightsViewModelProvider2(module, fragmentProvider,
                                                                                                                                                                                               factoryProvider);}

    public static InsightsViewModel provideViewModel(InsightsViewModelProvider module,
                                                     InsightsTabFragment fragment,
                                                     InsightsViewModel.Factory factory) {
        InsightsViewModel model = module.createInsightsViewModel(fragment, factory);
        // A null from the module throws NullPointerException with this message instead of reaching
        // the injection site.
        Preconditions.checkNotNull(model, "Cannot return null from a non-@Nullable @Provides method");
        return model;
    }

    @Override
    public InsightsViewModel get() {
        // The fragment provider is read before the factory provider, and both are read again on
        // every call.
        return provideViewModel(module, fragmentProvider.get(), factoryProvider.get());
    }
}
