/*
 * Holds the screen's params alongside the directive and handler. Reader info is optional and
 * attached after construction, so hasDeviceInfo tells a subscriber whether it was set.
 */
package com.fenvevo.merchant.events;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;
import com.fenvevo.merchant.serverdriven.model.Directive;
import com.fenvevo.merchant.serverdriven.model.Params;
import com.fenvevo.readerlib.model.CardReaderDeviceInfo;

/** Asks to open a checkout with the screen's parameters, for the reader when one is set. */
public class SendCheckoutRequestEvent extends DynamicCheckoutEvent
{
	private final Params mParams;
	/**
	 * This field is not final: it is null until setDeviceInfo is called, and setDeviceInfo(null)
	 * clears it again.
	 */
	private CardReaderDeviceInfo mDeviceInfo;

	public SendCheckoutRequestEvent(Directive directive, RpcEventProgressHelper.RpcEventHandler handler, Params params)
	{
		super(directive, handler);
		mParams = params;
	}

	public Params getParams()
	{
		return mParams;
	}

	public boolean hasDeviceInfo()
	{
		return mDeviceInfo != null;
	}

	public CardReaderDeviceInfo getDeviceInfo()
	{
		return mDeviceInfo;
	}

	/**
	 * Returns this so the call chains onto construction, for example new
	 * SendCheckoutRequestEvent(d, h, p).setDeviceInfo(info).
	 */
	public SendCheckoutRequestEvent setDeviceInfo(CardReaderDeviceInfo deviceInfo)
	{
		mDeviceInfo = deviceInfo;
		return this;
	}
}
