/*
 * Base screen for filterable lists built on one shared layout with a toolbar, filter and sort
 * views and a pull-to-refresh container. Subclasses give a view model class, a title and a refresh
 * action. onCreate installs the toolbar as an up-enabled action bar, sets the title, labels the
 * filter and sort views and sends each pull-to-refresh gesture to refreshData. The up arrow is
 * handled like the back button.
 */
package com.melmenex.android.melmenex.common

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseActivity
import com.melmenex.android.melmenex.databinding.ActivityRecyclerviewFilterBinding
import kotlin.reflect.KClass

/**
 * Activity to show a list of content consisting of a Recycler view with a Refresh layout and FilterView and SortView
 * All list filterable lists should extend from this
 *
 */
abstract class RecyclerViewFilterActivity<VM: ViewModel>(viewModelClass: KClass<VM>): DaggerVmVbBaseActivity<VM, ActivityRecyclerviewFilterBinding>(viewModelClass) {

    override fun getViewBinding(): ActivityRecyclerviewFilterBinding {
        return ActivityRecyclerviewFilterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }

        // mTitle is abstract, so a subclass must have its value ready by the time onCreate runs.
        title = mTitle
        (binding.vwFilter.horizontalScrollView as TextView).text = "FILTER"
        (binding.vwSort.horizontalScrollView as TextView).text = "SORT"
        // Each swipe calls refreshData; the subclass decides what to reload and when the refresh
        // indicator stops.
        binding.refreshLayout.setOnRefreshListener { refreshData() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up arrow is handled here, and it acts like back; any other item goes
        // to the parent class.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    abstract val mTitle: String

    abstract fun refreshData()

    @JvmField
    val onFilterItemSelectListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // do nothing
        }
    }

    @JvmField
    val onSortItemSelectListener: AdapterView.OnItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
            // do nothing
        }
    }
}
