/*
 * Header or footer row for a paged list that shows a progress bar while a page is loading. The
 * Paging library decides when this row exists, and this adapter only sets the bar's visibility.
 */
package com.melmenex.android.melmenex.common.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.melmenex.android.melmenex.databinding.ListItemLoadStateBinding

class LoadStateAdapter : androidx.paging.LoadStateAdapter<LoadStateAdapter.LoadStateViewHolder>() {

    /**
     * An Error state still shows the row, but with the bar hidden.
     */
    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        (holder.binding.pbProgress as View).visibility = if(loadState == LoadState.Loading)
            View.VISIBLE else View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): LoadStateViewHolder {
        return LoadStateViewHolder(
            ListItemLoadStateBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class LoadStateViewHolder(val binding : ListItemLoadStateBinding) :
        RecyclerView.ViewHolder(binding.root)

}
