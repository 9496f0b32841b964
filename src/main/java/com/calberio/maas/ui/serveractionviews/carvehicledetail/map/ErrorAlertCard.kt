/*
 * Draws a modal-style error card with an icon, a title, a description and one OK button, stacked
 * and centred in a padded column. Both texts come from string resource ids that the caller passes
 * in. The card holds no state of its own: pressing OK only invokes the caller's onDismiss, so the
 * caller must stop showing the card.
 */
package com.calberio.maas.ui.serveractionviews.carvehicledetail.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calberio.maas.R
import com.calberio.design.R as DesignR

/**
 * alertTitle and alertDescription must be string resource ids, because stringResource resolves
 * them during composition.
 */
@Composable
fun ErrorAlertCard(alertTitle: Int, alertDescription: Int, onDismiss: () -> Unit) {
    Card(
        shape = RoundedCornerShape(6.dp),
        elevation = 8.dp
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            // contentDescription is null, so accessibility services treat the icon as decorative.
            Icon(
                painter = painterResource(id = R.drawable.ic_dialog_error),
                contentDescription = null,
                modifier = Modifier.size(55.dp),
                tint = colorResource(id = DesignR.color.red_error)
            )

            // fillMaxWidth lets the centred title wrap across the full card width.
            Text(
                text = stringResource(id = alertTitle),
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                fontSize = 18.sp,
                textAlign = TextAlign.Center
            )

            // This text has no fillMaxWidth, so it wraps to its own width and the column alignment
            // centres it.
            Text(
                text = stringResource(id = alertDescription),
                modifier = Modifier
                    .padding(8.dp),
                fontSize = 14.sp,
                textAlign = TextAlign.Center
            )

            // height comes before padding, so the 60dp includes 8dp above and below, leaving a
            // 44dp visible button.
            Button(
                modifier = Modifier
                    .height(60.dp)
                    .padding(8.dp)
                    .fillMaxWidth(),
                onClick = onDismiss,
                shape = RoundedCornerShape(6.dp)
            ) {
                // Uses the platform's OK string, not an app resource.
                Text(text = stringResource(id = android.R.string.ok))
            }
        }
    }
}
