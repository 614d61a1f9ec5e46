/*
 * Full-screen dialog that shows a RecyclerView whose title, adapter, layout manager and
 * decorations come from the view model, looked up by the "ARG_TAG" argument. onCreate sets the
 * style, getViewBinding inflates the layout, onActivityCreated wires the toolbar and the list,
 * onDestroyView detaches the adapter and layout manager, and onDismiss runs the listener the view
 * model keeps under the same tag.
 */
package com.melmenex.android.melmenex.common

import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.common.baseclass.DaggerVmVbBaseDialogFragment
import com.melmenex.android.melmenex.common.viewmodel.RecyclerViewDialogViewModel
import com.melmenex.android.melmenex.databinding.DialogRecyclerviewFullscreenBinding

class RecyclerViewDialogFragment : DaggerVmVbBaseDialogFragment<RecyclerViewDialogViewModel, DialogRecyclerviewFullscreenBinding>(
    RecyclerViewDialogViewModel::class
) {
    /**
     * Everything the dialog shows. Decorations default to an empty list.
     */
    data class InitObject(
        val title: String,
        val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
        val layoutManager: RecyclerView.LayoutManager,
        val itemDecorations: MutableList<RecyclerView.ItemDecoration> = mutableListOf()
    )

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRecyclerviewFullscreenBinding {
        return DialogRecyclerviewFullscreenBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // With no activity, setup stops and the list stays empty.
        activity ?: return

        mBinding!!.apply {
            toolbar.apply {
                // The back icon is the theme's homeAsUpIndicator, resolved to a resource id.
                setNavigationIcon(
                    TypedValue()
                        .also { context.theme.resolveAttribute(android.R.attr.homeAsUpIndicator, it, true) }
                        .resourceId
                )

                setNavigationOnClickListener { dismiss() }
            }
        }.apply {
            rvRecyclerView.also { recyclerView ->
                val tag = arguments?.getString("ARG_TAG", "")?:""

                // A blank tag, or one with no stored object, leaves the title and the list unset.
                mViewModel.getInitObject(tag)?.apply {
                    mBinding!!.toolbar.title = title

                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = layoutManager
                    // Existing decorations are cleared before the stored ones are added, so each
                    // one appears only once.
                    while (recyclerView.itemDecorationCount > 0) {
                        recyclerView.removeItemDecorationAt(0)
                    }
                    itemDecorations.forEach {
                        recyclerView.addItemDecoration(it)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set before the dialog is created, which is why it is set in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
    }

    override fun onDestroyView() {
        mBinding!!.rvRecyclerView.also {
            // The adapter and layout manager belong to the stored InitObject and outlive this
            // view. A layout manager can serve only one RecyclerView, so it is detached here so
            // that it can be set on a new one.
            it.adapter = null
            it.layoutManager = null
        }
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val tag = arguments?.getString("ARG_TAG", "") ?: ""
        // Falls back to a no-op when no listener is registered for the tag
        val onDismissListener: () -> Unit = when {
            // A blank tag never consults the listener map.
            tag.isBlank() -> ({})
            else -> mViewModel.onDismissListeners[tag] ?: {}
        }
        onDismissListener.invoke()
    }
}
