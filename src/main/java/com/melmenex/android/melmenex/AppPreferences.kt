/*
 * Extension functions on Context read and write one default SharedPreferences file, grouped into
 * clear, get, is and set helpers. The AppPreferences object forwards each call for static callers.
 * Plain values are stored as ints, booleans or strings. Integer lists are stored as string sets,
 * while hashtags, the user and push notification redirects are stored as Moshi JSON strings.
 * Readers fall back to an empty, default or null value when a key is missing, and the JSON readers
 * also fall back when parsing throws. The daily streak is stateful: reading it may rewrite the
 * stored count and date, so a second call on the same day sees different data.
 */
package com.melmenex.android.melmenex

import com.melmenex.android.melmenex.getUser as getStoredUser
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.apptimize.ApptimizeVar
import com.melmenex.android.domain.entity.User
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import okio._Platform

// Clear

fun Context.clearPushNotificationRedirect() {
    // Removal goes through apply(), so the in-memory preferences change at once and the disk write
    // happens asynchronously.
    getPreferences().edit().remove("push_notification_redirect").apply()
}

// Get

fun Context.getAuthToken(): String = getPreferences().getString("auth_token", null).orEmpty()

/**
 * Returns a streak count only on the first open of the day after the last recorded open, and null
 * otherwise; it also records today's date as a side effect.
 */
fun Context.getDailyStreak(): Int? {
    val sharedPreferences = getPreferences()
    val appOpenDate = LocalDate.now()
    // If the user is logged out, or the Apptimize flag enableDailyStreak is off (it defaults to
    // false), this returns null before anything is read or written.
    if (!isLoggedIn() || !ApptimizeVar.createBoolean("enableDailyStreak", false).value()) {
        return null
    }

    // A stored date that is not in yyyyMMdd form makes parse throw, and it is then treated like a
    // missing date.
    val lastOpenDate = try {
        sharedPreferences.getString("latest_app_open_date", null)
            ?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyyMMdd")) }
    } catch (e: Exception) {
        null
    }

    // With no usable date yet, the streak starts at 1 for today, but nothing is returned until a
    // later day.
    if (lastOpenDate == null) {
        setDailyStreak(1, appOpenDate)
        return null
    }

    // Days are counted from the last open to today, so a stored date in the future gives a
    // negative count, which falls into the reset branch.
    return when (val streakSize = ChronoUnit.DAYS.between(lastOpenDate, appOpenDate)) {
        // On the same day as the last open, nothing is written, so the stored streak and date stay
        // as they were.
        0L -> null
        // Example: a stored count of 3 with the last open yesterday gives 3 + 1 = 4, which is
        // saved with today's date and returned. A missing count reads as 0 and gives 1.
        1L -> sharedPreferences.getInt("daily_streak_count", 0)
            .plus(streakSize.toInt())
            .also { setDailyStreak(it, appOpenDate) }
        else -> {
            // A gap of two or more days breaks the streak: it restarts at 1 and null is returned.
            setDailyStreak(1, appOpenDate)
            null
        }
    }
}

/**
 * Entries are stored as strings in a set, so order is not kept. Any entry that is not a decimal
 * integer makes toInt throw out of this call.
 */
fun Context.getFavoriteRecords() = getPreferences()
    .getStringSet("favorite_records", null)
    .orEmpty()
    .map { it.toInt() }

/**
 * A missing key parses the literal [] into an empty list. Malformed JSON, or a stored JSON null
 * that makes !! throw, is caught and also yields an empty list.
 */
fun Context.getHashtagsFollowed(): List<String> {
    return try {
        Moshi.Builder()
            .build()
            .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
            .fromJson(getPreferences().getString("hashtags_followed", null) ?: "[]")!!
    } catch (e: Exception) {
        emptyList()
    }
}

fun Context.getOnboardingCompletedFlag(): Boolean = getPreferences().getBoolean("onboarding_completed_flag", false)

/**
 * Every helper here reads and writes this one default preferences file, so the string keys are the
 * only link between each getter and its setter.
 */
