/*
 * A stand-in for the app's backend, for running and testing here: the JSON it answers, computed from
 * the state for the signed-in user. Keys are those of the app's *JsonAdapter classes; a null value is
 * left out of the JSON, as the adapters forbid nulls.
 */
package stub.server

import java.time.Duration
import java.time.Instant

val PUSH_SETTINGS = listOf("push_hearts", "push_messages", "push_remixes", "push_contributions", "push_challenge_deadlines",
    "push_featured_challenges", "push_message_board", "push_screening_room_releases", "push_featured")

/** The record types of the records POST and of the type filters, by their plural. */
val PLURALS = mapOf("documents" to "Document", "images" to "Image", "audios" to "Audio", "videos" to "Video")

fun typeName(type: String): String = PLURALS[type.lowercase()] ?: PLURALS[type.lowercase() + "s"] ?: type

fun errors(field: String, message: String) = mapOf("errors" to mapOf(field to listOf(message)))

/** True when there is nothing to test, or the test passes: for the request's optional filters. */
fun <T> T?.orAny(test: (T) -> Boolean): Boolean = this == null || test(this)

/** A user as others see them; [self] adds the e-mail and the push settings. */
fun Call.user(u: Map<String, Any?>, self: Boolean = false): Map<String, Any?> {
    val id = u.int("id")
    val made = store.records.filter { it.int("user_id") == id }
    val own = made.filter { store.isContribution(it) }
    val hearted = store.hearts.filter { it.int("user_id") == id && it.int("record_id") != 0 }.map { it.int("record_id") }
    val album = store.albumOf(id)
    return linkedMapOf(
        "id" to id, "username" to u.str("username"), "full_name" to u.str("full_name"), "url" to u.str("url"),
        "bio" to u.str("bio"), "location" to u.str("location"), "created_at" to u.str("created_at").dated("MMMM d, y"),
        "portrait_url" to media(u["avatar"] as String?), "interests" to u.strs("interests"),
        "category" to u.strs("interests").firstOrNull(),
        "records_count" to own.size,
        "record_types_count" to made.groupingBy { it.str("type") }.eachCount(),
        "hearted_count" to hearted.size,
        "subscription_count" to store.followedIds(id).size,
        "portfolio_id" to album?.int("id"), "portfolio_count" to album?.ints("record_ids")?.size,
        "accepted_challenges_count" to store.bookmarks.count {
            it.int("user_id") == id && store.records.byId(it.int("record_id"))?.str("type") == "Challenge"
        },
        "favorite_records" to hearted,
    ) + if (self) mapOf("email" to u.str("email")) + PUSH_SETTINGS.associateWith { u[it] ?: "" } else emptyMap()
}

/**
 * The signed-in user with their token, as login, registration and the profile calls answer; subscribed_users holds the
 * user too, as the owner profile shows "Following" as its size less one.
 */
fun Call.signedIn(u: Map<String, Any?>, token: String): Map<String, Any?> {
    val id = u.int("id")
    val unseen = notifications(u).count { (type, at) -> at > (store.viewedAt[id to type] ?: "") && type != "Message" }
    return user(u, self = true) + mapOf(
        "auth_token" to token,
        "subscribed_users" to listOf(id) + store.followedIds(id),
        "notification_counts" to mapOf("total" to unseen),
        "unread_messages_count" to store.messages.count {
            it.int("board_id") == id && it.int("user_id") != id && it["read_at"] == null
        },
        "abilities" to mapOf("admin" to (u["admin"] == true), "feature" to (u["admin"] == true)),
    )
}

/** A project, a challenge's project or a contribution's: its cover; an image is its own cover. */
fun Call.cover(r: Map<String, Any?>): String = when {
    r["cover"] != null -> media(r.str("cover"))
    r.str("type") == "Image" -> media(r.str("media"))
    else -> store.projectOf(r)?.takeIf { it.int("id") != r.int("id") }?.let { cover(it) } ?: ""
}

fun Call.projectBrief(p: Map<String, Any?>) = mapOf("id" to p.int("id"), "title" to p.str("title"),
    "cover_url" to cover(p), "project_type" to projectType(p))

/** A project's type as the feeds name it: the lower-case title ("project", "prompt"). */
fun Call.projectType(p: Map<String, Any?>): String? = store.projectTypes.byId(p.int("project_type_id"))?.str("title")?.lowercase()

fun Call.videoSource(r: Map<String, Any?>) = mapOf("mp4_url" to media(r["media"] as String?), "hls_url" to "", "duration" to r.int("duration"))

