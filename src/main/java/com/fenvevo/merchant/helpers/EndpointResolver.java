package com.fenvevo.merchant.helpers;

import com.fenvevo.merchant.Network.rpcActions.rpcAction;
import com.fenvevo.merchant.serverdriven.model.Directive;

/** Points a request at the server API a directive names; without an api the default stays. */
public final class EndpointResolver
{
	private EndpointResolver()
	{
	}

	public static void setActionUrlForDirective(rpcAction action, Directive directive)
	{
		// A directive without an api, as fromJson gives for an unknown one, leaves the action's
		// target unchanged.
		if (directive.getApi() != null)
		{
			action.setTargetApi(directive.getApi().getPath());
		}
	}
}
