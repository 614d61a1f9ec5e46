/*
 * Hosts the flagging screen. It reads the flaggable id and flag type from its launch intent. If
 * either is missing it shows an error toast and closes; otherwise it copies both into the view
 * model and observes the view model's flagging result. The cleared dialog calls back into exit()
 * to finish the activity.
 */
package com.melmenex.android.melmenex.flagging

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.melmenex.android.domain.FlagType
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityFlaggingBinding
import com.melmenex.android.melmenex.main_new.MainActivityObserver

class FlaggingActivity : DaggerVmVbBaseActivity<FlaggingViewModel, ActivityFlaggingBinding>(
    FlaggingViewModel::class
), FlaggingClearedDialog.Listener {
    companion object {
        private const val EXTRA_FLAGGABLE_ID = "EXTRA_FLAGGABLE_ID"
        private const val EXTRA_FLAG_TYPE = "EXTRA_FLAG_TYPE"

        @JvmStatic
        fun getNewIntent(
            context: Context?,
            flaggableId: Int,
            flagType: FlagType
        ): Intent {
            // The flag type is read back with getSerializableExtra in onCreate, so it is stored
            // here as a Serializable extra.
            val it = Intent(context, FlaggingActivity::class.java)
            it.putExtra(EXTRA_FLAGGABLE_ID, flaggableId)
            it.putExtra(EXTRA_FLAG_TYPE, flagType)

            return it
        }
    }

    /**
     * A null result shows an error toast, 422 the cleared dialog (whose OK button calls exit()), and
     * any other result a success toast before the screen closes.
     */
    private val onFlaggingResultObserver = MainActivityObserver(this)

    override fun getViewBinding(): ActivityFlaggingBinding {
        val binding = ActivityFlaggingBinding.inflate(layoutInflater)

        return binding
    }

    /**
     * Implements FlaggingClearedDialog.Listener, so the cleared dialog's OK button ends up here
     * and closes the screen.
     */
    override fun exit() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.title = getString(R.string.flagging_activity_title)

        // getIntExtra returns 0 when the extra is absent, so an id of 0 is treated the same as no
        // id at all.
        val flaggableId = intent.getIntExtra(EXTRA_FLAGGABLE_ID, 0)
        val flagType = intent.getSerializableExtra(EXTRA_FLAG_TYPE) as FlagType?

        if (flaggableId == 0 || null == flagType) {
            Toast.makeText(this, R.string.toast_something_went_wrong, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            // Inside apply, this is the view model, so this@FlaggingActivity names the activity as
            // the lifecycle owner passed to observe.
            mViewModel.apply {
                this.flaggableId = flaggableId
                this.flagType = flagType
                flaggingResult.observe(this@FlaggingActivity, onFlaggingResultObserver)
            }
        }
    }
}
