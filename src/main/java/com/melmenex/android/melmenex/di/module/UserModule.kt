/*
 * Declares the empty UserModule type, whose instance selects classId 0 in
 * UserModule_ProvideUserRepositoryFactory.
 */
package com.melmenex.android.melmenex.di.module

class UserModule
