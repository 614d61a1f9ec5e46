/*
 * Wraps UserRepository calls for profile lookup, logout and profile update, passing each to
 * BaseInteractor's execute with a default value and a label; other user calls extend this class.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.RegistrationResponse
import com.melmenex.android.domain.repository.UserRepository

class UserInteractor(val repo: UserRepository) : BaseInteractor(UserInteractor::class.java) {
    suspend fun getLoggedInUserInfo(userId: Int): RegistrationResponse? {
        return execute(
            { repo.getLoggedInUserInfo(userId) },
            null,
            "get logged-in user info"
        )
    }

    /**
     * Passes Unit where the other methods pass null, because logout returns no value.
     */
    suspend fun logout() {
        return execute({ repo.logout() }, Unit, "logout")
    }

    suspend fun updateUserProfile(userId: Int, user: LoginUser): RegistrationResponse? {
        return execute({ repo.updateUserInfo(userId, user) }, null, "update user profile")
    }

    /**
     * The integer codes 1 to 3 rise with age, from under thirteen to over seventeen.
     */
    enum class AgeGroup(val value: Int) {
        UNDER_THIRTEEN(1), THIRTEEN_TO_SEVENTEEN(2), OVER_SEVENTEEN(3)
    }
}
