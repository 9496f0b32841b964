/*
 * Shows or hides a timetable download button depending on whether any schedule files exist, and
 * links the button to a bottom sheet menu. The menu has one entry per file plus a final cancel
 * entry. Each file entry downloads its PDF using that file's name and url, and the cancel entry
 * hides the sheet.
 */
package com.`is`.android.views.schedules

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import com.google.android.material.button.MaterialButton
import com.calberio.core.R
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenu
import com.calberio.core.ui.bottomsheetmenu.BottomSheetMenuItem
import com.calberio.core.util.extensions.downloadPdfFile
import com.calberio.instantbase.model.line.LineMap
import com.calberio.model.core.data.type.StringResource

/***
 *Show Download timetable pdf button
 */
fun Fragment.showDownloadTimetable(
    scheduleFiles: List<LineMap>?,
    downloadTimetable: MaterialButton,
) {
    if (scheduleFiles.isNullOrEmpty()) {
        downloadTimetable.isVisible = false
    } else {
        downloadTimetable.isVisible = true
        // The plural resource picks its wording from the file count, so one file and three files
        // get different labels.
        downloadTimetable.text = requireContext().resources.getQuantityString(
            R.plurals.download_timetable,
            scheduleFiles.size
        )

        val list = mutableListOf<BottomSheetMenuItem>()
        scheduleFiles.forEach {
            val name = it.name
            // The lambda captures this file's name and url, so each menu entry downloads its own
            // PDF when tapped.
            val function: () -> Unit = {
                downloadPdfFile(name, it.url)
            }
            val item = BottomSheetMenuItem(title = StringResource(it.name), onClick = function)
            list.add(item)
        }

        // Cancel is added after every file entry, so it always appears last in the sheet.
        val cancelItem = BottomSheetMenuItem(
            title = StringResource(R.string.cancel),
            onClick = {
                BottomSheetMenu.hide(requireActivity())
            })
        list.add(cancelItem)

        val downloadPdfList = list.toList()

        // The activity is only resolved when the button is clicked, not when this function runs.
        downloadTimetable.setOnClickListener {
            BottomSheetMenu.show(requireActivity(), downloadPdfList)
        }
    }
}
