/*
 * Shows a paged message board for one user and lets the viewer post a new message from a
 * sliding-up panel. onCreate reads the user id from the intent, hands it to the view model, and
 * observes two things there: paged messages, which go to the adapter, and the post result. A
 * successful post clears the editor, starts a reload with the refresh spinner showing, and
 * collapses the panel. Panel state changes show or hide the keyboard, and mOngoingPanelState holds
 * a requested target state so that a slide which stops at the anchor point is carried on to it.
 */
package com.melmenex.android.melmenex.profile.messageboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager

import com.melmenex.android.domain.entity.UserBoardMessage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.common.recyclerview.MarginItemDecorationVertical
import com.melmenex.android.melmenex.databinding.ActivityMessageBoardBinding
import com.melmenex.android.melmenex.util.AppUtilityFuns
import com.melmenex.android.melmenex.util.AppUtilityFuns.hideKeyboard
import com.melmenex.android.melmenex.util.AppUtilityFuns.initPagingRecyclerView
import com.melmenex.android.melmenex.util.AppUtilityFuns.showKeyboard
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

class MessageBoardActivity : DaggerVmVbBaseActivity<MessageBoardViewModel, ActivityMessageBoardBinding>(
    MessageBoardViewModel::class) {

    companion object {
        private const val EXTRA_USER_ID = "EXTRA_USER_ID"

        @JvmStatic
        fun getNewIntent(context: Context, userId: Int) =
            Intent(context, MessageBoardActivity::class.java).apply {
                putExtra(EXTRA_USER_ID, userId)
            }
    }

    private val mMessageAdapter = UserBoardMessageAdapter()
    private val mMessageLayoutManager = LinearLayoutManager(this)

    private var mJob: Job? = null

    // ========================================= LiveData Observers ==========================================
    private val onLoadMessagesObserver = Observer<PagingData<UserBoardMessage>>{
        // submitData suspends while it collects one PagingData, so the earlier job is cancelled
        // before a new one starts, leaving only one collection running.
        mJob?.cancel()
        mJob = lifecycleScope.launch {
            mMessageAdapter.submitData(it)
        }
    }

    /**
     * Only a true result does anything; a false result leaves the editor text and the panel as
     * they are.
     */
    private val onResultPostMessageObserver = Observer<Boolean> {
        if (it) {
            Timber.i("Show toast")
            AppUtilityFuns.showToast(this, "Your message has been posted!")
            (binding.vwNewMessage.editEditor as EditText).text.clear()
            // The spinner is switched on here because this reload does not come from a swipe,
            // which would show it on its own.
            binding.refreshLayout.isRefreshing = true
            mViewModel.reload()
            collapsePanel()
        }
    }

    // ========================================= Listeners ==========================================
    private val onPanelSlideListener = object : SlidingUpPanelLayout.PanelSlideListener {
        override fun onPanelSlide(panel: View?, slideOffset: Float) {
        }

        override fun onPanelStateChanged(panel: View?, previousState: PanelState?, newState: PanelState?) {
            Timber.i("$previousState --> $newState")
            when(newState) {
                PanelState.EXPANDED -> {
                    showKeyboard(this@MessageBoardActivity, binding.vwNewMessage.editEditor as EditText)
                    // The target has been reached, so the pending request is cleared and later
                    // anchor stops are not pushed anywhere.
                    mOngoingPanelState = null
                }
                PanelState.COLLAPSED -> {
                    hideKeyboard(this@MessageBoardActivity)
                    mOngoingPanelState = null
                }
                PanelState.ANCHORED -> {
                    // Finish a pending expand/collapse that stopped at the anchor point
                    when (mOngoingPanelState) {
                        // This goes through collapsePanel so the COLLAPSED target stays recorded
                        // if the slide stops at the anchor again.
                        PanelState.COLLAPSED -> {
                            collapsePanel()
                        }
                        PanelState.EXPANDED -> {
                            // The EXPANDED target is set again so that a further stop at the
                            // anchor is still pushed to expanded.
                            mOngoingPanelState = PanelState.EXPANDED
                            binding.lytSlidingPanel.panelState = PanelState.EXPANDED
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

    }

    private val onClickNewMessageListener = View.OnClickListener {
        binding.lytSlidingPanel.panelState = PanelState.EXPANDED
    }

    private val onClickCollapseListener = View.OnClickListener {
        // The state is set directly and mOngoingPanelState is left unchanged, so a stop at the
        // anchor acts on whatever target is still pending.
        binding.lytSlidingPanel.panelState = PanelState.COLLAPSED
    }

    private val onClickPostListener = View.OnClickListener {
        val message = (binding.vwNewMessage.editEditor as EditText).text.toString()
        // isBlank is true for empty text and for whitespace-only text, so neither is ever sent to
        // postMessage.
        if (message.isBlank()) {
            AppUtilityFuns.showToast(this, getString(R.string.message_cannot_be_empty))
        } else {
            mViewModel.postMessage(message)
        }
    }

    // ========================================= Functions ==========================================
    var mOngoingPanelState: PanelState? = null
    fun collapsePanel() {
        // The target is recorded before the state change so the ANCHORED branch of the slide
        // listener can finish a collapse that halts partway.
        mOngoingPanelState = PanelState.COLLAPSED
        binding.lytSlidingPanel.panelState = PanelState.COLLAPSED
    }

    // ========================================= Life Cycle Methods ==========================================
    override fun getViewBinding() = ActivityMessageBoardBinding.inflate(layoutInflater)

    override fun onBackPressed() {
        // Back closes an expanded panel first; the activity gets the normal back handling only
        // when the panel is not expanded.
        if (binding.lytSlidingPanel.panelState == PanelState.EXPANDED) {
            binding.lytSlidingPanel.panelState = PanelState.COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 0 is the fallback when the extra is absent, so a missing id and an id of 0 both show the
        // toast and close the activity before any observers are attached.
        val userId = intent.getIntExtra(EXTRA_USER_ID, 0)
        if (userId == 0) {
            Toast.makeText(mViewModel.context, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        mViewModel.apply {
            this.userId = userId
            messages.observe(this@MessageBoardActivity, onLoadMessagesObserver)
            postMessageResult.observe(this@MessageBoardActivity, onResultPostMessageObserver)
        }
        // RecyclerView
        binding.rvMessages.run {
            initPagingRecyclerView(this, mMessageAdapter, mMessageLayoutManager, refreshLayout = binding.refreshLayout)
            addItemDecoration(MarginItemDecorationVertical(
                marginTop = resources.getDimension(R.dimen.global_top_margin).toInt(),
                marginLeftRight = resources.getDimension(R.dimen.global_side_margin).toInt(),
                marginBottom = resources.getDimension(R.dimen.record_card_margin_bottom).toInt()
            ))
        }
        // SlidingPanel
        binding.lytSlidingPanel.apply {
            // With touch off, the panel moves only through the buttons, back, and code in this
            // class.
            isTouchEnabled = false
            addPanelSlideListener(onPanelSlideListener)
        }
        // Setting a null outline provider removes the elevation shadow under the app bar.
        binding.lytAppBar.outlineProvider = null
        // Click Handlers
        binding.apply {
            btnNewMessage.setOnClickListener(onClickNewMessageListener)
            (vwNewMessage.imgCollapse as View).setOnClickListener(onClickCollapseListener)
            (vwNewMessage.tvPost as View).setOnClickListener(onClickPostListener)
            refreshLayout.setOnRefreshListener {
                mViewModel.reload()
                // A swipe refresh also drops any pending panel target, so a later anchor stop is
                // left where it is.
                mOngoingPanelState = null
            }
        }
    }
}
