/*
 * Supplies a constraint block that places a view right of the date text and pins it to the
 * parent's end and bottom.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class DateViewConstraints(private val dateText: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            start.linkTo(dateText.end)
            // With no top link, vertical placement comes only from the parent bottom.
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
    }

}
