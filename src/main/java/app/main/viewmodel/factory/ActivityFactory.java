/*
 * Supplies the Activity binding by pulling a MainActivity from its provider and passing it through
 * the module's provideActivity method. It then hands that same activity back typed as a plain
 * Activity. Each get() call asks the provider again.
 */
package app.main.viewmodel.factory;

import android.app.Activity;

import com.brilelor.feature.main.view.MainActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ActivityFactory implements Factory<Activity> {
  private final ViewModelModule module;

  private final Provider<MainActivity> activityProvider;

  public ActivityFactory(ViewModelModule module, Provider<MainActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  public static ActivityFactory create(ViewModelModule module,
      Provider<MainActivity> activityProvider) {
    return new ActivityFactory(module, activityProvider);
  }

  public static Activity provideActivity(ViewModelModule module, MainActivity activity) {
    module.provideActivity(activity);
    // A null activity makes checkNotNull throw a NullPointerException with this message instead of
    // returning null.
    return Preconditions.checkNotNull(activity, "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Activity get() {
    return provideActivity(module, activityProvider.get());
  }
}
