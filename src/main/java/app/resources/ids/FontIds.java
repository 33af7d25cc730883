/*
 * Holds ten int constants, one per named font or font family, with values from 2131296256 to
 * 2131296265 and no gaps.
 */
package app.resources.ids;

public final class FontIds {

    /**
     * Each following constant is one higher, so default_font at 2131296262 is six above this first
     * value.
     */
    public static final int circular_std_bold = 2131296256;

    public static final int circular_std_bold_italic = 2131296257;

    public static final int circular_std_medium = 2131296258;

    public static final int circular_std_medium_italic = 2131296259;

    public static final int circular_std_regular = 2131296260;

    public static final int circular_std_regular_italic = 2131296261;

    public static final int default_font = 2131296262;

    public static final int font_family_circular_std_bold = 2131296263;

    public static final int font_family_circular_std_medium = 2131296264;

    public static final int font_family_circular_std_regular = 2131296265;
}
