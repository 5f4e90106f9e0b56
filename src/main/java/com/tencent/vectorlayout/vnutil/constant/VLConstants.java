/*
 * Shared constants for page lifecycle callbacks, screen orientation, event names, template
 * directives, media queries and element attributes. Three maps are built once at class init from
 * the EVENTS array: bind, capture and bubble names for the five touch events. They are read only
 * through getBindEvent, getCaptureEvent and getBubbleEvent; the other members are plain constants
 * read directly.
 */
package com.tencent.vectorlayout.vnutil.constant;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

public class VLConstants {

    // region  整个页面相关
    // 页面展示，重置，隐藏等周期
    public static final String ON_SHOW_FUNCTION_NAME = "onShow";
    public static final String ON_RELOAD_FUNCTION_NAME = "onReload";
    public static final String ON_READY_FUNCTION_NAME = "onReady";
    public static final String ON_HIDE_FUNCTION_NAME = "onHide";
    public static final String ON_RESTORE_STATED_FUNCTION_NAME = "onRestoreState";
    public static final String ON_SAVE_STATE_FUNCTION_NAME = "onSaveState";
    public static final String ON_LOAD_FUNCTION_NAME = "onLoad";
    public static final String ON_UNLOAD_FUNCTION_NAME = "onUnload";
    public static final String ON_PAGE_RESULT_FUNCTION_NAME = "onPageResult";
    public static final String ON_ORIENTATION_CHANGE_FUNCTION_NAME = "onOrientationChange";
    public static final String ON_BACK_PRESSED_FUNCTION_NAME = "onBackPressed";

    /**
     * 最大可支持的vnpage版本号
     */
    public static final int MAX_SUPPORTED_VNPAGE_VERSION = 2;
    /**
     * (1 << 30) - 1 = 1073741823, the largest size a View.MeasureSpec can carry, since its top two
     * bits hold the mode.
     */
    public static final int MAX_ANDROID_HEIGHT = (1 << 30) - 1;
    public static final int NONE = -1;
    public static final String EMPTY = "";
    // endregion

    // region 屏幕方向
    public static final String PORTRAIT = "portrait";
    /**
     * These orientation strings equal MEDIA_VALUE_ORIENTATION_LANDSCAPE and
     * MEDIA_VALUE_ORIENTATION_PORTRAIT below, so editing one set without the other would make the
     * two spellings differ.
     */
    public static final String LANDSCAPE = "landscape";
    public static final String REVERSE_LANDSCAPE = "reverse-landscape";
    public static final String AUTO = "auto";
    // endregion

    // region event
    private final static String EVENT_BUBBLE_PREFIX = "on";
    private final static String EVENT_CAPTURE_PREFIX = "capture";
    /**
     * Joins the private prefix and the event name in the capture and bubble maps only; changing it
     * renames every capture and bubble event, while bind names have no separator.
     */
    private final static String EVENT_SEPARATOR = ":";
    /**
     * Prepended directly with no separator, both to the EVENTS names in EVENTS_BIND and to every
     * component event constant below, so "input" gives "bindinput" and "pagechange" gives
     * "bindpagechange".
     */
    public final static String EVENT_PREFIX = "bind";
    /**
     * The five constants from here to EVENT_TOUCH_END are bare names without the bind prefix and
     * are the keys of the three lookup maps.
     */
    public final static String EVENT_CLICK = "tap";
    public final static String EVENT_LONG_PRESS = "longpress";
    public final static String EVENT_TOUCH_START = "touchstart";
    public final static String EVENT_TOUCH_MOVE = "touchmove";
    public final static String EVENT_TOUCH_END = "touchend";
    /**
     * Only these five events have bind, capture and bubble names. Any other name gets null from
     * getBindEvent, getBubbleEvent and getCaptureEvent.
     */
    private final static String[] EVENTS = new String[]{EVENT_CLICK, EVENT_LONG_PRESS, EVENT_TOUCH_START, EVENT_TOUCH_MOVE, EVENT_TOUCH_END};
    // input 事件
    public final static String INPUT_EVENT = EVENT_PREFIX + "input";
    /**
     * The input, image, check-box, scroll, pager, list, item and video constants are already full
     * bind names and have no capture or bubble form, since they are not in EVENTS.
     */
    public final static String CONFIRM_EVENT = EVENT_PREFIX + "confirm";
    public final static String FOCUS_EVENT = EVENT_PREFIX + "focus";
    public final static String BLUR_EVENT = EVENT_PREFIX + "blur";
    // image 事件
    public final static String LOAD_EVENT = EVENT_PREFIX + "load";
    public final static String ERROR_EVENT = EVENT_PREFIX + "error";
    // check-box 事件
    public final static String CHECK_BOX_CHANGE_EVENT = EVENT_PREFIX + "change";
    public final static String SCROLL_EVENT = EVENT_PREFIX + "scroll";
    public final static String SCROLL_STATE_CHANGE_EVENT = EVENT_PREFIX + "scrollstatechange";
    // pager 事件
    public final static String PAGE_CHANGE_EVENT = EVENT_PREFIX + "pagechange";
    // pull-list-view 事件
    public final static String HEADER_MOVE_EVENT = EVENT_PREFIX + "headermove";
    public final static String HEADER_STATE_CHANGE = EVENT_PREFIX + "headerstatechange";
    public final static String HEADER_REFRESHING_EVENT = EVENT_PREFIX + "headerrefreshing";
    public final static String FOOTER_MOVE_EVENT = EVENT_PREFIX + "footermove";
    public final static String FOOTER_STATE_CHANGE = EVENT_PREFIX + "footerstatechange";
    public final static String FOOTER_REFRESHING_EVENT = EVENT_PREFIX + "footerrefreshing";

