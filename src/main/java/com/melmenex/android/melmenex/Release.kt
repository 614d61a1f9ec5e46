/*
 * Holds one release as a Java-serializable data class. The six leading properties are required;
 * the rest default to empty strings, empty lists, zero, a new Production or null. The var
 * properties can be reassigned after construction. The companion groups the Type, Source and
 * ContributionMethodType enums with typeToString.
 */
package com.melmenex.android.melmenex

import com.melmenex.android.domain.entity.Attachment
import com.melmenex.android.domain.entity.Production
import java.io.Serializable

data class Release(
    val guid: String,
    val userId: Int,
    val type: String,
    val interest: String,
    val source: String,
    val title: String,
    val body: String = "",
    val path: String = "",
    val challenge: Int = 0,
    var tags: List<String> = emptyList(),
    var resources: List<Int> = emptyList(),
    var timestamp: String = "",
    var production: Production = Production(),
    var attachment: Attachment? = null,
    var contributionMethodType: ContributionMethodType? = null) : Serializable {

    companion object {
        enum class Type {
            TEXT, IMAGE, AUDIO, VIDEO
        }

        @JvmStatic
        fun typeToString(type: Type) : String {
        // The when is exhaustive, so a new Type constant won't compile until it gets a label; for
        // example, IMAGE gives "Image".
        return when (type) {
            Type.TEXT -> "Text"
            Type.IMAGE -> "Image"
            Type.AUDIO -> "Audio"
            Type.VIDEO -> "Video"
        }
    }
        enum class Source {
            FLOATING, CHALLENGE, GAME, ACCEPTED
        }

        enum class ContributionMethodType(val value: String) {
            GET_STARTED("Get Started"),
            WARM_UP("Warm Up"),
            PROJECT("Project"),
            PROMPT("Prompt")
        }
    }
}
