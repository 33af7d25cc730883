/*
 * Names fixed int identifiers for fonts and font families; most are inline constants, while two
 * are assigned in a static initializer instead.
 */
package app.resources;

public final class FontIds {

    public static final int circular_std_bold = 2131296256;

    public static final int circular_std_bold_italic = 2131296257;

    public static final int circular_std_medium = 2131296258;

    public static final int circular_std_medium_italic = 2131296259;

    public static final int circular_std_regular = 2131296260;

    public static final int circular_std_regular_italic = 2131296261;

    public static final int default_font = 2131296262;

    /**
     * This field and the one two lines below are blank finals set in the static block (2131296263
     * and 2131296265), so they are not compile-time constants: they cannot be switch case labels
     * and are read from this class at run time.
     */
    public static final int font_family_circular_std_bold;

    public static final int font_family_circular_std_medium = 2131296264;

    public static final int font_family_circular_std_regular;

    static {
        font_family_circular_std_bold = 2131296263;
        font_family_circular_std_regular = 2131296265;
    }
}