    // item 相关事件
    public final static String ITEM_ATTACH_EVENT = EVENT_PREFIX + "itemattach";
    /**
     * Spelled "itemtap", following EVENT_CLICK's "tap" rather than "click".
     */
    public final static String ITEM_CLICK_EVENT = EVENT_PREFIX + "itemtap";
    public final static String ITEM_DETACH_EVENT = EVENT_PREFIX + "itemdetach";
    public final static String ITEM_LOAD_EVENT = EVENT_PREFIX + "itemload";

    // video 事件
    public final static String WAITING_EVENT = EVENT_PREFIX + "waiting";
    public final static String PLAY_EVENT = EVENT_PREFIX + "play";
    public final static String PAUSE_EVENT = EVENT_PREFIX + "pause";
    public final static String ENDED_EVENT = EVENT_PREFIX + "ended";
    public final static String TIME_UPDATE_EVENT = EVENT_PREFIX + "timeupdate";
    public final static String FULLSCREEN_CHANGE = EVENT_PREFIX + "fullscreenchange";
    public final static String FULLSCREEN_ERROR = EVENT_PREFIX + "fullscreenerror";
    public final static String STOP_EVENT = EVENT_PREFIX + "stop";

    /**
     * Same pattern as the other component events: "bind" plus "resize" gives "bindresize".
     */
    public static final String EVENT_BIND_RESIZE = EVENT_PREFIX + "resize";

