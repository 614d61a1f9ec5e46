package com.melmenex.android.melmenex.onboarding

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.domain.entity.RecordChallenge
import com.melmenex.android.domain.entity.RecordProject
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseFragment
import com.melmenex.android.melmenex.login.ObserverDispatcher

abstract class OnboardingContributionFragment<VB : ViewBinding> : DaggerVmVbBaseFragment<OnboardingViewModel, VB>(
    OnboardingViewModel::class
) {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val vm = mViewModel

        // Reset MutableLiveData
        vm.mProject.value = null
        // Cleared before the observers attach, so values left from an earlier screen that shares
        // this view model are not replayed to them.
        vm.mChallengeResources.value = null

        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed.
        vm.project.observe(viewLifecycleOwner, onLoadProjectObserver)
        // Each screen types its observer in its own form of the value, which may be null.
        @Suppress("UNCHECKED_CAST")
        vm.challengeResources.observe(viewLifecycleOwner, onLoadChallengeResourcesObserver as Observer<Any?>)

        // A missing argument requests project 0.
        val projectId = arguments?.getInt("ARG_PROJECT_ID") ?: 0

        vm.getProject(projectId)
    }

    abstract val onLoadChallengeResourcesObserver: Observer<*>?

    /**
     * Loads the challenge resources of ARG_CHALLENGE_ID once the project arrives
     * (ObserverDispatcher's onboarding contribution branch).
     */
    val onLoadProjectObserver: Observer<in RecordProject> = ObserverDispatcher(this)
}
