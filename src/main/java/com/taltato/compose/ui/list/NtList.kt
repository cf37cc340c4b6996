/*
 * Renders an NtListModel as a scrolling column in which each entry becomes a header, a
 * description, a spacer or a grouped row. NtList copies the model's list into local state, and
 * that copy, not the model, drives what is shown. Drag moves reorder only the copy, and when a
 * drag stops the whole reordered list is handed to onItemMoved. Each row's spacing and corner
 * shape are worked out from its neighbours in the copy, then ItemContent picks the row composable
 * and sends taps to onItemClicked and control changes to onItemActionClicked. Rows that are not
 * draggable are wrapped in NtSwipeItem, which reports deletions through onItemDeleted.
 */
package com.taltato.compose.ui.list

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.taltato.compose.model.ListItemCornerType
import com.taltato.compose.model.NtListItemModel
import com.taltato.compose.model.NtListItemModel.NtBaseListItemModel
import com.taltato.compose.model.NtListItemModel.NtCheckboxListItemModel
import com.taltato.compose.model.NtListItemModel.NtLabelChevronListItemModel
import com.taltato.compose.model.NtListItemModel.NtListDescriptionModel
import com.taltato.compose.model.NtListItemModel.NtListDividerModel
import com.taltato.compose.model.NtListItemModel.NtListHeaderModel
import com.taltato.compose.model.NtListItemModel.NtNormalListItemModel
import com.taltato.compose.model.NtListItemModel.NtRadioButtonListItemModel
import com.taltato.compose.model.NtListItemModel.NtSwitchListItemModel
import com.taltato.compose.model.NtListModel
import com.taltato.compose.ui.NtSwipeItem
import com.taltato.token.R
import com.taltato.token.utils.NtUIVibrateUtils
import kotlinx.coroutines.launch
import sh.calvin.reorderable.ReorderableItem
import sh.calvin.reorderable.rememberReorderableLazyListState

/**
 * The local copy is reloaded only when ntListModel changes as a LaunchedEffect key. Between such
 * changes, any drag order lives only in data, and the parent learns of it only through
 * onItemMoved.
 */
