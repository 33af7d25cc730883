/*
 * Holds seven int constants with consecutive values from 2130903040 through 2130903046, a range
 * separate from the font and layout values shown.
 */
package app.resources.ids;

public final class IntegerIds {

    public static final int environments = 2130903040;

    public static final int insight_days = 2130903041;

    public static final int insight_hours = 2130903042;

    public static final int insight_months = 2130903043;

    public static final int local_features = 2130903044;

    public static final int pythia_environments = 2130903045;

    public static final int stone_environments = 2130903046;
}
