/*
 * Requests are built and numbered on the caller's thread, then posted and parsed in the order they
 * were queued. Each reply object, whether from the server or synthesized by errorReply, is wrapped
 * in the action's event class by reflection. On the main thread any progress dialogs are closed
 * before the handler is called, so they close even when there is no handler. The only shared state
 * is the worker thread and the id counter.
 */
package com.fenvevo.merchant.Network;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.fenvevo.android.logging.Log;
import com.fenvevo.merchant.Network.rpcActions.rpcAction;
import com.fenvevo.merchant.Network.rpcEvents.rpcEvent;
import com.fenvevo.merchant.helpers.RpcEventProgressHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's JSON-RPC requests to its server, one at a time off the main thread, and hands
 * each reply, as the action's event class, to the handler on the main thread. A transport failure
 * comes back as an error event.
 */
public class rpcManager
{
	/**
	 * Used for both connecting and reading, so a stalled request can wait up to 30 s to connect
	 * and another 30 s for data before it becomes an error reply.
	 */
	private static final int TIMEOUT_MS = 30_000;
	/**
	 * Created lazily by Instance, which is synchronized so two threads cannot each create a
	 * manager with its own worker and counter.
	 */
	private static rpcManager sInstance;

	/**
	 * With one worker thread a slow request holds back every request posted after it.
	 */
	private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Shared by every numbered request; getAndIncrement is atomic, so two posts never get the same
	 * id.
	 */
	private final AtomicInteger mNextId = new AtomicInteger(1);

	public static synchronized rpcManager Instance()
	{
		if (sInstance == null)
		{
			sInstance = new rpcManager();
		}
		return sInstance;
	}

	/**
	 * @param numbered whether the request carries a sequence id; an unnumbered one is sent with id
	 *                 -1, which {@link rpcAction#removeNegativeIds} strips
	 * @param progress a dialog to close when the reply arrives
	 */
	public void postAction(final rpcAction action, boolean numbered, @Nullable final Dialog progress,
			final RpcEventProgressHelper.RpcEventHandler handler)
	{
		// The id is taken here, not on the worker. For example, two numbered posts get ids 1 and 2
		// in posting order, while an unnumbered post gets -1 and does not advance the counter.
		final JSONObject request = action.removeNegativeIds(buildRequest(action, numbered ? mNextId.getAndIncrement() : -1));
		mExecutor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// send turns its failures into an error object instead of throwing, so createEvent
				// always gets a reply to wrap.
				final rpcEvent event = createEvent(action, send(action.getBaseUrl() + action.getTargetApi(), request));
				mMainHandler.post(new Runnable()
				{
					@Override
					public void run()
					{
						if (progress != null)
						{
							progress.dismiss();
						}
						if (handler instanceof RpcEventProgressHelper.ResponseProgressHandler)
						{
							((RpcEventProgressHelper.ResponseProgressHandler) handler).cancelProgressDialog();
						}
						// Without a handler the reply is dropped, but only after the dialogs above
						// have been closed.
						if (handler == null)
						{
							return;
						}
						// True for any reply whose "error" is present and not null, including the
						// ones errorReply builds.
						if (event.isError())
						{
							handler.onError(event);
						}
						else
						{
							handler.onSuccess(event);
						}
					}
				});
			}
		});
	}

	private JSONObject buildRequest(rpcAction action, int id)
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("jsonrpc", "2.0");
			request.put("id", id);
			request.put("method", action.getMethod());
			request.put("params", action.getParams());
		}
		catch (JSONException e)
		{
			// put fails only on a null key or a non-finite number, so a failure here is rethrown
			// unchecked instead of being sent.
			throw new IllegalStateException(e);
		}
		return request;
	}

	private JSONObject send(String url, JSONObject request)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream out = connection.getOutputStream())
			{
				out.write(request.toString().getBytes(StandardCharsets.UTF_8));
			}
			int code = connection.getResponseCode();
			// Status codes of 400 and up put their body on the error stream, which can be null, so
			// that case reads as an empty body.
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String body = in != null ? readAll(in) : "";
			connection.disconnect();
			// An error status that has a body is still parsed, so a JSON-RPC error from the server
			// arrives as sent. For example, 503 with no body becomes code 503 with message "HTTP
			// 503".
			if (code >= 400 && body.isEmpty())
			{
				return errorReply(code, "HTTP " + code);
			}
			return new JSONObject(body);
		}
		catch (Exception e)
		{
			// Every failure, from a bad URL to a timeout to a body that is not JSON, becomes an
			// error reply with code -1. String.valueOf keeps a null message as "null" instead of
			// failing.
			Log.e("Request " + url + " failed", e);
			return errorReply(-1, String.valueOf(e.getMessage()));
		}
	}

	private static String readAll(InputStream in) throws java.io.IOException
	{
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		byte[] chunk = new byte[4096];
		for (int n; (n = in.read(chunk)) > 0; )
		{
			buffer.write(chunk, 0, n);
		}
		in.close();
		// Decoding happens only after every chunk is buffered, so a UTF-8 character split across
		// two chunks still decodes whole.
		return buffer.toString("UTF-8");
	}

	private static JSONObject errorReply(int code, String message)
	{
		try
		{
			// Same shape as a server error, {"error":{"code":…,"message":…}}, so rpcEvent.isError
			// and getResultString read it the same way.
			return new JSONObject().put("error", new JSONObject().put("code", code).put("message", message));
		}
		catch (JSONException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static rpcEvent createEvent(rpcAction action, JSONObject reply)
	{
		try
		{
			// The action's event class needs a public constructor taking a JSONObject, as each
			// reply class shown has. Otherwise the exception is thrown on the worker thread and
			// nothing is posted to the main thread.
			return action.getEventClass().getConstructor(JSONObject.class).newInstance(reply);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("No reply type for " + action.getMethod(), e);
		}
	}
}
