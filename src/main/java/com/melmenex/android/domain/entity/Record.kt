package com.melmenex.android.domain.entity

open  class Record(
        var id: Int=0,
        var type: String = "",
        var title: String = "",
        var created_at: String = "",
        var comments_count: Int=0,
        var hearts_count: Int=0,
        var hearted: Boolean = false,
        var featured: Boolean = false,
        var tags:List<String> = emptyList(),
        var body: String = "",
        var body_short: String = "",
        var block_download: Boolean = false,
        var user: User = User(),
        var challenge_id: Int=0,
        var interest: String = "",
        var parents_count: Int=0,
        var children_count: Int=0,
        var additional_terms: String = "",
        var cover_url: String = "",
        var large_cover_url: String = "",

        var featured_comment :FeaturedComment =FeaturedComment(),

        var pageNum:Int=0

){
  /** When this instance was made, so two loads of one record tell apart. */
  val startMilliseconds: Long = System.currentTimeMillis()

  /**
   * Prefers large_cover_url and falls back to cover_url only when the large one is empty. The
   * result is empty when both are empty.
   */
  val cover_url_best: String
    get() {
        return if(large_cover_url.isEmpty()) cover_url else large_cover_url
    }

  /** Inline playback state of this record's card: whether it plays, and the percent played. */
  var isPlaying: Boolean = false
  var percentilePlayed: Int = 0

  fun resetMediaProgress() {
    isPlaying = false
    percentilePlayed = 0
  }
}
