/*
 * Builds the "update_merchant_tutorial" request from the screen's parameters.
 */
package com.fenvevo.merchant.Network.rpcActions;

import com.fenvevo.merchant.serverdriven.model.Params;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;

/** Records the merchant's progress through the app's tutorial. */
public class rpcActionUpdateMerchantTutorial extends rpcAction
{
	public rpcActionUpdateMerchantTutorial(Params params)
	{
		super("update_merchant_tutorial", "triangle");
		// All the parameters go as one nested object under "tutorial", and a null params sends
		// null.
		addKV("tutorial", params != null ? params.toJson() : null);
	}

	@Override
	public Class<? extends rpcEvent> getEventClass()
	{
		return rpcEvent.class;
	}
}
