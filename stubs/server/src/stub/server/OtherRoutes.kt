/*
 * A stand-in for the app's backend, for running and testing here: tags, notifications and the
 * screening room (hitplay) calls of MelmenexApi, and the upload path that replaces S3: /s3/params
 * (ShrineApi) hands out a key under cache/, PUT /s3/upload/<key> stores the bytes, GET /media/<key>
 * serves them.
 */
package stub.server

import java.util.UUID

val otherRoutes = listOf(
    Route("GET", "tags/search") {
        val found = store.tags.filter { q("tag_query").orAny { s -> it.str("text").contains(s.removePrefix("#"), true) } }
        mapOf("total" to found.size, "items" to page(found).map { tag(it) })
    },
    Route("GET", "tags") {
        store.tags.filter { q("tag_query").orAny { s -> it.str("text").startsWith(s.removePrefix("#"), true) } }.map { tag(it) }
    },
    Route("GET", "tags/{id}") { tag(store.tags.need(id, "tag")) },
    Route("GET", "tags/{id}/preview") {
        val tagged = tagged(store.tags.need(id, "tag"))
        val open = tagged.filter { it.str("type") == "Project" && store.isOpen(it) }
        val contributions = store.sorted(tagged.filter { store.isContribution(it) }, "latest")
        mapOf("open_project_count" to open.size, "open_projects" to open.take(5).map { record(it) },
            "contribution_count" to contributions.size, "contributions" to contributions.take(5).map { record(it) })
    },
    Route("GET", "tags/feed") {
        mapOf("tags" to store.tags.filter { tagged(it).isNotEmpty() }
            .sortedByDescending { t -> tagged(t).maxOf { store.lastActivity(it) } }.map { tag(it) })
    },
    Route("GET", "notifications") {
        val type = q("type")?.let { KINDS[it] }
        mapOf("items" to page(notifications(me()).filter { type.orAny { t -> it.first == t } }).map { it.third() })
    },
    Route("POST", "notifications") {
        val me = me().int("id")
        KINDS.forEach { (name, type) -> if (body["${name}_viewed_at"] == true) store.viewedAt[me to type] = now() }
        emptyMap<String, Any>()
    },
    Route("GET", "categories") {
        apiKey()
        mapOf("categories" to page(store.categories.sortedBy { it.int("ordinal") }).map { c ->
            mapOf("id" to c.int("id"), "ordinal" to c.int("ordinal"), "title" to c.str("title"), "releases_count" to releasesOf(c).size)
        })
    },
    Route("GET", "categories/{id}/releases") {
        apiKey()
        mapOf("releases" to page(releasesOf(store.categories.need(id, "category"))).map { release(it) })
    },
    Route("GET", "releases") { apiKey(); mapOf("releases" to page(published(store.releases)).map { release(it) }) },
    Route("GET", "releases/{id}") { apiKey(); release(store.releases.need(id, "release")) },
    Route("GET", "releases/{id}/records") {
        apiKey()
        val project = store.records.byId(store.releases.need(id, "release").int("project_id"))
        mapOf("records" to page(project?.let { store.contributionsOf(it) }.orEmpty()).map { r ->
            val author = store.users.byId(r.int("user_id"))
            mapOf("id" to r.int("id"), "melmenex_id" to r.int("id"), "record_type" to r.str("type"), "cover_url" to cover(r),
                "user" to mapOf("id" to r.int("user_id"), "melmenex_id" to r.int("user_id"), "avatar_url" to media(author?.get("avatar") as String?)))
        })
    },
)

private fun Call.tagged(t: Map<String, Any?>) = store.records.filter { t.str("text") in it.strs("tags") }

