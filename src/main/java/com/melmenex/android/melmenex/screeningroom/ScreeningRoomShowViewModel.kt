/*
 * Backs a screening-room screen by loading one release, the other releases in its category, a
 * paged list of contributions and an opened record project through the two interactors, and
 * publishing each one as LiveData. Set categoryId and releaseId before the first read of release,
 * categoryReleases or contributions. Each of those lazy properties starts its load from these
 * fields on first access, and later changes to the fields don't reload it. All loads run as
 * coroutines in viewModelScope and write their LiveData after the interactor call returns.
 */
package com.melmenex.android.melmenex.screeningroom

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.melmenex.android.domain.entity.HitplayRelease
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.domain.usecase.HitplayReleaseInteractor
import com.melmenex.android.domain.usecase.RecordInteractor
import com.melmenex.android.melmenex.common.baseclass.BaseViewModel
import com.melmenex.android.melmenex.util.AppUtilityFuns

import java.util.ArrayList

import kotlinx.coroutines.launch

class ScreeningRoomShowViewModel(
    val releaseInteractor: HitplayReleaseInteractor,
    val recordInteractor: RecordInteractor
) : BaseViewModel() {

    var categoryId = 0
    var releaseId = 0
    /**
     * Holds the data source most recently built by the contributions pager, and stays null until
     * paging first creates one.
     */
    var mReleaseRecordDataSource : ReleaseRecordDataSource? = null

    /**
     * The first access starts the fetch for the current releaseId, and the LiveData stays empty
     * until that fetch completes.
     */
    private val mRelease: MutableLiveData<HitplayRelease> by lazy {
        MutableLiveData<HitplayRelease>().also {
            getRelease(releaseId)
        }
    }
    val release: LiveData<HitplayRelease> by lazy {
        mRelease
    }

    private val mOpenProject: MutableLiveData<RecordProject> by lazy {
        MutableLiveData<RecordProject>()
    }

    val openProject: MutableLiveData<RecordProject> by lazy {
        mOpenProject
    }
    /**
     * The pager lambda builds a new ReleaseRecordDataSource each time it runs, so
     * mReleaseRecordDataSource always points to the latest one.
     */
    val contributions by lazy {
        AppUtilityFuns.getPagingDataLiveData(
            pagerMethod = {
                ReleaseRecordDataSource(releaseInteractor, releaseId).also {
                    mReleaseRecordDataSource = it
                }
            },
            scope = viewModelScope
        )
    }

    private val mCategoryReleases: MutableLiveData<List<HitplayRelease>> by lazy {
        MutableLiveData<List<HitplayRelease>>().also {
            getCategoryReleases(categoryId)
        }
    }

    /**
     * Removes the current release and rotates the rest so its successors come first. For example,
     * with [A, B, C, D] and C current, [A, B, D] becomes [D, A, B].
     */
    fun getCategoryReleases(categoryId : Int)= viewModelScope.launch{
        this@ScreeningRoomShowViewModel.categoryId = categoryId
        val list = releaseInteractor.getCategoryReleases(categoryId, SCREENROOM_TOKEN,1)

        val mutableList = list.toMutableList()
        var indexToFirst = -1
        for ((index, hitplayRelease) in list.withIndex()) {
            if(hitplayRelease.id == releaseId){
                indexToFirst= index
                break
            }
        }

        // If the current release is absent, was first or last, or leaves at most one item, the
        // list only loses that release and keeps its order.
        if(indexToFirst > -1){
            mutableList.removeAt(indexToFirst)
            if(mutableList.size > 1){
                //如果是第一个或者最后一个 不执行
                if(indexToFirst == 0 || indexToFirst == mutableList.size){

                }else{
                    val newList = ArrayList<HitplayRelease>()
                    newList.addAll(mutableList.slice(indexToFirst until mutableList.size))
                    newList.addAll(mutableList.slice(0 until indexToFirst))

                    mCategoryReleases.value = newList
                    return@launch

                }
            }
        }



        mCategoryReleases.value = mutableList

    }

    val categoryReleases: MutableLiveData<List<HitplayRelease>> by lazy {
        mCategoryReleases
    }



   @JvmName("getReleaseData")
   fun getRelease(): LiveData<HitplayRelease> {
        return release
    }

    fun getRelease(releaseId: Int) = viewModelScope.launch{
        // Read back only after the fetch: the first fetch starts inside mRelease's own initializer.
        val release = releaseInteractor.getRelease(releaseId, SCREENROOM_TOKEN)
        mRelease.value = release
    }

    fun getOpenProject(projectId: Int) = viewModelScope.launch{
        mOpenProject.value = recordInteractor.getProject(projectId)
    }

    /**
     * Set given hitplay release content as viewed.
     */
    fun setReleaseAsViewed() = viewModelScope.launch{
        releaseInteractor.setAsViewed(releaseId)
    }

    companion object {
        const val SCREENROOM_TOKEN = "YOUR_SCREENING_ROOM_TOKEN"
    }
}
