/*
 * Holds ten int constants named after font styles and families, listed alphabetically with values
 * counting up by one from 2131296256.
 */
package app.res.ids;

public final class FontResources {
    public static final int circular_std_bold = 2131296256;
    public static final int circular_std_bold_italic = 2131296257;
    public static final int circular_std_medium = 2131296258;
    public static final int circular_std_medium_italic = 2131296259;
    public static final int circular_std_regular = 2131296260;
    public static final int circular_std_regular_italic = 2131296261;
    public static final int default_font = 2131296262;
    public static final int font_family_circular_std_bold = 2131296263;
    public static final int font_family_circular_std_medium = 2131296264;
    /**
     * Last entry: 2131296256 plus 9 gives 2131296265, so no value here is shared or skipped.
     */
    public static final int font_family_circular_std_regular = 2131296265;
}
