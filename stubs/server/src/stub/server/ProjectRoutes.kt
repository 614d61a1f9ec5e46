/*
 * A stand-in for the app's backend, for running and testing here: the project and challenge calls
 * of MelmenexApi (timelines, contributions, managers, challenges, bookmarks, the suggested feeds,
 * warm-ups, onboarding steps, project types and interests).
 */
package stub.server

val projectRoutes = listOf(
    Route("GET", "projects/{id}/timeline") { mapOf("items" to page(timeline(project(id)))) },
    Route("GET", "projects/{id}/timeline_subfeed") {
        project(id)
        val target = store.records.need(qInt("record_id") ?: 0, "record")
        val isComment = q("feed_type") == "comment"
        val rows = if (isComment) store.commentsOn(target)
            else store.contributionsTo(target).filter { r -> q("type").orAny { r.str("type") == typeName(it) } }
        mapOf("items" to page(rows.filter { r -> q("date").orAny { r.str("created_at").startsWith(it.take(10)) } }
            .sortedByDescending { it.str("created_at") }
            .map { r -> mapOf("order_date" to r.str("created_at"), if (isComment) "comment" to comment(r) else "contribution" to record(r)) }))
    },
    Route("GET", "projects/{id}/contributions") {
        val items = store.contributionsOf(project(id)).filter { r ->
            q("type").orAny { r.str("type") == typeName(it) } &&
                q("interest").orAny { store.interestOf(r).equals(store.interestNamed(it), true) }
        }
        recordList(store.sorted(items, q("sort")))
    },
    Route("GET", "projects/{id}/project_managers") {
        // The project's owner is not among its managers here: the app shows the owner first itself.
        val p = project(id)
        mapOf("project_managers" to p.ints("manager_ids").filter { it != p.int("user_id") }.mapNotNull { store.users.byId(it) }.map { user(it) })
    },
    Route("GET", "projects/{id}/challenges") {
        recordList(store.challengesOf(project(id)).filter { c ->
            q("challenge_status").orAny { store.isOpen(c) == (it == "open") } &&
                qInt("interest_id").orAny { c.str("interest") == store.interestNamed("$it") }
        }.sortedBy { it.str("created_at") })
    },
    Route("GET", "projects/{id}/favorites") { recordList(collection(project(id))) },
    Route("POST", "projects/{id}/accept_toggle") { toggleBookmark(project(id)) },
    Route("POST", "challenges/{id}/accept_toggle") { toggleBookmark(challenge(id)) },
    Route("GET", "projects/followed_projects") {
        val me = me().int("id")
        val type = if (q("type") == "challenges") "Challenge" else "Project"
        recordList(store.bookmarks.filter { it.int("user_id") == me }.reversed().mapNotNull { store.records.byId(it.int("record_id")) }
            .filter { r -> r.str("type") == type && qInt("project_type").orAny { store.projectOf(r)?.int("project_type_id") == it } })
    },
    Route("GET", "challenges/{id}") {
        val c = challenge(id)
        val items = store.sorted(store.contributionsTo(c), q("sort"))
        mapOf("total" to items.size, "item" to record(c), "items" to page(items).map { record(it) })
    },
    Route("GET", "challenges/{id}/resources") { recordList(collection(challenge(id))) },
    Route("GET", "challenges") {
        recordList(store.sorted(store.ofType("Challenge").filter { c ->
            store.isOpen(c) && q("interest").orAny { c.str("interest").equals(store.interestNamed(it), true) }
        }, "latest"))
    },
    Route("POST", "challenges") {
        val form = obj("challenge")
        if (form.str("title").isBlank()) fail(422, errors("title", "can't be blank"))
        val c = mutableMapOf<String, Any?>("id" to store.nextId(), "type" to "Challenge", "title" to form.str("title"),
            "body" to form.str("body"), "interest" to form.str("interest"), "user_id" to me().int("id"), "created_at" to now())
        store.records += c
        mapOf("total" to 1, "item" to record(c))
    },
    Route("GET", "challenges/suggested") {
        val filters = query.filterKeys { it.startsWith("filter[") }
        val items = store.sorted(store.ofType("Challenge").filter { c ->
            val p = store.projectOf(c)
            store.isOpen(c) && p != null && filters.all { (key, values) -> values.all { feedFilter(key, it, c, p) } }
        }, q("sort[base]"))
        mapOf("total" to items.size, "items" to page(items).map { c ->
            mapOf("project" to feedProject(store.projectOf(c)!!), "challenge" to record(c),
                "contribution" to store.sorted(store.contributionsTo(c), "latest").firstOrNull()?.let { record(it) })
        })
    },
    Route("GET", "projects/suggested") {
        recordList(store.sorted(store.ofType("Project").filter { store.isOpen(it) }, q("sort[base]")))
    },
    Route("GET", "onboarding_steps/warmups") {
        recordList(store.ofType("Challenge").filter { c ->
            c["warmup"] == true && q("date").orAny { c.str("closing_at").let { closing -> closing.isEmpty() || closing.take(10) >= it } }
        })
    },
    Route("GET", "onboarding_steps") {
        mapOf("items" to store.steps.sortedBy { it.int("ordinal") }.map { step ->
            step + ("skip" to store.records.any { it.int("challenge_id") == step.int("step_id") && it.int("user_id") == userId })
        })
    },
    Route("GET", "project_types") { mapOf("items" to store.projectTypes) },
    Route("GET", "interests") {
        val mine = user?.strs("interests").orEmpty()
        mapOf("items" to store.interestTypes.map { it + ("selected" to (it.str("description") in mine)) })
    },
)

