/*
 * Adapts the API client to the user repository contract. Most methods pass the API result straight
 * through or unwrap one field of a wrapper object. Login, OAuth login, registration and profile
 * update instead read the raw HTTP status code and choose which JSON type to parse the body or
 * error body into. All of that parsing goes through getDeserializedResponse, which returns null
 * instead of throwing when parsing fails. Any status code these four methods do not list throws a
 * plain Exception, so callers must be ready to catch it.
 */
package com.melmenex.android.data.repository

import com.melmenex.android.data.api.MelmenexApi
import com.melmenex.android.data.api.dto.LoginRequest
import com.melmenex.android.data.api.dto.LoginResponseErrorMessage
import com.melmenex.android.data.api.dto.LoginResponseUser
import com.melmenex.android.data.api.dto.NotificationRequest
import com.melmenex.android.data.api.dto.RegistrationResponseErrorMessage
import com.melmenex.android.data.api.dto.RegistrationResponseMessage
import com.melmenex.android.data.api.dto.RegistrationResponseUser
import com.melmenex.android.data.api.dto.UserBoardMessageRequest
import com.melmenex.android.domain.entity.LoginResponse
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.RequestUserBoardMessage
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.entity.UserBoardMessage
import com.melmenex.android.domain.entity.UserSearchResult
import com.melmenex.android.domain.repository.UserRepository
import com.squareup.moshi.Moshi
import okio._Platform
import java.net.HttpURLConnection
import java.util.UUID

class UserRepositoryImp(val api: MelmenexApi) : UserRepository {
    override suspend fun clearNotifications(): Boolean {
        // The request carries a fresh random UUID string and six true flags. The meaning of each
        // flag is defined by NotificationRequest. Only isSuccessful decides the result, and the
        // response body is ignored.
        val clear = NotificationRequest(UUID.randomUUID().toString(), true, true, true, true, true, true)
        return api.postNotifications(clear).isSuccessful
    }

    // Returns null when the string is missing or cannot be parsed as the given type
    fun <T> getDeserializedResponse(errorString: String?, clazz: Class<T>): T? {
        // A null string skips parsing and yields null. A new Moshi instance is built on every
        // call. The text first passes through _Platform.removeNullJsonFields. Any exception from
        // adapter lookup or parsing is caught and becomes null, so malformed JSON looks the same
        // to callers as a missing body.
        val adapter = errorString?.let {
            val moshi = Moshi.Builder().build()
            try {
                moshi.adapter(clazz).fromJson(
                    _Platform.removeNullJsonFields(it)
                )
            } catch (ex: Exception) {
                null
            }
        }
        return adapter
    }

    override suspend fun getFollowedUsers(page: Int?): List<User> {
        // The !! operator throws NullPointerException when the response has no users list, rather
        // than returning an empty list.
        return api.getFollowedUsers(page).users!!
    }

    override suspend fun getLoggedInUserInfo(userId: Int): RegistrationResponse? {
        // Sends an empty LoginUser to the update endpoint, so fetching the user's own info follows
        // updateUserInfo's status handling. For example, a 401 yields a
        // RegistrationResponseErrorMessage instead of null.
        return updateUserInfo(userId, LoginUser())
    }

    override suspend fun getMentions(mentionsHint: String): List<Mention> {
        return api.getMentions(mentionsHint).users
    }

    override suspend fun getNotifications(page: Int?, type: String?): List<Notification> {
        return api.getNotifications(page, type).items
    }

    override suspend fun getProjectTeamMembers(projectId: Int): List<User> {
        return api.getProjectManagers(projectId).project_managers
    }

    override suspend fun getUserBoardMessages(userId: Int, page: Int?): List<UserBoardMessage> {
        return api.getUserBoardMessages(userId, page).messages!!
    }

    override suspend fun getUserInfo(userId: Int): User {
        return api.getUserInfo(userId)
    }

    override suspend fun logout() {
        // Only the fixed android_app_version field is set on the request, and the logout response
        // is discarded.
        val request = LoginRequest(LoginUser(android_app_version = "3.13.0"))
        api.logout(request)
    }

    override suspend fun postForgotPassword(forgotPasswordRequest: LoginUser): RegistrationResponse? {
        val request = LoginRequest(forgotPasswordRequest)
        return api.postForgotPassword(request)
    }

