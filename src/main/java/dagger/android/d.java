/*
 * Builds a DispatchingAndroidInjector from a class-keyed map and a string-keyed map, passing both
 * unchanged to its constructor; each call makes a new instance.
 */
package dagger.android;

import java.util.Map;

import dagger.internal.Factory;

/**
 *  Factory for creating {@link DispatchingAndroidInjector} instances.
 */
public final class d<T> implements Factory<DispatchingAndroidInjector<T>> {

    public static <T> DispatchingAndroidInjector<T> a(Map<Class<?>, javax.inject.a<AndroidInjector.Factory<?>>> classKeyedFactories, Map<String, javax.inject.a<AndroidInjector.Factory<?>>> stringKeyedFactories) {
        return new DispatchingAndroidInjector<T>(classKeyedFactories, stringKeyedFactories);
    }
}
