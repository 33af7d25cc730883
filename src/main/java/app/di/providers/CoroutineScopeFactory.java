package app.di.providers;

import kotlinx.coroutines.c0;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the coroutine scope through the module's provideDispatcher method.
 */
public final class CoroutineScopeFactory implements Factory<c0> {
    private final FirebaseModule module;

    public CoroutineScopeFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public c0 get() {
        return provideCoroutineScope(module);
    }

    public static CoroutineScopeFactory create(FirebaseModule module) {
        return new CoroutineScopeFactory(module);
    }

    /**
     * A null scope from the module is rejected with NullPointerException.
     */
    public static c0 provideCoroutineScope(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideDispatcher(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
