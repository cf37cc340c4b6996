/*
 * Shows a fixed-width modal dialog with an icon, a title, a message and two stacked text buttons
 * asking the user to allow or deny a group-join request. The title and message resource ids, with
 * their annotation styles, go into a DialogInfo.DialogAnnotationBundle, which the Context turns
 * into text for Text composables. Taps on the footer rows are forwarded unchanged to the caller's
 * onClickAllow and onClickDeny. No state is kept here, so the caller decides when the dialog is
 * composed and when it is removed. Colors, radii, spacing and fonts come from the
 * com.taltato.token resources.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.res.stringResource
import com.taltato.OfflineOTAUpgradeApp.R
import com.taltato.OfflineOTAUpgradeApp.state.DialogInfo
import com.taltato.OfflineOTAUpgradeApp.state.MessageAnnotationStyle

/**
 * Back press and outside taps are turned off, so the user leaves the dialog through the Allow or
 * Deny row. Closing it is up to the caller: the dialog stays visible for as long as this function
 * remains in composition.
 */
@Composable
fun RequestJoinGroupPermissionDialog(
    modifier: Modifier = Modifier,
    onDismissRequest: () -> Unit,
    onClickAllow: () -> Unit,
    onClickDeny: () -> Unit,
) {
    // Passed to the bundle's getTitle and getMessage calls, which take a Context along with the
    // stored resource ids.
    val context = LocalContext.current
    // Applied to the Column. It only takes effect because usePlatformDefaultWidth is false below,
    // which keeps the platform from imposing its own dialog width.
    val dialogWidth = 312.dp

    // Rebuilt on every recomposition. The title is styled Bold and the message uses a Link style
    // pointing at the privacy policy page, so the message can come back as an AnnotatedString
    // rather than a plain String.
    val dialogAnnotationBundle = DialogInfo.DialogAnnotationBundle(
        titleRes = R.string.join_group_request_permission_title,
        titleAnnotationStyle = MessageAnnotationStyle.Bold,
        messageRes = R.string.join_group_request_permission_message,
        msgAnnotationStyle = MessageAnnotationStyle.Link("https://vendor.example/pages/privacy-policy"),
    )

    // With dismissOnBackPress and dismissOnClickOutside both false, onDismissRequest is passed
    // along but is not triggered by those two gestures.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        )
    ) {
        // The caller's modifier is applied here, not to the inner Column. The corner radius
        // matches the Column background below, so the colored background does not show past the
        // rounded corners.
        Surface(
            modifier = modifier,
            shape = RoundedCornerShape(dimensionResource(com.taltato.token.R.dimen.border_radius_xl)),
            tonalElevation = 8.dp,
        ) {
            // Order matters. The background is drawn before the padding, so the padded area is
            // colored too. The width is set before the padding, so the 312 dp includes it, leaving
            // 312 minus two layout_padding_l for content. There is no bottom padding here because
            // the footer supplies it.
            Column(
                modifier = Modifier
                    .background(
                        color = colorResource(com.taltato.token.R.color.color_surface_on_primary),
                        shape = RoundedCornerShape(dimensionResource(com.taltato.token.R.dimen.border_radius_xl)),
                    )
                    .width(dialogWidth)
                    .padding(top = dimensionResource(com.taltato.token.R.dimen.layout_padding_l))
                    .padding(horizontal = dimensionResource(com.taltato.token.R.dimen.layout_padding_l)),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // First child, centered by the Column's horizontal alignment. The drawable is
                // tinted through a color filter, so its own colors are replaced.
                Image(
                    painter = painterResource(com.taltato.token.R.drawable.ic_info),
                    contentDescription = "",
                    colorFilter = ColorFilter.tint(colorResource(2131034165)),
                )

                // Separates the icon from the title by the same token used for the Column's outer
                // padding. The title then adds its own layout_spacing_xs below itself before the
                // message.
                Spacer(modifier = Modifier.height(dimensionResource(com.taltato.token.R.dimen.layout_padding_l)))

                // The title may be resolved as plain text or as annotated text
                when (val title = dialogAnnotationBundle.getTitle(context)) {
                    is String -> Text(
                        text = title,
                        modifier = Modifier.padding(
                            bottom = dimensionResource(com.taltato.token.R.dimen.layout_spacing_xs)
                        ),
                        color = colorResource(com.taltato.token.R.color.color_text_primary_primary),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = dimensionResource(com.taltato.token.R.dimen.ref_font_size_primary_headline_xsmall).value.sp,
                            lineHeight = 23.4.sp,
                            fontFamily = FontFamily(
                                Font(com.taltato.token.R.font.ndot_57)
                            ),
                            fontWeight = FontWeight(400),
                        ),
                    )

                    is AnnotatedString -> Text(
                        text = title,
                        modifier = Modifier.padding(
                            bottom = dimensionResource(com.taltato.token.R.dimen.layout_spacing_xs)
                        ),
                        color = colorResource(com.taltato.token.R.color.color_text_primary_primary),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            fontSize = dimensionResource(com.taltato.token.R.dimen.ref_font_size_primary_headline_xsmall).value.sp,
                            lineHeight = 23.4.sp,
                            fontFamily = FontFamily(
                                Font(com.taltato.token.R.font.ndot_57)
                            ),
                            fontWeight = FontWeight(400),
                        ),
                    )

                    else -> {}
                }

                // The message may be resolved as plain text or as annotated text
                when (val message = dialogAnnotationBundle.getMessage(context)) {
                    is String -> Text(
                        text = message,
                        modifier = Modifier,
                        color = colorResource(com.taltato.token.R.color.color_text_primary_primary),
                        style = TextStyle(
                            fontSize = dimensionResource(2131099862).value.sp,
                            lineHeight = 24.sp,
                            fontFamily = FontFamily(
                                Font(com.taltato.token.R.font.ndot_57)
                            ),
                            fontWeight = FontWeight(400),
                        ),
                    )

                    is AnnotatedString -> Text(
                        text = message,
                        modifier = Modifier,
                        color = colorResource(com.taltato.token.R.color.color_text_primary_primary),
                        style = TextStyle(
                            fontSize = dimensionResource(2131099862).value.sp,
                            lineHeight = 24.sp,
                            fontFamily = FontFamily(
                                Font(com.taltato.token.R.font.ndot_57)
                            ),
                            fontWeight = FontWeight(400),
                        ),
                    )

                    else -> {}
                }

                // The message Text has no padding of its own, so this spacer is the only gap
                // between the message and the footer.
                Spacer(modifier = Modifier.height(dimensionResource(2131099772)))

                // The callbacks are wrapped in new lambdas rather than passed directly. The bottom
                // padding here completes the Column's padding. fillMaxWidth comes after it, so the
                // rows span the Column's full content width.
                RequestJoinGroupPermissionDialogFooter(
                    modifier = Modifier
                        .padding(bottom = dimensionResource(com.taltato.token.R.dimen.layout_padding_l))
                        .fillMaxWidth(),
                    onClickAllow = { onClickAllow() },
                    onClickDeny = { onClickDeny() },
                )
            }
        }
    }
}

