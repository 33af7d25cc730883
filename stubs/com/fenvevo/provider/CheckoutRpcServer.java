/*
 * Stand-in for the payment provider's checkout server's address: a small HTTP server on the
 * loopback address that hands each POSTed JSON-RPC request under its path (e.g. /sdk/) to a
 * CheckoutRpcHandler and answers the handler's reply.
 */
package com.fenvevo.provider;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;

public class CheckoutRpcServer
{
	private final HttpServer mServer;

	/** Serves handler at the path of url (which must name 127.0.0.1 or localhost). */
	public CheckoutRpcServer(String url, final CheckoutRpcHandler handler) throws IOException
	{
		URI uri = URI.create(url);
		if (!uri.getHost().equals("127.0.0.1") && !uri.getHost().equals("localhost"))
		{
			throw new IllegalArgumentException("The checkout server stand-in serves only the loopback address");
		}
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
		mServer.createContext(uri.getPath(), exchange -> {
			byte[] reply;
			try (InputStream in = exchange.getRequestBody())
			{
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] chunk = new byte[4096];
				for (int n; (n = in.read(chunk)) > 0; )
				{
					body.write(chunk, 0, n);
				}
				reply = handler.handle(body.toString("UTF-8")).getBytes(StandardCharsets.UTF_8);
			}
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody())
			{
				out.write(reply);
			}
		});
	}

	public CheckoutRpcServer start()
	{
		mServer.start();
		return this;
	}

	public void stop()
	{
		mServer.stop(0);
	}
}
