/*
 * Shows a full-width thank-you dialog that reports a click back to a Listener. onCreate picks that
 * listener, and onCreateView inflates the layout and checks each required child in turn, throwing
 * with the resource name of the first missing one. onViewCreated then wires the click on the
 * binding that onCreateView built, and onDestroyView drops that binding.
 */
package com.melmenex.android.melmenex.contribution

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment

import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemSearchTagBinding

class VictoryIceCreamDialog : DialogFragment() {
    interface Listener {
        fun onViewContributionClick()
    }

    /**
     * Null when neither the target fragment nor the activity implements Listener.
     */
    internal var listener: Listener? = null
    private var mBinding: ListItemSearchTagBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The target fragment is checked first, so it wins when both it and the activity implement
        // Listener.
        listener = when {
            targetFragment is Listener -> targetFragment as Listener
            activity is Listener -> activity as Listener
            else -> null
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val view = inflater.inflate(R.layout.dialog_victory_ice_cream, container, false)
        // Tracks which child view is being looked up, for the error message
        var missingId = R.id.imgVictoryIceCream
        // Each lookup runs only if the previous one succeeded. Example: if tvLabelNiceOne is
        // absent, missingId already holds its id, so the exception names that view.
        val imgVictoryIceCream = ViewBindings.findChildViewById(view, R.id.imgVictoryIceCream) as ImageView?
        if (imgVictoryIceCream != null) {
            missingId = R.id.tvLabelNiceOne
            val tvLabelNiceOne = ViewBindings.findChildViewById(view, R.id.tvLabelNiceOne) as TextView?
            if (tvLabelNiceOne != null) {
                missingId = R.id.tvThanksForContributing
                val tvThanksForContributing = ViewBindings.findChildViewById(view, R.id.tvThanksForContributing) as TextView?
                if (tvThanksForContributing != null) {
                    missingId = R.id.tvViewContribution
                    val tvViewContribution = ViewBindings.findChildViewById(view, R.id.tvViewContribution) as TextView?
                    if (tvViewContribution != null) {
                        mBinding = ListItemSearchTagBinding(
                            view as ConstraintLayout,
                            imgVictoryIceCream,
                            tvLabelNiceOne,
                            tvThanksForContributing,
                            tvViewContribution,
                            1
                        )
                        return mBinding!!.getRoot_2()
                    }
                }
            }
        }
        // getResourceName returns the full "package:type/entry" name, which makes the message
        // readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the dialog does not keep the destroyed view tree; onViewCreated relies on
        // onCreateView having set it again.
        mBinding = null
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or window, for example when the fragment is embedded rather than shown as
        // a dialog, the default size is kept.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        // Stretches the dialog across the screen width while its height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding!!.tvTitle.setOnClickListener { listener!!.onViewContributionClick() }
    }
}
