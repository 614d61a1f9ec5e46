/*
 * A stand-in for the app's backend, for running and testing here: the user calls of MelmenexApi
 * (log in, register, profile, follows, search, mentions, message boards).
 */
package stub.server

import java.util.Base64

val userRoutes = listOf(
    Route("POST", "users/login") { logIn().let { signedIn(it, store.newToken(it.int("id"))) } },
    Route("POST", "users") { register() },
    Route("POST", "users/logout") { token?.let { store.tokens.remove(it) }; emptyMap<String, Any>() },
    Route("POST", "users/password") {
        val u = userByLogin(obj("user").str("email")) ?: fail(404, mapOf("message" to "Email not found"))
        mapOf("message" to "Instructions to reset your password were sent to ${u.str("email")}.")
    },
    Route("POST", "users/confirmations") {
        val u = userByLogin(obj("user").str("email")) ?: fail(422, mapOf("message" to mapOf("email" to "not found")))
        mapOf("message" to "${u.str("email")} is confirmed already; you can log in.")
    },
    Route("PUT", "users/{id}") { updateUser() },
    Route("GET", "users/{id}") { user(store.users.need(id, "user")) },
    Route("GET", "users/{id}/hearts") {
        recordList(store.hearts.filter { it.int("user_id") == store.users.need(id, "user").int("id") }
            .sortedByDescending { it.str("created_at") }.mapNotNull { store.records.byId(it.int("record_id")) })
    },
    Route("GET", "users/{id}/messages") {
        store.users.need(id, "user")
        mapOf("messages" to page(store.messages.filter { it.int("board_id") == id }.sortedByDescending { it.str("created_at") })
            .map { message(it) })
    },
    Route("POST", "users/{id}/messages") {
        store.users.need(id, "user")
        val text = obj("message").str("body").ifBlank { fail(422, errors("body", "can't be blank")) }
        val m = mutableMapOf<String, Any?>("id" to store.nextId(), "board_id" to id, "user_id" to me().int("id"),
            "body" to text, "created_at" to now())
        store.messages += m
        mapOf("message" to message(m))
    },
    Route("PUT", "messages/{id}") {
        val m = store.messages.need(id, "message")
        val form = obj("message")
        when (me().int("id")) {
            m.int("user_id") -> form.str("body").ifBlank { null }?.let { m["body"] = it }
            m.int("board_id") -> if (form["read_at"] == true) m["read_at"] = now()
            else -> fail(403, mapOf("error" to "Only the author or the board's owner can change this message."))
        }
        mapOf("message" to message(m))
    },
    Route("GET", "users") {
        val found = store.users.filter { u ->
            q("search").orAny { s -> u.str("username").contains(s, true) || u.str("full_name").contains(s, true) } &&
                q("challenge_filter").orAny { it in u.strs("interests") }
        }
        mapOf("total" to found.size, "items" to page(found).map { user(it) })
    },
    Route("POST", "users/{id}/subscribe") {
        val me = me().int("id")
        store.users.need(id, "user")
        val follow = store.follows.firstOrNull { it.int("user_id") == me && it.int("followed_id") == id }
        if (follow != null) store.follows.remove(follow)
        else store.follows += mutableMapOf("user_id" to me, "followed_id" to id, "created_at" to now())
        mapOf("subscribed" to (follow == null))
    },
    Route("GET", "subscriptions") {
        mapOf("users" to page(store.followedIds(me().int("id")).mapNotNull { store.users.byId(it) }).map { user(it) })
    },
    Route("GET", "mentions") {
        val prefix = q("query")?.removePrefix("@") ?: ""
        mapOf("users" to store.users.filter { it.str("username").startsWith(prefix, true) }.take(10)
            .map { mapOf("label" to it.str("username"), "portrait_url" to media(it["avatar"] as String?)) })
    },
)

fun Call.userByLogin(login: String): Row? =
    store.users.firstOrNull { login.isNotEmpty() && (it.str("email").equals(login, true) || it.str("username").equals(login, true)) }

