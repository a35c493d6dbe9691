// Stand-in for the Logo Maker content API (its host is not in the tree and cannot be reached): a
// loopback HTTP server on com.sun.net.httpserver with the five endpoints ApiClient calls. It checks
// each request's x-timestamp / x-signature the way ApiClient signs it (refusing unsigned, stale or
// badly signed requests with error 403) and answers from its own small set of templates, each a
// real document in the app's document JSON, with PNG previews and category icons it draws (as the
// Pixabay stand-in does) and SVG previews. Point the app at it with the "content_api" settings
// (ApiConfig.KEY_BASE_URL = baseUrl, ApiConfig.KEY_SECRET = the secret given here).
package com.brivirel.logomaker.contentapi

import com.pixabay.PixabayStandInServer
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import io.ktor.http.formUrlEncode
import io.ktor.http.parseQueryString
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlin.math.abs
import kotlin.random.Random

class ContentApiStandInServer(
    private val secret: String,
    private val port: Int = 0,
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
) {

    data class Category(val id: Long, val name: String)

    data class Tag(val id: Long, val name: String)

    /** One template; a higher id is newer. */
    data class Template(
        val id: Long,
        val categoryId: Long,
        val title: String,
        val slogan: String,
        val tagIds: List<Long>,
        val isFree: Boolean,
        val background: String,
        val textColor: String,
        val shapeColor: String
    )

    val categories = listOf(
        Category(1, "Business"), Category(2, "Food"), Category(3, "Sports"), Category(4, "Technology")
    )

    val tags = listOf(Tag(11, "modern"), Tag(12, "classic"), Tag(13, "bold"), Tag(14, "minimal"))

    val templates = listOf(
        Template(101, 1, "Apex Consulting", "Advice that works", listOf(11, 14), true, "#FFFFFF", "#1A237E", "#3949AB"),
        Template(102, 1, "Northwind", "Trade since 1990", listOf(12), false, "#F5F5F5", "#263238", "#00897B"),
        Template(103, 1, "Bright Ledger", "Accounting made simple", listOf(11, 13), true, "#FFFDE7", "#3E2723", "#F9A825"),
        Template(201, 2, "Green Bowl", "Fresh every day", listOf(14), true, "#F1F8E9", "#1B5E20", "#7CB342"),
        Template(202, 2, "Pizza Forno", "Wood fired", listOf(12, 13), false, "#FFF3E0", "#BF360C", "#E64A19"),
        Template(301, 3, "Iron Club", "Train hard", listOf(13), true, "#212121", "#FFFFFF", "#D32F2F"),
        Template(302, 3, "Blue Wave", "Swim school", listOf(11), false, "#E3F2FD", "#0D47A1", "#1E88E5"),
        Template(401, 4, "Byteforge", "Software studio", listOf(11, 14), true, "#ECEFF1", "#37474F", "#5E35B1")
    )

    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${requireNotNull(server).address.port}"

    fun start(): ContentApiStandInServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api/") { exchange -> exchange.use { handleApi(it) } }
        http.createContext("/preview/") { exchange -> exchange.use { handlePreview(it) } }
        http.createContext("/icon/") { exchange -> exchange.use { handleIcon(it) } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The document JSON of a template, in the form the app's Document parses. */
    fun documentJson(t: Template): String = buildJsonObject {
        put("name", t.title)
        putJsonObject("size") { put("width", 1000.0); put("height", 1000.0) }
        putJsonArray("layers") {
            add(layer(250.0, 150.0, 750.0, 550.0, buildJsonObject {
                put("type", "Shape")
                put("svg", "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">" +
                        "<circle cx=\"50\" cy=\"50\" r=\"50\" fill=\"${t.shapeColor}\"/></svg>")
            }))
            add(layer(100.0, 600.0, 900.0, 720.0, textContent(t.title, 96f, t.textColor)))
            add(layer(100.0, 740.0, 900.0, 820.0, textContent(t.slogan, 48f, t.textColor)))
        }
        put("backgroundColor", t.background)
    }.toString()

    private fun layer(l: Double, top: Double, r: Double, b: Double, content: JsonObject) = buildJsonObject {
        putJsonObject("transform") {
            putJsonObject("rect") { put("left", l); put("top", top); put("right", r); put("bottom", b) }
            put("rotation", 0.0)
        }
        put("content", content)
        put("opacity", 1.0)
    }

    private fun textContent(text: String, size: Float, color: String) = buildJsonObject {
        put("type", "Text")
        put("text", text)
        put("fontSize", size)
        put("fillColor", color)
    }

    /** The string ApiClient signs: the request URL (with its query), "?" and the form-encoded
     * query again when there is one, the timestamp and the secret. */
    fun signedString(requestUrl: String, rawQuery: String?, timestamp: String): String {
        val params = parseQueryString(rawQuery.orEmpty())
        val again = if (params.isEmpty()) "" else "?" + params.formUrlEncode()
        return requestUrl + again + timestamp + secret
    }

    fun sha256Hex(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun isSigned(exchange: HttpExchange): Boolean {
        val timestamp = exchange.requestHeaders.getFirst("x-timestamp") ?: return false
        val signature = exchange.requestHeaders.getFirst("x-signature") ?: return false
        val seconds = timestamp.toLongOrNull() ?: return false
        if (abs(clock() - seconds) > MAX_CLOCK_SKEW_SECONDS) return false
        val uri = exchange.requestURI
        val host = exchange.requestHeaders.getFirst("Host") ?: return false
        val requestUrl = "http://$host${uri.rawPath}" + (uri.rawQuery?.let { "?$it" } ?: "")
        return sha256Hex(signedString(requestUrl, uri.rawQuery, timestamp)) == signature
    }

    private fun handleApi(exchange: HttpExchange) {
        if (!isSigned(exchange)) return reply(exchange, 403, errorBody(403))
        val params = parseQueryString(exchange.requestURI.rawQuery.orEmpty())
        val path = exchange.requestURI.path.removePrefix("/api/")
        val body: JsonElement? = when {
            path == "category/list" -> categoryList()
            path == "template/onboarding" -> params["category"]?.toLongOrNull()?.let { onboarding(it) }
            path == "template/list" -> templateLists(
                categoryIds = params["category"].orEmpty().split(',').mapNotNull { it.trim().toLongOrNull() },
                limit = params["limit"]?.toIntOrNull() ?: 12,
                limitForFree = params["limit_for_free"]?.toIntOrNull() ?: 4,
                order = params["order"] ?: "random"
            )
            path == "search/template" -> search(params["query"].orEmpty())
            path.startsWith("template/") ->
                path.removePrefix("template/").toLongOrNull()?.let { id -> templateById(id) }
            else -> null
        }
        if (body == null) reply(exchange, 404, errorBody(404)) else reply(exchange, 200, ok(body))
    }

    private fun categoryList() = buildJsonObject {
        putJsonArray("entities") {
            categories.forEach { category ->
                add(buildJsonObject {
                    put("id", category.id)
                    put("name", category.name)
                    put("icon", "$baseUrl/icon/${category.id}.png")
                    putJsonObject("media") {
                        put("templates", templates.count { it.categoryId == category.id })
                        put("artworks", 0)
                    }
                })
            }
        }
        put("timestamp", clock())
    }

    private fun onboarding(categoryId: Long): JsonElement? {
        if (categories.none { it.id == categoryId }) return null
        val (inCategory, others) = templates.partition { it.categoryId == categoryId }
        return buildJsonObject {
            put("by_category", JsonArray(inCategory.map { art(it, it.isFree) }))
            put("random", JsonArray(others.shuffled(Random(categoryId)).take(4).map { art(it, it.isFree) }))
        }
    }

    private fun templateLists(categoryIds: List<Long>, limit: Int, limitForFree: Int, order: String) =
        buildJsonObject {
            putJsonArray("templatesLists") {
                categoryIds.filter { id -> categories.any { it.id == id } }.forEach { id ->
                    val inCategory = templates.filter { it.categoryId == id }
                    val ordered = if (order == "new") inCategory.sortedByDescending { it.id }
                    else inCategory.shuffled(Random(clock()))
                    var free = 0
                    add(buildJsonObject {
                        put("id", id)
                        put("templates", JsonArray(ordered.take(limit).map {
                            val isFree = it.isFree && free < limitForFree
                            if (isFree) free++
                            art(it, isFree)
                        }))
                    })
                }
            }
        }

    private fun search(query: String): JsonElement {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        val found = templates.filter { t ->
            val names = listOf(t.title, t.slogan) + categories.filter { it.id == t.categoryId }.map { it.name } +
                    tags.filter { it.id in t.tagIds }.map { it.name }
            words.all { word -> names.any { it.lowercase().contains(word) } }
        }
        val popular = tags.sortedByDescending { tag -> templates.count { tag.id in it.tagIds } }
        return buildJsonObject {
            put("entities", JsonArray(found.map { art(it, it.isFree) }))
            put("popular", buildJsonArray { popular.forEach { add(buildJsonObject { put("id", it.id); put("name", it.name) }) } })
        }
    }

    private fun templateById(id: Long): JsonElement? {
        val template = templates.firstOrNull { it.id == id } ?: return null
        return buildJsonObject { put("entity", art(template, template.isFree)) }
    }

    private fun art(t: Template, isFree: Boolean) = buildJsonObject {
        put("id", t.id)
        put("isFree", isFree)
        put("imageUrl", "$baseUrl/preview/${t.id}.png")
        put("tags", JsonArray(t.tagIds.map { JsonPrimitive(it) }))
        put("details", documentJson(t))
        put("config_file", "template_${t.id}.json")
        put("previewJpg", "$baseUrl/preview/${t.id}.png")
        put("previewSvg", "$baseUrl/preview/${t.id}.svg")
    }

    private fun handlePreview(exchange: HttpExchange) {
        val name = exchange.requestURI.path.removePrefix("/preview/")
        val id = name.substringBefore('.').toLongOrNull()
        val t = templates.firstOrNull { it.id == id } ?: return reply(exchange, 404, "", "text/plain")
        if (name.endsWith(".png")) return reply(exchange, 200, PixabayStandInServer.png(96, 96, rgb(t.shapeColor)), "image/png")
        val svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" viewBox=\"0 0 100 100\">" +
                "<rect width=\"100\" height=\"100\" fill=\"${t.background}\"/>" +
                "<circle cx=\"50\" cy=\"35\" r=\"20\" fill=\"${t.shapeColor}\"/>" +
                "<text x=\"50\" y=\"75\" font-size=\"9\" text-anchor=\"middle\" fill=\"${t.textColor}\">${t.title}</text></svg>"
        reply(exchange, 200, svg, "image/svg+xml")
    }

    /** A category's icon: the shape colour of its first template. */
    private fun handleIcon(exchange: HttpExchange) {
        val id = exchange.requestURI.path.removePrefix("/icon/").removeSuffix(".png").toLongOrNull()
        val t = templates.firstOrNull { it.categoryId == id } ?: return reply(exchange, 404, "", "text/plain")
        reply(exchange, 200, PixabayStandInServer.png(48, 48, rgb(t.shapeColor)), "image/png")
    }

    private fun rgb(color: String) = color.removePrefix("#").toInt(16)

    private fun ok(data: JsonElement) = buildJsonObject { put("error", 0); put("data", data) }.toString()

    private fun errorBody(code: Int) = buildJsonObject { put("error", code) }.toString()

    private fun reply(exchange: HttpExchange, status: Int, body: String, type: String = "application/json") =
        reply(exchange, status, body.toByteArray(), "$type; charset=utf-8")

    private fun reply(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private companion object {
        const val MAX_CLOCK_SKEW_SECONDS = 300L
    }
}
