/*
 * Turns raw string declarations and selector text into typed attribute entries and selector
 * objects. A declaration's key is trimmed and lower-cased, and its value is trimmed unless the key
 * is content. The key is then looked up as a registered attribute type, then as an alias parser
 * that may write several entries, and otherwise dropped with a debug log. The two
 * parseAttributePairs overloads feed declarations from a map or from a node's properties.
 * parseCascadingSelector splits a comma list into wildcard, root or space-separated cascading
 * selectors, and parseMultipleSelector splits one compound selector at '#', '.' and ':'.
 */
package com.tencent.vectorlayout.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.css.attri.IVLCssAttrAliasParser;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.css.selector.VLCssCascadingSelector;
import com.tencent.vectorlayout.css.selector.VLCssMultipleSelector;
import com.tencent.vectorlayout.css.selector.VLCssRootSelector;
import com.tencent.vectorlayout.css.selector.VLCssSelector;
import com.tencent.vectorlayout.css.selector.VLCssSelectorType;
import com.tencent.vectorlayout.css.selector.VLCssWildcardSelector;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 支持简单的选择器：
 * 1 标签
 * 2 ID：{@link #CSS_SELECTOR_TYPE_ID_PREFIX}
 * 3 类名：{@link #CSS_SELECTOR_TYPE_CLASS_PREFIX}
 * 4 多样式：{@link #VN_CSS_MULTI_SELECTO_PREFIX}
 * 5 伪类：{@link #VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS_PREFIX}
 * <p>
 * 简单的属性识别数据。
 */
public class VLCssParser {

    private static final String        TAG                             = "VLCssParser";
    public static final char           CSS_SELECTOR_TYPE_ID_PREFIX     = '#';
    public static final char           CSS_SELECTOR_TYPE_CLASS_PREFIX  = '.';
    public static final String         VN_CSS_MULTI_SELECTO_PREFIX     = ",";
    public static final char           VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS_PREFIX = ':';
    /**
     * Matched against a whole trimmed part before any ':' splitting, so ":root" never becomes a
     * pseudo-class selector.
     */
    public static final String         VN_CSS_SELECTOR_TYPE_ROOT_PREFIX = ":root";
    public static final String         VN_CSS_SELECTOR_TYPE_WILDCARD_PREFIX   = "*";

    @NonNull
    private static String notNull(@Nullable String str) {
        // Lets null keys and values pass through the trim and lookup steps as empty strings.
        return str == null ? "" : str;
    }

    /**
     * @param attributePairs   out param
     */
    private static void parseAttribute(IVLCssAttrs attributePairs,
                                       String key, String value,VLCssContext styleDependence) {
        String attrKey = notNull(key).trim().toLowerCase();
        String attrValue = notNull(value);

        // 只有 content 可以设置多个双引号空格，即 content: “ abc”，这里单独处理
        if (!attrKey.equals("content")) {
            attrValue = attrValue.trim();
        }
        // The local variable named VLCssAttrType hides the type of the same name, which is why the
        // static calls here use the fully qualified class name.
        VLCssAttrType VLCssAttrType = com.tencent.vectorlayout.css.attri.VLCssAttrType.find(attrKey);
        if (VLCssAttrType != null) {
            attributePairs.put(VLCssAttrType, VLCssAttrType.parse(attrValue,styleDependence));
        } else {
            IVLCssAttrAliasParser vnCssAttrAliasParser = com.tencent.vectorlayout.css.attri.VLCssAttrType.findAliasParser(attrKey);
            if (vnCssAttrAliasParser != null) {
                // An alias parser writes its results straight into attributePairs, so one
                // declaration can produce several entries.
                vnCssAttrAliasParser.parse(attrValue,styleDependence, attributePairs);
            } else {
                // Unknown keys add nothing; they are only logged at debug level.
                if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_D) {
                    VLLogger.d(TAG, "unhandled property,key:'" + key + "',value'" + value + "'");
                }
            }
        }
    }

    /**
     * 将样式 map 解析到 attributePairs
     */
    public static void parseAttributePairs(Map<String, String> attributeMap,
                                           IVLCssAttrs attributePairs,VLCssContext context) {
        for (Map.Entry<String, String> entry : attributeMap.entrySet()) {
            parseAttribute(attributePairs, entry.getKey(), entry.getValue(),context);
        }
    }

    /**
     * 多样式：{@link #VN_CSS_MULTI_SELECTO_PREFIX} 分隔的选择器列表
     */
    public static void parseCascadingSelector(String cascadingSelectorListString,
                                              List<VLCssCascadingSelector> tmpCascadingSelectorList) {
        // Null or empty input adds nothing to the list.
        if (cascadingSelectorListString != null && !cascadingSelectorListString.isEmpty()) {
            //去除前后空格,并根据,分割字符
            String[] cascadingSelectors   = cascadingSelectorListString.split(VN_CSS_MULTI_SELECTO_PREFIX);
            String   cascadingSelectorStr = null;
            for (int i = 0; i < cascadingSelectors.length; i++) {
                cascadingSelectorStr = cascadingSelectors[i].trim();
                if (VN_CSS_SELECTOR_TYPE_WILDCARD_PREFIX.equals(cascadingSelectorStr)) {
                    tmpCascadingSelectorList.add(VLCssWildcardSelector.INSTANCE);
                } else if (VN_CSS_SELECTOR_TYPE_ROOT_PREFIX.equals(cascadingSelectorStr)) {
                    tmpCascadingSelectorList.add(VLCssRootSelector.INSTANCE);
                } else {
                    // Splits on single spaces only; runs of spaces give empty tokens that are
                    // skipped below, while tabs are not treated as separators.
                    String[]                     multipleSelectorStrs = cascadingSelectorStr.split(" ");
                    VLCssMultipleSelector        multipleSelector     = null;
                    List<VLCssMultipleSelector> multipleSelectorList = new ArrayList<VLCssMultipleSelector>();
                    for (int j = 0; j < multipleSelectorStrs.length; j++) {
                        if (multipleSelectorStrs[j].isEmpty()) {
                            continue;
                        }
                        multipleSelector = parseMultipleSelector(multipleSelectorStrs[j]);
                        // Inserting at index 0 reverses the order, so the rightmost compound
                        // selector comes first. Example: "list .item" becomes [.item, list].
                        multipleSelectorList.add(0, multipleSelector);
                    }
                    tmpCascadingSelectorList.add(new VLCssCascadingSelector(multipleSelectorList));
                }
            }
        }
    }

    /**
     * 解析 tag#id.class:pseudoClass 形式的复合选择器
     * 1 标签
     * 2 ID：{@link #CSS_SELECTOR_TYPE_ID_PREFIX}
     * 3 类名：{@link #CSS_SELECTOR_TYPE_CLASS_PREFIX}
     * 4 伪类：{@link #VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS_PREFIX}
     */
    public static VLCssMultipleSelector parseMultipleSelector(String multipleSelectorStr) {
        // Null or empty input returns null.
        if (multipleSelectorStr == null || multipleSelectorStr.isEmpty()) {
            return null;
        }

        StringBuilder     subValBuilder    = new StringBuilder();
        // Starts as a tag selector, so any text before the first prefix character becomes the tag.
        VLCssSelectorType curSelectorType  = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_TAG;
        List<VLCssSelector> mSelectors         = new ArrayList<VLCssSelector>();

        int currSelectorTypeValLen = multipleSelectorStr.length();
        char currChar;
        for (int i = 0; i < currSelectorTypeValLen; i++) {
            currChar = multipleSelectorStr.charAt(i);
            // The prefix character is appended before the check, so a builder longer than one
            // character holds text that belongs to the previous selector. Example:
            // "view#main.big:active" gives tag "view", id "main", class "big", then pseudo-class
            // "active".
            subValBuilder.append(currChar);

            if (currChar == CSS_SELECTOR_TYPE_ID_PREFIX
                    || currChar == CSS_SELECTOR_TYPE_CLASS_PREFIX
                    || currChar == VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS_PREFIX) { // 可以使id，class，类型,不同选择器分割开来

                // A leading prefix such as in "#a" leaves only that character in the builder, so
                // no empty tag selector is added.
                if (subValBuilder.length() > 1) {
                    mSelectors.add(new VLCssSelector(curSelectorType, subValBuilder.
                            subSequence(0, subValBuilder.length() - 1).toString()));
                }
                subValBuilder.setLength(0);

                if (currChar == CSS_SELECTOR_TYPE_ID_PREFIX) {
                    curSelectorType = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_ID;
                } else if (currChar == CSS_SELECTOR_TYPE_CLASS_PREFIX) {
                    curSelectorType = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_CLASS;
                } else {
                    curSelectorType = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS;
                }
            }
        }
        // The last segment is always added, so a trailing prefix such as "a." adds a class
        // selector with an empty value.
        mSelectors.add(new VLCssSelector(curSelectorType, subValBuilder.toString()));
        return new VLCssMultipleSelector(mSelectors);
    }

    /**
     * 将节点声明的属性解析到 attributePairs
     * @param attributePairs out param
     */
    public static void parseAttributePairs(IVLCssNode model,
                                           IVLCssAttrs attributePairs,VLCssContext context) {
        // Every property key the node reports is parsed, in the order of its key set.
        for (String key : model.getPropertyKeySet()) {
            parseAttribute(attributePairs, key, model.getPropertyValue(key),context);
        }
    }
}
