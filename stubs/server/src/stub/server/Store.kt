/*
 * A stand-in for the app's backend, for running and testing here: its state, in memory, seeded from
 * stub-seed.json, and the questions the handlers ask of it. Rows are JSON-like maps.
 */
package stub.server

import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.Locale
import java.util.UUID

typealias Row = MutableMap<String, Any?>

fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: 0
fun Map<String, Any?>.str(key: String): String = this[key] as? String ?: ""
fun Map<String, Any?>.ints(key: String): List<Int> = (this[key] as? List<*>)?.map { (it as Number).toInt() } ?: emptyList()
fun Map<String, Any?>.strs(key: String): List<String> = (this[key] as? List<*>)?.map { it.toString() } ?: emptyList()
fun List<Row>.byId(id: Int): Row? = firstOrNull { it.int("id") == id }
fun List<Row>.need(id: Int, what: String): Row = byId(id) ?: fail(404, mapOf("error" to "No $what with id $id"))

val CONTRIBUTION_TYPES = listOf("Document", "Image", "Audio", "Video")

fun now(): String = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

/** How a comment's (or a board message's) created_at goes out: getTimeStampForComments parses it so. */
const val COMMENT_DATE = "MMM dd, yyyy"

/** A stored time (ISO, UTC, as the state keeps and sorts it) in the pattern its reader in the app parses. */
fun String.dated(pattern: String): String =
    if (isEmpty()) this else DateTimeFormatter.ofPattern(pattern, Locale.US).withZone(ZoneOffset.UTC).format(Instant.parse(this))

