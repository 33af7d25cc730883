/*
 * Exposes DefaultEnvironment.INSTANCE under the name regular, one shared reference.
 */
package app.resources;

import app.settings.Environment.DefaultEnvironment;
import app.settings.Environment.EnvironmentConfig;

public final class FontRefs {

    public static final EnvironmentConfig regular = DefaultEnvironment.INSTANCE;
}
