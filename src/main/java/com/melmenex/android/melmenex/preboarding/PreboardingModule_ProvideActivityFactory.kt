/*
 * Provides objects for the preboarding graph. The first factory passes the activity from its
 * provider through PreboardingModule. The second builds a GoogleSignInClient for the activity that
 * its provider supplies.
 */
package com.melmenex.android.melmenex.preboarding

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BaseObservable
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.util.Objects
import javax.inject.Provider

class PreboardingModule_ProvideActivityFactory(
    private val module: PreboardingModule,
    private val activityProvider: Provider<PreboardingActivity>
) : Provider<PreboardingActivity> {
    /**
     * Asks the activity provider again on each call, so the result is whatever that provider
     * returns at that moment.
     */
    override fun get(): PreboardingActivity {
        return module.provideActivity(activityProvider.get())
    }
}

class PreboardingModuleProvideGoogleSignInClientFactory(
    private val module: BaseObservable,
    private val activityProvider: Provider<AppCompatActivity>
) : Provider<GoogleSignInClient> {
    /**
     * Builds a new client on every call: default sign-in options plus ID and email requests.
     */
    override fun get(): GoogleSignInClient {
        val activity = activityProvider.get()
        // The module is only null-checked; it takes no other part in building the client.
        Objects.requireNonNull(module)
        val builder = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        builder.requestId()
        builder.requestEmail()
        val options = builder.build()
        return GoogleSignInClient(activity, options)
    }
}
