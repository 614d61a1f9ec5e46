/*
 * Turns a Twitter sign-in into a login request. On success it asks the activity's
 * TwitterAuthClient for the user's email. Only when the email arrives does it build a "twitter"
 * Provider from the session's id, token and secret, set the email on it and post it to the login
 * view model. A failure at either step logs the error and shows the same Twitter error toast.
 */
package com.melmenex.android.melmenex.common.baseclass

import com.melmenex.android.melmenex.Provider
import com.melmenex.android.melmenex.login.LoginViewModel
import com.twitter.sdk.android.core.Callback
import com.twitter.sdk.android.core.Result
import com.twitter.sdk.android.core.TwitterException
import com.twitter.sdk.android.core.TwitterSession
import timber.log.Timber

class TwitterLoginCallback(private val activity: BaseOauthLoginActivity<*>) :
    Callback<TwitterSession>() {

    override fun failure(exception: TwitterException) {
        Timber.e(exception, "Twitter login failed")
        activity.showOauthErrorToast("Twitter")
    }

    override fun success(result: Result<TwitterSession?>?) {
        result?.let {
            val session = result.data
            // A null session ends the flow silently, with no toast.
            session?.let {
                val authClient = activity.twitterAuthClient
                val emailCallback = object : Callback<String>() {
                    override fun failure(e: TwitterException?) {
                        Timber.e(e, "Failed to get Twitter email")
                        activity.showOauthErrorToast("Twitter")
                    }

                    override fun success(result: Result<String?>?) {
                        result?.let {
                            // A null email also ends the flow silently, so no login is posted and
                            // no error is shown.
                            result.data?.let { email ->
                                val providerId = session.id.toString()
                                // A missing auth token turns the token and secret into empty
                                // strings instead of stopping the login.
                                val token = session.authToken?.token ?: ""
                                val secret = session.authToken?.secret ?: ""
                                val provider =
                                    Provider("twitter", providerId, token, secret)
                                provider.email = email
                                (activity.mViewModel as LoginViewModel).postOauthLogin(provider)
                            }
                        }
                    }
                }

                // The Provider is built inside emailCallback, which captures session, so the login
                // waits for this second request to finish.
                authClient.requestEmail(session, emailCallback)
            }
        }
    }
}
