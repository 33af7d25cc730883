/*
 * Holds font resource identifiers as int constants. Most are compile-time constants, but
 * font_family_circular_std_bold and font_family_circular_std_regular are blank finals that are set
 * in the static block.
 */
package app.resources7;

/**
 * Font resource identifiers.
 */
public final class FontResources {
    public static final int default_font = 2131296262;
    public static final int circular_std_bold = 2131296256;
    public static final int circular_std_medium = 2131296258;
    public static final int circular_std_regular = 2131296260;
    public static final int circular_std_bold_italic = 2131296257;
    public static final int circular_std_medium_italic = 2131296259;
    public static final int circular_std_regular_italic = 2131296261;
    public static final int font_family_circular_std_bold;
    public static final int font_family_circular_std_medium = 2131296264;
    public static final int font_family_circular_std_regular;

    static {
        // These values are fixed only when the class is initialized. Unlike the others, they
        // cannot serve as switch case labels and are not inlined into classes that reference them.
        font_family_circular_std_bold = 2131296263;
        font_family_circular_std_regular = 2131296265;
    }

}
