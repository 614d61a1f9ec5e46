/*
 * Base screen for one record that wires a resource list, a comment thread with @mentions and a
 * toolbar onto bindings supplied by a subclass. A subclass provides mResourceBinding and
 * mToolbarBinding, sets mTitle and mScreen, then calls initViews, which runs initViewModel first
 * so the comment, alert-dialog and list-dialog view models exist before any view uses them. Data
 * comes in through the observer fields: paged and short resource lists go to their two adapters,
 * comments go to commentAdapter, and mention lookups typed in the comment field return to
 * mMentionManager. Taps on resources are passed to the abstract onClickResources.
 */
package com.melmenex.android.melmenex.recordshow

import android.content.Intent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.button.MaterialButton
import com.melmenex.android.domain.entity.Comment
import com.melmenex.android.domain.entity.Mention
import com.melmenex.android.domain.entity.Record
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.Segment
import com.melmenex.android.melmenex.common.CommentListener
import com.melmenex.android.melmenex.common.CommentReplyEditorActionListener
import com.melmenex.android.melmenex.common.MentionManager
import com.melmenex.android.melmenex.common.RecyclerViewDialogFragment
import com.melmenex.android.melmenex.common.Status
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.common.viewmodel.AlertDialogViewModel
import com.melmenex.android.melmenex.common.viewmodel.CommentViewModel
import com.melmenex.android.melmenex.common.viewmodel.RecyclerViewDialogViewModel
import com.melmenex.android.melmenex.databinding.ListItemProjectCardBinding
import com.melmenex.android.melmenex.databinding.ViewTrendingTagsBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.search.SearchActivityObserver
import javax.inject.Inject
import com.melmenex.android.melmenex.tagshow.TagCommentAdapter
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.linkedin.android.spyglass.ui.MentionsEditText


import kotlinx.coroutines.Job

/**
 * Generic over the subclass's binding type, while the view model type is fixed to
 * RecordShowViewModel and passed to the base activity as a class reference.
 */
