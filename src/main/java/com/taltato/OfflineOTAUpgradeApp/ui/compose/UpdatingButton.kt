/*
 * Wraps a Material3 Button with a style's colours, fully rounded corners and fixed padding. The
 * enabled flag goes to the Button, which ignores clicks while disabled and then uses the chosen
 * disabled colours.
 */
package com.taltato.OfflineOTAUpgradeApp.ui.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.taltato.OfflineOTAUpgradeApp.state.UpdatingButtonStyle

/** A pill button in one of the footer styles; disabled, it takes the style's disabled colours. */
@Composable
fun UpdatingButton(
    modifier: Modifier = Modifier,
    text: String,
    buttonStyle: UpdatingButtonStyle,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // Picks the disabled colour only when the button is disabled and the style has one. For
    // example, with Border disabled the fill's disabled id is 0, so the normal fill stays, while
    // the border takes its disabled colour.
    fun pick(normal: Int, disabled: Int) = if (!enabled && disabled != 0) disabled else normal
    // The border and text colours are picked here from enabled, because an explicit BorderStroke
    // and Text colour are not switched by the Button's colour scheme.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(buttonStyle.fillColorRes),
            disabledContainerColor = colorResource(pick(buttonStyle.fillColorRes, buttonStyle.fillColorDisableRes)),
        ),
        border = BorderStroke(1.dp, colorResource(pick(buttonStyle.borderColorRes, buttonStyle.borderColorDisableRes))),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 14.dp),
    ) {
        Text(
            text = text,
            color = colorResource(pick(buttonStyle.textColorRes, buttonStyle.textColorDisableRes)),
            style = dialogButtonStyle,
        )
    }
}