    /**
     * Source retention only, so this serves lint checks and is gone at runtime.
     */
    @IntDef({EVENT_PHASE_NONE, EVENT_PHASE_CAPTURE, EVENT_PHASE_TARGET, EVENT_PHASE_BUBBLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventPhase {
    }

    /**
     * Values run in dispatch order: capture 1, target 2, bubble 3. 0 means no phase.
     */
    public static final int EVENT_PHASE_NONE = 0;
    public static final int EVENT_PHASE_CAPTURE = 1;
    public static final int EVENT_PHASE_TARGET = 2;
    public static final int EVENT_PHASE_BUBBLE = 3;

    /**
     * Filled at class init from EVENTS, which must be declared above this map or the loop would
     * meet null. Example: "tap" becomes "bindtap".
     */
    private static final Map<String, String> EVENTS_BIND = new HashMap<String, String>() {
        {
            // Walks EVENTS in array order; a repeated name would only put the same key and value
            // again, so the map size equals the number of distinct names, five here.
            for (String event : EVENTS) {
                put(event, EVENT_PREFIX + event);
            }
        }
    };
    /**
     * Example: "tap" becomes "capture:tap".
     */
    private static final Map<String, String> EVENTS_CAPTURE = new HashMap<String, String>() {
        {
            // Built from the private capture prefix and the colon, so "longpress" becomes
            // "capture:longpress"; the bind prefix never appears in these values.
            for (String event : EVENTS) {
                put(event, EVENT_CAPTURE_PREFIX + EVENT_SEPARATOR + event);
            }
        }
    };
    /**
     * Example: "tap" becomes "on:tap".
     */
    private static final Map<String, String> EVENTS_BUBBLE = new HashMap<String, String>() {
        {
            // Keys are bare names, so looking up an already bound name such as "bindtap" finds no
            // entry and yields null.
            for (String event : EVENTS) {
                put(event, EVENT_BUBBLE_PREFIX + EVENT_SEPARATOR + event);
            }
        }
    };

    /**
     * 根据事件描述转换成事件名
     * 如：EVENT_CLICK 最终返回EVENTS_BIND.get("tap"),即"bindtap"
     */
    public static String getBindEvent(@NonNull String eventDesc) {
        // HashMap.get gives null for any name outside EVENTS, for example "input", so the caller
        // must handle null even though the argument is marked @NonNull.
        return EVENTS_BIND.get(eventDesc);
    }

    /**
     * Returns null for any name outside EVENTS.
     */
    public static String getBubbleEvent(@NonNull String eventDesc) {
        // Example: "touchstart" gives "on:touchstart".
        return EVENTS_BUBBLE.get(eventDesc);
    }

    /**
     * Returns the capture name, e.g. "touchend" gives "capture:touchend"; names outside EVENTS
     * give null.
     */
    public static String getCaptureEvent(@NonNull String eventDesc) {
        return EVENTS_CAPTURE.get(eventDesc);
    }

    /**
     * JavaScript source for the event argument object. Calling stopPropagation sets
     * cancelPropagation to true. The names inside this literal must stay equal to the two
     * constants that follow.
     */
    public static final String EVENT_FUNCTION_PARAM_OBJECT = "({stopPropagation : function() {this.cancelPropagation = true;}})";
    /**
     * Same text as the function property defined inside EVENT_FUNCTION_PARAM_OBJECT.
     */
    private static final String EVENT_FUNCTION_PARAM_OBJECT_FUNCTION_STOP_PROPAGATION = "stopPropagation";
    /**
     * The literal does not define this property up front, so before stopPropagation runs it reads
     * as undefined in script, not false; after the call it is true.
     */
    public static final String EVENT_FUNCTION_PARAM_OBJECT_PROPERTY_CANCEL_PROPAGATION = "cancelPropagation";
    /**
     * Not defined by the literal above, so any value under this name must be added to the object
     * separately.
     */
    public static final String EVENT_FUNCTION_PARAM_OBJECT_PROPERTY_EVENT_CHANGE_TOUCHES = "changedTouches";

    // endregion

    public static final String THIS_STRING = ".";
    /**
     * "." and ".." without a slash; the separators that follow append '/'.
     */
    public static final String UP_STRING = "..";
    /**
     * Give "./" and "../".
     */
    public static final String THIS_SEPARATOR = THIS_STRING + '/';
    public static final String UP_SEPARATOR = UP_STRING + '/';

    // region js中的函数关键字
    public static final String IF = "vn:if";
    /**
     * Each directive is "vn:" plus a keyword; IF, ELIF and ELSE form one chain and SWITCH with
     * CASE another.
     */
    public static final String ELIF = "vn:elif";
    public static final String ELSE = "vn:else";
    public static final String SWITCH = "vn:switch";
    public static final String CASE = "vn:case";
    public static final String FOR = "vn:for";
    /**
     * Paired with DEFAULT_ITEM ("item") and DEFAULT_INDEX ("index") below, which carry no "vn:"
     * prefix.
     */
    public static final String FOR_ITEM = "vn:for-item";
    public static final String FOR_INDEX = "vn:for-index";
    public static final String SECTION_ITEM = "vn:section-item";
    public static final String SECTION_DATA = "vn:section-data";
    public static final String SECTION_SWITCH = "vn:section-switch";
    public static final String SECTION_INDEX = "vn:section-index";

    /**
     * Unlike the DEFAULT_* names that follow, this one keeps the "vn:" prefix.
     */
    public static final String DEFAULT = "vn:default";
    public static final String DEFAULT_INDEX = "index";
    public static final String DEFAULT_ITEM = "item";
    public static final String DEFAULT_CASE = "case";
    /**
     * The section defaults are camelCase ("sectionItem", "sectionData", "sectionIndex"), while the
     * matching directives above are hyphenated ("vn:section-item" and so on).
     */
    public static final String DEFAULT_SECTION_ITEM = "sectionItem";
    public static final String DEFAULT_SECTION_DATA = "sectionData";
    public static final String DEFAULT_SECTION_INDEX = "sectionIndex";

    /**
     * 媒体查询的key和value
     */
    public static final String MEDIA_KEY_ORIENTATION = "orientation";
    /**
     * Spelled as CSS media features, lowercase and hyphenated, with min and max forms for width
     * and height.
     */
    public static final String MEDIA_KEY_MIN_WIDTH = "min-width";
    public static final String MEDIA_KEY_MAX_WIDTH = "max-width";
    public static final String MEDIA_KEY_MIN_HEIGHT = "min-height";
    public static final String MEDIA_KEY_MAX_HEIGHT = "max-height";
    /**
     * Paired with the "dark" and "light" values below.
     */
    public static final String MEDIA_KEY_COLOR_SCHEME = "prefers-color-scheme";
    public static final String MEDIA_VALUE_ORIENTATION_LANDSCAPE = "landscape";
    public static final String MEDIA_VALUE_ORIENTATION_PORTRAIT = "portrait";
    public static final String MEDIA_VALUE_COLOR_SCHEME_DARK = "dark";
    public static final String MEDIA_VALUE_COLOR_SCHEME_LIGHT = "light";
    /**
     * 伪类支持
     */
    public static final String VN_PSEUDO_CLASS_DISABLED = "disabled";
    /**
     * Pseudo class names are stored without a leading colon.
     */
    public static final String VN_PSEUDO_CLASS_ACTIVE = "active";
    public static final String VN_PSEUDO_CLASS_FOCUS = "focus";
    /**
     * Prefix of data attributes, as in "data-".
     */
    public static final String VN_RICH_PROPERTY_DATA_KEY = "data-";
    //log上报的数据key
    public static final String VN_RICH_PROPERTY_REPORT_PARAMS = "report-params";
    /**
     * The page variants insert "page-" after "report-": "report-id" against "report-page-id",
     * "report-params" against "report-page-params".
     */
    public static final String VN_RICH_PROPERTY_REPORT_PAGE_PARAMS = "report-page-params";
    public static final String VN_RICH_PROPERTY_REPORT_ID = "report-id";
    public static final String VN_RICH_PROPERTY_REPORT_PAGE_ID = "report-page-id";
    public static final String VN_RICH_PROPERTY_TYPE = "type";    // input 属性
    public static final String VN_RICH_PROPERTY_CONTENT = "content";
    public static final String VN_RICH_PROPERTY_BIND_DATA = "bind-data";
    /**
     * The value of this attribute may hold several class names joined by the single space in
     * VN_RICH_PROPERTY_CLASS_SPLITOR.
     */
    public static final String VN_RICH_PROPERTY_KEY_CLASS = "class";
    // class 间的分隔符
    public static final String VN_RICH_PROPERTY_CLASS_SPLITOR = " ";
    public static final String VN_RICH_PROPERTY_CHECKED = "checked";
    public static final String VN_RICH_PROPERTY_KEY_ID = "id";
    /**
     * Same "page-" insertion as the other report keys: "report-policy" and "report-page-policy".
     */
    public static final String VN_RICH_PROPERTY_REPORT_POLICY = "report-policy";
    public static final String VN_RICH_PROPERTY_REPORT_PAGE_POLICY = "report-page-policy";
    /**
     * data-key的附属属性 后缀
     */
    public static final String VN_RICH_PROPERTY_DATA_KEY_DIVIDER = "-";

    // endregion

    /**
     * 属性修改器
     */
    public static final int PROPERTY_MODIFIER_SYNC = 1;
}