abstract class RecordResourceActivity<VB: ViewBinding> : DaggerVmVbBaseActivity<RecordShowViewModel, VB>(
    RecordShowViewModel::class
) {

    @Inject
    lateinit var alertDialogViewModelFactory: ViewModelFactory<AlertDialogViewModel>

    /**
     * Toolbar title, read by initViews, so it must be assigned before that call or the lateinit
     * access throws.
     */
    lateinit var mTitle: String

    lateinit var mAlertDialogViewModel: AlertDialogViewModel

    @Inject
    lateinit var rvDialogViewModelFactory: ViewModelFactory<RecyclerViewDialogViewModel>

    /**
     * Assigned in initViewModel and used to show the dialog that lists every resource.
     */
    lateinit var mRvDialogViewModel: RecyclerViewDialogViewModel

    //
    // Resources
    //

    lateinit var resourceMarginItemDecoration: MarginItemDecorationVertical

    /**
     * Short, non-paged list shown inline on the card and filled by onLoadSubsetResourcesObserver.
     */
    val resourceAdapter = ResourceAdapter()

    val resourceLayoutManager = LinearLayoutManager(this)



    // This is only used when the "View all Resources" dialog pops up.
    val resourceAdapterPaging = ResourceAdapterPaging()

    /**
     * Kept apart from resourceLayoutManager because a LayoutManager can be attached to only one
     * RecyclerView at a time, and the dialog's list is a different view from the inline one.
     */
    val resourceLayoutManagerPaging = LinearLayoutManager(this)


    //
    // Comment
    //

    @Inject
    lateinit var commentViewModelFactory: ViewModelFactory<CommentViewModel>

    val commentLayoutManager = LinearLayoutManager(this)

    /**
     * Created in initViews rather than here because its CommentListener needs mCommentViewModel
     * and mScreen.
     */
    lateinit var commentAdapter: TagCommentAdapter

    val mMentionManager = MentionManager()

    lateinit var mCommentViewModel: CommentViewModel

    //
    // Data
    //
    abstract val mResourceBinding: ListItemProjectCardBinding

    abstract val mToolbarBinding: ViewTrendingTagsBinding

    var mResourcesJob: Job? = null

    /**
     * Must be set before initViews, since both resource adapters, the comment adapter and its
     * CommentListener read it there.
     */
    lateinit var mScreen: Segment.Screen

    /**
     * submitData is a suspend function, so each paged batch is handed over inside a coroutine tied
     * to this activity's lifecycle.
     */
    val onLoadResourcesObserver = Observer<PagingData<Record>> {
        lifecycleScope.launchWhenCreated {
            resourceAdapterPaging.submitData(it)
        }
    }

    val onLoadSubsetResourcesObserver = Observer<List<Record>> {
        resourceAdapter.submitList(it)
    }

    /**
     * Comments arrive untyped and are cast without a check, so the value must be a non-null list:
     * casting null to the non-null List type throws.
     */
    @Suppress("UNCHECKED_CAST")
    val onLoadCommentsObserver = Observer<Any?> {
        commentAdapter.submitList(it as List<Comment>)
    }

    // Hides the keyboard once a comment is posted.
    val onPostCommentObserver = SearchActivityObserver(this)


    /**
     * Second half of the mention loop: the lookups requested through getMentions as the user types
     * are shown here.
     */
    val onLoadMentionObserver = Observer<List<Mention>> {
        mMentionManager.showMentions(it)
    }


    

    /**
     * Open so subclasses can add their own view models, but an override that skips super leaves
     * mCommentViewModel uninitialized, and initViews then throws on first use.
     */
    open fun initViewModel(recordId: Int) {
        mCommentViewModel = ViewModelProvider(this, commentViewModelFactory).get(CommentViewModel::class.java)
        // The record id is set before the comment streams are observed.
        mCommentViewModel.updateCurrentRecordId(recordId)
        mCommentViewModel.commentsSubset.observe(this, onLoadCommentsObserver)
        mCommentViewModel.commentPostStatus.observe(this, onPostCommentObserver)
        mAlertDialogViewModel = ViewModelProvider(this, alertDialogViewModelFactory).get(AlertDialogViewModel::class.java)
        mRvDialogViewModel = ViewModelProvider(this, rvDialogViewModelFactory).get(RecyclerViewDialogViewModel::class.java)

    }



    /**
     * initViewModel runs first because the steps below read mCommentViewModel and
     * mRvDialogViewModel.
     */
    open fun initViews(recordId: Int) {
        initViewModel(recordId)

        setSupportActionBar(mToolbarBinding.horizontalScrollView as Toolbar)
        supportActionBar?.title = mTitle

        // Initialize guidelines
        val sideMargin = resources.getDimension(R.dimen.global_side_margin).toInt()
        // Both guidelines use the same side margin, one measured from the start and one from the
        // end.
        mResourceBinding.guidelineTop.setGuidelineBegin(sideMargin)
        
        (mResourceBinding.tvTitle as Guideline).setGuidelineEnd(sideMargin)

        // Initialize resources
        resourceMarginItemDecoration = MarginItemDecorationVertical(
            marginBottom = resources.getDimension(R.dimen.global_mini_card_margin_bottom).toInt(),
            marginLeft = sideMargin)
        (mResourceBinding.vwProject as RecyclerView).addItemDecoration(resourceMarginItemDecoration)
        (mResourceBinding.vwProject as RecyclerView).layoutManager = resourceLayoutManager
        val resourceAdapter = resourceAdapter
        resourceAdapter.listener = resourceAdapterListener
        resourceAdapter.screen = mScreen
        (mResourceBinding.vwProject as RecyclerView).adapter = resourceAdapter
        (mResourceBinding.imgUser as MaterialButton).setOnClickListener {
            // Listener and screen are set on the paging adapter at each tap, just before the
            // dialog is shown, not once during setup.
            resourceAdapterPaging.listener = resourceAdapterListener
            resourceAdapterPaging.screen = mScreen
            val initObject = RecyclerViewDialogFragment.InitObject("Resources", resourceAdapterPaging as RecyclerView.Adapter<RecyclerView.ViewHolder>, resourceLayoutManagerPaging)
            // A new decoration is built on each tap, and unlike the inline list's decoration it
            // also adds a top margin.
            val itemDecoration = MarginItemDecorationVertical(
                resources.getDimension(R.dimen.record_card_margin_top).toInt(),
                marginLeft = sideMargin,
                marginBottom = resources.getDimension(R.dimen.global_mini_card_margin_bottom).toInt())

            initObject.itemDecorations.add(itemDecoration)
            // The tag names this dialog within supportFragmentManager.
            mRvDialogViewModel.showDialog("ViewAllResourcesDialog", initObject, supportFragmentManager)
        }

        // Initialize comment

        mMentionManager.initialize(this, mResourceBinding.lytContent as MentionsEditText, mResourceBinding.lytContent as MentionsEditText) { key:String->
            // On load mentions, call view model
            mCommentViewModel.getMentions(key)
        }
        // Results come back through this LiveData, while the callback above only requests them for
        // the typed key.
        mCommentViewModel.mentions.observe(this, onLoadMentionObserver)
        // The margin decoration is added before the divider, so both apply to every comment row.
        val dividerItemDecoration = MarginItemDecorationVertical(marginLeft = sideMargin)
        mResourceBinding.rvInterests.addItemDecoration(dividerItemDecoration)
        mResourceBinding.rvInterests.addItemDecoration(AppUtilityFuns.getDividerItemDecoration(mResourceBinding.rvInterests.context))
        mResourceBinding.rvInterests.layoutManager = commentLayoutManager
        // CommentListener is given this activity, mCommentViewModel and mScreen, so the actions on
        // comment rows work through the same view model as this screen.
        commentAdapter = TagCommentAdapter(CommentListener(this, mCommentViewModel, mScreen))
        commentAdapter.screen = mScreen
        mResourceBinding.rvInterests.adapter = commentAdapter

        (mResourceBinding.imgHeart as MaterialButton).setOnClickListener {
            // Opens the full comment screen for this record and passes recordId under the key
            // EXTRA_RECORD_ID.
            val intent = Intent(this, RecordResourceCommentActivity::class.java)
            intent.putExtra("EXTRA_RECORD_ID", recordId)
            startActivity(intent)
        }

        // Posts the comment as HTML, reloads the comments shown and clears the field.
        (mResourceBinding.lytContent as MentionsEditText).setOnEditorActionListener(CommentReplyEditorActionListener(mResourceBinding, this))
    }

    /**
     * Subclasses decide what a tap does, and get the position passed in by whichever resource
     * adapter was tapped.
     */
    abstract fun onClickResources(position:Int)

    /**
     * One listener serves both the inline and the paged adapter, so a tap on either list reaches
     * onClickResources.
     */
    val resourceAdapterListener = object: ResourceAdapter.Listener {
        override fun onClickResources(position: Int) {
            this@RecordResourceActivity.onClickResources(position)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId){
            // The toolbar's up arrow acts as back, and returning true marks the event as handled.
            android.R.id.home ->{
                onBackPressed()
                true
            }
            else -> {
                // Every other menu item falls through to the base activity's handling.
                super.onOptionsItemSelected(item)
            }
        }
    }
}