/** Basic credentials (e-mail or username, and password), or an OAuth provider with its uid and token. */
private fun Call.logIn(): Row {
    val form = obj("user")
    if (form["provider"] != null) {
        return store.users.firstOrNull { u ->
            form.str("token").isNotEmpty() && (u["identities"] as? List<*>).orEmpty().any {
                it as Map<*, *>
                it["provider"] == form["provider"] && it["uid"] == form["uid"]
            }
        } ?: fail(401, mapOf("error" to "No account is linked to this ${form.str("provider")} login; sign up first."))
    }
    val credentials = authorizations.firstOrNull { it.startsWith("Basic ") }
        ?.let { runCatching { String(Base64.getDecoder().decode(it.removePrefix("Basic ")), Charsets.ISO_8859_1) }.getOrNull() }
    val login = credentials?.substringBefore(":") ?: ""
    val password = credentials?.substringAfter(":", "")
    return userByLogin(login)?.takeIf { it.str("password") == password }
        ?: fail(401, mapOf("error" to "Invalid email or password."))
}

/** Per-field messages for a new user ([self] null) or for a profile change. */
private fun Call.profileErrors(form: Map<String, Any?>, self: Row?): Map<String, String> {
    val errors = LinkedHashMap<String, String>()
    for (field in listOf("email", "username")) {
        val value = form[field] as? String
        if (value == null && self != null) continue
        when {
            value.isNullOrBlank() -> errors[field] = "can't be blank"
            field == "email" && "@" !in value -> errors[field] = "is invalid"
            store.users.any { it !== self && it.str(field).equals(value, true) } -> errors[field] = "has already been taken"
        }
    }
    val password = form["password"] as? String
    if ((password != null || (self == null && form["provider"] == null)) && (password?.length ?: 0) < 8) {
        errors["password"] = "is too short (minimum is 8 characters)"
    }
    return errors
}

/** A new user with a showcase album, signed in at once (200), as the app goes on to their profile picture and interests. */
private fun Call.register(): Any {
    val form = obj("user")
    val errors = profileErrors(form, null)
    if (errors.isNotEmpty()) return Reply(422, mapOf("message" to errors))
    val u = mutableMapOf<String, Any?>("id" to store.nextId(), "username" to form.str("username"), "email" to form.str("email"),
        "password" to form["password"], "interests" to form.strs("interests_array"), "created_at" to now())
    if (form["provider"] != null) u["identities"] = listOf(mapOf("provider" to form["provider"], "uid" to form["uid"]))
    store.users += u
    store.records += mutableMapOf("id" to store.nextId(), "type" to "Album", "title" to "${u["username"]}'s showcase",
        "user_id" to u["id"], "record_ids" to emptyList<Int>(), "created_at" to now())
    return signedIn(u, store.newToken(u.int("id")))
}

/** Changes the signed-in user's own profile; an empty change answers the user as they stand. */
private fun Call.updateUser(): Any {
    val me = user?.takeIf { it.int("id") == id } ?: return Reply(401, mapOf("error" to "You can only change your own account."))
    val form = obj("user")
    val errors = profileErrors(form, me)
    if (errors.isNotEmpty()) return Reply(422, mapOf("message" to errors))
    (listOf("username", "email", "password", "full_name", "bio", "location", "url") + PUSH_SETTINGS)
        .forEach { key -> form[key]?.let { me[key] = it } }
    form["interests_array"]?.let { me["interests"] = form.strs("interests_array") }
    attachedKey(form["shrine_avatar_attributes"])?.let { me["avatar"] = it }
    return signedIn(me, token!!)
}

private fun Call.message(m: Map<String, Any?>): Map<String, Any?> {
    val author = store.users.byId(m.int("user_id"))
    return mapOf("id" to m.int("id"), "body" to m.str("body"), "username" to author?.str("username"),
        "image_url" to media(author?.get("avatar") as String?), "created_at" to m.str("created_at").dated(COMMENT_DATE))
}
