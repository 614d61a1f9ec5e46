/*
 * Abstract paging base for users; two users match when their ids are equal.
 */
package com.melmenex.android.melmenex.common.paging

import com.melmenex.android.domain.entity.User

abstract class UserDataSource : BaseCachingDataSource<User>() {
    override fun isMatch(itemOne: User, itemTwo: User): Boolean {
        return itemOne.id == itemTwo.id
    }
}
