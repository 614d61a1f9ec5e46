/*
 * Sends an incoming deep link to the screen it names. onStart picks the source: a non-blank
 * EXTRA_DEEP_LINK string goes straight to handleDeepLink, and otherwise a Branch session is
 * started and branchListener reads the link from its result. handleDeepLink saves the link for
 * later and opens MainActivity when the user is logged out. When logged in, it maps the parsed
 * link to a project, challenge or record screen. Every launch of MainActivity here clears the task
 * and passes EXTRA_SKIP_BRANCH true with selected index 0, and every path ends by finishing this
 * activity.
 */
package com.melmenex.android.melmenex.common

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.AppPreferences
import com.melmenex.android.melmenex.main_new.MainActivity
import com.melmenex.android.melmenex.projectshow.ProjectShowActivity
import com.melmenex.android.melmenex.recordshow.ChallengeShowActivity
import com.melmenex.android.melmenex.recordshow.RecordShowActivity
import com.melmenex.android.melmenex.util.AppUtilityFuns
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber

class BranchHandlerActivity : AppCompatActivity() {

    override fun onStart() {
        super.onStart()

        // orEmpty turns a missing extra into "", which fails isNotBlank and falls through to the
        // Branch session path.
        val branchData = intent.getStringExtra("EXTRA_DEEP_LINK").orEmpty()
        if (branchData.isNotBlank()) {
            handleDeepLink(branchData)
            // The activity never stays on the back stack once the link has been handled.
            finish()
        } else {
            // The session result arrives later in branchListener, so this branch does not call
            // finish; the listener does.
            Branch.sessionBuilder(this).withCallback(branchListener).withData(intent.data).init()
        }
    }

    /**
     * Every outcome finishes the activity. Only a clicked Branch link that carries $canonical_url
     * reaches handleDeepLink. Errors, unclicked or missing data, a missing key and any exception
     * all fall back to MainActivity.
     */
    private val branchListener = object : Branch.BranchReferralInitListener {
        override fun onInitFinished(data: JSONObject?, error: BranchError?) {
            if (error != null) {
                // -118: session already initialised, not worth logging
                if (error.errorCode != -118) {
                    Timber.tag("BRANCH SDK").e(error.message)
                }

                val i = Intent(this@BranchHandlerActivity, MainActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("EXTRA_SKIP_BRANCH", true)
                i.putExtra("EXTRA_SELECTED_INDEX", 0)
                startActivity(i)

                finish()
            } else {
                try {
                    if (data != null) {
                        // has is checked before getBoolean because getBoolean throws on a missing
                        // key. A non-boolean value still throws, and the catch below sends the
                        // user to MainActivity.
                        if (data.has("+clicked_branch_link") && data.getBoolean("+clicked_branch_link")) {
                            if (data.has("\$canonical_url")) {
                                val deepLink = data.getString("\$canonical_url")
                                handleDeepLink(deepLink)
                                finish()
                                // return skips the fallback MainActivity launch below.
                                return
                            }
                        }
                    }

                    val i = Intent(this@BranchHandlerActivity, MainActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("EXTRA_SKIP_BRANCH", true)
                    i.putExtra("EXTRA_SELECTED_INDEX", 0)
                    startActivity(i)

                    finish()
                } catch (e: Exception) {
                    Timber.e(e)

                    val i = Intent(this@BranchHandlerActivity, MainActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    i.putExtra("EXTRA_SKIP_BRANCH", true)
                    i.putExtra("EXTRA_SELECTED_INDEX", 0)
                    startActivity(i)

                    finish()
                }

            }
        }
    }

    fun handleDeepLink(deepLink: String) {
        // When logged out, the link is only stored through setDeferredDeepLink and is not opened
        // here.
        if (!AppPreferences.isLoggedIn(this@BranchHandlerActivity)) {
            AppPreferences.setDeferredDeepLink(this@BranchHandlerActivity, deepLink)

            val i = Intent(this@BranchHandlerActivity, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            i.putExtra("EXTRA_SKIP_BRANCH", true)
            i.putExtra("EXTRA_SELECTED_INDEX", 0)
            startActivity(i)
        } else {
            val deepLinkDataObject = AppUtilityFuns.extractDeepLinkDataObject(deepLink)
            var navigationIntent: Intent? = null
            // The branches are tested in order, so the first matching type wins. Any other result,
            // including null, leaves navigationIntent null.
            when (deepLinkDataObject) {
                is RecordProject -> {
                    val projectId = deepLinkDataObject.id
                    navigationIntent = Intent(this@BranchHandlerActivity, ProjectShowActivity::class.java)
                    navigationIntent.putExtra("EXTRA_PROJECT_ID", projectId)
                }
                is RecordChallenge -> {
                    val challengeId = deepLinkDataObject.id
                    navigationIntent = Intent(this@BranchHandlerActivity, ChallengeShowActivity::class.java)
                    navigationIntent.putExtra("EXTRA_CHALLENGE_ID", challengeId)
                }
                is Record -> {
                    val recordId = deepLinkDataObject.id
                    navigationIntent = Intent(this@BranchHandlerActivity, RecordShowActivity::class.java)
                    navigationIntent.putExtra("EXTRA_RECORD_ID", recordId)
                }
            }

            // When this activity is the task root, MainActivity is started first so the detail
            // screen started next opens above it. Otherwise the detail screen opens over the
            // existing stack.
            if (isTaskRoot) {
                val i = Intent(this@BranchHandlerActivity, MainActivity::class.java)
                i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                i.putExtra("EXTRA_SKIP_BRANCH", true)
                i.putExtra("EXTRA_SELECTED_INDEX", 0)
                startActivity(i)
            }

            // A link that matched none of the three types opens no detail screen.
            if (navigationIntent != null) {
                startActivity(navigationIntent)
            }
        }
    }
}
