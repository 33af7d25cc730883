package com.fenvevo.merchant.helpers;

import android.app.Dialog;

import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;

/** Reply handlers of the SDK's server requests. */
public final class RpcEventProgressHelper
{
	private RpcEventProgressHelper()
	{
	}

	public interface RpcEventHandler
	{
		void onSuccess(rpcEvent event);

		void onError(rpcEvent event);
	}

	/** A handler that closes a progress dialog once the reply is in (or the request is dropped). */
	public abstract static class ResponseProgressHandler implements RpcEventHandler
	{
		private final Dialog mProgressDialog;

		public ResponseProgressHandler()
		{
			// Without a dialog, cancelProgressDialog does nothing.
			this(null);
		}

		public ResponseProgressHandler(Dialog progressDialog)
		{
			mProgressDialog = progressDialog;
		}

		public void cancelProgressDialog()
		{
			// Checks isShowing first, so calling it twice, or after the dialog is gone, does
			// nothing.
			if (mProgressDialog != null && mProgressDialog.isShowing())
			{
				mProgressDialog.dismiss();
			}
		}
	}
}