fun Context.getPreferences(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

fun Context.getPushNotificationRedirect(): PushNotification? {
    // A missing key and a blank string both mean there is no pending redirect.
    val notification = getPreferences().getString("push_notification_redirect", null) ?: return null
    if (notification.isBlank()) return null

    return try {
        val moshi = Moshi.Builder().build()
        // The stored JSON goes through removeNullJsonFields before Moshi parses it. Any parse
        // failure returns null instead of throwing.
        moshi.adapter(PushNotification::class.java).fromJson(_Platform.removeNullJsonFields(notification))
    } catch (error: Exception) {
        null
    }
}

/**
 * Uses the same string-set encoding as favorite records, read from subscribed_users.
 */
fun Context.getSubscriptions(): List<Int> = getPreferences()
    .getStringSet("subscribed_users", null)
    .orEmpty()
    .map { it.toInt() }

fun Context.getUser(): User {
    // Missing, blank or unparseable user data all fall back to User(0), so callers always get a
    // non-null User.
    val token = getPreferences().getString("user", null) ?: return User(0)

    return if (token.isBlank()) {
        User(0)
    } else {
        try {
            val moshi = Moshi.Builder().build()
            // fromJson can return null for a JSON null, and that case also maps to User(0).
            moshi.adapter(User::class.java).fromJson(_Platform.removeNullJsonFields(token)) ?: User(0)
        } catch (error: Exception) {
            User(0)
        }
    }
}

// Is

fun Context.isHashtagFollowed(hashtag: String): Boolean {
    // A blank hashtag is never reported as followed, and preferences are not read for it.
    if (hashtag.isBlank()) return false
    // Each call decodes the full stored JSON list; the match is exact and case-sensitive.
    return getHashtagsFollowed().contains(hashtag)
}

/**
 * Logged in only means a non-empty auth token is stored; getAuthToken turns a missing token into
 * an empty string.
 */
fun Context.isLoggedIn(): Boolean = getAuthToken().isNotEmpty()

/**
 * Reads and converts the whole stored set on every call.
 */
fun Context.isSubscribed(userId: Int): Boolean = userId in getSubscriptions()

// Set

fun Context.setDailyStreak(streakSize: Int, date: LocalDate) {
    // Count and date go through one editor, so they are applied together. Any exception while
    // formatting or writing is swallowed, and the previous values stay.
    try {
        // Must match the yyyyMMdd pattern that getDailyStreak parses; otherwise every later read
        // resets the streak.
        val latestAppOpenDate = date.format(DateTimeFormatter.ofPattern("yyyyMMdd"))

        getPreferences()
            .edit()
            .putInt("daily_streak_count", streakSize)
            .putString("latest_app_open_date", latestAppOpenDate)
            .apply()
    } catch (e: Exception) {
    }
}

fun Context.setDeferredDeepLink(deepLink: String) {
    // Stored as the raw string, with no validation.
    getPreferences().edit().putString("deferred_deep_link", deepLink).apply()
}

/**
 * Converting to a set drops duplicate ids and their order. The whole previous set is replaced.
 */
fun Context.setFavoriteRecords(records: List<Int>) = getPreferences()
    .edit()
    .putStringSet("favorite_records", records.map { it.toString() }.toSet())
    .apply()

/**
 * Encoded with the same List<String> adapter type that getHashtagsFollowed decodes, and the full
 * list is replaced each time.
 */
fun Context.setHashtagsFollowed(hashtags: List<String>) {
    val hashtagsFollowed = Moshi.Builder()
        .build()
        .adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))
        .toJson(hashtags)

    getPreferences().edit().putString("hashtags_followed", hashtagsFollowed).apply()
}

fun Context.setNotificationTotal(notificationTotal: Int) = getPreferences()
    .edit()
    .putInt("notification_total", notificationTotal)
    .apply()

fun Context.setOnboardingCompletedFlag(completed: Boolean) = getPreferences()
    .edit()
    .putBoolean("onboarding_completed_flag", completed)
    .apply()

/**
 * The notification is stored as Moshi JSON, which getPushNotificationRedirect parses later and
 * clearPushNotificationRedirect removes.
 */
fun Context.setPushNotificationRedirect(notification: PushNotification?) {
    getPreferences()
        .edit()
        .putString("push_notification_redirect", Moshi.Builder().build().adapter(PushNotification::class.java).toJson(notification))
        .apply()
}

/**
 * Same encoding as setFavoriteRecords: duplicate user ids collapse and their order is lost.
 */
fun Context.setSubscriptions(users: List<Int>) = getPreferences()
    .edit()
    .putStringSet("subscribed_users", users.map { it.toString() }.toSet())
    .apply()

/**
 * Serialized with the same User adapter that getUser reads back.
 */
fun Context.setUser(user: User?) {
    getPreferences()
        .edit()
        .putString("user", Moshi.Builder().build().adapter(User::class.java).toJson(user))
        .apply()
}

/**
 * The static form of the extensions above, AppPreferences.getUser(context), that the callers use.
 */
object AppPreferences {
    /**
     * Each member forwards its Context argument to the extension of the same name; getUser goes
     * through the import alias getStoredUser.
     */
    fun clearPushNotificationRedirect(context: Context): Unit = context.clearPushNotificationRedirect()
    /**
     * Has the same side effects as the extension, so this call may rewrite the stored streak.
     */
    fun getDailyStreak(context: Context): Int? = context.getDailyStreak()
    fun getFavoriteRecords(context: Context): List<Int> = context.getFavoriteRecords()
    fun getHashtagsFollowed(context: Context): List<String> = context.getHashtagsFollowed()
    fun getOnboardingCompletedFlag(context: Context): Boolean = context.getOnboardingCompletedFlag()
    fun getPreferences(context: Context): SharedPreferences = context.getPreferences()
    fun getPushNotificationRedirect(context: Context): PushNotification? = context.getPushNotificationRedirect()
    fun getSubscriptions(context: Context): List<Int> = context.getSubscriptions()
    // Context.getUser() is also a framework member (API 32), which would win over the extension.
    fun getUser(context: Context): User = context.getStoredUser()
    fun isHashtagFollowed(context: Context, hashtag: String): Boolean = context.isHashtagFollowed(hashtag)
    fun isLoggedIn(context: Context): Boolean = context.isLoggedIn()
    fun isSubscribed(context: Context, userId: Int): Boolean = context.isSubscribed(userId)
    fun setDeferredDeepLink(context: Context, deepLink: String): Unit = context.setDeferredDeepLink(deepLink)
    fun setFavoriteRecords(context: Context, records: List<Int>): Unit = context.setFavoriteRecords(records)
    fun setHashtagsFollowed(context: Context, hashtags: List<String>): Unit = context.setHashtagsFollowed(hashtags)
    fun setNotificationTotal(context: Context, notificationTotal: Int): Unit = context.setNotificationTotal(notificationTotal)
    fun setOnboardingCompletedFlag(context: Context, completed: Boolean): Unit = context.setOnboardingCompletedFlag(completed)
    fun setSubscriptions(context: Context, users: List<Int>): Unit = context.setSubscriptions(users)
    fun setUser(context: Context, user: User?): Unit = context.setUser(user)
}