/**
 * Lays out two full-width tappable text rows, Allow above Deny. Because clickable comes before
 * padding in each modifier chain, the touch area includes the 10 dp vertical padding, so each
 * row's hit height is its text line plus 20 dp.
 */
@Composable
private fun RequestJoinGroupPermissionDialogFooter(
    modifier: Modifier = Modifier,
    onClickAllow: () -> Unit,
    onClickDeny: () -> Unit,
) {
    // Read once so the gap between the rows uses a single value.
    val spacing = dimensionResource(com.taltato.token.R.dimen.layout_spacing_xs)
    // Shared by both rows so their horizontal insets match.
    val padding = dimensionResource(com.taltato.token.R.dimen.layout_padding_l)

    Column(
        modifier = modifier,
    ) {
        // Calls only onClickAllow. Nothing here closes the dialog or calls onDismissRequest.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClickAllow() }
                .padding(
                    horizontal = padding,
                    vertical = 10.dp,
                ),
            text = stringResource(R.string.join_group_request_permission_allow),
            color = colorResource(com.taltato.token.R.color.color_text_primary_primary),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = FontFamily(
                    Font(com.taltato.token.R.font.ndot_57)
                ),
                fontSize = dimensionResource(com.taltato.token.R.dimen.ref_font_size_body_sec_regular_xsmall).value.sp,
                lineHeight = 19.6.sp,
                fontWeight = FontWeight(500),
            ),
        )

        // Uses the same layout_spacing_xs token as the gap below the title.
        Spacer(modifier = Modifier.height(spacing))

        // Mirrors the Allow row in layout and style but shows the deny string and calls only
        // onClickDeny.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClickDeny() }
                .padding(
                    horizontal = padding,
                    vertical = 10.dp,
                ),
            text = stringResource(R.string.join_group_request_permission_deny),
            color = colorResource(com.taltato.token.R.color.color_text_primary_primary),
            textAlign = TextAlign.Center,
            style = TextStyle(
                fontFamily = FontFamily(
                    Font(com.taltato.token.R.font.ndot_57)
                ),
                fontSize = dimensionResource(com.taltato.token.R.dimen.ref_font_size_body_sec_regular_xsmall).value.sp,
                lineHeight = 19.6.sp,
                fontWeight = FontWeight(500),
            ),
        )
    }
}
