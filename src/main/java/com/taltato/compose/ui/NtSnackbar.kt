/*
 * Draws a pill-shaped snackbar from Material3 SnackbarData, with colors, spacing and fonts all
 * taken from R resources. NtSnackbar builds the rounded, tinted container and passes the data on.
 * The SnackbarData overload of NtSnackbarContent unpacks the visuals and wraps the data's
 * callbacks as lambdas. The parameter overload then lays out the message, an optional action label
 * and an optional close icon in one row. The parameter overload can also be called directly with
 * plain values, with no SnackbarData needed.
 */
package com.taltato.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.taltato.token.R

@Composable
fun NtSnackbar(snackbarData: SnackbarData) {
    // Modifier order matters here. The first padding sits outside the clip and background, so it
    // acts as a margin around the pill, while the second padding lies inside the tinted area.
    // RoundedCornerShape(50) is a percentage, so the corner radius is half the shorter side, which
    // makes the ends fully round.
    Box(
        modifier = Modifier
            .padding(
                horizontal = dimensionResource(R.dimen.layout_padding_2xl),
                vertical = dimensionResource(R.dimen.layout_padding_s)
            )
            .clip(RoundedCornerShape(50))
            .background(colorResource(R.color.color_surface_tertiary))
            .padding(
                start = dimensionResource(R.dimen.layout_padding_m),
                end = if ((snackbarData.visuals.actionLabel?.isNotBlank() == true) || snackbarData.visuals.withDismissAction) dimensionResource(
                    R.dimen.layout_padding_2xs
                ) else dimensionResource(R.dimen.layout_padding_m),
            )
    ) {
        // The end padding above is reduced when an action label is shown or the dismiss flag is
        // set, because those trailing controls add their own padding.
        NtSnackbarContent(snackbarData)
    }
}

/**
 * Nothing styled snackbar content component
 *
 * @param snackbarData [SnackbarData] of the snackbar
 */
@Composable
fun NtSnackbarContent(snackbarData: SnackbarData) {
    // The lambdas forward clicks to SnackbarData, whose performAction and dismiss end the pending
    // showSnackbar call with ActionPerformed or Dismissed.
    NtSnackbarContent(
        message = snackbarData.visuals.message,
        actionLabel = snackbarData.visuals.actionLabel,
        performAction = { snackbarData.performAction() },
        withDismissAction = snackbarData.visuals.withDismissAction,
        dismiss = { snackbarData.dismiss() })
}

/**
 * Nothing styled snackbar content component
 *
 * @param message [String] message of the snackbar
 * @param actionLabel [String] action label of the snackbar's action button
 * @param performAction on clicking the snackbar's action button
 * @param withDismissAction [Boolean] value to show the snackbar's dismiss action
 * @param dismiss on clicking the snackbar's dismiss button
 */
@Composable
fun NtSnackbarContent(
    message: String,
    actionLabel: String? = null,
    performAction: () -> Unit,
    withDismissAction: Boolean = false,
    dismiss: () -> Unit,
) {
    // Only the message has weight(1f), so the action and icon are measured first and the message
    // takes whatever width remains. A long message wraps to two lines and then ellipsizes rather
    // than pushing the trailing controls out of the row.
    Row(
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The font size comes from a dimension resource and its raw number is reused as sp. A
        // dimension value of 14 therefore becomes 14.sp, which follows the user's font scale.
        Text(
            text = message,
            modifier = Modifier
                .padding(vertical = dimensionResource(R.dimen.layout_padding_2xs))
                .weight(1f),
            color = colorResource(R.color.color_text_secondary),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(
                fontSize = dimensionResource(R.dimen.ref_font_size_primary_body_medium).value.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(Font(R.font.ref_font_family_inter_variable)),
                lineHeight = 21.sp
            )
        )
        // A null or whitespace-only label shows no action button, matching the isNotBlank check
        // NtSnackbar uses for its end padding.
        actionLabel?.let {
            if (it.isNotBlank()) {
                // Padding comes before clickable, so the tappable region is only the text inside
                // the padding.
                Text(
                    text = it,
                    modifier = Modifier
                        .padding(all = dimensionResource(R.dimen.layout_padding_2xs))
                        .clickable(onClick = performAction),
                    color = colorResource(R.color.color_text_primary),
                    style = TextStyle(
                        fontSize = dimensionResource(R.dimen.ref_font_size_primary_label_large).value.sp,
                        fontWeight = FontWeight(500),
                        fontFamily = FontFamily(Font(R.font.ref_font_family_inter_variable)),
                        textAlign = TextAlign.Center,
                        lineHeight = 19.6.sp,
                    )
                )
            }
        }
        if (withDismissAction) {
            // Here clickable comes before padding, so the tappable region includes the padding
            // around the icon.
            Icon(
                painter = painterResource(R.drawable.ic_snackbar_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable(onClick = dismiss)
                    .padding(all = dimensionResource(R.dimen.layout_padding_xs)),
                tint = colorResource(R.color.color_icon_primary),
            )
        }
    }
}
