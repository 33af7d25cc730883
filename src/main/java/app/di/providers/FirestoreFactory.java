/*
 * Dagger factory returning FirebaseFirestore from FirebaseModule.provideFirestore, with get and
 * create leading to the static provider that turns a null result into an exception.
 */
package app.di.providers;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirestoreFactory implements Factory<FirebaseFirestore> {
    private final FirebaseModule module;

    public FirestoreFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public FirebaseFirestore get() {
        return provideFirestore(module);
    }

    public static FirestoreFactory create(FirebaseModule module) {
        return new FirestoreFactory(module);
    }

    /**
     * Takes nothing besides the module, so the module alone decides which Firestore instance comes
     * back.
     */
    public static FirebaseFirestore provideFirestore(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideFirestore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
