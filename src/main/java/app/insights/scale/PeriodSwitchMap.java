package app.insights.scale;

import app.insights.model.Insight.Period.Scale;

/**
 * Maps Interval ordinals to case numbers starting at 1, so any ordinal left unset reads as 0 and
 * falls to the default branch.
 */
public final class PeriodSwitchMap {
    // Case index for each interval ordinal, used when switching over an Interval
    public static final int[] INTERVAL_SWITCH_MAP = new int[Scale.values().length];

    static {
        // Each index uses ordinal(), so reordering the Interval constants cannot break the
        // mapping. The case numbers only need to match the switch that reads them.
        INTERVAL_SWITCH_MAP[Scale.YEARLY.ordinal()] = 1;
        INTERVAL_SWITCH_MAP[Scale.MONTHLY.ordinal()] = 2;
        INTERVAL_SWITCH_MAP[Scale.DAILY.ordinal()] = 3;
    }
}
