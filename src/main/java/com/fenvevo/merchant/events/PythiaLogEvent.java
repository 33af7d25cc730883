/*
 * Bundles a monitoring log entry for posting on the bus. The fields are final, but the tags map is
 * stored as given, so later changes the caller makes to it show through getTags.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.Models.LogType;

import java.util.Map;

/** A monitoring log entry: level, message, tags and an optional metric name. */
public class PythiaLogEvent
{
	private final LogType mType;
	private final String mMessage;
	private final Map<String, String> mTags;
	private final String mMetric;

	public PythiaLogEvent(LogType type, String message, Map<String, String> tags)
	{
		// This form leaves the metric null, for entries that name no metric.
		this(type, message, tags, null);
	}

	public PythiaLogEvent(LogType type, String message, Map<String, String> tags, String metric)
	{
		mType = type;
		mMessage = message;
		mTags = tags;
		mMetric = metric;
	}

	public LogType getType()
	{
		return mType;
	}

	public String getMessage()
	{
		return mMessage;
	}

	public Map<String, String> getTags()
	{
		return mTags;
	}

	public String getMetric()
	{
		return mMetric;
	}
}
