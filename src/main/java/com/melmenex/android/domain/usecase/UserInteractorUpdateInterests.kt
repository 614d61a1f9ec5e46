/*
 * Updates interests by sending a LoginUser to repo.updateUserInfo directly, so unlike
 * updateUserProfile it does not go through execute.
 */
package com.melmenex.android.domain.usecase

import com.melmenex.android.domain.entity.LoginUser
import com.melmenex.android.domain.entity.RegistrationResponse

internal suspend fun UserInteractor.updateInterests(userId: Int, interests: List<String>): RegistrationResponse? {
    // Only interests_array is set here; the other fields keep their defaults.
    val user = LoginUser(interests_array = interests)
    return repo.updateUserInfo(userId, user)
}
