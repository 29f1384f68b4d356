// Stand-in: the cloud backend (Supabase's auth and REST API), which can't be had here; an HTTP
// server on this machine that only the tests start.
package app

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The cloud backend (Supabase) on this machine, for the tests: GoTrue's password sign-in, sign-up,
 * user and sign-out over the accounts in [accounts], and PostgREST over in-memory tables of JSON rows (select
 * with eq/neq/gt/gte/lt/lte/in/is filters, order, limit and offset, and one level of embedding
 * through [foreignKeys]; insert, upsert, update and delete), the accept_invite function over the
 * invitation table, and redeem_activation_code, which refuses every code. Each request is kept in [requests];
 * one that it doesn't serve is answered 404. `wiiva.supabase.url` points at it while it runs.
 */
class SupabaseServer : AutoCloseable {
    data class Request(val method: String, val path: String, val query: String, val body: String)

    /** Written by the server's threads while a test reads it, so it copies on each write (and [tables] is a concurrent map). */
    val requests: MutableList<Request> = java.util.concurrent.CopyOnWriteArrayList()
    /** Email -> password. */
    val accounts = mutableMapOf<String, String>()
    val tables = java.util.concurrent.ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** Embedded table -> the column of the embedding row that holds its id (the schema's foreign keys). */
    val foreignKeys = mutableMapOf("organisation" to "org_id")
    private val sessions = mutableMapOf<String, String>()
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /** Before each test: empty tables and request log, and the owner's account (owner@example.com, "secret"). */
    fun reset() = synchronized(this) { tables.clear(); requests.clear(); accounts.clear(); accounts["owner@example.com"] = "secret" }

    fun userId(email: String) = UUID.nameUUIDFromBytes(email.toByteArray()).toString()

    /** Adds [rows] to [table]: the program's DTOs, as its Moshi serializer writes them, or JSON text. */
    fun seed(table: String, vararg rows: Any) = synchronized(this) {
        @Suppress("UNCHECKED_CAST")
        rows.forEach { table(table) += Json.parseToJsonElement(it as? String ?: (moshi.adapter(it.javaClass) as com.squareup.moshi.JsonAdapter<Any>).toJson(it)).jsonObject }
    }

    fun table(name: String) = tables.getOrPut(name) { mutableListOf() }

    /** Refuses every row written to [table] with [message], as a constraint or row policy would (400, not 409). */
    fun refuse(table: String, message: String) {
        tables[table] = object : ArrayList<JsonObject>() {
            override fun add(element: JsonObject): Boolean = error(message)
        }
    }

    /** Answers 409 to a row written to [table] whose version is not above the stored row's, as a version check would; the rows stay. */
    fun versioned(table: String) {
        tables[table] = object : ArrayList<JsonObject>(table(table)) {
            override fun set(index: Int, element: JsonObject): JsonObject {
                fun version(row: JsonObject) = row["version"]!!.jsonPrimitive.content.toInt()
                if (version(element) <= version(get(index))) throw Conflict("version ${version(element)} is not above ${version(get(index))}")
                return super.set(index, element)
            }
        }
    }

    /** Answers 409 to a new row of [table] whose [column] another row holds, as a unique constraint would; the rows stay. */
    fun unique(table: String, column: String) {
        tables[table] = object : ArrayList<JsonObject>(table(table)) {
            override fun add(element: JsonObject): Boolean {
                if (any { it[column] == element[column] }) throw Conflict("duplicate key value violates unique constraint on $column")
                return super.add(element)
            }
        }
    }

    class Conflict(message: String) : Exception(message)

    /** Closes, unanswered, the connection of every row written to [table], as a dropped network would. */
    fun drop(table: String) {
        tables[table] = object : ArrayList<JsonObject>() {
            override fun add(element: JsonObject): Boolean = throw Dropped()
        }
    }

    class Dropped : Exception()

    class Answer(val code: Int, val body: JsonElement? = null)

    private fun user(email: String) = buildJsonObject {
        put("id", JsonPrimitive(userId(email))); put("aud", JsonPrimitive("authenticated"))
        put("role", JsonPrimitive("authenticated")); put("email", JsonPrimitive(email))
    }

    private fun session(email: String): Answer {
        // The outbox worker takes an error that quotes "401" (its request headers hold the token) for an expired session: no token holds it
        val access = generateSequence { UUID.randomUUID().toString() }.first { "401" !in it }.also { sessions[it] = email }
        return Answer(200, buildJsonObject {
            put("access_token", JsonPrimitive(access)); put("refresh_token", JsonPrimitive(UUID.randomUUID().toString()))
            put("expires_in", JsonPrimitive(3600)); put("token_type", JsonPrimitive("bearer")); put("user", user(email))
        })
    }

    private fun auth(method: String, path: String, query: Map<String, String>, body: JsonObject?, token: String?): Answer = when {
        path == "token" && query["grant_type"] == "password" -> {
            val email = body!!["email"]!!.jsonPrimitive.content
            if (accounts[email] != body["password"]!!.jsonPrimitive.content) {
                Answer(400, buildJsonObject { put("error_code", JsonPrimitive("invalid_credentials")); put("msg", JsonPrimitive("Invalid login credentials")) })
            } else session(email)
        }
        // Sign-up with e-mail confirmation off: the new account is signed in at once.
        path == "signup" -> body!!["email"]!!.jsonPrimitive.content.let { email ->
            if (email in accounts) Answer(422, buildJsonObject { put("error_code", JsonPrimitive("user_already_exists")); put("msg", JsonPrimitive("User already registered")) })
            else session(email).also { accounts[email] = body["password"]!!.jsonPrimitive.content }
        }
        path == "user" && method == "GET" -> sessions[token]?.let { Answer(200, user(it)) } ?: Answer(401)
        path == "logout" -> Answer(204).also { sessions.remove(token) }
        else -> Answer(404)
    }

    private fun matches(row: JsonObject, column: String, condition: String): Boolean {
        val op = condition.substringBefore('.')
        val value = condition.substringAfter('.')
        val cell = row[column]
        val text = (cell as? JsonPrimitive)?.takeUnless { it is JsonNull }?.content
        fun compare() = text?.toDoubleOrNull()?.compareTo(value.toDouble())
        return when (op) {
            "eq" -> text == value
            "neq" -> text != value
            "in" -> text in value.removeSurrounding("(", ")").split(',').map { it.removeSurrounding("\"") }
            "is" -> if (value == "null") text == null else text == value
            "gt" -> (compare() ?: return false) > 0
            "gte" -> (compare() ?: return false) >= 0
            "lt" -> (compare() ?: return false) < 0
            "lte" -> (compare() ?: return false) <= 0
            else -> error("filter $condition")
        }
    }

    /** The columns of a select, split at the commas outside parentheses: `*,organisation(*)`. */
    private fun project(row: JsonObject, select: String?): JsonObject {
        if (select == null) return row
        val items = Regex("""[^,(]+(\([^)]*\))?""").findAll(select).map { it.value.trim() }.filter { it.isNotEmpty() }
        return buildJsonObject {
            items.forEach { item ->
                val embedded = item.substringBefore('(')
                when {
                    item == "*" -> row.forEach { (k, v) -> put(k, v) }
                    '(' in item -> put(embedded, table(embedded).firstOrNull { matches(it, "id", "eq." + row[foreignKeys[embedded]]?.jsonPrimitive?.content) }
                        ?.let { project(it, item.substringAfter('(').removeSuffix(")")) } ?: JsonNull)
                    else -> put(item, row[item] ?: JsonNull)
                }
            }
        }
    }

    /** accept_invite: the signed-in user joins, with its role, the organisation of the unused invitation whose token is p_token. */
    private fun acceptInvite(body: JsonObject, token: String?): Answer {
        val user = userId(sessions[token] ?: return Answer(401))
        val invitations = table("invitation")
        val index = invitations.indexOfFirst { it["token"] == body["p_token"] && (it["consumed_by"] ?: JsonNull) == JsonNull }
        if (index < 0) return Answer(200, buildJsonObject { put("success", JsonPrimitive(false)); put("error", JsonPrimitive("Invitation not found")) })
        val invitation = invitations[index]
        invitations[index] = JsonObject(invitation + ("consumed_by" to JsonPrimitive(user)))
        table("membership") += buildJsonObject {
            put("id", JsonPrimitive(UUID.randomUUID().toString())); put("user_id", JsonPrimitive(user)); put("org_id", invitation["org_id"]!!)
            put("role", invitation["intended_role"]!!); put("is_active", JsonPrimitive(true)); put("joined_at", JsonPrimitive("2026-01-01T00:00:00Z"))
        }
        return Answer(200, buildJsonObject { put("success", JsonPrimitive(true)); put("organization_id", invitation["org_id"]!!); put("role", invitation["intended_role"]!!) })
    }

    private fun rest(method: String, name: String, query: Map<String, String>, body: JsonElement?, prefer: String): Answer {
        val rows = table(name)
        val filters = query.filterKeys { it !in setOf("select", "order", "limit", "offset", "columns", "on_conflict") }
        val selected = rows.filter { row -> filters.all { (column, condition) -> matches(row, column, condition) } }
        val changed: List<JsonObject> = when (method) {
            "GET" -> {
                var found = selected
                query["order"]?.split(',')?.reversed()?.forEach { order ->
                    val column = order.substringBefore('.')
                    found = found.sortedBy { (it[column] as? JsonPrimitive)?.content }.let { if (".desc" in order) it.reversed() else it }
                }
                found = found.drop(query["offset"]?.toInt() ?: 0).take(query["limit"]?.toInt() ?: Int.MAX_VALUE)
                return Answer(200, JsonArray(found.map { project(it, query["select"]) }))
            }
            "POST" -> (body as? JsonArray ?: JsonArray(listOf(body!!))).map { element ->
                val row = element.jsonObject.let { if ("id" in it) it else JsonObject(it + ("id" to JsonPrimitive(UUID.randomUUID().toString()))) }
                val key = query["on_conflict"] ?: "id"
                val existing = rows.indexOfFirst { "merge-duplicates" in prefer && it[key] != null && it[key] == row[key] }
                if (existing < 0) row.also { rows += it } else JsonObject(rows[existing] + row).also { rows[existing] = it }
            }
            "PATCH" -> selected.map { row -> JsonObject(row + body!!.jsonObject).also { rows[rows.indexOf(row)] = it } }
            "DELETE" -> selected.also { rows.removeAll(it) }
            else -> return Answer(404)
        }
        return if ("return=representation" in prefer) Answer(if (method == "POST") 201 else 200, JsonArray(changed.map { project(it, query["select"]) }))
        else Answer(if (method == "POST") 201 else 204)
    }

    private fun serve(exchange: HttpExchange, handler: (String, Map<String, String>, JsonElement?) -> Answer) {
        val uri = exchange.requestURI
        val text = exchange.requestBody.readBytes().decodeToString()
        synchronized(this) { requests += Request(exchange.requestMethod, uri.path, uri.rawQuery.orEmpty(), text) }
        val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }
        val answer = try {
            synchronized(this) { handler(uri.path, query, text.takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it) }) }
        } catch (e: Dropped) {
            return exchange.close()
        } catch (e: Conflict) {
            Answer(409, buildJsonObject { put("message", JsonPrimitive(e.message)) })
        } catch (e: Exception) {
            Answer(400, buildJsonObject { put("message", JsonPrimitive(e.toString())) })
        }
        val bytes = answer.body?.toString()?.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(answer.code, if (bytes == null) -1 else bytes.size.toLong())
        exchange.responseBody.use { out -> bytes?.let { out.write(it) } }
    }

    private val previousUrl = System.getProperty("wiiva.supabase.url")
    /** On a port without "401": the error of a refused row quotes its URL, which the outbox worker would take for an expired session. */
    private val server = generateSequence { HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0) }
        .first { "401" !in it.address.port.toString() || run { it.start(); it.stop(0); false } }.apply {
        createContext("/") { exchange -> serve(exchange) { _, _, _ -> Answer(404) } }
        createContext("/auth/v1/") { exchange ->
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            serve(exchange) { path, query, body -> auth(exchange.requestMethod, path.removePrefix("/auth/v1/"), query, body as? JsonObject, token) }
        }
        createContext("/rest/v1/rpc/") { exchange ->
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            serve(exchange) { path, _, body -> if (path.endsWith("/accept_invite")) acceptInvite(body as JsonObject, token)
                else if (path.endsWith("/redeem_activation_code")) Answer(200, buildJsonObject { put("success", JsonPrimitive(false)); put("error", JsonPrimitive("Invalid activation code")) })
                else Answer(404) }
        }
        createContext("/rest/v1/") { exchange ->
            val prefer = exchange.requestHeaders["Prefer"].orEmpty().joinToString(",")
            serve(exchange) { path, query, body -> rest(exchange.requestMethod, path.removePrefix("/rest/v1/"), query, body, prefer) }
        }
        start()
        System.setProperty("wiiva.supabase.url", "http://127.0.0.1:${address.port}")
    }

    override fun close() {
        if (previousUrl == null) System.clearProperty("wiiva.supabase.url") else System.setProperty("wiiva.supabase.url", previousUrl)
        server.stop(0)
    }
}
