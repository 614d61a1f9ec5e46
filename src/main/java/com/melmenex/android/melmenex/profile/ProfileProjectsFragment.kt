/*
 * Projects tab of the profile. The base class supplies the list, and this tab adds bookmarking. It
 * observes the view model's projects into the shared record observer and wires a card listener
 * whose bookmark clicks go to a BookmarkViewModel. Bookmark results flow back to the adapter to
 * refresh the card.
 */
package com.melmenex.android.melmenex.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.Observer

import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.RecordCardListener
import com.melmenex.android.melmenex.common.viewmodel.BookmarkViewModel
import com.melmenex.android.melmenex.databinding.FragmentProfileProjectsBinding
import com.melmenex.android.melmenex.databinding.MergeProfileRecordsRecyclerviewBinding
import com.melmenex.android.melmenex.databinding.ViewInterestFilterBinding
import com.melmenex.android.melmenex.di.ViewModelFactory

import javax.inject.Inject

class ProfileProjectsFragment : ProfileRecyclerViewTabFragment<FragmentProfileProjectsBinding>() {

    /**
     * Bookmarks
     * */
    @Inject
    lateinit var bookmarkViewModelFactory: ViewModelFactory<BookmarkViewModel>
    /**
     * Assigned only in onActivityCreated and only when activity is non-null. Any access before
     * that throws.
     */
    lateinit var mBookmarkViewModel: BookmarkViewModel
    val onBookmarkResultObserver = Observer<Record?> {
        rvAdapter.updateBookmarkResult(it)
    }

    override val title = "Projects"
    override val emptyIconResId = R.drawable.ic_projects
    override val emptyMessageResId = R.string.label_empty_projects

    /**
     * Bookmark taps toggle through mBookmarkViewModel, which must already be set. The result comes
     * back through onBookmarkResultObserver.
     */
    val recordCardListener = object : RecordCardListener {
        override fun onClickBookmark(record: Record) {
           mBookmarkViewModel.toggleBookmark(record)
        }
    }

    override fun getEmptyBinding() = ViewInterestFilterBinding.bindEmptyState(
        (mBinding!! as FragmentProfileProjectsBinding).root)

    override fun getRvBinding() = MergeProfileRecordsRecyclerviewBinding.bind(
        (mBinding!! as FragmentProfileProjectsBinding).root)

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentProfileProjectsBinding.inflate(inflater, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        //initialize bookmark view model to handle bookmark actions
        activity?.let {
            // Scoped to the activity, so other fragments of that activity asking this provider for
            // BookmarkViewModel get the same instance.
            mBookmarkViewModel = ViewModelProvider(it, bookmarkViewModelFactory).get(BookmarkViewModel::class.java)
            // Tied to the view lifecycle, so results arriving after the view is destroyed are not
            // delivered to the adapter.
            mBookmarkViewModel.bookmarkResult.observe(viewLifecycleOwner, onBookmarkResultObserver)
        }

        (mViewModel as ProfileViewModel).projects.observe(
            viewLifecycleOwner, onLoadRecordsObserver
        )

        // The listener and screen are set after the observers, on the adapter prepared by the base
        // class.
        rvAdapter.let {
            it.listener = recordCardListener

            it.screen = Segment.Screen.PROFILE_SHOW
        }
    }
}
