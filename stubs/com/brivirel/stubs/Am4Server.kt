// Stand-in for the AM4 in-app messaging server, on loopback: session start/update/finish store what
// they receive and answer with the user properties kept for the device; the config endpoint serves
// the campaign config this server was given (404 when none, so the SDK uses its fallback).
package com.brivirel.stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class Am4Server(private val secretKey: String? = null, port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Request bodies received per path, e.g. "api/session/start". */
    val requests = CopyOnWriteArrayList<Pair<String, JsonObject>>()

    /** User properties kept from the requests, answered on each session call. */
    val userProperties = JsonObject()

    /** Campaign config served at the config URL; null answers 404. */
    @Volatile
    var campaignConfig: String? = null

    val port: Int get() = server.address.port

    /** The server_url to put in the appmessages section of the platforms config. */
    val serverUrl: String get() = "http://127.0.0.1:$port"

    init {
        server.createContext("/api/session/") { exchange -> handleSession(exchange) }
        server.createContext("/api/json/failed") { exchange ->
            record(exchange, readJson(exchange))
            respond(exchange, 200, "{}", encrypted = false)
        }
        server.createContext("/static/") { exchange ->
            val config = campaignConfig
            if (config == null) respond(exchange, 404, "{}", encrypted = false)
            else respond(exchange, 200, config, encrypted = false)
        }
    }

    private fun handleSession(exchange: HttpExchange) {
        val encrypted = exchange.requestHeaders.getFirst("X-DEBAG") != "1"
        val body = readJson(exchange, encrypted)
        if (body == null) {
            respond(exchange, 400, "{\"error\":\"bad request\"}", encrypted)
            return
        }
        record(exchange, body)
        body.getAsJsonObject("user_properties")?.entrySet()?.forEach { (key, value) ->
            userProperties.add(key, value)
        }
        val answer = JsonObject().apply { add("user_properties", userProperties.deepCopy()) }
        respond(exchange, 200, answer.toString(), encrypted)
    }

    /** Events received in all session updates and finishes, in arrival order. */
    fun receivedEvents(): List<JsonObject> = requests
        .filter { it.first != "api/session/start" }
        .mapNotNull { it.second.getAsJsonObject("session")?.get("events") as? JsonArray }
        .flatMap { events -> events.map { it.asJsonObject } }

    private fun record(exchange: HttpExchange, body: JsonObject?) {
        body ?: return
        requests.add(exchange.requestURI.path.removePrefix("/") to body)
    }

    private fun readJson(exchange: HttpExchange, encrypted: Boolean = false): JsonObject? {
        val raw = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val text = if (encrypted) crypt(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(raw.trim()))
            ?.toString(Charsets.UTF_8) else raw
        return text?.let { runCatching { JsonParser.parseString(it).asJsonObject }.getOrNull() }
    }

    private fun respond(exchange: HttpExchange, status: Int, body: String, encrypted: Boolean) {
        val bytes = if (encrypted) {
            Base64.getEncoder().encode(crypt(Cipher.ENCRYPT_MODE, body.toByteArray()) ?: ByteArray(0))
        } else {
            body.toByteArray()
        }
        exchange.responseHeaders.set("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun crypt(mode: Int, data: ByteArray): ByteArray? {
        val key = secretKey ?: return null
        return runCatching {
            Cipher.getInstance("AES/ECB/PKCS5Padding")
                .apply { init(mode, SecretKeySpec(key.toByteArray(), "AES")) }
                .doFinal(data)
        }.getOrNull()
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
