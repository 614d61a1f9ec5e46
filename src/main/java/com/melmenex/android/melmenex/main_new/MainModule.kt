/*
 * Empty marker class; passing it to MainModule_ProvideActivityFactory selects that factory's
 * branch 0.
 */
package com.melmenex.android.melmenex.main_new

class MainModule
