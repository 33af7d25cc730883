package dagger.android;

/**
 *
 * Implementations of this interface have an {@linkplain #androidInjector() injector} that is
 * used to inject members into instances of core Android types like {@code Activity}.
 *
 */
public interface HasAndroidInjector {

  /** Returns an {@link AndroidInjector} that can inject instances of core Android types. */
  AndroidInjector<Object> androidInjector();
}
