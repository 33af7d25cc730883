package dagger.android;

import android.app.Activity;
import android.app.Application;

import dagger.internal.Preconditions;

/**
 * Injects core Android types from an {@link Application}.
 */
public final class AndroidInjection {

  /**
   * Injects {@code activity} if its {@link Application} implements {@link HasAndroidInjector}.
   *
   * @throws RuntimeException if the {@link Application} doesn't implement {@link
   *     HasAndroidInjector}.
   */
  public static void inject(Activity activity) {
    // Throws if activity is null, before getApplication is called.
    Preconditions.checkNotNull(activity, "activity");
    Application application = activity.getApplication();
    // Injection needs the Application to supply the injector; any other Application fails
    // immediately with both class names in the message.
    if (!(application instanceof HasAndroidInjector)) {
      throw new RuntimeException(
          String.format(
              "%s does not implement %s",
              application.getClass().getCanonicalName(),
              HasAndroidInjector.class.getCanonicalName()));
    }
    b(activity, (HasAndroidInjector) application);
  }

  private static void b(Object object, HasAndroidInjector hasAndroidInjector) {
    AndroidInjector<Object> androidInjector = hasAndroidInjector.androidInjector();
    // Rejects a null injector with a formatted message instead of failing later with a
    // NullPointerException.
    Preconditions.checkNotNull(
        androidInjector,
        "%s.androidInjector() returned null",
        hasAndroidInjector.getClass());
    androidInjector.inject(object);
  }
}