class Store(seed: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST")
    private val table = { key: String -> (seed[key] as? List<*>).orEmpty().mapTo(ArrayList()) { (it as Map<String, Any?>).toMutableMap() } }
    val interestTypes = table("interest_types")
    val projectTypes = table("project_types")
    val users = table("users")
    val follows = table("follows")
    val productions = table("productions")
    val tags = table("tags")
    val records = table("records")
    val comments = table("comments")
    val hearts = table("hearts")
    val bookmarks = table("bookmarks")
    val messages = table("messages")
    val categories = table("hitplay_categories")
    val releases = table("releases")
    val steps = table("onboarding_steps")
    val flags = ArrayList<Row>()
    /** Stored bytes by key, with their content type: the seed's media and every upload. */
    val media: MutableMap<String, Pair<String, ByteArray>> = (seed["media"] as Map<*, *>).entries.associateTo(HashMap()) { (key, value) ->
        value as Map<*, *>
        key.toString() to (value["type"].toString() to Base64.getDecoder().decode(value["base64"].toString()))
    }
    /** Upload keys handed out by /s3/params, with the content type asked for. */
    val uploadKeys = HashMap<String, String>()
    /** Auth token to user id. */
    val tokens = HashMap<String, Int>()
    /** A posted record's guid to its id, so a repeated POST answers the same record. */
    val guids = HashMap<String, Int>()
    /** (user id, notification type) to the time the user last cleared that type. */
    val viewedAt = HashMap<Pair<Int, String>, String>()
    private var lastId = listOf(users, tags, records, comments, hearts, messages, releases).flatten().maxOf { it.int("id") }

    fun nextId(): Int = ++lastId

    fun newToken(userId: Int): String = UUID.randomUUID().toString().replace("-", "").also { tokens[it] = userId }

    fun isContribution(r: Map<String, Any?>) = r.str("type") in CONTRIBUTION_TYPES
    fun ofType(type: String) = records.filter { it.str("type") == type }
    fun challengeOf(r: Map<String, Any?>): Row? = records.byId(r.int("challenge_id"))?.takeIf { isContribution(r) }

    /** A project itself, a challenge's project, or the project of a contribution's challenge. */
    fun projectOf(r: Map<String, Any?>): Row? = when (r.str("type")) {
        "Project" -> records.byId(r.int("id"))
        "Challenge" -> records.byId(r.int("project_id"))
        else -> challengeOf(r)?.let { projectOf(it) }
    }

    fun challengesOf(project: Map<String, Any?>) = ofType("Challenge").filter { it.int("project_id") == project.int("id") }
    fun contributionsTo(challenge: Map<String, Any?>) =
        records.filter { isContribution(it) && it.int("challenge_id") == challenge.int("id") }
    fun contributionsOf(project: Map<String, Any?>) = challengesOf(project).flatMap { contributionsTo(it) }

    /** The interest a record belongs to: a challenge's own, a contribution's challenge's, or its type's. */
    fun interestOf(r: Map<String, Any?>): String = when {
        r.str("type") == "Challenge" -> r.str("interest")
        else -> challengeOf(r)?.str("interest")
            ?: interestTypes.firstOrNull { it.str("record_type") == r.str("type") }?.str("description") ?: ""
    }

    /** The interests a record answers to: a project's are those of its challenges. */
    fun interestsOf(r: Map<String, Any?>): List<String> =
        if (r.str("type") == "Project") challengesOf(r).map { it.str("interest") } else listOf(interestOf(r))

    /** An interest type's description from its id, or the name as sent. */
    fun interestNamed(value: String): String = interestTypes.byId(value.toIntOrNull() ?: -1)?.str("description") ?: value

    /** A challenge is open until its closing time; a project while it has no challenge or an open one. */
    fun isOpen(r: Map<String, Any?>): Boolean = when (r.str("type")) {
        "Challenge" -> r.str("closing_at").let { it.isEmpty() || it > now() }
        "Project" -> challengesOf(r).let { it.isEmpty() || it.any { c -> isOpen(c) } }
        else -> challengeOf(r)?.let { isOpen(it) } ?: true
    }

    fun heartsOn(key: String, id: Int) = hearts.filter { it.int(key) == id }
    fun commentsOn(r: Map<String, Any?>) = comments.filter { it.int("record_id") == r.int("id") }
    fun children(r: Map<String, Any?>) = records.filter { r.int("id") in it.ints("parent_ids") }
    fun followedIds(userId: Int) = follows.filter { it.int("user_id") == userId }.map { it.int("followed_id") }
    fun bookmarked(userId: Int, recordId: Int) = bookmarks.any { it.int("user_id") == userId && it.int("record_id") == recordId }
    fun albumOf(userId: Int): Row? = ofType("Album").firstOrNull { it.int("user_id") == userId }

    /** Hearts and comments on a record and on everything contributed to it. */
    fun trending(r: Map<String, Any?>): Int = (listOf(r) + contributionsBelow(r))
        .sumOf { heartsOn("record_id", it.int("id")).size + commentsOn(it).size }

    /** The latest time anything happened to a record: its creation, a comment or a contribution. */
    fun lastActivity(r: Map<String, Any?>): String = (listOf(r) + contributionsBelow(r) + commentsOn(r))
        .maxOf { it.str("created_at") }

    private fun contributionsBelow(r: Map<String, Any?>) = when (r.str("type")) {
        "Project" -> contributionsOf(r)
        "Challenge" -> contributionsTo(r)
        else -> emptyList()
    }

    /** Orders records by a sort name the app sends (records' sort, or the feeds' sort[base]). */
    fun sorted(items: List<Row>, sort: String?, search: String? = null): List<Row> = when (sort?.substringBefore(" ")) {
        "oldest" -> items.sortedBy { it.str("created_at") }
        "trending" -> items.sortedByDescending { trending(it) }
        "active", "updated_at" -> items.sortedByDescending { lastActivity(it) }
        "most_recommended", "greatest_hits" -> items.sortedByDescending { heartsOn("record_id", it.int("id")).size }
        "rank" -> items.sortedByDescending { it.str("created_at") }
            .sortedByDescending { search != null && it.str("title").contains(search, ignoreCase = true) }
        else -> items.sortedByDescending { it.str("created_at") }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        fun seeded(): Store = Store(normalized(json.fromJson(
            Store::class.java.getResourceAsStream("/stub-seed.json")!!.reader().readText())) as Map<String, Any?>)
    }
}