    override suspend fun postLogin(loginRequestUser: LoginUser, fcmToken: String?): LoginResponse? {
        val request = LoginRequest(loginRequestUser)
        val response = api.postLogin(request, fcmToken)
        // The status code picks the parse target. A 200 parses the body as LoginResponseUser, and
        // a 401 parses the error body as LoginResponseErrorMessage. Any other code, for example
        // 500, throws "HTTP 500 is not handled". Either branch can still return null if the JSON
        // does not parse.
        return when (response.raw().code) {
            HttpURLConnection.HTTP_OK -> getDeserializedResponse(
                response.body()?.string(),
                LoginResponseUser::class.java
            )
            HttpURLConnection.HTTP_UNAUTHORIZED -> getDeserializedResponse(
                response.errorBody()?.string(),
                LoginResponseErrorMessage::class.java
            )
            else -> throw Exception("HTTP ${response.raw().code} is not handled")
        }
    }

    override suspend fun postOauthLogin(loginRequestUser: LoginUser): LoginResponse? {
        val request = LoginRequest(loginRequestUser)
        val response = api.postOauthLogin(request)
        // Uses the same status mapping as postLogin, but without sending an fcmToken.
        return when (response.raw().code) {
            HttpURLConnection.HTTP_OK -> getDeserializedResponse(
                response.body()?.string(),
                LoginResponseUser::class.java
            )
            HttpURLConnection.HTTP_UNAUTHORIZED -> getDeserializedResponse(
                response.errorBody()?.string(),
                LoginResponseErrorMessage::class.java
            )
            else -> throw Exception("HTTP ${response.raw().code} is not handled")
        }
    }

    override suspend fun postUserBoardMessage(userId: Int, message: RequestUserBoardMessage): UserBoardMessage {
        val request = UserBoardMessageRequest(message)
        // The !! operator throws when the server reply has no message object.
        return api.postUserBoardMessage(userId, request).message!!
    }

    override suspend fun registerUser(user: LoginUser): RegistrationResponse? {
        val request = LoginRequest(user)
        val response = api.registerUser(request)
        // A 200 parses as RegistrationResponseUser, a 201 as RegistrationResponseMessage, and a
        // 422 parses the error body as RegistrationResponseErrorMessage. Unlike updateUserInfo, a
        // 401 here falls into the throwing else branch.
        return when (response.raw().code) {
            HttpURLConnection.HTTP_OK -> getDeserializedResponse(
                response.body()?.string(),
                RegistrationResponseUser::class.java
            )
            HttpURLConnection.HTTP_CREATED -> getDeserializedResponse(
                response.body()?.string(),
                RegistrationResponseMessage::class.java
            )
            422 -> getDeserializedResponse(
                response.errorBody()?.string(),
                RegistrationResponseErrorMessage::class.java
            )
            else -> throw Exception("HTTP ${response.raw().code} is not handled")
        }
    }

    override suspend fun searchUser(query: String?, page: Int?, locale: String?): UserSearchResult {
        return api.searchUsers(query, page, locale)
    }

    override suspend fun toggleUserFollow(userId: Int): Boolean {
        // Only the guid is set, using a random UUID per call. The returned subscribed flag comes
        // straight from the server's reply.
        val request = LoginRequest(LoginUser(guid = UUID.randomUUID().toString()))
        return api.toggleUserFollow(userId, request).subscribed
    }

    override suspend fun updateUserInfo(userId: Int, loginRequestUser: LoginUser): RegistrationResponse? {
        val request = LoginRequest(loginRequestUser)
        val response = api.updateUserInfo(userId, request)
        return when (response.raw().code) {
            HttpURLConnection.HTTP_OK -> getDeserializedResponse(
                response.body()?.string(),
                RegistrationResponseUser::class.java
            )
            // The elvis fallback means a 401 never returns null. An empty or unparseable error
            // body becomes a default RegistrationResponseErrorMessage, whereas a 200 with bad JSON
            // still returns null.
            HttpURLConnection.HTTP_UNAUTHORIZED -> getDeserializedResponse(
                response.errorBody()?.string(),
                RegistrationResponseErrorMessage::class.java
            ) ?: RegistrationResponseErrorMessage()
            else -> throw Exception("HTTP ${response.raw().code} is not handled")
        }
    }
}
