/*
 * Carries the asking activity and a progress handler. Unlike the DynamicCheckoutEvent subclasses,
 * it has no directive.
 */
package com.fenvevo.merchant.events;

import android.app.Activity;

import com.fenvevo.merchant.helpers.RpcEventProgressHelper;

/** The checkout screen asks which screens the server offers for this payment. */
public class SendCheckoutFlowRequestEvent
{
	private final Activity mActivity;
	private final RpcEventProgressHelper.ResponseProgressHandler mHandler;

	public SendCheckoutFlowRequestEvent(Activity activity, RpcEventProgressHelper.ResponseProgressHandler handler)
	{
		mActivity = activity;
		mHandler = handler;
	}

	public Activity getActivity()
	{
		return mActivity;
	}

	public RpcEventProgressHelper.ResponseProgressHandler getHandler()
	{
		return mHandler;
	}

	/**
	 * Delegates to the handler, which dismisses its dialog only if it has one that is showing. The
	 * handler must be non-null here.
	 */
	public void cancelProgressDialog()
	{
		mHandler.cancelProgressDialog();
	}
}
