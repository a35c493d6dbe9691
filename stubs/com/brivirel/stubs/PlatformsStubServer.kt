// Stand-in for the platform SDK's servers (the Houston A/B config server and the purchase
// verification server, a billing stand-in that never answers paid): one small HTTP server on
// loopback, started by the tests. platforms_config.json points the app at it
// (http://127.0.0.1:18431/houston/, .../tm/).
package com.brivirel.stubs

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import org.json.JSONArray
import org.json.JSONObject

class PlatformsStubServer(
    /** Houston segment configs by track id; "DEFAULT" is served for unknown ids. */
    private val segments: Map<String, JSONObject>,
    private val houstonApiKey: String,
    private val houstonSecret: String,
    private val region: String = "US-CA",
    /** Purchase-server keys: each api_key with the secret its payloads are AES-encrypted with. */
    private val purchaseKeys: Map<String, String> = emptyMap(),
    val port: Int = DEFAULT_PORT,
) {
    /** Requests served so far, as "METHOD path". */
    val requests: MutableList<String> = CopyOnWriteArrayList()

    private var server: HttpServer? = null

    fun start(): PlatformsStubServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/houston/") { exchange -> exchange.use { handleHouston(it) } }
        http.createContext("/tm/") { exchange -> exchange.use { handlePurchases(it) } }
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

    /**
     * The purchase server's verify and track calls: reads the (encrypted) request and answers each
     * purchase it names as not verified, so premium never comes from here; echoes the request's
     * hash as the client checks it.
     */
    private fun handlePurchases(exchange: HttpExchange) {
        requests.add("${exchange.requestMethod} ${exchange.requestURI.path}")
        val form = parseForm(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        val secret = purchaseKeys[form["api_key"]]
        val path = exchange.requestURI.path
        if (exchange.requestMethod != "POST" || !(path.endsWith("/verify") || path.endsWith("/track"))) {
            exchange.send(404, "{}")
            return
        }
        if (secret == null) {
            exchange.send(403, "{}")
            return
        }
        // Without the "debag" flag the payload is AES-encrypted with the key's secret.
        val encrypted = form["debag"] == null
        val payload = Base64.getMimeDecoder().decode(form["data"].orEmpty())
        val request = JSONObject(String(if (encrypted) aes(Cipher.DECRYPT_MODE, secret, payload) else payload, Charsets.UTF_8))
        val subscriptions = JSONArray()
        val inapps = JSONArray()
        val purchases = request.optJSONArray("purchases") ?: JSONArray()
        for (i in 0 until purchases.length()) {
            val purchase = purchases.getJSONObject(i)
            val verdict = JSONObject()
                .put("productId", purchase.getString("productId"))
                .put("validationStatus", "INVALID")
                .put("remove", false)
                .put("billingType", purchase.optString("billingType", "google"))
                .put("token", purchase.optString("purchaseToken"))
            if (purchase.optString("type") == "INAPP") inapps.put(verdict) else subscriptions.put(verdict)
        }
        val result = JSONObject()
            .put("data", JSONObject().put("subscriptions", subscriptions).put("inapps", inapps).put("user", JSONObject()))
            .put("error", 0)
            .put("hash", request.optString("hash"))
            .toString()
        val body = if (encrypted) {
            Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE, secret, result.toByteArray(Charsets.UTF_8)))
        } else {
            result
        }
        exchange.send(200, body)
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

        private fun aes(mode: Int, key: String, data: ByteArray): ByteArray =
            Cipher.getInstance("AES/ECB/PKCS5Padding").run {
                init(mode, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
                doFinal(data)
            }

        private fun HttpExchange.send(code: Int, body: String) {
            val bytes = body.toByteArray(Charsets.UTF_8)
            responseHeaders.add("Content-Type", "application/json")
            sendResponseHeaders(code, bytes.size.toLong())
            responseBody.use { it.write(bytes) }
        }
    }
}
