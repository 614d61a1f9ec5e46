/*
 * Shows one picture full screen in a dialog, with an optional contributor row and a close button.
 * Callers build the arguments with newArgumentsInstance and set them on the fragment. onCreate
 * applies the full-screen style, and onCreateView inflates the layout and wraps the required child
 * views in a binding. onViewCreated then reads the arguments to load the picture, fill or hide the
 * contributor row, and make the close button dismiss the dialog.
 */
package com.melmenex.android.melmenex.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout

import com.github.chrisbanes.photoview.PhotoView
import androidx.viewbinding.ViewBindings
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.ListItemCommentNewBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.io.File

class ExpandedImageViewFragment : AppCompatDialogFragment() {

    lateinit var binding: ListItemCommentNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style has to be set here, before the dialog is built, for the full-screen theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false measures the layout against container but returns it unattached; the
        // fragment manager attaches it.
        val view = inflater.inflate(R.layout.fragment_expanded_imageview, container, false)
        // Look up every required child view; the first one missing is reported below
        var missingId = R.id.imgClose
        val imgClose: ImageView? = ViewBindings.findChildViewById(view, R.id.imgClose)
        if (imgClose != null) {
            missingId = R.id.imgPicture
            val imgPicture: PhotoView? = ViewBindings.findChildViewById(view, R.id.imgPicture)
            if (imgPicture != null) {
                missingId = R.id.imgUser
                val imgUser: ImageView? = ViewBindings.findChildViewById(view, R.id.imgUser)
                if (imgUser != null) {
                    missingId = R.id.lytUser
                    val lytUser: ConstraintLayout? = ViewBindings.findChildViewById(view, R.id.lytUser)
                    if (lytUser != null) {
                        missingId = R.id.tvLabelContributedBy
                        val tvLabelContributedBy: TextView? = ViewBindings.findChildViewById(view, R.id.tvLabelContributedBy)
                        if (tvLabelContributedBy != null) {
                            missingId = R.id.tvUsername
                            val tvUsername: TextView? = ViewBindings.findChildViewById(view, R.id.tvUsername)
                            if (tvUsername != null) {
                                // The root is cast to ConstraintLayout, so any other root type in
                                // the layout throws a ClassCastException here.
                                binding = ListItemCommentNewBinding(
                                    view as ConstraintLayout, imgClose, imgPicture,
                                    imgUser, lytUser, tvLabelContributedBy, tvUsername
                                )
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. Each step sets missingId before it looks, so
        // missingId names that view; for example, a layout without imgPicture reports imgPicture.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding

        // Without arguments nothing below runs, including the close listener at the end.
        val args = arguments ?: return
        args.getString(ARG_MEDIA_PATH)?.also {
            val file = File(it)
            // The media path is a local file path, turned into a file Uri for loading.
            AppUtilityFuns.glideLoad(binding.chipHeart as PhotoView, Uri.fromFile(file))
        }
        // When both keys are present this runs after the media path load, so the source request is
        // the last one made on the same view.
        args.getString(ARG_SOURCE)?.also {
            AppUtilityFuns.glideLoad(binding.chipHeart as PhotoView, it)
        }
        val username = args.getString(ARG_USERNAME)
        // A null, empty or whitespace-only name hides the whole user row.
        if (username.isNullOrBlank()) {
            (binding.vwUser as ConstraintLayout).visibility = View.GONE
        } else {
            // The empty default also applies when the key holds null, which newArgumentsInstance
            // stores whenever userProfileUrl is null.
            val userProfileUrl = args.getString(ARG_USER_PROFILE_URL, "")
            AppUtilityFuns.glideLoad(binding.chipReply as ImageView, userProfileUrl, true)
            (binding.tvDate as TextView).text = username
        }

        binding.imgMenu.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        private const val ARG_MEDIA_PATH = "ARG_MEDIA_PATH"
        private const val ARG_SOURCE = "ARG_SOURCE"
        private const val ARG_USERNAME = "ARG_USERNAME"
        private const val ARG_USER_PROFILE_URL = "ARG_USER_PROFILE_URL"

        /**
         * Only source is skipped when null. The other three keys are always written, possibly as
         * null, and onViewCreated reads a stored null the same way as a missing key.
         */
        fun newArgumentsInstance(
            source: String? = null,
            mediaPath: String?,
            username: String?,
            userProfileUrl: String?
        ): Bundle {
            return Bundle().apply {
                if (source != null) {
                    putString(ARG_SOURCE, source)
                }
                putString(ARG_MEDIA_PATH, mediaPath)
                putString(ARG_USERNAME, username)
                putString(ARG_USER_PROFILE_URL, userProfileUrl)
            }
        }
    }
}
