/*
 * Draws the checkbox as two nested Compose boxes. The outer box owns the touch target, the dimming
 * and the click, and holds no state. Its single child is the filled checkmark image or the empty
 * bordered square, chosen from checked on each recomposition.
 */
package com.taltato.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.taltato.token.R

/**
 * A square checkbox in a 40dp touch target: a ring when unchecked, a filled box with the
 * checkmark when checked. A click reports the new state. As with NtRadioButton, fullAlpha false
 * dims it (0.3 checked, 0.4 unchecked).
 */
@Composable
fun NtCheckbox(
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    fullAlpha: Boolean = true
) {
    // One 4dp rounded shape serves as the fill when checked and as the border when unchecked, so
    // both states share one outline.
    val boxShape = RoundedCornerShape(4.dp)
    // Modifier order matters: the caller's modifier comes first, so a size it sets wins over 40dp;
    // clip then rounds the ripple to a circle, and alpha before clickable dims the ripple as well.
    // The click passes !checked, so the caller must feed it back as checked or nothing changes.
    Box(
        modifier = modifier
            .size(40.dp)
            .clip(CircleShape)
            .alpha(if (fullAlpha) 1f else if (checked) 0.3f else 0.4f)
            .clickable(enabled = enabled, role = Role.Checkbox) { onCheckedChange(!checked) },
        contentAlignment = Alignment.Center
    ) {
        if (checked) {
            // Background is drawn before padding, so the colour fills the whole 20dp square while
            // the tinted checkmark draws in the inner 16dp.
            Image(
                painter = painterResource(R.drawable.nt_checkmark),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .background(colorResource(R.color.nt_checkbox_box_checked), boxShape)
                    .padding(2.dp),
                colorFilter = ColorFilter.tint(colorResource(R.color.nt_checkbox_checkmark_checked))
            )
        } else {
            Box(
                Modifier
                    .size(20.dp)
                    .border(1.dp, colorResource(R.color.nt_checkbox_border_unchecked), boxShape)
            )
        }
    }
}
