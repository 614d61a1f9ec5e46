package com.melmenex.android.melmenex.common

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.melmenex.android.data.util.TokenInterceptor
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.PushNotification
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.viewmodel.SessionViewModel
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.getAuthToken
import com.melmenex.android.melmenex.getPreferences
import com.melmenex.android.melmenex.getUser
import com.melmenex.android.melmenex.isLoggedIn
import com.melmenex.android.melmenex.preboarding.PreboardingActivity
import com.melmenex.android.melmenex.setPushNotificationRedirect
import com.melmenex.android.melmenex.signup.SignUpMainActivity

import dagger.android.support.DaggerAppCompatActivity

import javax.inject.Inject

/**
 * Single entry point for deep links. Stores the link from the intent as a redirect,
 * then forwards the user to sign-up (or preboarding) or checks the current session.
 */

class IntentForwardingActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var tokenInterceptor: TokenInterceptor
    /**
     * The first-open event is sent only while preboarding is not completed. finish keeps this
     * activity out of the back stack on both paths.
     */
    fun navigateToSignUp() {
        if (getPreferences().getBoolean("preboarding_completed", false)) {
            startActivity(Intent(this,SignUpMainActivity::class.java))
        }
        else {
            Segment.appFirstOpened(this, AppPreferences.getUser(this))
            startActivity(Intent(this, PreboardingActivity::class.java))

        }
        finish()
    }

    @Inject lateinit var sessionVmFactory: ViewModelFactory<SessionViewModel>
    lateinit var mViewModel: SessionViewModel

    val onCheckSessionObserver = Observer<Boolean?> {
        var i : Intent? = null
        var record : Record? = null
        // Check active session before pushing record players on redirects.
        if (it == false) {
            // An inactive session sends the user to sign-up instead of the linked screen.
            navigateToSignUp()
            return@Observer
        }else {
            var bundle = intent.extras
            bundle?.let { bun ->

                val linkType = Link.getLinkType(bun.getString(LINK_TYPE_KEY))

                when(linkType) {
                    // show
                    Link.RecordLinkType.TAG, Link.RecordLinkType.SUBMISSION -> {
                        i = Intent(this@IntentForwardingActivity, AppScreenManager::class.java)
                        record = Link.recordFromIntentBundle(bun, Link.RecordLinkType.CAMPAIGN)
                        // If no record can be built, i is still started later, carrying no action
                        // or screen tag.
                        record?.apply {
                            i?.putExtras(Bundle().apply {
                                putParcelable(CONTRIBUTION, record)
                                putString(IMAGE_SOURCE_KEY, bun.getString(UTM_SOURCE_KEY))
                            })
                            i?.action = ACTION_CONTRIBUTION
                            i?.putExtra(PRIMARY_SCREEN_TAG, Link.ROOT_SCREEN_CONTRIBUTION)
                        }
                    }
                    // player
                    Link.RecordLinkType.CAMPAIGN  -> {
                        i = Intent(this@IntentForwardingActivity, AppScreenManager::class.java)
                        record = Link.recordFromIntentBundle(bun, linkType)
                        record?.apply {
                            i?.putExtras(Bundle().apply {
                                putParcelable(CONTRIBUTION, record)
                                putString(IMAGE_SOURCE_KEY, bun.getString(UTM_SOURCE_KEY))
                            })
                            i?.action = ACTION_CAMPAIGN
                            i?.putExtra(PRIMARY_SCREEN_TAG, Link.ROOT_SCREEN_CAMPAIGN)
                        }
                    }
                    // campaign result
                    Link.RecordLinkType.PROJECT_TAG, Link.RecordLinkType.PROJECT -> {
                        i = Intent(this@IntentForwardingActivity, AppScreenManager::class.java)
                        i?.apply {
                            putExtras(Bundle().apply {
                                putString(UNIQUE_ID_KEY, bun.getString(UNIQUE_ID_KEY))
                            })
                            action = ACTION_CAMPAIGN_RESULT
                            putExtra(PRIMARY_SCREEN_TAG, Link.ROOT_SCREEN_CAMPAIGNS_FEED)
                            putExtra(SECONDARY_SCREEN_TAG, Link.ROOT_SCREEN_CAMPAIGN_RESULT)
                        }
                    }
                    // profile
                    Link.RecordLinkType.USER -> {
                        // A non-numeric id throws here, unlike the toIntOrNull used for the
                        // tracking call below.
                        val id = bun.getString(UNIQUE_ID_KEY)?.toInt()
                        i = Intent(this@IntentForwardingActivity, AppScreenManager::class.java)
                        i?.apply {
                            action = ACTION_USER_PROFILE
                            putExtra(PRIMARY_SCREEN_TAG, Link.ROOT_SCREEN_OTHER_PROFILE)
                            id?.let {
                                this?.putExtras(Bundle().apply {
                                    putInt(ARG_USER_ID, it)
                                })
                            }
                        }

                    }
                    else -> {}
                }

                bun?.apply {
                    // A missing utm source is reported as the browser source.
                    i?.putExtra(SOURCE_ID_KEY, getString(UTM_SOURCE_KEY) ?: UTM_SOURCE_BROWSER)

                    Segment.pushNotificationTapSuccess(this@IntentForwardingActivity, getString(UTM_SOURCE_KEY) ?: UTM_SOURCE_BROWSER,
                            getString(UNIQUE_ID_KEY)?.toIntOrNull(), getString(LINK_TYPE_KEY), getString(UTM_MEDIUM_KEY))

                    // Web attribution service
                    if (getString(UTM_SOURCE_KEY) != null) {
                        Segment.deepLinkFromTrackAppAffiliate(mViewModel.mContext,
                                getString(UTM_REFERRER_MESSAGE_ID) ?: KEY_TRACK_APP_AFF_UNKNOWN,
                                getString(UTM_SOURCE_KEY) ?: KEY_TRACK_APP_SOURCE_UNKNOWN,
                                record?.id?.toString() ?: KEY_TRACK_APP_RECORD_ID_UNKNOWN)
                    }
                }
            } ?: kotlin.run {
                // No extras in intent: nothing to forward.
            }
            // With no extras or an unmatched link type, i stays null and nothing starts, yet
            // finishAffinity still closes this task. The referral flag is added last so it merges
            // into the extras already set.
            mViewModel?.apply {
                i?.apply {
                    putExtras(Bundle().apply {
                        putInt("push_notification_referral", 1)
                    })
                    startActivity(this)
                }
                finishAffinity()
            }
        }
    }

    /**
     * The token goes on the interceptor before the session view model can make a request, and a
     * blank token becomes null. The redirect is stored from the intent data (empty when absent)
     * before any branch, so it exists after sign-up too.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val authToken = getAuthToken()
        val token = if (authToken.isBlank()) null else authToken
        tokenInterceptor.token = token
        val url = intent.dataString ?: ""
        val psnData = PushNotification("1", url = url)
        setPushNotificationRedirect(psnData)
        // When logged out, no session check runs. Returning is needed because mViewModel cannot be
        // assigned on this path.
        mViewModel = if (isLoggedIn()) {
            ViewModelProvider(this, sessionVmFactory).get(SessionViewModel::class.java).apply {
                sessionActive.observe(this@IntentForwardingActivity, onCheckSessionObserver)
            }
        }else {
            navigateToSignUp()
            return
        }
    }

}
