/*
 * Sends reader results for a transaction to the server, either as a send_responses call with the
 * encoded reader responses or as an insert_card call with a single integer result.
 */
package com.fenvevo.merchant.Network.rpcActions.emv;

import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;
import com.fenvevo.readerlib.model.ReaderResponse;

import java.util.List;

import org.json.JSONObject;

public class rpcActionReaderResponses extends rpcActionEmvBase
{
	public rpcActionReaderResponses(String command)
	{
		super(command);
	}

	/**
	 * Wraps one integer in a new object stored under the reader key. For example,
	 * insert_processing_result 3 gives reader {"insert_processing_result":3}.
	 */
	protected void addReaderInteger(String key, Integer integer)
	{
		JSONObject readerObject = new JSONObject();
		jsonUtil.setInt(readerObject, key, integer);
		addKV(PARAM_READER, readerObject);
	}

	public rpcActionReaderResponses(final String txId, List<ReaderResponse> responseContainer)
	{
		super("send_responses", txId);
		addReaderBytes(responseContainer);
	}

	public rpcActionReaderResponses(String txId, Integer insertProcessingResult)
	{
		super("insert_card", txId);
		addReaderInteger("insert_processing_result", insertProcessingResult);
	}
}
