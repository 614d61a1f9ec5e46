/*
 * Holds the comment screen state for one record, whose id is set through updateCurrentRecordId and
 * read by every fetch and post, falling back to 0 when unset. getComments and getReplies each
 * build a paging stream and keep its newest CommentDataSource, so posting, replying or toggling a
 * heart can invalidate it and reload the list. Outcomes reach the UI through LiveEvent status and
 * count-increment signals. After a post, the loaded record's type chooses which Segment analytics
 * call to send.
 */
package com.melmenex.android.melmenex.common.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData

import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.entity.RequestComment
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.domain.usecase.UserInteractor
import com.melmenex.android.domain.usecase.getMentions
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.LiveEvent
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.common.paging.CommentDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CommentViewModel(
  val context: Context,
  val recordInteractor: RecordInteractor,
  val userInteractor: UserInteractor
): BaseViewModel() {

  /**
   * Set by getRecord. Post handlers use its type to pick the analytics event and send none while
   * it is null.
   */
  var record: Record? = null
  /**
   * Its id scopes the reply data source, so it must be set before getReplies runs.
   */
  var parentComment: Comment? = null
  var replyToComment: Comment? = null

  private val mRecordId = MutableLiveData<Int>()
  val recordId by lazy { mRecordId as LiveData<Int> }

  private val mSegmentRecord by lazy { LiveEvent<Record>()}
  val segmentRecord by lazy { mSegmentRecord as LiveData<Record> }


  // Created on first access and filled by a comment fetch
  private val mCommentSubset: MutableLiveData<Any?> by lazy {
    val comments = MutableLiveData<Any?>()
    getCommentSubset()
    comments
  }
  val commentsSubset by lazy { mCommentSubset as LiveData<Any?> }

  private fun getCommentSubset(): Job = viewModelScope.launch {
    // Read after the call: on first access this runs inside mCommentSubset's initializer.
    recordInteractor.getComments(recordId.value ?: 0, null, null, null).let { mCommentSubset.value = it }
  }

  /**
   * Assigned only by getComments; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var comments: LiveData<PagingData<Comment>>

  /**
   * Replaced each time the paging factory runs, so invalidate() always hits the source currently
   * feeding the list.
   */
  var mCommentDataSource: CommentDataSource? = null

  // COMMENT POST HANDLER
  private val mCommentPostStatus by lazy { LiveEvent<Status>() }
  val commentPostStatus by lazy { mCommentPostStatus as LiveData<Status> }

  private val mReplyPostStatus by lazy { LiveEvent<Status>() }
  val replyPostStatus by lazy { mReplyPostStatus as LiveData<Status> }

  // COMMENT HEART HANDLER
  private val mCommentHeartResult by lazy { LiveEvent<Status>() }
  val commentHeartResult by lazy { mCommentHeartResult as LiveData<Status> }

  private val mIncrementCommentCountRecordId by lazy { LiveEvent<Int?>() }
  val incrementCommentCountRecordId by lazy { mIncrementCommentCountRecordId as LiveData<Int?> }

  // REPLIES HANDLER
  private val mIncrementReplyCountParentId by lazy { LiveEvent<Int?>() }
  val incrementReplyCountParentId by lazy { mIncrementReplyCountParentId as LiveData<Int?> }

  lateinit var replies: LiveData<PagingData<Comment>>

  var mReplyDataSource: CommentDataSource? = null

  //region ##### ##### REPLY ##### #####
  fun getReplies() {
    replies  = AppUtilityFuns
      .getPagingDataLiveData({
        // The factory reads recordId and parentComment when it runs, not when getReplies is
        // called, so a changed parent shows up in the next source.
        mReplyDataSource = CommentDataSource(recordId.value ?: 0, recordInteractor, parentComment?.id)
        mReplyDataSource!!
      }, viewModelScope
      )
  }

  fun getReplyParentId(comment: Comment?): Int? {
    // Replies are kept one level deep. A reply with parent_id 12 gives 12, a top-level comment
    // with parent_id 0 and id 5 gives 5, and null gives null.
    return comment?.takeIf { it.parent_id > 0 }?.parent_id ?: comment?.id
  }

  fun postReply(body: String, parentId: Int?) = viewModelScope.launch {
    val commentRequest = RequestComment(body = body, parent_id = parentId)
    // A null result is treated as a failed post.
    val comment = recordInteractor.postComment(recordId.value ?: 0, commentRequest)

    if(comment == null)
      mReplyPostStatus.value = Status.ERROR
    else {
      // Both lists are invalidated so the new reply and any changed counts on the top-level list
      // reload together.
      mReplyDataSource?.invalidate()
      mCommentDataSource?.invalidate()
      mIncrementCommentCountRecordId.value = recordId.value
      mIncrementReplyCountParentId.value = parentId
      mReplyPostStatus.value = Status.SUCCESS
    }

    // The analytics branch runs after the status is emitted, whatever the post result.
    record?.let { record ->
      when (record) {
        is RecordChallenge -> Segment.challengeCommented(context, record, Segment.MessageType.REPLY)
        is RecordProject -> Segment.projectCommented(context, record)
        else -> Segment.recordCommentedNew(context, record, Segment.MessageType.REPLY, null)
      }
    }

  }
  //endregion

  //region ##### ##### CREATE ##### #####
  fun postComment(body: String, isCommentSubset: Boolean = false, screen: Segment.Screen? = null) = viewModelScope.launch {
    val comment = recordInteractor.postComment(
      recordId.value ?: 0,
      RequestComment(body = body)
    )

    // The refresh runs before the result check, so the list reloads after failed posts too.
    if(isCommentSubset)
      getCommentSubset()
    else
      mCommentDataSource?.invalidate()

    if(comment == null) {
      mCommentPostStatus.value = Status.ERROR
    } else {
      mIncrementCommentCountRecordId.value = recordId.value
      mCommentPostStatus.value = Status.SUCCESS
    }

    record?.let { record ->

      when (record) {
        is RecordChallenge -> Segment.challengeCommented(context, record, Segment.MessageType.COMMENT)
        is RecordProject -> Segment.projectCommented(context, record)
        else -> Segment.recordCommentedNew(context, record, Segment.MessageType.COMMENT, screen)
      }
    }
  }

  fun toggleCommentHeart(comment: Comment) = viewModelScope.launch {
    val result = recordInteractor.toggleCommentHeart(comment.id)

    if (result == null)
      mCommentHeartResult.value = Status.ERROR
    else {
      mCommentDataSource?.invalidate()
      // The reply list only reloads when the hearted comment is itself a reply (parent_id > 0).
      // The top-level list always reloads.
      if (comment.parent_id > 0) mReplyDataSource?.invalidate()
      mCommentHeartResult.value = Status.SUCCESS
    }
  }

  private val mMentions by lazy { MutableLiveData<List<Mention>>() }
  val mentions by lazy { mMentions as LiveData<List<Mention>> }
  fun getMentions(query: String) = viewModelScope.launch {
    // Each call launches its own request, and whichever finishes last sets the list.
    mMentions.value = userInteractor.getMentions(query)
  }

  fun updateCurrentRecordId(id: Int) {
    // Call this before getComments, getReplies, getRecord or any post, since they read this value
    // and otherwise use 0.
    mRecordId.value = id
  }

  fun getComments() {
    comments = AppUtilityFuns
      .getPagingDataLiveData({
        mCommentDataSource = CommentDataSource(recordId.value ?: 0, recordInteractor)
        mCommentDataSource!!
      }, viewModelScope
    )

  }

  fun getRecord() = viewModelScope.launch {
    record = recordInteractor.getRecord(recordId.value ?: 0)
    // The field is set before the event fires, so observers and later posts see the same record.
    mSegmentRecord.value = record
  }
  //endregion
}
