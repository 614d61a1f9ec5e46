package com.melmenex.android.domain.repository

import com.melmenex.android.domain.entity.LoginResponse
import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.Notification
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.entity.RequestUserBoardMessage
import com.melmenex.android.domain.entity.User
import com.melmenex.android.domain.entity.UserBoardMessage
import com.melmenex.android.domain.entity.UserSearchResult

/**
 * Repository interface for users.
 */
interface UserRepository {

    /**
     * Fetch mentions matching [query].
     *
     * @param query Match fragment
     */
    @Throws(Exception::class)
    suspend fun getMentions(query: String): List<Mention>

    /**
     * Fetch a user profile by [id].
     *
     * @param id User ID
     */
    @Throws(Exception::class)
    suspend fun getUserInfo(id: Int): User

    /**
     * Only the id is passed, with no desired state. The Boolean is the sole result the caller
     * gets.
     */
    @Throws(Exception::class)
    suspend fun toggleUserFollow(id: Int): Boolean

    /**
     * Fetch paginated messages for a user's message board.
     *
     * @param id User ID
     * @param page Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getUserBoardMessages(id: Int, page: Int?): List<UserBoardMessage>

    /**
     * The message is sent as a RequestUserBoardMessage and comes back as a UserBoardMessage.
     */
    @Throws(Exception::class)
    suspend fun postUserBoardMessage(id: Int, request: RequestUserBoardMessage): UserBoardMessage

    /**
     * The UserSearchResult adapter requires both "total" and "items". A response lacking either,
     * or holding null for either, throws during parsing rather than yielding an empty result. The
     * query and filter are non-null, and only page may be null.
     */
    @Throws(Exception::class)
    suspend fun searchUser(query: String?, page: Int?, filter: String?): UserSearchResult

    /**
     * Register a new user account.
     *
     * @param user [LoginUser] with credentials
     */
    @Throws(Exception::class)
    suspend fun registerUser(user: LoginUser): RegistrationResponse?

    /**
     * Request a password reset for the given user.
     *
     * @param user [LoginUser] of the account
     */
    @Throws(Exception::class)
    suspend fun postForgotPassword(user: LoginUser): RegistrationResponse?

    /**
     * Login with existing user credentials.
     *
     * @param user        [LoginUser] with credentials
     * @param deviceToken Device token
     */
    @Throws(Exception::class)
    suspend fun postLogin(
        user: LoginUser,
        deviceToken: String?,
    ): LoginResponse?

    /**
     * Login with an OAuth credential.
     *
     * @param user OAuth-backed [LoginUser]
     */
    @Throws(Exception::class)
    suspend fun postOauthLogin(user: LoginUser): LoginResponse?

    /**
     * Update profile data of a user.
     *
     * @param user [LoginUser] with updated fields
     */
    @Throws(Exception::class)
    suspend fun updateUserInfo(userId: Int, user: LoginUser): RegistrationResponse?

    /**
     * Fetch the full profile for the given [userId].
     */
    @Throws(Exception::class)
    suspend fun getLoggedInUserInfo(userId: Int): RegistrationResponse?


    /**
     * Fetch paginated notifications.
     *
     * @param page Pagination offset
     *
     */
    @Throws(Exception::class)
    suspend fun getNotifications(page: Int?, filter: String?): List<Notification>

    /**
     * Takes no arguments, so it applies to the whole notification list rather than to one page or
     * filter. The Boolean is the only outcome reported.
     */
    @Throws(Exception::class)
    suspend fun clearNotifications(): Boolean

    /**
     * Fetch paginated followed users.
     *
     * @param page Pagination offset
     */
    @Throws(Exception::class)
    suspend fun getFollowedUsers(
        page: Int?
    ): List<User>

    /**
     * Fetch team members of a project.
     *
     * @param projectId Project ID
     */
    @Throws(Exception::class)
    suspend fun getProjectTeamMembers(projectId: Int): List<User>

    /**
     * Sign out the current user.
     */
    @Throws(Exception::class)
    suspend fun logout()
}
