/*
 * Declares an empty EditProfileModule class with no members.
 */
package com.melmenex.android.melmenex.profile.usersettings

class EditProfileModule
