/*
 * Builds a log request to the common API that reports reader link quality. The message holds every
 * indicator serialized as an event, a summed total of the same indicators, and a connection type
 * derived from the current core state. The indicator list is walked twice, first to serialize and
 * then to add up, so it must not change while the constructor runs. Errors from the parser or from
 * org.json propagate as the declared exceptions.
 */
package com.fenvevo.merchant.Network.rpcActions;

import androidx.annotation.NonNull;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.CoreState;
import com.fenvevo.merchant.Network.json.JsonHelperFactory;
import com.fenvevo.merchant.Network.json.JsonParsingException;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;
import com.fenvevo.readerlib.model.ConnectionMode;
import com.fenvevo.readerlib.model.ReaderType;
import com.fenvevo.readerlib.pinplus.ReaderQualityIndicator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class rpcActionLogQualityIndicators extends rpcAction
{

	private static final String COMMAND = "log";

	public rpcActionLogQualityIndicators(
			@NonNull List<ReaderQualityIndicator> indicatorList,
			@NonNull String actionContainer
	) throws JsonParsingException, JSONException
	{
		super(COMMAND, "common");
		JSONObject msg = new JSONObject();
		JSONArray eventList = new JSONArray();
		for (ReaderQualityIndicator indicator : indicatorList)
		{
			eventList.put(new JSONObject(JsonHelperFactory.getParser().toJsonString(indicator)));
		}
		addKV(msg, "events", eventList);

		ReaderQualityIndicatorSummary total = new ReaderQualityIndicatorSummary();
		for (ReaderQualityIndicator indicator : indicatorList)
		{
			total.add(indicator);
		}
		addKV(msg, "total", new JSONObject(JsonHelperFactory.getParser().toJsonString(total)));

		ConnectionMode connectionMode = CoreState.getConnectionMode();


		// Stays null, and is passed to setString as null, when core state has no connection mode,
		// such as after logout as the warning below describes.
		String connectionType = null;

		if (connectionMode != null)
		{
			switch (connectionMode)
			{
				case BLUETOOTH_SMART:
					connectionType = "btle";
					break;
				// Any cable reader other than PINPLUS_AIR, including a null reader type, is
				// reported as audio_pp.
				case CABLE:

					ReaderType readerType = CoreState.getReaderType();
					if(readerType == ReaderType.PINPLUS_AIR) {
						connectionType = "usb";
					} else {
						connectionType = "audio_pp";
					}

					break;
				case NOT_SET:
					Log.w("Connection mode should not be NOT_SET at that point");
					connectionType = "not_set";
					break;
				default:
					throw new IllegalStateException("Unknown connection mode" + CoreState.getConnectionMode());
			}
		}
		else
		{
			Log.w("No connectionMode available, possibly because user already logged out.");
		}

		jsonUtil.setString(msg, "connection_type", connectionType);
		addKV("log_level", "info");
		addKV("identifier", actionContainer);
		addKV("message", msg);
	}

	@Override
	public Class getEventClass()
	{
		return rpcEvent.class;
	}

	/**
	 * Running totals across all indicators, serialized by the same parser as the events to form
	 * the total object. Duration is a long, so summed milliseconds have more headroom than the int
	 * counters.
	 */
	private class ReaderQualityIndicatorSummary
	{
		private int mCmdLength;
		private int mRspLength;
		private int mNackSent;
		private int mNackRecv;
		private int mAckRecv;
		private int mSendTimeouts;
		private int mResend;
		private long mDurationMs;

		/**
		 * Adds each counter of one indicator to the totals, with the indicator's ack timeout count
		 * going into mSendTimeouts. For example, two indicators with resend 1 and 2 give a total
		 * resend of 3.
		 */
		public void add(ReaderQualityIndicator indicator)
		{
			mAckRecv += indicator.getAckRecv();
			mCmdLength += indicator.getCmdLength();
			mDurationMs += indicator.getDurationMs();
			mResend += indicator.getResend();
			mNackSent += indicator.getNackSent();
			mNackRecv += indicator.getNackRecv();
			mRspLength += indicator.getRspLength();
			mSendTimeouts += indicator.getAckTimeouts();
		}

		public int getAckRecv()
		{
			return mAckRecv;
		}

		public int getCmdLength()
		{
			return mCmdLength;
		}

		public long getDurationMs()
		{
			return mDurationMs;
		}

		public int getResend()
		{
			return mResend;
		}

		public int getRspLength()
		{
			return mRspLength;
		}

		public int getSendTimeouts()
		{
			return mSendTimeouts;
		}
	}

}