fun Call.tag(t: Map<String, Any?>): Map<String, Any?> {
    val tagged = tagged(t)
    val projects = tagged.filter { it.str("type") == "Project" }
    val production = store.productions.byId(t.int("production_id"))
    return mapOf(
        "id" to t.int("id"), "text" to t.str("text"), "contribution_count" to tagged.count { store.isContribution(it) },
        "open_project_count" to projects.count { store.isOpen(it) }, "closed_project_count" to projects.count { !store.isOpen(it) },
        "production_id" to t.int("production_id"),
        "production" to production?.let {
            mapOf("id" to it.int("id"), "type" to "Production", "title" to it.str("title"), "body" to it.str("body"),
                "cover_url" to media(it["cover"] as String?),
                "updated_at" to projects.maxOfOrNull { p -> store.lastActivity(p) },
                "has_final_records" to projects.any { p -> p.int("final_record_id") != 0 })
        },
        "thumbnail" to (store.sorted(tagged, "latest").map { cover(it) }.firstOrNull { it.isNotEmpty() } ?: ""),
    )
}

private fun Call.apiKey() {
    if (q("api_key").isNullOrBlank()) fail(401, mapOf("error" to "An api_key is required."))
}

private fun published(releases: List<Row>) =
    releases.filter { it.str("published_at").let { at -> at.isNotEmpty() && at <= now() } }.sortedByDescending { it.str("published_at") }

private fun Call.releasesOf(category: Map<String, Any?>) = published(category.ints("release_ids").mapNotNull { store.releases.byId(it) })

private fun Call.release(rel: Map<String, Any?>): Map<String, Any?> {
    val project = store.records.byId(rel.int("project_id"))
    val final = project?.let { store.records.byId(it.int("final_record_id")) }
    val contributions = project?.let { store.contributionsOf(it) }.orEmpty()
    // A release streams its own playback (an HLS playlist) when it has one, else the final record's media.
    val playback = media((rel["playback"] ?: final?.get("media")) as String?)
    return mapOf(
        "id" to rel.int("id"), "title" to rel.str("title"), "description" to rel.str("description"),
        "published_at" to rel.str("published_at"), "public_at" to rel.str("public_at"), "private_at" to rel.str("private_at"),
        "contributors_count" to contributions.map { it.int("user_id") }.distinct().size, "contributions_count" to contributions.size,
        "final_melmenex_record_id" to final?.int("id"), "melmenex_project_id" to rel.int("project_id"),
        "next_melmenex_project_id" to rel.int("next_project_id"), "cover_art_url" to project?.let { cover(it) },
        "thumbnail_url" to project?.let { cover(it) }, "is_ready_for_playback" to playback.isNotEmpty(),
        "playback_url" to playback, "duration" to rel.int("duration"),
    )
}

/** ShrineApi's GET /s3/params: a fresh key under cache/ and where to PUT its bytes. */
fun Call.uploadParams(): Map<String, Any?> {
    val filename = q("filename") ?: fail(422, errors("filename", "can't be blank"))
    val key = "cache/${UUID.randomUUID().toString().replace("-", "")}/$filename"
    store.uploadKeys[key] = q("type") ?: "application/octet-stream"
    return mapOf("url" to "$base/s3/upload/$key", "method" to "PUT", "headers" to emptyMap<String, String>(),
        "fields" to mapOf("key" to key))
}

/** The S3 upload: PUT the bytes of a key that /s3/params handed out; GET /media/<key> serves them after. */
fun Call.upload(key: String): Map<String, Any?> {
    if (exchange.requestMethod != "PUT") fail(405, mapOf("error" to "Uploads are PUT"))
    // Any PUT to a key that /s3/params handed out is stored, with no signature checked, and it
    // answers with a JSON body giving the key and size. This is unlike S3, where a presigned PUT
    // must carry a valid signature and a successful PUT answers with an empty body.
    val type = store.uploadKeys[key] ?: fail(403, mapOf("error" to "No upload was asked for $key"))
    store.media[key] = (exchange.requestHeaders.getFirst("Content-Type") ?: type) to bytes
    return mapOf("key" to key, "size" to bytes.size)
}
