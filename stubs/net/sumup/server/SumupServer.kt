/*
 * Stand-in for the card-payment provider's server, which cannot be reached here: a local HTTP
 * server on the loopback address. It runs the OAuth authorization-code flow the app connects the
 * account with, and refunds the card transactions it knows.
 */
package net.sumup.server

import com.fenvevo.provider.CheckoutRpcHandler
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.math.BigDecimal
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID
import org.json.JSONObject

/**
 * Serves, under [baseUrl] (the environment's authentication URL, on 127.0.0.1):
 * - GET authorize?response_type=code&client_id&redirect_uri[&state]: the shop owner allows the
 *   app at once; answered with a redirect to redirect_uri with a new one-time code (and the state).
 * - POST token (form): grant_type authorization_code (client_id, client_secret, code) or
 *   refresh_token (client_id, client_secret, refresh_token); answers {access_token,
 *   refresh_token, expires_in}. A refresh token works once; the pair it replaces stops working.
 * - POST v0.1/me/refund/{transactionCode} {"amount"} with "Authorization: Bearer <access token>":
 *   401 unless the token is one it issued and has not expired or been replaced; 404 for a
 *   transaction it does not know; 400 for an amount not above zero or above what is left of the
 *   transaction; else the amount is refunded and answered 204.
 * [now] is the server's clock in milliseconds; an access token lasts [tokenLifetimeSeconds].
 */
class SumupServer(
    baseUrl: String,
    private val clientId: String,
    private val clientSecret: String,
    private val tokenLifetimeSeconds: Int = 3600,
    private val now: () -> Long = System::currentTimeMillis,
) {

    /** A card transaction: its amount, currency and what has been refunded of it. */
    data class Transaction(val code: String, val amount: BigDecimal, val currency: String, val refunded: BigDecimal = BigDecimal.ZERO)

    private val uri = URI(baseUrl)
    private val basePath = uri.path.trimEnd('/') + "/"
    private val lock = Any()
    private val codes = HashSet<String>()
    private val accessTokens = HashMap<String, Long>()
    private val refreshTokens = HashMap<String, String>()
    private val transactions = HashMap<String, Transaction>()
    private var server: HttpServer? = null

    /** The card-reader SDK's JSON-RPC checkout (under sdk/): a card payment it takes can be refunded here. */
    val checkout = CheckoutRpcHandler("M-1", "${baseUrl.trimEnd('/')}/pay/", ::isValid) { registerTransaction(it.code, it.amount, it.currency) }

    init {
        require(uri.host == "127.0.0.1" || uri.host == "localhost") { "The provider stand-in serves only the loopback address, not ${uri.host}" }
    }

    /** A card payment the provider took: it can be refunded up to [amount]. */
    fun registerTransaction(code: String, amount: BigDecimal, currency: String) =
        synchronized(lock) { transactions[code] = Transaction(code, amount, currency) }

    fun transaction(code: String): Transaction? = synchronized(lock) { transactions[code] }

    /** Whether [accessToken] would be accepted now. */
    fun isValid(accessToken: String?): Boolean = synchronized(lock) { (accessTokens[accessToken] ?: 0) > now() }

    fun start(): SumupServer = apply {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), uri.port), 0).apply {
            createContext(basePath) { exchange -> exchange.use { handle(it) } }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix(basePath)
        val refund = REFUND.matchEntire(path)
        when {
            path == "authorize" && exchange.requestMethod == "GET" -> authorize(exchange)
            path == "token" && exchange.requestMethod == "POST" -> token(exchange)
            refund != null && exchange.requestMethod == "POST" -> refund(exchange, refund.groupValues[1])
            path.startsWith("sdk/") && exchange.requestMethod == "POST" ->
                exchange.answer(200, JSONObject(checkout.handle(exchange.requestBody.readBytes().toString(Charsets.UTF_8))))
            else -> exchange.answer(404, JSONObject().put("message", "no such endpoint"))
        }
    }

    private fun authorize(exchange: HttpExchange) {
        val query = form(exchange.requestURI.rawQuery)
        val redirect = query["redirect_uri"]
        if (query["response_type"] != "code" || query["client_id"] != clientId || redirect.isNullOrEmpty()) {
            return exchange.answer(400, JSONObject().put("error", "invalid_request"))
        }
        val code = UUID.randomUUID().toString()
        synchronized(lock) { codes += code }
        val state = query["state"]?.let { "&state=${URLEncoder.encode(it, "UTF-8")}" } ?: ""
        exchange.responseHeaders.add("Location", "$redirect?code=$code$state")
        exchange.sendResponseHeaders(302, -1)
    }

    private fun token(exchange: HttpExchange) {
        val form = form(exchange.requestBody.bufferedReader().readText())
        if (form["client_id"] != clientId || form["client_secret"] != clientSecret) {
            return exchange.answer(401, JSONObject().put("error", "invalid_client"))
        }
        val issued = synchronized(lock) {
            when (form["grant_type"]) {
                "authorization_code" -> form["code"]?.takeIf { codes.remove(it) }?.let { issueTokens() }
                "refresh_token" -> refreshTokens.remove(form["refresh_token"])?.let { replaced ->
                    accessTokens.remove(replaced)
                    issueTokens()
                }
                else -> null
            }
        } ?: return exchange.answer(400, JSONObject().put("error", "invalid_grant"))
        exchange.answer(200, JSONObject().put("access_token", issued.first).put("refresh_token", issued.second)
            .put("expires_in", tokenLifetimeSeconds))
    }

    /** A new access and refresh token, held under [lock]. */
    private fun issueTokens(): Pair<String, String> {
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = now() + tokenLifetimeSeconds * 1000L
        refreshTokens[refresh] = access
        return access to refresh
    }

    private fun refund(exchange: HttpExchange, code: String) {
        if (!isValid(exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer "))) {
            return exchange.answer(401, JSONObject().put("error", "invalid_token"))
        }
        val amount = try {
            BigDecimal(JSONObject(exchange.requestBody.bufferedReader().readText()).get("amount").toString())
        } catch (e: Exception) {
            return exchange.answer(400, JSONObject().put("message", "amount missing"))
        }
        val status = synchronized(lock) {
            val transaction = transactions[code] ?: return@synchronized 404
            if (amount.signum() <= 0 || transaction.refunded + amount > transaction.amount) return@synchronized 400
            transactions[code] = transaction.copy(refunded = transaction.refunded + amount)
            204
        }
        if (status == 204) exchange.sendResponseHeaders(204, -1)
        else exchange.answer(status, JSONObject().put("message", if (status == 404) "unknown transaction $code" else "amount exceeds what is left"))
    }

    private fun form(text: String?): Map<String, String> = text.orEmpty().split('&').filter { '=' in it }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
    }

    private fun HttpExchange.answer(code: Int, body: JSONObject) {
        val bytes = body.toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.write(bytes)
    }

    private companion object {
        val REFUND = Regex("v0\\.1/me/refund/([^/]+)")
    }
}
