package com.melmenex.android.melmenex.common.baseclass

import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.login.LoginViewModel
import org.json.JSONObject
import timber.log.Timber

/**
 * Answers the Facebook "me" request that FacebookLoginCallback sends for the email field, then
 * logs in with the access token and that email. A failed request shows the sign-in error toast.
 */
class MeGraphCallback(
    private val accessToken: AccessToken,
    private val activity: BaseOauthLoginActivity<*>
) : GraphRequest.GraphJSONObjectCallback {

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val error = response?.error
        if (error != null) {
            Timber.e(error.exception, "Failed to get Facebook email")
            activity.showOauthErrorToast("Facebook")
            return
        }

        // The user may withhold the email permission; the login then goes on without one.
        val provider = Provider("facebook", accessToken.userId, accessToken.token)
        provider.email = obj?.optString("email")?.takeIf { it.isNotBlank() }
        (activity.mViewModel as LoginViewModel).postOauthLogin(provider)
    }
}
