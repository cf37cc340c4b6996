package com.taltato.compose.model

sealed class NtTopAppBarActionInfo {

    /**
     * The entry for action button
     */
    class NtTopAppBarActionButtonInfo(val text: String, val onClick: () -> Unit): NtTopAppBarActionInfo() {}

    /**
     * The group, combined by single icon button
     */
    class NtTopAppBarActionGroupInfo(val actionInfoList: MutableList<NtTopAppBarActionIconInfo>): NtTopAppBarActionInfo() {}

    /**
     * The single icon button
     */
    class NtTopAppBarActionIconInfo(val text: String, val iconRes: Int, val onClick: () -> Unit, val description: String): NtTopAppBarActionInfo(){}

    /**
     * The action that is displayed in single avatar
     */
    abstract class NtTopAppBarActionAvatarInfo: NtTopAppBarActionInfo()

    /**
     * The image avatar in action
     */
    class NtTopAppBarActionImageAvatarInfo(val uri: String, val description: String, val onClick: () -> Unit): NtTopAppBarActionAvatarInfo()

    /**
     * The icon avatar in action
     */
    class NtTopAppBarActionIconAvatarInfo(val iconRes: Int, val description: String, val onClick: () -> Unit): NtTopAppBarActionAvatarInfo()

    /**
     * The text avatar in action
     */
    class NtTopAppBarActionTextAvatarInfo(val text: String, val isNdot: Boolean, val onClick: () -> Unit): NtTopAppBarActionAvatarInfo()

    companion object {
        /**
         * For the [NtTopAppBarActions], it can support multiple elements inside the actions, but according to the design spec, only
         * support maximum three elements and the avatar icon is always at the end of actions.
         * We collect:
         *   1. The group of action icons
         *   2. Avatar
         *
         * The rules are as below: [>----- Icon, Title, Back ------- Actions -------< ]
         *   To ensure the title is not cut-off, the actions rules are:
         *   1. Any icons numbers greater than 3: will be collected into group
         *   2. For the button: must be displayed and not combined to other elements
         *   3. For the button and icon both displayed, only the button can be displayed.
         *   4. For the button and the avatar, only the one that comes first is displayed
         *   5.Text avatar/Image avatar is not displayed if button is displayed.
         */
        fun collectActionInfo(actionInfoList: List<NtTopAppBarActionInfo>): MutableList<NtTopAppBarActionInfo> {
            val result = mutableListOf<NtTopAppBarActionInfo>()
            /*A button is displayed*/
            var isButtonDisplayed = false
            /*Avatar is displayed*/
            var isAvatarDisplayed = false
            /*Icon group exists*/
            var iconList: MutableList<NtTopAppBarActionIconInfo>? = null

            for (action in actionInfoList) {
                when (action) {
                    is NtTopAppBarActionGroupInfo -> {
                        /*With avatar displayed, the group should be discarded*/
                        if (isAvatarDisplayed) continue
                        // A later group joins any icons gathered into the overflow group so far.
                        // Icons listed after it are appended to it.
                        if (iconList == null) iconList = mutableListOf()
                        iconList.addAll(action.actionInfoList)
                    }
                    is NtTopAppBarActionAvatarInfo -> {
                        /*With button displayed, or avatar is already added, the avatar should be discarded*/
                        if (isAvatarDisplayed || isButtonDisplayed || result.isNotEmpty()) continue
                        iconList = null
                        isAvatarDisplayed = true
                        result.add(action)
                    }
                    is NtTopAppBarActionButtonInfo -> {
                        // A button after an avatar is skipped and the scan goes on. Icons before
                        // it give way to it.
                        if (isAvatarDisplayed) continue
                        result.clear()
                        isButtonDisplayed = true
                        result.add(action)
                        /*Once the button is displayed, the remaining actions are ignored*/
                        break
                    }
                    is NtTopAppBarActionIconInfo -> {
                        // Once a group exists, every further icon goes into it rather than into
                        // the bar.
                        if (iconList != null) {
                            iconList.add(action)
                            continue
                        }
                        if (!isAvatarDisplayed) {
                            /*Icon group does not exist yet, and the actions number hits 3*/
                            if (result.size >= 3) {
                                /*Replace the last into [NtTopAppBarActionGroupInfo]*/
                                val lastItem = result.removeAt(result.lastIndex)
                                // Example: icons A, B, C, D give result [A, B] and group [C, D],
                                // so the bar shows two icons and then one group.
                                iconList =
                                    if (lastItem is NtTopAppBarActionIconInfo) mutableListOf(
                                        lastItem
                                    )
                                    else null
                                if (iconList == null) {
                                    iconList = mutableListOf(action)
                                } else {
                                    iconList.add(action)
                                }
                            } else {
                                /*Simply add if not hit the max number*/
                                result.add(action)
                            }
                        } else {
                            /*The avatar exists, only one icon can be put beside it*/
                            if (result.size < 2) {
                                /*Avatar's size is larger than Button, so less Icon can be put*/
                                result.add(action)
                            }
                            // Any icon after an avatar ends the scan, whether or not it was added.
                            break
                        }
                    }
                }
            }

            // A group is appended only when neither a button nor an avatar was kept, and it always
            // goes last.
            if (!isButtonDisplayed && !isAvatarDisplayed && iconList != null) {
                result.add(NtTopAppBarActionGroupInfo(iconList))
            }
            return result
        }

        /**
         * Flattens icons, including those nested in groups at any depth, in their original order.
         * Buttons and avatars are dropped, and empty input gives an empty list.
         */
        fun collectCenteredActionInfo(actionInfoList: List<NtTopAppBarActionInfo>): MutableList<NtTopAppBarActionIconInfo> {
            val result = mutableListOf<NtTopAppBarActionIconInfo>()
            for (action in actionInfoList) {
                when (action) {
                    is NtTopAppBarActionIconInfo -> {
                        result.add(action)
                    }
                    is NtTopAppBarActionGroupInfo -> {
                        result.addAll(collectCenteredActionInfo(action.actionInfoList))
                    }
                    else -> continue
                }
            }
            return result
        }
    }
}
