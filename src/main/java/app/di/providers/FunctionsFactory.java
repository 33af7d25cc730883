/*
 * Dagger factory returning FirebaseFunctions from FirebaseModule.provideFunctions, with get and
 * create leading to the static provider that turns a null result into an exception.
 */
package app.di.providers;

import com.google.firebase.functions.FirebaseFunctions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FunctionsFactory implements Factory<FirebaseFunctions> {
    private final FirebaseModule module;

    public FunctionsFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public FirebaseFunctions get() {
        return provideFunctions(module);
    }

    public static FunctionsFactory create(FirebaseModule module) {
        return new FunctionsFactory(module);
    }

    /**
     * Takes nothing besides the module, so the module alone decides which Functions instance comes
     * back.
     */
    public static FirebaseFunctions provideFunctions(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideFunctions(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
