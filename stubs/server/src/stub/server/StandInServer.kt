/*
 * A stand-in for the app's backend, for running and testing here: the API under /api/mobile/v1/
 * (MelmenexApi and the records POST), /s3/params (ShrineApi), the S3 upload and the media it stores.
 * One JDK HttpServer on the host and port of BuildConfig.SERVER_URL, its state in memory (Store),
 * seeded from stub-seed.json.
 */
package stub.server

import com.melmenex.android.melmenex.BuildConfig
import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

/** A reply other than 200: thrown by a handler, or returned by it. */
class Reply(val status: Int, val body: Any?) : Exception(null, null, false, false)

fun fail(status: Int, body: Any?): Nothing = throw Reply(status, body)

/** One route: a method and a path under the API root whose "{id}" segment matches a number. */
class Route(val method: String, pattern: String, val handle: Call.() -> Any?) {
    private val segments = pattern.split("/")

    /** The number in the "{id}" segment (0 when the pattern has none), or null when the path does not match. */
    fun match(method: String, path: List<String>): Int? {
        if (method != this.method || path.size != segments.size) return null
        var id = 0
        segments.zip(path).forEach { (want, got) ->
            if (want == "{id}") id = got.toIntOrNull() ?: return null else if (want != got) return null
        }
        return id
    }
}

/** One request, with what its handler reads: the path id, the query, the JSON body and the signed-in user. */
class Call(val store: Store, val exchange: HttpExchange, val id: Int) {
    val query: Map<String, List<String>> = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.isNotEmpty() }
        .map { it.substringBefore("=").decoded() to it.substringAfter("=", "").decoded() }
        .groupBy({ it.first }, { it.second })
    val bytes: ByteArray = exchange.requestBody.readBytes()
    @Suppress("UNCHECKED_CAST")
    val body: Map<String, Any?> by lazy {
        if (bytes.isEmpty()) emptyMap() else normalized(json.fromJson(String(bytes))) as? Map<String, Any?> ?: emptyMap()
    }
    /** What "Authorization: Token token=..." names; login's Basic header is read by the login itself. */
    val authorizations: List<String> = exchange.requestHeaders["Authorization"] ?: emptyList()
    val token: String? = authorizations.firstOrNull { it.startsWith("Token token=") }?.removePrefix("Token token=")
    val user: Row? = token?.let { store.tokens[it] }?.let { store.users.byId(it) }
    val userId: Int = user?.int("id") ?: 0
    /** Where this server is reached, for the URLs it hands out. */
    val base: String = "http://" + (exchange.requestHeaders.getFirst("Host") ?: BuildConfig.SERVER_URL.substringAfter("://"))

    fun q(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
    fun qInt(name: String): Int? = q(name)?.toIntOrNull()
    fun qTrue(name: String): Boolean = q(name) == "true"
    fun me(): Row = user ?: fail(401, mapOf("error" to "You need to sign in or sign up before continuing."))
    @Suppress("UNCHECKED_CAST")
    fun obj(key: String): Map<String, Any?> = body[key] as? Map<String, Any?> ?: emptyMap()

    fun <T> page(items: List<T>, per: Int = qInt("per") ?: 20): List<T> =
        items.drop(((qInt("page") ?: 1).coerceAtLeast(1) - 1) * per).take(per)

    fun media(key: String?): String = if (key != null && key in store.media) "$base/media/$key" else ""
}

private fun String.decoded(): String = URLDecoder.decode(this, "UTF-8")

val json = Moshi.Builder().build().adapter(Any::class.java)

/** JSON numbers arrive as doubles: whole ones become Ints, so rows hold Ints throughout. */
fun normalized(value: Any?): Any? = when (value) {
    is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < Int.MAX_VALUE) value.toInt() else value
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key.toString() to normalized(it.value) }
    is List<*> -> value.mapTo(ArrayList()) { normalized(it) }
    else -> value
}

object StandInServer {
    private const val API = "/api/mobile/v1/"
    private val routes: List<Route> = userRoutes + recordRoutes + projectRoutes + otherRoutes
    private var server: HttpServer? = null

    /** Starts on the host and port of [url] with the seed's state; a running server is stopped first. */
    fun start(url: String = BuildConfig.SERVER_URL) {
        stop()
        val store = Store.seeded()
        val address = URI(url).let { InetSocketAddress(it.host, it.port) }
        server = HttpServer.create(address, 0).apply {
            createContext("/") { exchange -> exchange.use { serve(store, it) } }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun serve(store: Store, exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val method = exchange.requestMethod
        if (method == "GET" && path.startsWith("/media/")) {
            store.media[path.removePrefix("/media/")]?.let { (type, bytes) -> return send(exchange, 200, type, bytes) }
        }
        // The server has no executor of its own, so requests are served one at a time.
        val reply = try {
            when {
                path == "/s3/params" -> answer(Call(store, exchange, 0).uploadParams())
                path.startsWith("/s3/upload/") -> answer(Call(store, exchange, 0).upload(path.removePrefix("/s3/upload/")))
                path.startsWith(API) -> {
                    val segments = path.removePrefix(API).trimEnd('/').split("/")
                    routes.firstNotNullOfOrNull { route -> route.match(method, segments)?.let { route to it } }
                        ?.let { (route, id) -> answer(route.handle(Call(store, exchange, id))) }
                        ?: Reply(404, mapOf("error" to "No route for $method $path"))
                }
                else -> Reply(404, mapOf("error" to "No route for $method $path"))
            }
        } catch (reply: Reply) {
            reply
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, mapOf("error" to e.toString()))
        }
        send(exchange, reply.status, "application/json; charset=utf-8", json.toJson(reply.body ?: emptyMap<String, Any>()).toByteArray())
    }

    /** A handler answers 200 with what it returns, or a status of its own by returning a Reply. */
    private fun answer(value: Any?): Reply = value as? Reply ?: Reply(200, value)

    private fun send(exchange: HttpExchange, status: Int, type: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }
}

/** Starts the stand-in on BuildConfig.SERVER_URL and keeps running until the process is stopped. */
fun main() {
    StandInServer.start()
    println("Stand-in backend listening on ${BuildConfig.SERVER_URL}")
    Thread.currentThread().join()
}
