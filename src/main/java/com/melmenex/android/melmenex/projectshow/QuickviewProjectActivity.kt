/*
 * Opens the quickview for one project, whose id comes from the EXTRA_PROJECT_ID intent extra. It
 * sets the project-specific hint and resources title, hands the id to the view model, and then
 * observes the project record and the hide-hint flag. Selecting a resource shows or hides the hint
 * by adapter position and reports the tap to analytics. On destroy, if a project has been loaded,
 * a Segment event with its id, title and type is tracked.
 */
package com.melmenex.android.melmenex.projectshow

import android.os.Bundle
import android.view.View
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.VideoContentHelperExternalSyntheticLambda0
import com.melmenex.android.melmenex.main_new.MainActivityObserver
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

class QuickviewProjectActivity : QuickviewActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val initProjectId = intent.getIntExtra("EXTRA_PROJECT_ID", 0)
        // 0 is the default when the extra is absent, so a missing id finishes the activity before
        // any view model setup.
        if (initProjectId == 0) {
            Timber.e("Missing initialization parameters")
            finish()
            return
        }

        binding.run {
            binding.tvLabelHint.text = getString(R.string.label_quickview_hint_project)
            // Keeps the label hidden after recreation when the view model already records it as
            // hidden.
            if (mViewModel.isHintLabelHidden) tvLabelHint.visibility = View.GONE
            tvResourcesTitle.text = getString(R.string.label_quickview_resources_title_inspiration)
            with(mViewModel) {
                projectId = initProjectId
                projectRecord.observe(this@QuickviewProjectActivity, onLoadProjectObserver)
                hideHintLabelFlag.observe(this@QuickviewProjectActivity, onHideHintLabelObserver)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val record = mViewModel.projectRecord.value
        if (record != null) {
            val eventName = "Project Details Closed"
            val eventProperties = mapOf(
                "project_id" to record.id,
                "project_title" to record.title,
                "project_type" to record.project_type
            )
            // Analytics errors are caught and only logged, so they do not propagate out of
            // onDestroy.
            try {
                val analytics = Analytics.with(this)
                val properties = Properties()
                for ((key, value) in eventProperties) {
                    properties.put(key, value)
                }
                analytics.track(eventName, properties, null)
            } catch (e: Exception) {
                Timber.w("Segment failed for event: $eventName")
            }
        }
    }

    private val onLoadProjectObserver = VideoContentHelperExternalSyntheticLambda0(this)
    private val onHideHintLabelObserver = MainActivityObserver(this)

    override fun onSelect(record: Record) {
        super.onSelect(record)

        binding.run {
            // Only the first item, position 0, shows the hint again at full alpha and clears the
            // hidden state. Any later position hides it.
            if (mRvAdapter.selectedItemPos > 0) {
                tvLabelHint.visibility = View.GONE
            } else {
                tvLabelHint.visibility = View.VISIBLE
                tvLabelHint.alpha = 1F
                mViewModel.isHintLabelHidden = false
            }
        }

        val record = mViewModel.projectRecord.value
        if (null != record) {
            Segment.projectQuickviewResourceTapped(this, record)
        }
    }
}
