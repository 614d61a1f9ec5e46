/*
 * Shows the record held by the activity-scoped quick viewer view model in a full-screen dialog.
 * onCreateView inflates the dialog frame and keeps it in _binding. onActivityCreated then looks up
 * the view model and adds either a text view for a RecordDocument or an image view for a
 * RecordImage. onDestroyView drops the binding. The record is read once rather than observed, so a
 * later change does not redraw the dialog.
 */
package com.melmenex.android.melmenex.recordquickviewer

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.melmenex.android.domain.entity.RecordDocument
import com.melmenex.android.domain.entity.RecordImage
import com.melmenex.android.melmenex.R
import com.melmenex.android.melmenex.databinding.DialogRecordQuickViewerExpandedContentBinding
import com.melmenex.android.melmenex.databinding.ViewRecordQuickViewerExpandedContentImageBinding
import com.melmenex.android.melmenex.databinding.ViewRecordQuickViewerExpandedContentTextBinding
import com.melmenex.android.melmenex.di.ViewModelFactory
import com.melmenex.android.melmenex.util.AppUtilityFuns
import dagger.android.support.DaggerAppCompatDialogFragment
import javax.inject.Inject

class RecordQuickViewerExpandedContentFragment: DaggerAppCompatDialogFragment() {
    /**
     * This is non-null only from onCreateView to onDestroyView, and the !! uses rely on that
     * window.
     */
    var _binding: DialogRecordQuickViewerExpandedContentBinding? = null
    lateinit var recordQuickViewerExpandedContentTextBinding: ViewRecordQuickViewerExpandedContentTextBinding
    lateinit var recordQuickViewerExpandedContentImageBinding: ViewRecordQuickViewerExpandedContentImageBinding

    //Injected
    @Inject
    lateinit var recordQuickViewerViewModelFactory: ViewModelFactory<RecordQuickViewerViewModel>
    /**
     * It comes from the hosting activity's ViewModelProvider, so the dialog shares the view model
     * instance, and its record, with the activity.
     */
    lateinit var mRecordQuickViewerViewModel: RecordQuickViewerViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.also{
            mRecordQuickViewerViewModel = ViewModelProvider(it, recordQuickViewerViewModelFactory).get(RecordQuickViewerViewModel::class.java)
        }

        /**Set the view, which depends on the record*/
        with(_binding!!){
            // A null record, or a record of any type other than the two handled, leaves the dialog
            // empty.
            mRecordQuickViewerViewModel.record.value?.let { record ->
                if(record is RecordDocument){
                    /**RecordDocument*/
                    recordQuickViewerExpandedContentTextBinding = ViewRecordQuickViewerExpandedContentTextBinding.inflate(
                            layoutInflater, null, false
                    ).apply{

                        rootView.addView(root)

                        tvTextTitle.text = record.title
                        // The HTML is converted as in the list holder: legacy mode from API 24,
                        // the one-argument form before that, and then spans are dropped and
                        // whitespace is trimmed.
                        tvTextBody.text = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml(record.body, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            Html.fromHtml(record.body)
                        }).toString().trim()
                    }
                } else if(record is RecordImage){
                    /**RecordImage*/
                    recordQuickViewerExpandedContentImageBinding = ViewRecordQuickViewerExpandedContentImageBinding.inflate(
                            layoutInflater, null, false
                    ).apply{
                        rootView.addView(root)
                        AppUtilityFuns.glideLoad(imgImageThumbnail, record.cover_url_best)
                    }
                }
            }
        }



    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**Step 1 - Set the style (Full Screen)*/
        setStyle(STYLE_NORMAL, R.style.FullscreenDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {


        _binding = DialogRecordQuickViewerExpandedContentBinding.inflate(inflater, container, false)

        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