/** A record of any type, with the members of its type's adapter. */
fun Call.record(r: Map<String, Any?>): Map<String, Any?> {
    val id = r.int("id")
    val hearts = store.heartsOn("record_id", id)
    val featured = store.commentsOn(r).lastOrNull { it["featured"] == true }
    val json = linkedMapOf(
        "id" to id, "type" to r.str("type"), "title" to r.str("title"), "created_at" to r.str("created_at"),
        "body" to r.str("body"), "body_short" to r.str("body").take(140), "tags" to r.strs("tags"),
        "featured" to (r["featured"] == true), "block_download" to (r["block_download"] == true),
        "comments_count" to store.commentsOn(r).size, "hearts_count" to hearts.size,
        "hearted" to hearts.any { it.int("user_id") == userId },
        "user" to store.users.byId(r.int("user_id"))?.let { user(it) },
        "interest" to store.interestOf(r), "challenge_id" to r.int("challenge_id"),
        "parents_count" to r.ints("parent_ids").size, "children_count" to store.children(r).size,
        "cover_url" to cover(r), "large_cover_url" to cover(r),
        "featured_comment" to featured?.let { c ->
            val author = store.users.byId(c.int("user_id"))
            mapOf("user_id" to c.int("user_id"), "username" to author?.str("username"), "featured_at" to c.str("created_at"),
                "body" to c.str("body"), "portrait_url" to media(author?.get("avatar") as String?))
        },
    )
    when (r.str("type")) {
        "Image" -> json += mapOf("width" to r.int("width"), "height" to r.int("height"))
        "Audio" -> json += mapOf("processing_finished" to (r["media"] != null), "source_url" to media(r["media"] as String?))
        "Video" -> json += mapOf("processing_finished" to (r["media"] != null), "source_url" to videoSource(r))
        "Challenge" -> json += challenge(r)
        "Project" -> json += project(r)
    }
    store.challengeOf(r)?.let { c ->
        json["latest_challenge"] = mapOf("id" to c.int("id"), "title" to c.str("title"), "interest" to c.str("interest"),
            "cover_url" to cover(c), "project" to store.projectOf(c)?.let { projectBrief(it) })
    }
    return json
}

private fun Call.challenge(c: Map<String, Any?>): Map<String, Any?> {
    val mine = store.contributionsTo(c).firstOrNull { it.int("user_id") == userId }
    val closing = c.str("closing_at")
    val left = if (closing.isEmpty()) null else Duration.between(Instant.now(), Instant.parse(closing)).toDays()
    return mapOf(
        "project_id" to c.int("project_id"), "project" to store.projectOf(c)?.let { projectBrief(it) },
        "closing_at" to closing, "closed_to_go" to if (store.isOpen(c)) left?.let { "$it days to go" } ?: "open" else "closed",
        "contributions_count" to store.contributionsTo(c).size, "starter_pack_count" to c.ints("resource_ids").size,
        "followed" to store.bookmarked(userId, c.int("id")),
        "warmup_completed" to (c["warmup"] == true && mine != null), "warmup_contribution_id" to mine?.int("id"),
    )
}

private fun Call.project(p: Map<String, Any?>): Map<String, Any?> {
    val challenges = store.challengesOf(p)
    val managers = p.ints("manager_ids")
    val production = store.productions.byId(p.int("production_id"))
    return mapOf(
        "updated_at" to store.lastActivity(p), "full_description" to p.str("full_description"),
        "challenges_count" to challenges.size, "closed_challenges_count" to challenges.count { !store.isOpen(it) },
        "contributions_count" to store.contributionsOf(p).size, "favorites_count" to p.ints("favorite_ids").size,
        "challenge_interest_types" to challenges.map { it.str("interest") }, "project_type" to projectType(p),
        "followed" to store.bookmarked(userId, p.int("id")),
        "production" to production?.let { mapOf("id" to it.int("id"), "title" to it.str("title"), "tag_name" to it.str("tag"),
            "tag_id" to store.tags.firstOrNull { t -> t.str("text") == it.str("tag") }?.int("id")) },
        "production_tags" to listOfNotNull(production?.str("tag")),
        "intro_video" to (p["intro_video"] as? Map<*, *>)?.let { v ->
            mapOf("processing_finished" to true, "source_url" to mapOf("hls_url" to media(v["media"] as String?), "duration" to v["duration"]),
                "cover_url" to cover(p))
        },
        "latest_project_status_update" to store.commentsOn(p)
            .filter { it.int("parent_id") == 0 && it.int("user_id") in managers }.maxByOrNull { it.str("created_at") }?.let { comment(it) },
        "five_most_recent_project_videos" to store.contributionsOf(p).filter { it.str("type") == "Video" && it["media"] != null }
            .sortedByDescending { it.str("created_at") }.take(5)
            .map { mapOf("has_video" to true, "source_url" to videoSource(it), "video_cover_url" to cover(it)) },
    )
}

