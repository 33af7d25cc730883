/*
 * Holds three int identifiers for sound entries.
 */
package app.resources2;

public final class SoundResources {
    public static final int chime = 2131951616;
    public static final int beep_glass;
    public static final int silence = 2131951618;

    static {
        // Set in the static block, so beep_glass is not a compile-time constant and its value is
        // read at runtime.
        beep_glass = 2131951617;
    }
}
