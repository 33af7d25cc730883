package app.di.providers;

import com.google.firebase.firestore.m_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Takes no other dependency; the module alone supplies the Firestore value.
 */
public final class FirestoreFactory implements Factory<m_2> {
    private final FirebaseModule module;

    public FirestoreFactory(FirebaseModule module) {
        this.module = module;
    }

    @Override
    public m_2 get() {
        return provideFirestore(module);
    }

    public static FirestoreFactory create(FirebaseModule module) {
        return new FirestoreFactory(module);
    }

    /**
     * Fails with NullPointerException if provideFirestore returns null.
     */
    public static m_2 provideFirestore(FirebaseModule instance) {
        return Preconditions.checkNotNull(instance.provideFirestore(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