fun Call.comment(c: Map<String, Any?>): Map<String, Any?> {
    val author = store.users.byId(c.int("user_id"))
    val hearts = store.heartsOn("comment_id", c.int("id"))
    return mapOf(
        "id" to c.int("id"), "type" to "Comment", "body" to c.str("body"), "user_id" to c.int("user_id"),
        "created_at" to c.str("created_at").dated(COMMENT_DATE), "username" to author?.str("username"),
        "image_url" to media(author?.get("avatar") as String?), "featured" to (c["featured"] == true),
        "comments_count" to store.comments.count { it.int("parent_id") == c.int("id") }, "parent_id" to c.int("parent_id"),
        "hearts_count" to hearts.size, "hearted" to hearts.any { it.int("user_id") == userId },
    )
}

fun Call.recordList(items: List<Map<String, Any?>>) = mapOf("total" to items.size, "items" to page(items).map { record(it) })

/** A user's notifications, newest first, each as (type, time, its JSON); the JSON is built only when asked for. */
fun Call.notifications(u: Map<String, Any?>): List<Triple<String, String, () -> Map<String, Any?>>> {
    val me = u.int("id")
    val mine = store.records.filter { it.int("user_id") == me }
    val myIds = mine.map { it.int("id") }.toSet()
    val found = ArrayList<Triple<String, String, () -> Map<String, Any?>>>()
    fun add(type: String, sourceId: Int, at: String, creator: Int?, fields: () -> Map<String, Any?>) {
        if (creator == me) return
        found += Triple(type, at) {
            mapOf("id" to sourceId * 8 + KINDS.values.indexOf(type), "type" to type, "created_at" to at.dated("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                "creator" to creator?.let { store.users.byId(it) }?.let { user(it) }) + fields()
        }
    }
    store.hearts.filter { it.int("record_id") in myIds }.forEach {
        add("Heart", it.int("id"), it.str("created_at"), it.int("user_id")) { mapOf("hearted" to record(store.records.byId(it.int("record_id"))!!)) }
    }
    store.comments.forEach { c ->
        val on = store.records.byId(c.int("record_id")) ?: return@forEach
        if (on.int("id") in myIds) add("Comment", c.int("id"), c.str("created_at"), c.int("user_id")) {
            mapOf("record" to record(on), "comment" to comment(c))
        }
        if ("@${u.str("username")}" in c.str("body")) add("Mention", c.int("id"), c.str("created_at"), c.int("user_id")) {
            mapOf("record" to record(on), "mention" to comment(c))
        }
    }
    store.records.filter { store.isContribution(it) }.forEach { r ->
        val challenge = store.challengeOf(r)
        if (challenge != null && (challenge.int("user_id") == me || me in store.projectOf(challenge)?.ints("manager_ids").orEmpty())) {
            add("Contribution", r.int("id"), r.str("created_at"), r.int("user_id")) { mapOf("record" to record(r), "challenge" to record(challenge)) }
        }
        r.ints("parent_ids").firstOrNull { it in myIds }?.let { parent ->
            add("Remix", r.int("id"), r.str("created_at"), r.int("user_id")) {
                mapOf("record" to record(r), "resource" to record(store.records.byId(parent)!!))
            }
        }
    }
    store.messages.filter { it.int("board_id") == me }.forEach { m ->
        add("Message", m.int("id"), m.str("created_at"), m.int("user_id")) { mapOf("comment" to comment(m)) }
    }
    mine.filter { it["featured"] == true }.forEach { add("Feature", it.int("id"), it.str("created_at"), null) { mapOf("record" to record(it)) } }
    return found.sortedByDescending { it.second }
}

/** Notification types by the name the list's type filter and the clear call use. */
val KINDS = mapOf("hearts" to "Heart", "comments" to "Comment", "mentions" to "Mention", "contributions" to "Contribution",
    "remixes" to "Remix", "messages" to "Message", "features" to "Feature")
