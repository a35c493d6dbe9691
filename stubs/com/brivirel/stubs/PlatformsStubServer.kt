// Stand-in for the platform SDK's servers (the Houston A/B config server, later the purchase
// verification and help-content hosts): one small HTTP server on loopback, started by the tests.
// platforms_config.json points the app at it (http://127.0.0.1:18431/...).
package com.brivirel.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

class PlatformsStubServer(
    /** Houston segment configs by track id; "DEFAULT" is served for unknown ids. */
    private val segments: Map<String, JSONObject>,
    private val houstonApiKey: String,
    private val houstonSecret: String,
    private val region: String = "US-CA",
    val port: Int = DEFAULT_PORT,
) {
    /** Requests served so far, as "METHOD path". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private var server: HttpServer? = null

    fun start(): PlatformsStubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/houston/") { exchange -> exchange.use { handleHouston(it) } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handleHouston(exchange: HttpExchange) {
        requests.add("${exchange.requestMethod} ${exchange.requestURI.path}")
        val path = exchange.requestURI.path
        when {
            exchange.requestMethod == "POST" && path == "/houston/" -> distribution(exchange)
            exchange.requestMethod == "GET" && path == "/houston/config" -> {
                val all = JSONObject()
                segments.forEach { (id, config) -> all.put(id, config) }
                exchange.send(200, all.toString())
            }
            else -> exchange.send(404, "{}")
        }
    }

    /**
     * Assigns the device a track id from its request (the same device always gets the same one)
     * and answers it with that segment's config.
     */
    private fun distribution(exchange: HttpExchange) {
        val query = parseForm(exchange.requestURI.rawQuery.orEmpty())
        val form = parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val timestamp = exchange.requestHeaders.getFirst("X-TIMESTAMP").orEmpty()
        val expectedAuth = sha256("$houstonApiKey/$houstonSecret$timestamp")
        if (query["api_key"] != houstonApiKey || exchange.requestHeaders.getFirst("X-AUTH") != expectedAuth) {
            exchange.send(401, "{\"error\":\"unauthorized\"}")
            return
        }
        val trackIds = segments.keys.filter { it != "DEFAULT" }.sorted()
        val device = "${form["bundle_id"]}|${form["device_model"]}|${form["idfa"]}"
        val trackId = if (trackIds.isEmpty()) "DEFAULT" else trackIds[Math.floorMod(device.hashCode(), trackIds.size)]
        val config = segments[trackId] ?: segments.getValue("DEFAULT")
        exchange.responseHeaders.add("GEOIP2-ISO-REGION", region)
        exchange.send(200, JSONObject().put("trackId", trackId).put("config", config).toString())
    }

    companion object {
        const val DEFAULT_PORT = 18431

        fun sha256(value: String): String =
            MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
                .joinToString("") { "%02x".format(it) }

        fun parseForm(body: String): Map<String, String> = body.split('&')
            .filter { it.isNotEmpty() }
            .associate {
                val parts = it.split('=', limit = 2)
                URLDecoder.decode(parts[0], "UTF-8") to URLDecoder.decode(parts.getOrElse(1) { "" }, "UTF-8")
            }

        private fun HttpExchange.send(code: Int, body: String) {
            val bytes = body.toByteArray(Charsets.UTF_8)
            responseHeaders.add("Content-Type", "application/json")
            sendResponseHeaders(code, bytes.size.toLong())
            responseBody.use { it.write(bytes) }
        }
    }
}
