/*
 * Draws one PDF page bitmap stretched to full width, with a centered "page / total" label below
 * it. The same label, prefixed by the document name, serves as the image's accessibility
 * description.
 */
package com.calberio.core.util.pdf.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.calberio.design.compose.util.spacings

@Composable
fun PdfPage(
    item: ImageBitmap,
    name: String,
    pageNumber: Int,
    pagesCount: Int,
    modifier: Modifier = Modifier,
) {
    // Keyed on both numbers so the label is rebuilt only when either changes; page 3 of 12 yields
    // "3 / 12".
    val pagesIndex = remember(pageNumber, pagesCount) {
        listOf(pageNumber, pagesCount).joinToString(" / ")
    }
    // Name "Report" with label "3 / 12" gives "Report 3 / 12" for screen readers.
    val contentDescription = remember(pagesIndex) {
        listOf(name, pagesIndex).joinToString(" ")
    }

    Column(modifier) {
        Image(
            bitmap = item,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // Shows the same label visibly under the page image.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(MaterialTheme.spacings.small),
            text = pagesIndex,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
    }
}
