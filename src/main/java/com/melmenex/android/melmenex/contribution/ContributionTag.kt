/*
 * Holds a selectable tag with a usage count, plus fixed per-interest lists of default tag labels.
 * Tags compare and hash by label alone, ignoring case, so count, canToggle and selected never
 * affect set membership or list lookups. getDefaults picks a label list by exact interest name and
 * passes it to mapToContributionTags, which wraps each label in a new tag with default values.
 */
package com.melmenex.android.melmenex.contribution

import java.util.Locale

/**
 * Pairs a label with its count, whether it may be toggled, and its current selection; selected is
 * the only mutable property.
 */
class ContributionTag(
        val label: String,
        val count: Int = 0,
        val canToggle: Boolean = true,
        var selected: Boolean = false
) {
    /**
     * Two tags are equal when their labels match ignoring case, whatever their other fields, so
     * ContributionTag("Live event") equals ContributionTag("Live Event", count = 5); null or any
     * non-tag is unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ContributionTag) {
            label.equals(other.label, ignoreCase = true)
        } else {
            false
        }
    }

    /**
     * Hashes the US-locale lowercase label so case variants that equals treats as one land in the
     * same bucket; because selected is left out, changing it keeps the hash and the tag stays
     * findable in a hash set.
     */
    override fun hashCode(): Int {
        return label.lowercase(Locale.US).hashCode()
    }

    /**
     * Prints every property, including those equality ignores, so two equal tags can print
     * differently.
     */
    override fun toString(): String {
        return "ContributionTag(label=$label, count=$count, canToggle=$canToggle, selected=$selected)"
    }

    companion object {
        /**
         * getDefaults("Filming") yields one tag per entry here, 28 in all, in this order.
         */
        val FilmingDefaults = listOf(
                "4:3", "16:9", "HD", "SD", "Animation",
                "Live Action", "Actors", "B-roll", "Texture", "Effects", "Titles",
                "Indoor", "Outdoor", "Daytime", "Night",
                "Q&A", "Interview", "Stock Footage", "Raw Footage",
                "Special Effects", "Live", "Performance", "Real Life", "Background", "Live Event", "Stock", "Nature", "Street")

        val AnimationDefaults = listOf(
                "3D Animation", "2D Animation", "Hand-drawn",
                "Stop-Motion", "Character Animation",
                "Rotoscoping", "CGI / VFX",
                "Compositing", "Motion Graphics", "Typography / Titles")

        val PhotographyDefaults = listOf(
                        "High-Res", "Low-Res",
                        "Portrait", "Horizontal", "Landscape", "Selfie",
                        "Pattern", "Black and White", "Urban", "Rural",
                        "Editorial", "Candid",
                        "Abstract", "Mobile", "People"
                )

        val VisualArtDefaults = listOf(
                        "Character Design", "Storyboards", "Comics",
                        "Backgrounds", "Props",
                        "Pen & Paper", "Illustration", "Sketch", "Charcoal",
                        "Painting", "Typography", "Titles",
                        "Collage", "Logo")

        /**
         * Feeds the "Music" case of getDefaults, which turns these 27 labels into 27 unselected
         * tags with count 0.
         */
        val MusicDefaults = listOf(
                        "Singing", "Rapping", "Harmony",
                        "Pop", "Rock", "Hip-Hop", "R&B",
                        "Country", "Folks",
                        "Jazz / Blues", "Classical", "Kids Music",
                        "Beat Boxing", "Acapella", "Composing", "Production",
                        "Performance", "Keyboard / Piano", "Drums / Percussion",
                        "Bass", "Guitar", "Strings",
                        "Horns / Winds", "Acoustic",
                        "Electronic", "Beatmaking", "Instrumental")

        val OnCameraDefaults = listOf(
                        "Editorial", "Posed",
                        "Narration", "Q&A",
                        "Photojournalism / Candid", "Fiction",
                        "Non-fiction", "Storytelling",
                        "Dialogue", "Interview")

        val VoiceActingDefaults = listOf(
                        "Female", "Male",
                        "Child",
                        "Dialogue", "Monologue",
                        "Comedy", "Drama",
                        "Funny", "Dark", "Narration")

        val VideoEditingDefaults = listOf("Sound Bites", "Bumpers",
                        "Animatic", "Rough Cut", "Fine Cut",
                        "Dialogue", "Music Video",
                        "Montage", "Documentary", "Live Event")

        val WritingDefaults = listOf("Fiction", "Non-Fiction", "Short Story",
                        "Opinion", "Personal Experience",
                        "Humor", "Tiny Story", "Idea", "Outline",
                        "Poem", "Screenplay", "Prose",
                        "Lyrics", "Romance", "Horror",
                        "Children’s Literature", "Satire")

        /**
         * Same labels in the same order as WritingDefaults, held as a separate list.
         */
        val OrphanTextDefaults = listOf("Fiction", "Non-Fiction", "Short Story",
                        "Opinion", "Personal Experience",
                        "Humor", "Tiny Story", "Idea", "Outline",
                        "Poem", "Screenplay", "Prose",
                        "Lyrics", "Romance", "Horror",
                        "Children’s Literature", "Satire")

        val OrphanImageDefaults = listOf("Illustration",
                        "Sketch",
                        "Photography", "Selfie", "Abstract",
                        "Graphic design", "Logo")

        val OrphanAudioDefaults = listOf("Song", "Singing", "Instrumental",
                        "Voice Over", "Interview",
                        "Sound effects", "Music",
                        "Rap", "Folk", "Rock n Roll",
                        "Pop", "Kids music", "Composing", "Harmony",
                        "Voice Acting", "Narration")

        /**
         * Its "Live event" entry is equal, under the case-insensitive equals, to the "Live Event"
         * tag built from FilmingDefaults.
         */
        val OrphanVideoDefaults = listOf("Editorial", "Q&A", "Narration",
                        "Documentary", "Fiction",
                        "Non-Fiction", "Animation",
                        "Live Action", "Stop Motion",
                        "Motion Graphics", "Live event",
                        "Music Video", "Bumper", "Montage")

        /**
         * Matches interestName exactly and case-sensitively against nine names, unlike tag
         * equality: "Music" yields the MusicDefaults tags, while "music" or any unlisted name
         * falls to else and yields an empty list. Each call builds new tag objects, so selecting a
         * tag in one result never changes another.
         */
        fun getDefaults(interestName: String): List<ContributionTag> {
            return when (interestName) {
                "Filming" -> mapToContributionTags(FilmingDefaults)
                "Animation" -> mapToContributionTags(AnimationDefaults)
                "Photography" -> mapToContributionTags(PhotographyDefaults)
                "Visual Art" -> mapToContributionTags(VisualArtDefaults)
                "Music" -> mapToContributionTags(MusicDefaults)
                "Voice Acting" -> mapToContributionTags(VoiceActingDefaults)
                "Writing" -> mapToContributionTags(WritingDefaults)
                "Video Editing" -> mapToContributionTags(VideoEditingDefaults)
                "On Camera" -> mapToContributionTags(OnCameraDefaults)
                else -> listOf()
            }
        }

        /**
         * Wraps each label in order with count 0, canToggle true and selected false; empty input
         * gives an empty list, and duplicate labels become separate but equal tags.
         */
        fun mapToContributionTags(list: List<String>): List<ContributionTag> {
            return list.map { t: String -> ContributionTag(t) }
        }
    }
}
