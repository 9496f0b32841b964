/*
 * Shows a survey prompt with optional text and yes, no and leave choices, configured through the
 * bundle that newInstance writes and onCreate reads back. Yes and no each open
 * BaseContentWebViewActivity on their own link and then report closing to the listener, while
 * leave only reports closing. The listener comes from the host in onAttach and is cleared in
 * onDetach.
 */
package com.`is`.android.views.survey

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import com.calberio.sdk.tools.fragment.autoClearedValue
import com.`is`.android.R
import com.`is`.android.databinding.FragmentSurveyStifBinding
import com.`is`.android.views.base.BaseContentWebViewActivity
import kotlin.jvm.JvmStatic

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val SURVEY_CONTENT = "survey_content"
private const val SURVEY_LINK_YES = "survey_link_yes"
private const val SURVEY_LINK_NO = "survey_link_no"
private const val SURVEY_CHANGE_STATUS_BAR_COLOR = "survey_change_status_bar_color"

/**
 * Use newInstance() factory method to create a new instance.
 */
class SurveySTIFFragment : Fragment() {

    private lateinit var surveyLinkYes: String
    private lateinit var surveyLinkNo: String
    private var surveyContent: String? = null
    private var binding: FragmentSurveyStifBinding by autoClearedValue()
    private var changeStatusBarColor = true
    /**
     * Every click handler calls this with a safe call, so with no listener the close callback is
     * simply skipped.
     */
    var listener: OnSurveySTIFFragmentInteractionListener? = null

    companion object {
        @JvmStatic
        fun newInstance(
            @StringRes surveyContent: Int?,
            surveyLinkYes: String,
            surveyLinkNo: String,
            changeStatusBarColor: Boolean = true
        ) = SurveySTIFFragment().apply {
            arguments = Bundle().apply {
                // A null resource is left out of the bundle, so onCreate reads the default 0 and
                // treats the text as absent.
                surveyContent?.let { resource -> putInt(SURVEY_CONTENT, resource) }
                putString(SURVEY_LINK_YES, surveyLinkYes)
                putString(SURVEY_LINK_NO, surveyLinkNo)
                putBoolean(SURVEY_CHANGE_STATUS_BAR_COLOR, changeStatusBarColor)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 for a missing key and 0 is never a valid resource id, so 0 means no
            // text; any other id is resolved to a string here.
            surveyContent = if (it.getInt(SURVEY_CONTENT) != 0) {
                it.getInt(SURVEY_CONTENT).run { getString(this) }
            } else null
            // A missing link becomes an empty string rather than null.
            surveyLinkYes = it.getString(SURVEY_LINK_YES, "")
            surveyLinkNo = it.getString(SURVEY_LINK_NO, "")
            changeStatusBarColor = it.getBoolean(SURVEY_CHANGE_STATUS_BAR_COLOR)
        }

        if (changeStatusBarColor) {
            activity?.window?.run {
                // Without this flag the window does not draw the status bar colour assigned on the
                // next line; the colour is set on the host activity's window.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = ContextCompat.getColor(context, R.color.survey_background_color)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSurveyStifBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.aboveSurveyContent.apply {
            text = surveyContent
            // Blank or missing text hides the view rather than leaving an empty gap.
            isGone = surveyContent.isNullOrBlank()
        }

        binding.surveyLeave.setOnClickListener { listener?.onSurveyFragmentClosed() }

        // The link is opened before the close callback, so the listener hears of the close only
        // after the web activity has been requested.
        binding.surveyNoCardView.setOnClickListener {
            startWebViewActivity(surveyLinkNo)
            listener?.onSurveyFragmentClosed()
        }
        binding.surveyYesCardView.setOnClickListener {
            startWebViewActivity(surveyLinkYes)
            listener?.onSurveyFragmentClosed()
        }
    }

    private fun startWebViewActivity(link: String) {
        // The link travels in the INTENT_HTML extra, with an empty title and OPEN_EXTERNAL set to
        // false.
        val webViewIntent = Intent(context, BaseContentWebViewActivity::class.java).apply {
            putExtra("INTENT_TITLE", "")
            putExtra("INTENT_HTML", link)
            putExtra("OPEN_EXTERNAL", false)
        }
        startActivity(webViewIntent)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface leaves any listener assigned from outside
        // in place.
        if (context is OnSurveySTIFFragmentInteractionListener) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached fragment keeps no reference to its former host.
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    interface OnSurveySTIFFragmentInteractionListener {
        fun onSurveyFragmentClosed()
    }
}
