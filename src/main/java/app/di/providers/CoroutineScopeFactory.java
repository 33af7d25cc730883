/*
 * Dagger factory that yields a CoroutineDispatcher from FirebaseModule.provideDispatcher; get and
 * create both lead to the static provider, which throws a NullPointerException with a fixed
 * message instead of passing on a null.
 */
package app.di.providers;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineScopeFactory implements Factory<CoroutineDispatcher> {
    private final FirebaseModule module;

    public CoroutineScopeFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideCoroutineScope(module);
    }

    public static CoroutineScopeFactory create(FirebaseModule module) {
        return new CoroutineScopeFactory(module);
    }

    /**
     * Static so component code can call it without a factory; nothing is cached, so each call asks
     * the module again.
     */
    public static CoroutineDispatcher provideCoroutineScope(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideDispatcher(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