@Composable
fun NtList(
    ntListModel: NtListModel,
    onItemClicked: (NtListItemModel) -> Unit,
    onItemActionClicked: (NtListItemModel) -> Unit,
    onItemDeleted: (NtListItemModel) -> Unit,
    onItemMoved: (List<NtListItemModel>) -> Unit,
) {
    // Lets the non-suspending drag-start callback launch the suspending vibration call.
    val scope = rememberCoroutineScope()
    // Read during composition, because CompositionLocals cannot be read inside the later drag
    // callback.
    val ctx = LocalContext.current

    val lazyListState = rememberLazyListState()
    // Starts empty, so the first frame shows no items until the LaunchedEffect below fills it.
    var data by remember { mutableStateOf(emptyList<NtListItemModel>()) }
    // Runs on every step of a drag, not once per drop. Its indices are LazyColumn positions, which
    // match data because each entry is exactly one lazy item.
    val reorderableLazyListState =
        rememberReorderableLazyListState(lazyListState) { from, to ->
            val mutableList = data.toMutableList()
            // Example: with [A,B,C,D,E], moving from 1 to 3 gives removeAt(1)=B, leaving
            // [A,C,D,E], then add(3,B) gives [A,C,D,B,E]. Assigning a new list, rather than
            // mutating the old one, is what triggers recomposition.
            mutableList.add(to.index, mutableList.removeAt(from.index))
            data = mutableList
        }
    // Copies the model's list so that reordering never mutates the caller's list.
    LaunchedEffect(ntListModel) {
        data = ntListModel.list.toList()
    }
    // Applied only above headers, so that each group is set apart from the one before it.
    val interGroupPadding = dimensionResource(R.dimen.layout_padding_s)
    LazyColumn(modifier = Modifier, state = lazyListState) {
        // The item.id keys must be unique, since LazyColumn rejects duplicate keys. The same id is
        // passed to ReorderableItem, so drag tracking follows the item rather than its index.
        itemsIndexed(
            items = data,
            key = { _, item ->
                item.id
            }
        ) { index, item ->
            when (item) {
                is NtListHeaderModel -> {
                    NtListHeader(
                        modifier = Modifier.padding(top = interGroupPadding),
                        text = item.text
                    )
                }

                is NtListDescriptionModel -> {
                    NtListDescription(
                        modifier = Modifier,
                        text = item.text
                    )
                }

                is NtListDividerModel -> {
                    // The Box has no content, so the divider is just empty vertical space equal to
                    // its top padding.
                    NtListDivider(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.layout_padding_s)),
                    )
                }

                is NtBaseListItemModel -> {
                    // Margin 根据前一个 item 动态计算, 第一个加大间隙
                    val modifier = when {
                        // The first row gets a larger top gap. A row that follows another row gets
                        // a small gap, and a row after a header, description or divider gets none.
                        index == 0 -> Modifier.padding(
                            top = dimensionResource(R.dimen.layout_padding_xl)
                        )

                        // index - 1 is in range here, because index 0 was handled by the branch
                        // above.
                        data[index - 1] is NtBaseListItemModel -> Modifier.padding(
                            top = dimensionResource(R.dimen.layout_padding_4xs)
                        )

                        else -> Modifier
                    }
                    // 根据前后 item, 计算 ListItemCornerType 以便设置 Item 圆角
                    val isFirst =
                        if (item.draggable) true else index == 0 || data[index - 1] !is NtBaseListItemModel
                    // A draggable row counts as both first and last, so it is drawn as its own
                    // fully rounded card. For other rows, the short-circuit on index ==
                    // data.lastIndex keeps data[index + 1] in range.
                    val isLast =
                        if (item.draggable) true else index == data.lastIndex || data[index + 1] !is NtBaseListItemModel
                    // Example: header at 1, rows at 2, 3 and 4, divider at 5. Row 2 gets Top, row
                    // 3 gets None and row 4 gets Bottom. A lone row between two non-rows gets All.
                    val listCornerType = when {
                        isFirst && isLast -> ListItemCornerType.All
                        isFirst -> ListItemCornerType.Top
                        isLast -> ListItemCornerType.Bottom
                        else -> ListItemCornerType.None
                    }

                    // DraggableItem
                    if (item.draggable) {
                        // The key must match the LazyColumn key, or the reorder state cannot find
                        // this item.
                        ReorderableItem(
                            reorderableLazyListState,
                            key = item.id,
                            modifier = modifier.padding(horizontal = dimensionResource(R.dimen.nt_list_horizontal_padding))
                        ) {
                            // it is true while this item is being dragged, so the lifted row
                            // animates its shadow from 0dp to 8dp and back.
                            val elevation =
                                animateDpAsState(if (it) 8.dp else 0.dp)
                            Surface(
                                shape = listCornerType.getCornerShape(),
                                shadowElevation = elevation.value
                            ) {
                                // The whole row acts as the long-press drag handle. Its click
                                // callbacks are empty, so taps and control changes on draggable
                                // rows never reach the caller.
                                ItemContent(
                                    modifier = Modifier
                                        .longPressDraggableHandle(
                                            onDragStarted = {
                                                scope.launch {
                                                    // Gives haptic feedback once, when the long press
                                                    // turns into a drag.
                                                    NtUIVibrateUtils.getInstance(ctx)
                                                        .playSwitchVibrateSuspend()
                                                }
                                            },
                                            onDragStopped = {
                                                onItemMoved(data)
                                            }
                                        ),
                                    model = item,
                                    type = listCornerType,
                                    onItemClicked = {},
                                    onItemActionClicked = {}
                                )
                            }
                        }
                    }
                    // NormalItem
                    else {
                        // Only non-draggable rows can be swiped. The delete callback passes the
                        // model to the caller and does not remove it from data, so the row stays
                        // until a new ntListModel arrives.
                        NtSwipeItem(
                            modifier = modifier.padding(horizontal = dimensionResource(R.dimen.nt_list_horizontal_padding)),
                            shape = listCornerType.getCornerShape(),
                            onDelete = {
                                onItemDeleted(item)
                            },
                            content = {
                                ItemContent(
                                    model = item,
                                    type = listCornerType,
                                    onItemClicked = onItemClicked,
                                    onItemActionClicked = onItemActionClicked
                                )
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps a row model to its composable. The when is used as a statement, so any subtype not matched
 * here renders nothing.
 */
@Composable
private fun ItemContent(
    modifier: Modifier = Modifier,
    model: NtBaseListItemModel,
    type: ListItemCornerType,
    onItemClicked: (NtListItemModel) -> Unit,
    onItemActionClicked: (NtListItemModel) -> Unit
) {
    // In every branch, a tap on the row body goes to onItemClicked. Where a row has a checkbox,
    // radio button or switch, that control goes to onItemActionClicked, and both receive the same
    // model.
    when (model) {
        is NtNormalListItemModel -> {
            NtBasicListItem(
                modifier = modifier,
                model = model,
                type = type,
                onClick = { onItemClicked(model) }
            )
        }

        is NtCheckboxListItemModel -> {
            // The new checked value is dropped, so the caller must work out the new state from the
            // model itself.
            NtCheckboxListItem(
                modifier = modifier,
                model = model,
                type = type,
                onClick = { onItemClicked(model) },
                onCheckedChange = { onItemActionClicked(model) }
            )
        }

        is NtRadioButtonListItemModel -> {
            NtRadioButtonListItem(
                modifier = modifier,
                model = model,
                type = type,
                onClick = { onItemClicked(model) },
                onRadioButtonClick = { onItemActionClicked(model) }
            )
        }

        is NtSwitchListItemModel -> {
            // As with the checkbox, only the model is passed on, not the new switch position.
            NtSwitchListItem(
                modifier = modifier,
                model = model,
                type = type,
                onClick = { onItemClicked(model) },
                onCheckedChange = { onItemActionClicked(model) }
            )
        }

        is NtLabelChevronListItemModel -> {
            NtLabelChevronListItem(
                modifier = modifier,
                model = model,
                type = type,
                onClick = { onItemClicked(model) }
            )
        }
    }
}

@Composable
private fun NtListHeader(modifier: Modifier = Modifier, text: String) {
    // The two padding calls add up: vertical insets are applied first, then horizontal ones, each
    // from its own dimension resource.
    Text(
        text = text,
        modifier = modifier
            .padding(
                top = dimensionResource(R.dimen.nt_list_header_padding_top),
                bottom = dimensionResource(R.dimen.nt_list_header_padding_bottom)
            )
            .padding(horizontal = dimensionResource(R.dimen.nt_list_header_padding_horizontal)),
        color = colorResource(R.color.nt_list_header),
        style = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(R.font.ref_font_family_inter_variable)),
            lineHeight = 20.sp
        )
    )
}

@Composable
private fun NtListDescription(modifier: Modifier = Modifier, text: String) {
    // Unlike the header, no font family is set, so the theme's default font is used.
    Text(
        text = text,
        modifier = modifier
            .padding(
                top = dimensionResource(R.dimen.nt_list_description_padding_top),
                bottom = dimensionResource(R.dimen.nt_list_description_padding_bottom)
            )
            .padding(horizontal = dimensionResource(R.dimen.nt_list_description_padding_horizontal)),
        color = colorResource(R.color.nt_list_description),
        style = TextStyle(
            fontSize = 12.sp,
            fontWeight = FontWeight(400),
            lineHeight = 16.sp
        )
    )
}

@Composable
private fun NtListDivider(modifier: Modifier = Modifier) {
    // Draws nothing itself. Its visible size comes entirely from the modifier passed in.
    Box(
        modifier = modifier
    )
}
