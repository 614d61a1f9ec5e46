/*
 * Empty class. Passing one to SignUpMainModule_ProvideActivityFactory selects its activity branch.
 */
package com.melmenex.android.melmenex.signup

class SignUpMainModule
