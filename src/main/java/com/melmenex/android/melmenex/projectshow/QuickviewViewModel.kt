/*
 * Holds the state of a quick-view screen for either a project or a challenge. It loads the record
 * and a paged list of resources keyed by projectId or challengeId, keeps audio progress and
 * hint-label LiveData, and owns the audio and video players. Each loader is lazy, so the matching
 * id must be set before its first read. resetMediaPlayers frees both players, and onCleared calls
 * it as well.
 */
package com.melmenex.android.melmenex.projectshow

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.AudioPlayerManager
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.profile.ProfileHeartsDataSource
import com.melmenex.android.melmenex.recordshow.ChallengeResourcesDataSource
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.rd.draw.controller.AttributeController
import kotlinx.coroutines.launch

class QuickviewViewModel(val context: Context, private val recordInteractor: RecordInteractor) : BaseViewModel() {

    val audioPlayerManager = AudioPlayerManager(context)
    /**
     * The player itself lives in this controller's indicator field, which resetMediaPlayers stops
     * and then clears.
     */
    val videoPlayerManager = AttributeController(7)

    /**
     * Null until a record has been expanded.
     */
    var currentQuickviewExpandedRecord: Record? = null
    var currentQuickviewSelectedItemPos = 0
    var projectId = 0
    var challengeId = 0

    /**
     * The first read launches a single fetch for the projectId at that time. The value stays unset
     * until the fetch returns, and a later change to projectId does not reload it.
     */
    private val mProjectRecord: MutableLiveData<RecordProject> by lazy {
        val data = MutableLiveData<RecordProject>()
        viewModelScope.launch {
            data.value = recordInteractor.getProject(projectId)
        }
        return@lazy data
    }

    val projectRecord: LiveData<RecordProject> by lazy { mProjectRecord }

    val projectResources by lazy {
        // The lambda reads projectId each time the paging helper builds a new data source, passing
        // 3 as the fixed third argument.
        AppUtilityFuns.getPagingDataLiveData({ ProfileHeartsDataSource(recordInteractor, projectId, 3) }, viewModelScope)
    }

    private val mChallengeRecord: MutableLiveData<RecordChallenge> by lazy {
        val data = MutableLiveData<RecordChallenge>()
        viewModelScope.launch {
            // A null result is posted as null.
            data.value = recordInteractor.getRecord(challengeId) as RecordChallenge?
        }
        return@lazy data
    }

    val challengeRecord: LiveData<RecordChallenge> by lazy { mChallengeRecord }

    val challengeResources by lazy {
        AppUtilityFuns.getPagingDataLiveData({ ChallengeResourcesDataSource(recordInteractor, challengeId) }, viewModelScope)
    }

    val audioProgress by lazy { MutableLiveData<Int>() }
    val audioElapsedTime by lazy { MutableLiveData<String>() }
    val audioTimeLeft by lazy { MutableLiveData<String>() }
    var isHintLabelHidden = false
    val mHideHintLabelFlag by lazy { MutableLiveData<Boolean>() }
    /**
     * This is the same instance as mHideHintLabelFlag, not a read-only copy.
     */
    val hideHintLabelFlag by lazy { mHideHintLabelFlag }

    var prefixRecords = emptyList<Record>()


    /**
     * The audio player is released first. If the controller holds no player, the method returns
     * early, so a second call only releases audio again. Nulling indicator keeps an already
     * released player from being stopped twice.
     */
    fun resetMediaPlayers() {
        audioPlayerManager.release()
        val simpleExoPlayer: SimpleExoPlayer = videoPlayerManager.indicator as SimpleExoPlayer?
                ?: return
        simpleExoPlayer.stop(false)
        simpleExoPlayer.release()
        videoPlayerManager.indicator = null
    }

    override fun onCleared() {
        super.onCleared()
        // This frees the players when the ViewModel is destroyed, even if the screen never called
        // resetMediaPlayers.
        resetMediaPlayers()
    }

}
