/*
 * Stand-in for the delivery partner's (Jalravo's) restaurant API server, which cannot be reached
 * here: a local HTTP server on the loopback address. It keeps the orders it is told about and
 * records each sync status and prep stage the app posts for them.
 */
package net.jalravo.partner

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.util.Timer
import kotlin.concurrent.schedule
import org.json.JSONException
import org.json.JSONObject

/**
 * Serves the partner API under [baseUrl] (the environment's partner URL, on 127.0.0.1):
 * POST v1/orders/{id}/sync_status with {"occurred_at", "status": succeeded|failed} and
 * POST v1/orders/{id}/prep_stage with {"occurred_at", "stage": in_kitchen|ready_for_collection|collected}.
 * A call needs the X-Api-Key header (else 401) and an order the server was told about by
 * [placeOrder] (else 404); a malformed body or unknown value is a 400; accepted calls are
 * recorded and answered 204. The server stops by itself [lifetimeMillis] after it starts.
 */
class JalravoPartnerServer(baseUrl: String, private val lifetimeMillis: Long = 10 * 60 * 1000L) {

    /** One accepted call: the order, the status or stage it set, when it says it happened. */
    data class Update(val orderId: String, val value: String, val occurredAt: String)

    private val uri = URI(baseUrl)
    private val basePath = uri.path.trimEnd('/') + "/"
    private val lock = Any()
    private val orders = HashSet<String>()
    private val syncStatuses = ArrayList<Update>()
    private val prepStages = ArrayList<Update>()
    private var server: HttpServer? = null
    private var timer: Timer? = null

    init {
        require(uri.host == "127.0.0.1" || uri.host == "localhost") { "The partner stand-in serves only the loopback address, not ${uri.host}" }
    }

    /** The partner has an order with this id for the shop. */
    fun placeOrder(orderId: String) = synchronized(lock) { orders += orderId }

    /** The sync statuses received, in order. */
    fun syncStatuses(): List<Update> = synchronized(lock) { syncStatuses.toList() }

    /** The prep stages received, in order. */
    fun prepStages(): List<Update> = synchronized(lock) { prepStages.toList() }

    fun start(): JalravoPartnerServer = apply {
        val started = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), uri.port), 0)
        started.createContext(basePath) { exchange -> exchange.use { handle(it) } }
        started.start()
        server = started
        timer = Timer("jalravo-partner-stop", true).apply { schedule(lifetimeMillis) { stop() } }
    }

    fun stop() {
        timer?.cancel()
        timer = null
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val route = ROUTE.matchEntire(exchange.requestURI.path.removePrefix(basePath))
            ?: return exchange.answer(404, "no such endpoint")
        if (exchange.requestMethod != "POST") return exchange.answer(405, "POST only")
        if (exchange.requestHeaders.getFirst("X-Api-Key").isNullOrBlank()) return exchange.answer(401, "missing API key")
        val (orderId, endpoint) = route.destructured
        if (synchronized(lock) { orderId !in orders }) return exchange.answer(404, "unknown order $orderId")
        val body = try {
            JSONObject(exchange.requestBody.bufferedReader().readText())
        } catch (e: JSONException) {
            return exchange.answer(400, "body is not a JSON object")
        }
        val field = if (endpoint == "sync_status") "status" else "stage"
        val value = body.optString(field)
        val occurredAt = body.optString("occurred_at")
        if (occurredAt.isEmpty()) return exchange.answer(400, "occurred_at missing")
        val allowed = if (endpoint == "sync_status") SYNC_STATUSES else PREP_STAGES
        if (value !in allowed) return exchange.answer(400, "$field must be one of $allowed")
        synchronized(lock) {
            (if (endpoint == "sync_status") syncStatuses else prepStages) += Update(orderId, value, occurredAt)
        }
        exchange.sendResponseHeaders(204, -1)
    }

    private fun HttpExchange.answer(code: Int, message: String) {
        val bytes = JSONObject().put("message", message).toString().toByteArray()
        responseHeaders.add("Content-Type", "application/json")
        sendResponseHeaders(code, bytes.size.toLong())
        responseBody.write(bytes)
    }

    private companion object {
        val ROUTE = Regex("v1/orders/([^/]+)/(sync_status|prep_stage)")
        val SYNC_STATUSES = setOf("succeeded", "failed")
        val PREP_STAGES = setOf("in_kitchen", "ready_for_collection", "collected")
    }
}