private fun Call.project(id: Int) = store.ofType("Project").need(id, "project")
private fun Call.challenge(id: Int) = store.ofType("Challenge").need(id, "challenge")

private fun Call.toggleBookmark(r: Row): Map<String, Any?> {
    val me = me().int("id")
    val bookmark = store.bookmarks.firstOrNull { it.int("user_id") == me && it.int("record_id") == r.int("id") }
    if (bookmark != null) store.bookmarks.remove(bookmark)
    else store.bookmarks += mutableMapOf("user_id" to me, "record_id" to r.int("id"), "created_at" to now())
    return mapOf("follow" to (bookmark == null))
}

/**
 * One filter[field][min|max|eq] of the suggested feed, on a challenge and its project; a project type is matched by
 * its id or its title in any case (the filter sheet sends the title as project_types gives it, the Prompts entry "prompt").
 */
private fun Call.feedFilter(key: String, value: String, c: Row, p: Row): Boolean {
    val field = key.removePrefix("filter[").substringBefore("]")
    val actual: List<String> = when (field) {
        "contributions" -> listOf("${store.contributionsOf(p).size}")
        "trending" -> listOf("${store.trending(p)}")
        "project_type" -> listOfNotNull("${p.int("project_type_id")}", projectType(p))
        "interest_type" -> listOf("${store.interestTypes.firstOrNull { it.str("description") == c.str("interest") }?.int("id")}")
        else -> return true
    }
    return when (key.substringAfter("][").removeSuffix("]")) {
        "min" -> actual.first().toInt() >= value.toInt()
        "max" -> actual.first().toInt() <= value.toInt()
        else -> actual.any { it.equals(value, ignoreCase = true) }
    }
}

private fun Call.feedProject(p: Map<String, Any?>): Map<String, Any?> {
    val records = listOf(p) + store.challengesOf(p) + store.contributionsOf(p)
    return projectBrief(p) + mapOf(
        "challenge_interest_types" to store.challengesOf(p).map { it.str("interest") },
        "challenges_count" to store.challengesOf(p).size, "contributions_count" to store.contributionsOf(p).size,
        "hearts_count" to records.sumOf { store.heartsOn("record_id", it.int("id")).size },
        "comments_count" to records.sumOf { store.commentsOn(it).size },
    )
}

/** A project's timeline, newest first: its managers, new challenges, contributions and comments by day, and final record. */
private fun Call.timeline(project: Row): List<Map<String, Any?>> {
    val items = ArrayList<Map<String, Any?>>()
    fun item(feedType: String, key: String, at: String, vararg fields: Pair<String, Any?>) {
        items += mapOf("feed_type" to feedType, "unique_key" to "$feedType-$key", "order_date" to at.take(10),
            "order_date_raw" to at, "items_count" to 1) + fields
    }
    project.ints("manager_ids").mapNotNull { store.users.byId(it) }.forEach {
        item("manager", "${it.int("id")}", project.str("created_at"), "record" to record(project), "manager" to user(it))
    }
    store.challengesOf(project).forEach { c ->
        item("newRecord", "${c.int("id")}", c.str("created_at"), "record" to record(c))
        store.contributionsTo(c).groupBy { it.str("created_at").take(10) }.forEach { (day, group) ->
            val latest = group.sortedByDescending { it.str("created_at") }
            item("contribution", "${c.int("id")}-$day", latest.first().str("created_at"), "record" to record(c),
                "contributions" to latest.take(3).map { record(it) }, "items_count" to group.size)
        }
    }
    store.commentsOn(project).filter { it.int("parent_id") == 0 }.groupBy { it.str("created_at").take(10) }.forEach { (day, group) ->
        val latest = group.maxByOrNull { it.str("created_at") }!!
        item("comment", day, latest.str("created_at"), "record" to record(project), "comment" to comment(latest), "items_count" to group.size)
    }
    store.records.byId(project.int("final_record_id"))?.let {
        item("finalRecord", "${it.int("id")}", it.str("created_at"), "record" to record(project), "final_record" to record(it))
    }
    return items.sortedByDescending { it["order_date_raw"] as String }
}
