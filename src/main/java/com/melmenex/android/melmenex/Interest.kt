/*
 * Maps an interest name to its display resources and release type through exact, case-sensitive
 * string matches, and each property is recomputed on every read. The data class passes its name to
 * the domain Interest it extends, so both hold the same name. Names outside a when list fall back
 * to a default string, color or icon, to TEXT, or to unsupported. A new interest therefore needs
 * an entry in every list that should recognize it.
 */
package com.melmenex.android.melmenex

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Interest(val name: String) : com.melmenex.android.domain.entity.Interest(name) {

    /**
     * Only nine names have their own call-to-action string; the rest, including Poetry and Vocals,
     * use the default.
     */
    @get:StringRes
    val callToAction: Int
        get() = when(name) {
            "Animation" -> R.string.label_challenge_cta_animation
            "Voice Acting" -> R.string.label_challenge_cta_voiceacting
            "Writing" -> R.string.label_challenge_cta_writing
            "Photography" -> R.string.label_challenge_cta_photography
            "Music" -> R.string.label_challenge_cta_music
            "Video Editing" -> R.string.label_challenge_cta_videoediting
            "Filming" -> R.string.label_challenge_cta_filming
            "Visual Art" -> R.string.label_challenge_cta_visualart
            "On Camera" -> R.string.label_challenge_cta_oncamera
            else -> R.string.label_challenge_cta_default
        }

    /**
     * Twenty names have a color, more than the supported set: Re-Writing, Editing, Curation and
     * Screenwriting get colors, but isSupported is false for them.
     */
    @get:ColorRes
    val color: Int
        get() {
            return when (name) {
                "Poetry" -> R.color.poetry
                "Vocals" -> R.color.vocals
                "Animation" -> R.color.animation
                "Voice Acting" -> R.color.voice_acting
                "Writing" -> R.color.writing
                "Re-Writing" -> R.color.rewriting
                "Photography" -> R.color.photography
                "Cinematography" -> R.color.cinematography
                "Editing" -> R.color.editing
                "Music" -> R.color.music
                "Video Editing" -> R.color.video_editing
                "Video Q&As" -> R.color.videoqas
                "Curation" -> R.color.curation
                "Filming" -> R.color.filming
                "Graphic Design" -> R.color.graphicDesign
                "Illustration" -> R.color.illustration
                "Visual Art" -> R.color.visual_art
                "Acting" -> R.color.acting
                "On Camera" -> R.color.on_camera
                "Screenwriting" -> R.color.screenwriting
                else -> R.color.other
            }
        }

    /**
     * Unknown names, and Curation, which has no branch here, fall back to TEXT, the same type as
     * the writing interests.
     */
    val releaseType: Release.Companion.Type
        get() {
            return when (name) {
                "Poetry", "Editing", "Re-Writing", "Screenwriting", "Writing" -> Release.Companion.Type.TEXT
                "Vocals", "Music", "Voice Acting" -> Release.Companion.Type.AUDIO
                "Animation", "Cinematography", "Filming", "Video Editing", "Video Q&As", "Acting", "On Camera" -> Release.Companion.Type.VIDEO
                "Photography", "Graphic Design", "Illustration", "Visual Art" -> Release.Companion.Type.IMAGE
                else -> Release.Companion.Type.TEXT
            }
        }

    /**
     * Uses the same nine names as callToAction; every other name shows the generic icon.
     */
    @get:DrawableRes
    val typeIcon: Int
        get() = when (name) {
            "Animation" -> R.drawable.ic_interest_animation
            "Voice Acting" -> R.drawable.ic_interest_voice_acting
            "Writing" -> R.drawable.ic_interest_writing
            "Photography" -> R.drawable.ic_interest_photography
            "Music" -> R.drawable.ic_interest_music
            "Video Editing" -> R.drawable.ic_interest_video_editing
            "Filming" -> R.drawable.ic_interest_filming
            "Visual Art" -> R.drawable.ic_interest_visual_art
            "On Camera" -> R.drawable.ic_interest_on_camera
            else -> R.drawable.ic_other
        }

    /**
     * Sixteen names count as supported; an unlisted or differently spelled name is unsupported.
     */
    val isSupported: Boolean
        get() {
            return when (name) {
                "Cinematography", "Music", "Vocals", "Video Q&As", "Video Editing", "Writing", "Photography", "Voice Acting", "Animation", "Poetry", "Filming", "Graphic Design", "Illustration", "Visual Art", "Acting", "On Camera" -> true
                else -> false
            }
        }
}
