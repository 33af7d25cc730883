/*
 * Base class for EMV reader requests. Each instance is an rpcAction with an empty target API, and
 * the two-argument constructor also tags it with a tx_id. Replies to these requests are parsed
 * into rpcEventEmvServerResponse. Subclasses call addReaderBytes to attach reader results under
 * the reader key.
 */
package com.fenvevo.merchant.Network.rpcActions.emv;

import androidx.annotation.Nullable;

import com.fenvevo.merchant.Network.rpcActions.rpcAction;
import com.fenvevo.merchant.Network.rpcEvents.emv.rpcEventEmvServerResponse;
import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;
import com.fenvevo.readerlib.model.ReaderResponse;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class rpcActionEmvBase extends rpcAction
{
	public static final String PARAM_READER = "reader";


	public rpcActionEmvBase(String command)
	{
		super(command, "");
	}

	/**
	 * Builds {"responses":[...]} with one entry per ReaderResponse, in list order. Each entry
	 * always has is_successful, plus the base64 response on success or the reader error code on
	 * failure. A null list adds nothing, but an empty list still adds an empty responses array.
	 */
	protected void addReaderBytes(@Nullable List<ReaderResponse> responseContainer)
	{
		if (responseContainer == null)
		{
			return;
		}

		JSONObject readerObject = new JSONObject();
		JSONArray subResponses = new JSONArray();

		for (ReaderResponse readerResponse : responseContainer)
		{
			JSONObject subResponse = new JSONObject();

			jsonUtil.setBool(subResponse, "is_successful", readerResponse.isSuccessful());

			if (readerResponse.isSuccessful())
			{
				addKV(subResponse, "response", readerResponse.getBase64String());
			}
			else
			{
				addKV(subResponse, "error", readerResponse.getReaderError().getErrorCode());
			}

			subResponses.put(subResponse);
		}

		jsonUtil.setArrayObject(readerObject, "responses", subResponses);
		addKV(PARAM_READER, readerObject);
	}

	@Override
	public final Class getEventClass()
	{
		return rpcEventEmvServerResponse.class;
	}

	/**
	 * Delegates to the one-argument constructor first, so the common request fields are in place
	 * before tx_id is added.
	 */
	public rpcActionEmvBase(String command, String txId)
	{
		this(command);
		addKV("tx_id", txId);
	}
}
