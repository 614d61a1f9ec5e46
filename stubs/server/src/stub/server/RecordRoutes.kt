/*
 * A stand-in for the app's backend, for running and testing here: the record calls of MelmenexApi
 * (lists and their filters, one record, resources, downloads, hearts, showcases, comments, flags)
 * and the records POST that the app's release queue makes after an upload.
 */
package stub.server

val recordRoutes = listOf(
    Route("GET", "records") { recordList(store.sorted(filteredRecords(), q("sort"), q("search"))) },
    Route("POST", "records") { createRecord(null) },
    Route("POST", "challenges/{id}/records") { createRecord(store.ofType("Challenge").need(id, "challenge")) },
    Route("GET", "dashboard") {
        val followed = store.followedIds(me().int("id"))
        recordList(store.sorted(store.records.filter { store.isContribution(it) && it.int("user_id") in followed }, "latest"))
    },
    Route("GET", "landing") { recordList(store.sorted(store.records.filter { it["featured"] == true }, "latest")) },
    Route("GET", "records/{id}") { record(store.records.need(id, "record")) },
    Route("GET", "records/{id}/resources") {
        val r = store.records.need(id, "record")
        recordList(if (q("filter") == "children") store.children(r) else r.ints("parent_ids").mapNotNull { store.records.byId(it) })
    },
    Route("GET", "records/{id}/download") {
        val r = store.records.need(id, "record")
        if (r["block_download"] == true) fail(403, mapOf("error" to "Its author does not allow downloads."))
        // A text record's file is its body, served as plain text.
        val key = if (r.str("type") != "Document") r["media"] as String?
            else "text/${r.int("id")}.txt".also { store.media[it] = "text/plain; charset=utf-8" to r.str("body").toByteArray() }
        mapOf("url" to media(key).ifEmpty { fail(404, mapOf("error" to "This record has no file.")) })
    },
    Route("POST", "records/{id}/hearts") { toggleHeart("record_id", store.records.need(id, "record")) },
    Route("POST", "comments/{id}/hearts") { toggleHeart("comment_id", store.comments.need(id, "comment")) },
    Route("GET", "albums/{id}") {
        val r = store.records.need(id, "album")
        val items = collection(r)
        mapOf("total" to items.size, "item" to record(r), "items" to page(items).map { record(it) })
    },
    Route("POST", "albums/{id}/toggle_record") {
        val album = store.ofType("Album").need(id, "album")
        if (album.int("user_id") != me().int("id")) fail(403, mapOf("error" to "This showcase is not yours."))
        val recordId = store.records.need(obj("album").int("record_id"), "record").int("id")
        val ids = album.ints("record_ids").toMutableList()
        val has = recordId !in ids
        if (has) ids += recordId else ids -= recordId
        album["record_ids"] = ids
        mapOf("has" to has, "items_count" to ids.size)
    },
    Route("POST", "records/{id}/comments") {
        val r = store.records.need(id, "record")
        val form = obj("comment")
        val text = form.str("body").ifBlank { fail(422, errors("body", "can't be blank")) }
        val parent = form.int("parent_id").takeIf { it != 0 }?.let { store.comments.need(it, "comment").int("id") } ?: 0
        val c = mutableMapOf<String, Any?>("id" to store.nextId(), "record_id" to id, "user_id" to me().int("id"), "body" to text,
            "parent_id" to parent, "featured" to (form["featured"] == true), "created_at" to now())
        store.comments += c
        mapOf("total" to store.commentsOn(r).size, "comment" to comment(c))
    },
    Route("GET", "records/{id}/comments") {
        val all = store.commentsOn(store.records.need(id, "record"))
        fun repliesTo(parent: Int) = all.filter { it.int("parent_id") == parent }
        val items = qInt("parent_id")?.let { repliesTo(it).sortedBy { c -> c.str("created_at") } }
            ?: repliesTo(0).sortedByDescending { it.str("created_at") }.flatMap { c ->
                listOf(c) + if (qTrue("include_replies")) repliesTo(c.int("id")).sortedBy { it.str("created_at") } else emptyList()
            }
        mapOf("total" to items.size, "comments" to page(items).map { comment(it) })
    },
    Route("POST", "flags") {
        val flag = obj("flag")
        if (flag.str("body").isBlank()) fail(422, errors("body", "can't be blank"))
        val row = mutableMapOf<String, Any?>("id" to store.nextId(), "user_id" to userId, "flaggable_type" to body["flaggable_type"],
            "flaggable_id" to body["flaggable_id"], "issue" to flag["issue"], "body" to flag["body"], "created_at" to now())
        store.flags += row
        mapOf("id" to row["id"])
    },
)

