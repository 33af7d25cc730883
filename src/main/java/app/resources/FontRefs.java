package app.resources;

import app.settings.DefaultEnvironment;
import app.settings.EnvironmentConfig;

public final class FontRefs {

    /**
     * Points at the shared DefaultEnvironment instance, read once when this class is initialised.
     * A later reassignment of instance is not seen here.
     */
    public static final EnvironmentConfig regular = DefaultEnvironment.instance;
}
