/*
 * String opCode constants matched against CommandInfo.command; matching uses the exact string, so
 * "10" and "1" are different codes.
 */
package com.tencent.tdf.develop.command

/**
 * 使用 opCode 作为调试指令
 */
object Commands {
    const val CODE_SELECT_CARD = "1"
    const val CODE_CARD_LIST = "2"
    const val CODE_START_SCREEN_SHARE = "3"
    const val CODE_CLOSE_SCREEN_SHARE = "4"
    const val CODE_FETCH_CARD_DATA = "5"
    const val CODE_NODE_ATTRIBUTES = "6"
    const val CODE_FETCH_SCREEN_SHARE = "9"
    const val CODE_REFRESH_JS_LOG = "10"
    /**
     * Declared out of numeric order; only the string value matters, not where it appears in the
     * list.
     */
    const val CODE_DOM_TREE = "8"
    const val CODE_START_HIGHLIGHT_NODE = "12"
    const val CODE_END_HIGHLIGHT_NODE = "13"
    const val CODE_REFRESH_MODULE = "14"
    const val CODE_HOT_RELOAD_CARD = "15"
    const val CODE_UPDATE_CARD_DATA = "16"
    const val CODE_FETCH_APP_INFO = "17"
    const val CODE_ENABLE_JS_DEBUG = "31"
    const val CODE_OPEN_PREVIEW_PAGE = "30"
}
