// Stand-in for the Pixabay API (pixabay.com/api, not reachable here): a loopback HTTP server on
// com.sun.net.httpserver that answers the two list calls the image picker makes (editor's choice,
// newest first, and search by q) by page and per_page from its own small image set, and serves
// each image as a real PNG it draws itself. The API key is not checked. Point the picker at it
// with the Koin property PixabayApi.BASE_URL_PROPERTY = baseUrl.
package com.pixabay

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream

class PixabayStandInServer(private val port: Int = 0) {

    /** One picture of the set; a higher id is newer. */
    data class Picture(
        val id: Long,
        val type: String,
        val tags: List<String>,
        val user: String,
        val width: Int,
        val height: Int,
        val editorsChoice: Boolean,
        val rgb: Int
    )

    val pictures: List<Picture> = buildList {
        val subjects = listOf("cat", "dog", "flower", "mountain", "city", "sea", "tree", "bird", "car", "coffee")
        val users = listOf("anna", "bo", "chen", "dara", "eli")
        for (i in 1..60) {
            val subject = subjects[i % subjects.size]
            val other = subjects[(i * 3 + 1) % subjects.size]
            add(
                Picture(
                    id = 1000L + i,
                    type = if (i % 3 == 0) "vector" else "photo",
                    tags = listOf(subject, other),
                    user = users[i % users.size],
                    width = if (i % 10 == 0) 2400 else 64 + (i % 4) * 16,
                    height = if (i % 10 == 0) 1600 else 48 + (i % 3) * 16,
                    editorsChoice = i % 4 != 1,
                    rgb = (i * 0x2F4A7B) and 0xFFFFFF
                )
            )
        }
    }

    private var server: HttpServer? = null

    val baseUrl: String get() = "http://127.0.0.1:${requireNotNull(server).address.port}/api"

    fun start(): PixabayStandInServer {
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/api") { exchange -> exchange.use { handleList(it) } }
        http.createContext("/images/") { exchange -> exchange.use { handleImage(it) } }
        http.start()
        server = http
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The pictures a list call with these query parameters returns, before paging. */
    fun select(params: Map<String, String>): List<Picture> {
        val type = params["image_type"] ?: "all"
        val words = params["q"].orEmpty().lowercase().split(' ', '+').filter { it.isNotBlank() }
        // The order parameter is ignored and results always come newest first, while Pixabay sorts
        // by popularity unless order=latest is given.
        return pictures
            .filter { type == "all" || it.type == type }
            .filter { params["editors_choice"] != "1" && params["editors_choice"] != "true" || it.editorsChoice }
            .filter { picture -> words.all { word -> picture.tags.any { it.startsWith(word) } } }
            .sortedByDescending { it.id }
    }

    private fun handleList(exchange: HttpExchange) {
        val params = exchange.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            val (key, value) = it.split('=', limit = 2)
            key to URLDecoder.decode(value, "UTF-8")
        }
        val page = params["page"]?.toIntOrNull() ?: 1
        val perPage = params["per_page"]?.toIntOrNull() ?: 20
        if (page < 1 || perPage !in 3..200) {
            respond(exchange, 400, "text/plain", "[ERROR 400] invalid page or per_page".toByteArray())
            return
        }
        val all = select(params)
        val host = "http://127.0.0.1:${exchange.localAddress.port}"
        // A page past the end yields an empty hits list here, whereas Pixabay answers 400 for a
        // page out of its valid range. Each hit also carries far fewer fields than Pixabay's.
        val hits = all.drop((page - 1) * perPage).take(perPage).joinToString(",") { picture ->
            """{"id":${picture.id},"type":"${picture.type}","tags":"${picture.tags.joinToString(", ")}",""" +
                """"webformatURL":"$host/images/${picture.id}_preview.png",""" +
                """"largeImageURL":"$host/images/${picture.id}_large.png",""" +
                """"imageWidth":${picture.width},"imageHeight":${picture.height},"user":"${picture.user}"}"""
        }
        // Here totalHits always equals total, while Pixabay limits totalHits, the hits reachable
        // through the API, to 500 by default.
        respond(exchange, 200, "application/json", """{"total":${all.size},"totalHits":${all.size},"hits":[$hits]}""".toByteArray())
    }

    private fun handleImage(exchange: HttpExchange) {
        val name = exchange.requestURI.path.substringAfterLast('/')
        val id = name.substringBefore('_').toLongOrNull()
        val picture = pictures.firstOrNull { it.id == id }
        if (picture == null) {
            respond(exchange, 404, "text/plain", "not found".toByteArray())
            return
        }
        val large = name.endsWith("_large.png")
        // Previews are at most 64 px wide here, whereas Pixabay's webformat images go up to 640 px
        // on their longer side.
        val width = if (large) picture.width else picture.width.coerceAtMost(64)
        val height = if (large) picture.height else (picture.height * width / picture.width).coerceAtLeast(1)
        respond(exchange, 200, "image/png", png(width, height, picture.rgb))
    }

    private fun respond(exchange: HttpExchange, code: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, body.size.toLong())
        exchange.responseBody.write(body)
    }

    companion object {
        /** An RGB PNG of the given size: the colour on the upper half, its inverse below. */
        fun png(width: Int, height: Int, rgb: Int): ByteArray {
            val raw = ByteArrayOutputStream()
            DeflaterOutputStream(raw).use { out ->
                val upper = row(width, rgb)
                val lower = row(width, rgb.inv() and 0xFFFFFF)
                for (y in 0 until height) out.write(if (y < height / 2) upper else lower)
            }
            val ihdr = ByteArrayOutputStream().apply {
                writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0))
            }.toByteArray()
            return ByteArrayOutputStream().apply {
                write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
                chunk("IHDR", ihdr)
                chunk("IDAT", raw.toByteArray())
                chunk("IEND", ByteArray(0))
            }.toByteArray()
        }

        private fun row(width: Int, rgb: Int) = ByteArray(1 + width * 3).also {
            for (x in 0 until width) {
                it[1 + x * 3] = (rgb shr 16).toByte()
                it[2 + x * 3] = (rgb shr 8).toByte()
                it[3 + x * 3] = rgb.toByte()
            }
        }

        private fun ByteArrayOutputStream.writeInt(value: Int) {
            write(value ushr 24); write(value ushr 16); write(value ushr 8); write(value)
        }

        private fun ByteArrayOutputStream.chunk(type: String, data: ByteArray) {
            writeInt(data.size)
            val typed = type.toByteArray() + data
            write(typed)
            writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
    }
}
