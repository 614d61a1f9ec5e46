/*
 * Declares RecordModule, a class with no constructor parameters, members or annotations.
 */
package com.melmenex.android.melmenex.di.module

class RecordModule
