package com.fenvevo.merchant.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Times as the server reads them. */
public final class TimeUtils
{
	private TimeUtils()
	{
	}

	/** ISO 8601 in GMT, e.g. "2026-12-13T18:00:00Z". */
	public static String getGMTDateAndTime(long millis)
	{
		// A new format per call, since SimpleDateFormat is not thread-safe. Locale.US keeps ASCII
		// digits on any device, and 'Z' is literal, which holds only because the zone is GMT.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("GMT"));
		return format.format(new Date(millis));
	}
}
