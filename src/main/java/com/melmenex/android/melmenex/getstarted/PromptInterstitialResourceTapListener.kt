/*
 * Handles a tap on one resource in a prompt row. It opens the resource viewer at the tapped
 * position for the row's challenge, then records a "Resource Tapped" analytics event carrying the
 * challenge id, the interest as challenge type, and the source screen.
 */
package com.melmenex.android.melmenex.getstarted

import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.recordquickviewer.RecordQuickViewerResourcesActivity
import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import timber.log.Timber

class PromptInterstitialResourceTapListener(private val holder: PromptInterstitialContentIncompletedViewHolder, private val uiModel: PromptInterstitialUiModel): (Int) -> Unit {

    override fun invoke(position: Int) {
        holder.itemView.context.startActivity(RecordQuickViewerResourcesActivity.getNewIntent(context = holder.itemView.context, promptInterstitial = true, challengeId = uiModel.id, startingPosition = position))

        val context = holder.itemView.context
        val screen = Segment.Screen.PROMPT_INTERSTITIAL
        val eventProperties = mutableMapOf<String, Any?>("challenge_id" to uiModel.id, "challenge_type" to uiModel.interest)
        eventProperties["from_screen"] = screen.value
        // Any exception from the analytics client is caught and only logged, and the activity has
        // already been started, so a tracking failure does not stop navigation.
        try {
            val analytics = Analytics.with(context)
            val properties = Properties()
            for ((key, value) in eventProperties) {
                properties[key] = value
            }
            analytics.track("Resource Tapped", properties, null)
        } catch (e: Exception) {
            Timber.w("Segment failed for event: " + "Resource Tapped")
        }
    }
}
