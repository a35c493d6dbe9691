// Stand-in for the BigFoot analytics server, on loopback: accepts event payloads at the submit URL,
// keeps them, and answers with a Date header the SDK uses for its server-time delta.
package com.brivirel.stubs

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList

class BigFootServer(port: Int = 0) {

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Payloads received, in arrival order. */
    val payloads = CopyOnWriteArrayList<JsonObject>()

    /** When set, payloads are refused with this status and kept in [refused] instead. */
    @Volatile
    var refuseWith: Int? = null
    val refused = CopyOnWriteArrayList<JsonObject>()

    val port: Int get() = server.address.port

    /** The submit URL to put in the bigfoot section of the platforms config. */
    val submitUrl: String get() = "http://127.0.0.1:$port/bigfoot/"

    init {
        server.createContext("/bigfoot") { exchange ->
            val status = if (exchange.requestMethod == "POST") {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                val refusal = refuseWith
                runCatching { JsonParser.parseString(body).asJsonObject }
                    .onSuccess { (if (refusal == null) payloads else refused).add(it) }
                    .fold({ refusal ?: 200 }, { 400 })
            } else {
                405
            }
            val httpDate = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("GMT") }
                .format(Date())
            exchange.responseHeaders.set("Date", httpDate)
            exchange.responseHeaders.set("Content-Type", "application/json")
            val answer = (if (status == 200) "{}" else "{\"error\":\"rejected\"}").toByteArray()
            exchange.sendResponseHeaders(status, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}