/** The records an album, a challenge (its starter pack) or a project (its favorites) collects. */
fun Call.collection(r: Map<String, Any?>): List<Row> =
    r.ints(when (r.str("type")) { "Challenge" -> "resource_ids"; "Project" -> "favorite_ids"; else -> "record_ids" })
        .mapNotNull { store.records.byId(it) }

private fun Call.filteredRecords(): List<Row> {
    val types = when (val type = q("type")) {
        "challenges" -> listOf("Challenge")
        "projects" -> listOf("Project")
        "challenges_projects" -> listOf("Challenge", "Project")
        null, "records" -> CONTRIBUTION_TYPES
        else -> listOf(typeName(type))
    }
    val tags = query["tags[]"].orEmpty()
    val followed = store.followedIds(userId)
    val myInterests = user?.strs("interests").orEmpty()
    return store.records.filter { r ->
        r.str("type") in types &&
            q("search").orAny { s -> r.str("title").contains(s, true) || r.str("body").contains(s, true) || s in r.strs("tags") } &&
            qInt("user_id").orAny { r.int("user_id") == it } &&
            q("challenge_filter").orAny { it in store.interestsOf(r) } &&
            (!qTrue("orphaned_challenges") || r.int("project_id") == 0) &&
            (!qTrue("by_interest_users") || store.users.byId(r.int("user_id"))?.strs("interests").orEmpty().any { it in myInterests }) &&
            (!qTrue("exclude_followed_records") || r.int("user_id") !in followed) &&
            qInt("project_type").orAny { store.projectOf(r)?.int("project_type_id") == it } &&
            (tags.isEmpty() || r.strs("tags").any { it in tags }) &&
            !(qTrue("hide_open") && store.isOpen(r)) && !(qTrue("hide_closed") && !store.isOpen(r)) &&
            qInt("latest_challenge_id").orAny { r.int("challenge_id") == it }
    }
}

private fun Call.toggleHeart(key: String, target: Row): Map<String, Any?> {
    val me = me().int("id")
    val id = target.int("id")
    val heart = store.hearts.firstOrNull { it.int(key) == id && it.int("user_id") == me }
    if (heart != null) store.hearts.remove(heart)
    else store.hearts += mutableMapOf("id" to store.nextId(), "user_id" to me, key to id, "created_at" to now())
    return mapOf("hearted" to (heart == null), "hearts_count" to store.heartsOn(key, id).size)
}

/** The upload key named by a Shrine attachment ({"attachment": "<JSON with the id under cache/>"}), once uploaded. */
fun Call.attachedKey(attributes: Any?): String? {
    val attachment = (attributes as? Map<*, *>)?.get("attachment") as? String ?: return null
    val key = "cache/" + (json.fromJson(attachment) as Map<*, *>)["id"]
    return key.takeIf { it in store.media } ?: fail(422, errors("attachment", "was not uploaded"))
}

/**
 * The records POST: {"record": {"type": "documents|images|audios|videos", "title", "body"?, "tag_array"?,
 * "resource_parent_ids"?, "shrine_attachment_attributes"?, "attachment_width"?, "attachment_height"?, "guid"}}.
 * Answers the new record (201); a guid posted before answers its record again.
 */
private fun Call.createRecord(challenge: Row?): Any {
    val me = me()
    val form = obj("record")
    val guid = form.str("guid").ifEmpty { null }
    guid?.let { store.guids[it] }?.let { return record(store.records.need(it, "record")) }
    val type = PLURALS[form.str("type")] ?: fail(422, errors("type", "must be one of ${PLURALS.keys.joinToString()}"))
    if (challenge != null && !store.isOpen(challenge)) fail(422, errors("challenge", "is closed"))
    if (form.str("title").isBlank()) fail(422, errors("title", "can't be blank"))
    val key = attachedKey(form["shrine_attachment_attributes"])
    if (type != "Document" && key == null) fail(422, errors("attachment", "can't be blank"))
    val tags = (form["tag_array"] as? List<*>).orEmpty().mapNotNull { (it as? Map<*, *>)?.get("text")?.toString() }.distinct()
    tags.filter { text -> store.tags.none { it.str("text") == text } }
        .forEach { store.tags += mutableMapOf("id" to store.nextId(), "text" to it) }
    val r = mutableMapOf("id" to store.nextId(), "type" to type, "title" to form.str("title"), "body" to form.str("body"),
        "user_id" to me.int("id"), "challenge_id" to challenge?.int("id"), "media" to key, "tags" to tags,
        "width" to form["attachment_width"], "height" to form["attachment_height"],
        "parent_ids" to form.ints("resource_parent_ids").filter { store.records.byId(it) != null }, "created_at" to now())
    store.records += r
    guid?.let { store.guids[it] = r.int("id") }
    return Reply(201, record(r))
}
