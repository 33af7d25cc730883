/*
 * Holds one compile-time integer constant, silence, and nothing else.
 */
package de.lanrivel.sumup.pinplus.manchesterlib;

public final class ManchesterResources {
    public static final int silence = 2131951618;
}
