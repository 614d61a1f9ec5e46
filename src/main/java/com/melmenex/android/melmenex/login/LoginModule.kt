/*
 * Dagger module that supplies the LoginActivity wherever an AppCompatActivity is injected.
 */
package com.melmenex.android.melmenex.login

import androidx.appcompat.app.AppCompatActivity

import dagger.Module
import dagger.Provides

@Module
class LoginModule {

    @Provides
    internal fun provideActivity(activity: LoginActivity): AppCompatActivity {
        return activity
    }
}
