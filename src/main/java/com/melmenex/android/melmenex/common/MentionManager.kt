/*
 * Connects a MentionsEditText to a popup list of mention suggestions, and later turns the mentions
 * picked from that list into links. initialize must run first: it stores the caller's lookup
 * callback, builds the popup anchored to a view, and sets a tokenizer so that words typed after
 * "@" reach onQueryListener. The listener hands the typed word to the lookup, and the results are
 * shown by calling showMentions, which replaces the list and adapter and shows or hides the popup
 * through visibilityManager. Clicking a row inserts it into the text and records it in
 * selectedMentions, which setSpanOfSelectedItemsInString reads.
 */
package com.melmenex.android.melmenex.common

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.ListPopupWindow

import com.melmenex.android.domain.entity.Mention
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText

class MentionManager {
    /**
     * Null until initialize runs, and every use goes through ?., so calls made before then do
     * nothing.
     */
    private var popupWindow : ListPopupWindow? = null
    /**
     * The list the popup currently shows. Click positions index into it, so it must change
     * together with the adapter, as it does in showMentions.
     */
    private var mentions = listOf<Mention>()
    /** The mentions picked from the popup, in the order they were picked. */
    private val selectedMentions = mutableListOf<Mention>()
    /**
     * Set in initialize, which is also where the query listener is registered, so it is assigned
     * before any query can arrive.
     */
    private lateinit var getMentions: (String)-> Unit

    private val onQueryListener = object : QueryTokenReceiver {
        override fun onQueryReceived(token: QueryToken): List<String> {
            // One fixed bucket name is returned for every token, whether or not a lookup is
            // started.
            val buckets: List<String> = listOf("mentions")

            // Only queries started with the explicit "@" character are looked up
            if (token.isExplicit) {
                val query = token.keywords

                // A bare "@" hides the popup, but the lookup below still runs with the empty word.
                // A non-empty result then shows the popup again through showMentions.
                if (query.isBlank()) {
                    visibilityManager.displaySuggestions(false)
                }

                getMentions(token.keywords)
            }

            return buckets
        }
    }
    private val visibilityManager = object : SuggestionsVisibilityManager {
        // .run {} turns the Unit? from either branch into Unit, so the expression body matches the
        // interface's return type.
        override fun displaySuggestions(display: Boolean) = when {
            display -> popupWindow?.show()
            else -> popupWindow?.dismiss()
        }.run {}

        override fun isDisplayingSuggestions(): Boolean {
            // No popup counts as not showing.
            return popupWindow?.isShowing?:false
        }
    }

    fun initialize(
        context: Context,
        etText: MentionsEditText,
        anchorView: View,
        getMentions: (String) -> Unit
    ) {
        // The qualified this is needed because the parameter shadows the property of the same
        // name.
        this@MentionManager.getMentions = getMentions

        popupWindow = ListPopupWindow(context).also { popup ->
            popup.anchorView = anchorView
            popup.width = LinearLayout.LayoutParams.WRAP_CONTENT
            // position indexes the list as it stood at the click. MentionableImp shows the
            // inserted label as "@label".
            popup.setOnItemClickListener { _, _, position, _ ->
                etText.insertMention(MentionableImp(mentions[position].label))
                selectedMentions.add(mentions[position])
            }
            // Non-modal, so the edit text keeps taking input while the list is open.
            popup.isModal = false
        }

        val newline = System.getProperty("line.separator")
        // Space, period and the line separator end a mention word, so typing "@ann." queries
        // "ann".
        val wordDivider = " ." + System.getProperty("line.separator")
        val wordBreak = "@"
        // The threshold is the length of "@", which is 1. With at most one keyword, the lookup
        // receives a single word.
        val tokenizerConfig = WordTokenizerConfig.Builder()
            .setLineSeparator(newline)
            .setThreshold(wordBreak.length)
            .setMaxNumKeywords(1)
            .setExplicitChars(wordBreak)
            .setWordBreakChars(wordDivider)
            .build()

        // All three are set on the same text, so its queries reach onQueryListener and its show
        // and hide requests reach this popup.
        etText.setTokenizer(WordTokenizer(tokenizerConfig))
        etText.setSuggestionsVisibilityManager(visibilityManager)
        etText.setQueryTokenReceiver(onQueryListener)
    }

    /**
     * Turns each mention picked from the popup into a link to that user's profile, url + urlParam
     * + the label: with url "https://x/" and urlParam "users/", "hi @ann" gives
     * "hi <a href="https://x/users/ann">@ann</a>". Typed mentions that were not picked stay text.
     */
    fun setSpanOfSelectedItemsInString(mentionString: String, url: String, urlParam: String): String {
        // Each pass skips an "@" that follows a word character, another "@" or ">", so the text of
        // a link built earlier is not wrapped again. The label must also not be followed by a word
        // character, and it is escaped so its characters match literally.
        var result = mentionString
        // Longer labels go first, so "@anna" is not cut short by the link for "@ann".
        selectedMentions.map { it.label }.distinct().sortedByDescending { it.length }.forEach { label ->
            result = Regex("(?<![\\w@>])@" + Regex.escape(label) + "(?![\\w])").replace(result) {
                "<a href=\"$url$urlParam$label\">@$label</a>"
            }
        }
        return result
    }

    /**
     * Replaces the list and the adapter together. With no popup, before initialize, even the list
     * is left unchanged. An empty list hides the popup.
     */
    fun showMentions(mentions: List<Mention>) {
        popupWindow?.also {
            this.mentions = mentions
            it.setAdapter(MentionListAdapter(mentions))
            visibilityManager.displaySuggestions(mentions.isNotEmpty())
        }
    }
}
