package com.taltato.compose

import com.taltato.compose.model.NtTopAppBarActionInfo
import com.taltato.compose.model.NtTopAppBarActionInfo.Companion.collectActionInfo
import com.taltato.compose.model.NtTopAppBarActionInfo.Companion.collectCenteredActionInfo
import com.taltato.compose.model.NtTopAppBarActionInfo.NtTopAppBarActionButtonInfo
import com.taltato.compose.model.NtTopAppBarActionInfo.NtTopAppBarActionGroupInfo
import com.taltato.compose.model.NtTopAppBarActionInfo.NtTopAppBarActionIconInfo
import com.taltato.compose.model.NtTopAppBarActionInfo.NtTopAppBarActionTextAvatarInfo
import org.junit.Assert.assertEquals
import org.junit.Test

/** The top app bar's rules for which actions show. */
class NtTopAppBarActionInfoTest {
    private fun icon(name: String) = NtTopAppBarActionIconInfo(name, 0, {}, name)
    private fun group(vararg names: String) = NtTopAppBarActionGroupInfo(names.map { icon(it) }.toMutableList())
    private val button = NtTopAppBarActionButtonInfo("Done") {}
    private val avatar = NtTopAppBarActionTextAvatarInfo("A", false) {}

    private fun names(actions: List<NtTopAppBarActionInfo>): List<String> = actions.map { action ->
        when (action) {
            is NtTopAppBarActionIconInfo -> action.text
            is NtTopAppBarActionGroupInfo -> "group" + names(action.actionInfoList)
            is NtTopAppBarActionButtonInfo -> "button"
            else -> "avatar"
        }
    }

    private fun collect(vararg actions: NtTopAppBarActionInfo) = names(collectActionInfo(actions.toList()))

    @Test
    fun collectActionInfoKeepsTheTitleRoom() {
        assertEquals(listOf("A", "B", "C"), collect(icon("A"), icon("B"), icon("C")))
        // A fourth icon sends the third and itself into one group.
        assertEquals(listOf("A", "B", "group[C, D, E]"), collect(icon("A"), icon("B"), icon("C"), icon("D"), icon("E")))
        // A button stands alone, in place of the icons before it; after an avatar it is dropped.
        assertEquals(listOf("button"), collect(button, icon("A"), avatar))
        assertEquals(listOf("button"), collect(icon("A"), icon("B"), icon("C"), icon("D"), button))
        assertEquals(listOf("avatar"), collect(avatar, button))
        // An avatar first takes one icon beside it; after an icon it is dropped.
        assertEquals(listOf("avatar", "A"), collect(avatar, icon("A"), icon("B")))
        assertEquals(listOf("A"), collect(icon("A"), avatar))
        // A group joins the icons gathered into one so far, and later icons join it.
        assertEquals(
            listOf("A", "B", "group[C, D, E, F]"),
            collect(icon("A"), icon("B"), icon("C"), icon("D"), group("E"), icon("F"))
        )
        assertEquals(listOf("avatar"), collect(avatar, group("E")))
    }

    @Test
    fun collectCenteredActionInfoFlattensTheIcons() {
        assertEquals(
            listOf("A", "B", "C", "D"),
            names(collectCenteredActionInfo(listOf(icon("A"), button, group("B", "C"), avatar, icon("D"))))
        )
    }
}
