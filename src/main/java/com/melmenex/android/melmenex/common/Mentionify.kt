package com.melmenex.android.melmenex.common

/**
 * Marks user mentions in a comment's HTML text.
 */
object Mentionify {
    private val anchor = Regex("<a\\b[^>]*>.*?</a>", RegexOption.DOT_MATCHES_ALL)
    private val mention = Regex("(?<![\\w@])@(\\w[\\w.]*\\w|\\w)")

    /**
     * Puts each "@name" outside a link in bold, so a mention typed by hand stands out like the
     * ones linked to a profile: "hi @ann" gives "hi <b>@ann</b>". Links are left as they are.
     */
    @JvmStatic
    fun markUsers(text: String): String {
        val result = StringBuilder()
        var start = 0
        anchor.findAll(text).forEach { link ->
            result.append(markPlain(text.substring(start, link.range.first))).append(link.value)
            start = link.range.last + 1
        }
        return result.append(markPlain(text.substring(start))).toString()
    }

    private fun markPlain(text: String) = mention.replace(text) { "<b>${it.value}</b>" }
}
