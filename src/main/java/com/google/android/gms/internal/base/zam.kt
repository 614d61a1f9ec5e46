/*
 * Reports whether the throwable's class or any of its superclasses has exactly that canonical
 * name.
 */
@file:JvmName("zam")

package com.google.android.gms.internal.base

fun isProcessCanceledException(e: Throwable) =
    generateSequence<Class<*>>(e::class.java) { it.superclass }
        .any { it.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException" }
