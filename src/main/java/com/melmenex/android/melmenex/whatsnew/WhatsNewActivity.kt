/*
 * Shows a what's-new screen whose view binding is assembled by hand. getViewBinding inflates the
 * layout, looks up fourteen child views in a fixed order, and either builds the binding or throws
 * naming the first view not found. onCreate attaches the continue listener once the base class has
 * run. Leaving by back stores the value 3 under whats_new_version_number in the default shared
 * preferences.
 */
package com.melmenex.android.melmenex.whatsnew

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityWhatsnewBinding
import com.melmenex.android.melmenex.login.LoginActivityOnClickListener

class WhatsNewActivity : DaggerVbBaseActivity<ActivityWhatsnewBinding>() {

    /**
     * Either returns a binding with every view set or throws NullPointerException; it never
     * returns null.
     */
    override fun getViewBinding(): ActivityWhatsnewBinding {
        // Inflated with no parent and attachToRoot false, so the root comes back detached and
        // becomes the binding's root view.
        val view = layoutInflater.inflate(R.layout.activity_whatsnew, null, false)
        // Id of the first view that could not be found, reported on failure
        var missingId = R.id.btnContinue
        // Each lookup runs only if all earlier ones succeeded, so the exception reports just the
        // first missing view in this order. For example, if the button and groupWhatsNew1 exist
        // but groupWhatsNew2 does not, missingId is groupWhatsNew2 when the nesting falls through,
        // even if later views are also absent.
        val btnContinue = ViewBindings.findChildViewById(view, R.id.btnContinue) as Button?
        if (btnContinue != null) {
            missingId = R.id.groupWhatsNew1
            val groupWhatsNew1 = ViewBindings.findChildViewById(view, R.id.groupWhatsNew1) as Group?
            if (groupWhatsNew1 != null) {
                missingId = R.id.groupWhatsNew2
                val groupWhatsNew2 = ViewBindings.findChildViewById(view, R.id.groupWhatsNew2) as Group?
                if (groupWhatsNew2 != null) {
                    missingId = R.id.groupWhatsNew3
                    val groupWhatsNew3 = ViewBindings.findChildViewById(view, R.id.groupWhatsNew3) as Group?
                    if (groupWhatsNew3 != null) {
                        missingId = R.id.imgWhatsNew1
                        val imgWhatsNew1 = ViewBindings.findChildViewById(view, R.id.imgWhatsNew1) as ImageView?
                        if (imgWhatsNew1 != null) {
                            missingId = R.id.imgWhatsNew2
                            val imgWhatsNew2 = ViewBindings.findChildViewById(view, R.id.imgWhatsNew2) as ImageView?
                            if (imgWhatsNew2 != null) {
                                missingId = R.id.imgWhatsNew3
                                val imgWhatsNew3 = ViewBindings.findChildViewById(view, R.id.imgWhatsNew3) as ImageView?
                                if (imgWhatsNew3 != null) {
                                    missingId = R.id.tvLabelWhatsNew
                                    val tvLabelWhatsNew = ViewBindings.findChildViewById(view, R.id.tvLabelWhatsNew) as TextView?
                                    if (tvLabelWhatsNew != null) {
                                        missingId = R.id.tvWhatsNewDescription1
                                        val tvWhatsNewDescription1 = ViewBindings.findChildViewById(view,
                                            R.id.tvWhatsNewDescription1) as TextView?
                                        if (tvWhatsNewDescription1 != null) {
                                            missingId = R.id.tvWhatsNewDescription2
                                            val tvWhatsNewDescription2 = ViewBindings.findChildViewById(view,
                                                R.id.tvWhatsNewDescription2) as TextView?
                                            if (tvWhatsNewDescription2 != null) {
                                                missingId = R.id.tvWhatsNewDescription3
                                                val tvWhatsNewDescription3 = ViewBindings.findChildViewById(view,
                                                    R.id.tvWhatsNewDescription3) as TextView?
                                                if (tvWhatsNewDescription3 != null) {
                                                    missingId = R.id.tvWhatsNewTitle1
                                                    val tvWhatsNewTitle1 = ViewBindings.findChildViewById(view,
                                                        R.id.tvWhatsNewTitle1) as TextView?
                                                    if (tvWhatsNewTitle1 != null) {
                                                        missingId = R.id.tvWhatsNewTitle2
                                                        val tvWhatsNewTitle2 = ViewBindings.findChildViewById(view,
                                                            R.id.tvWhatsNewTitle2) as TextView?
                                                        if (tvWhatsNewTitle2 != null) {
                                                            missingId = R.id.tvWhatsNewTitle3
                                                            val tvWhatsNewTitle3 = ViewBindings.findChildViewById(view,
                                                                R.id.tvWhatsNewTitle3) as TextView?
                                                            if (tvWhatsNewTitle3 != null) {
                                                                // Reached only when all fourteen lookups found a
                                                                // view. The cast requires the layout's root to be a
                                                                // ConstraintLayout; otherwise it throws
                                                                // ClassCastException.
                                                                return ActivityWhatsnewBinding(view as ConstraintLayout,
                                                                    btnContinue, groupWhatsNew1, groupWhatsNew2,
                                                                    groupWhatsNew3, imgWhatsNew1, imgWhatsNew2,
                                                                    imgWhatsNew3, tvLabelWhatsNew, tvWhatsNewDescription1,
                                                                    tvWhatsNewDescription2, tvWhatsNewDescription3,
                                                                    tvWhatsNewTitle1, tvWhatsNewTitle2, tvWhatsNewTitle3)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form of the id, so the message shows
        // the view's name rather than a raw integer.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The continue button stores the shown version, tracks the tap and finishes, as the back
        // path stores the version too.
        super.onCreate(savedInstanceState)
        // binding is read only after super.onCreate, which an Activity must call first.
        binding.btnContinue.setOnClickListener(LoginActivityOnClickListener(this))
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first and by default finishes the activity; the write below
        // still happens because this method keeps running after that call.
        super.onBackPressed()
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // overwriting any earlier value under this key with 3.
        preferences.edit().putInt("whats_new_version_number", 3).apply()
    }
}
