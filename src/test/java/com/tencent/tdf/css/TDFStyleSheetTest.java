/*
 * Builds a TDFStyleSheet by hand from id, class and tag rule maps and checks two things. First,
 * matchCSS returns the matched styles ordered by specificity, including rules whose ancestor
 * selector must match a parent or grandparent. Second, length units convert to pixels through the
 * sheet's TDFCssContext. Each selector is a chain: the first link describes the node itself, and
 * its next link describes an ancestor. The selector and rule helpers wrap one simple selector and
 * its style, with the style's identifier naming the rule in the assertions. Node is a small
 * ITDFCssNode tree with a parent link, and matching walks up through it.
 */
package com.tencent.tdf.css;

import static org.junit.Assert.assertEquals;

import com.tencent.tdf.core.node.render.ITDFCssNode;
import com.tencent.tdf.css.compiled.TDFCompiledStyle;
import com.tencent.tdf.css.stylesheet.SelectorType;
import com.tencent.tdf.css.stylesheet.TDFCSSKeyFrames;
import com.tencent.tdf.css.stylesheet.TDFCSSMediaRule;
import com.tencent.tdf.css.stylesheet.TDFCSSRule;
import com.tencent.tdf.css.stylesheet.TDFCSSSelector;
import com.tencent.tdf.css.stylesheet.TDFCSSStruct;
import com.tencent.tdf.css.stylesheet.TDFRuleContainer;
import com.tencent.tdf.css.value.TDFLengthUnitValue;
import com.tencent.vectorlayout.VLCardConfigurations;
import com.tencent.vectorlayout.vnutil.VLEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TDFStyleSheetTest {

    /**
     * Rebuilt before every test, so media or context changes in one test do not reach another.
     */
    private TDFStyleSheet styleSheet;

    @Before
    public void setUp() {
        // The environment gets the application context before the style sheet is built.
        VLEnvironment.initWithContext(RuntimeEnvironment.getApplication());
        // The map keys carry the selector prefix: #main, .title and text.
        Map<String, TDFRuleContainer> idRules = new HashMap<>();
        Map<String, TDFRuleContainer> classRules = new HashMap<>();
        Map<String, TDFRuleContainer> tagRules = new HashMap<>();
        // "view .title" matches (the parent is a view), "list .title" does not.
        List<TDFCSSRule> otherTitleRules = new ArrayList<>();
        // Specificity 11 is the class 10 plus the ancestor tag 1.
        otherTitleRules.add(rule(4, selector(SelectorType.CLASS, "title", 11, selector(SelectorType.TAG, "list", 1, null)), "listTitle"));
        // "view.wide .title" needs an ancestor view that has the class "wide".
        TDFCSSSelector wideView = selector(SelectorType.TAG, "view", 11, null);
        wideView.getSelectorTeam().put(SelectorType.CLASS, "wide");
        otherTitleRules.add(rule(5, selector(SelectorType.CLASS, "title", 21, wideView), "wideTitle"));
        // The container holds the first rule for the key plus a list of further rules under the
        // same key; here viewTitle comes first, then listTitle and wideTitle.
        classRules.put(".title", new TDFRuleContainer(
                rule(2, selector(SelectorType.CLASS, "title", 11, selector(SelectorType.TAG, "view", 1, null)), "viewTitle"),
                otherTitleRules));
        idRules.put("#main", new TDFRuleContainer(rule(1, selector(SelectorType.ID, "main", 100, null), "main"), new ArrayList<>()));
        tagRules.put("text", new TDFRuleContainer(rule(3, selector(SelectorType.TAG, "text", 1, null), "text"), new ArrayList<>()));
        TDFCSSStruct rules = new TDFCSSStruct(idRules, classRules, tagRules, new ArrayList<>(), null);
        styleSheet = new TDFStyleSheet(rules, Collections.<String, TDFCSSMediaRule>emptyMap(),
                Collections.<String, TDFCSSKeyFrames>emptyMap(), false, true);
    }

    @Test
    public void matchCssOrdersMatchedRulesBySpecificity() {
        Node view = new Node("view", "", new String[0], null);
        // This node matches text (1), viewTitle (11) and main (100). listTitle needs a list
        // ancestor and wideTitle needs a wide ancestor, so neither matches, and the ascending
        // specificity gives text, viewTitle, main.
        Node text = new Node("text", "main", new String[]{"title"}, view);

        List<TDFCompiledStyle> styles = styleSheet.matchCSS(text);

        List<String> ids = new ArrayList<>();
        for (TDFCompiledStyle style : styles) {
            ids.add(style.getIdentifier());
        }
        assertEquals(java.util.Arrays.asList("text", "viewTitle", "main"), ids);
    }

    @Test
    public void descendantRuleMatchesAHigherAncestorWithItsWholeTeam() {
        Node wide = new Node("view", "", new String[]{"wide"}, null);
        // The chain is wide view, then plain view, then text. The plain parent lacks the class
        // wide, so wideTitle can only match the grandparent, whose tag and class must both fit. At
        // 21 it is the most specific match, so it comes last.
        Node text = new Node("text", "", new String[]{"title"}, new Node("view", "", new String[0], wide));

        List<TDFCompiledStyle> styles = styleSheet.matchCSS(text);

        assertEquals("wideTitle", styles.get(styles.size() - 1).getIdentifier());
    }

    @Test
    public void aMediaWidthWithoutHeightResizesThePage() {
        // page width 1500 gives 2 px per rpx
        styleSheet.applyMedia(new VLCardConfigurations.Builder().setWidth(1500).build());
        // Only a width is given, yet 75rpx becomes 150 px, so the page width changed without a
        // height.
        assertEquals(150, px("75rpx", styleSheet.getCssContext()));
    }

    @Test
    public void lengthValuesConvertToPixelsThroughTheContext() {
        TDFCssContext context = styleSheet.getCssContext();
        // page width 1500 gives 2 px per rpx; density 2; 3 px per pt
        context.updateContext(1500, 2000, 2f, 3f);

        // 10dp times density 2 gives 20, 75rpx times 2 gives 150, and 3pt times 3 gives 9. A 1.5px
        // length is checked as a float, since the int helper would cut it to 1.
        assertEquals(20, px("10dp", context));
        assertEquals(150, px("75rpx", context));
        assertEquals(9, px("3pt", context));
        assertEquals(1.5f, pxValue("1.5px", context).floatValue(), 0f);
    }

    /**
     * intValue truncates toward zero.
     */
    private static int px(String raw, TDFCssContext context) {
        return pxValue(raw, context).intValue();
    }

    private static Number pxValue(String raw, TDFCssContext context) {
        // execute resolves the parsed length against the context, and the result's number is in
        // pixels.
        return ((TDFLengthUnitValue) TDFLengthUnitValue.Companion.createWithRawValue(raw).execute(context)).getNumValue();
    }

    private static TDFCSSSelector selector(SelectorType type, String key, int specificity, TDFCSSSelector next) {
        // The team map lists every simple selector of one compound, so a single-type selector
        // starts with just its own entry.
        Map<SelectorType, String> team = new HashMap<>();
        team.put(type, key);
        return new TDFCSSSelector(type, key, specificity, team, next);
    }

    private static TDFCSSRule rule(int identifier, TDFCSSSelector selector, String styleName) {
        TDFCompiledStyle style = new TDFCompiledStyle();
        style.setIdentifier(styleName);
        // The rule's text is the selector's toString.
        return new TDFCSSRule(identifier, selector.toString(), selector, style);
    }

    /**
     * Iteration starts at the node itself: iterator returns this, next steps to the parent, and
     * hasNext is true while a parent exists.
     */
    private static class Node implements ITDFCssNode {
        private final String tag;
        private final String id;
        private final String[] classes;
        private final Node parent;

        Node(String tag, String id, String[] classes, Node parent) {
            this.tag = tag;
            this.id = id;
            this.classes = classes;
            this.parent = parent;
        }

        @Override public String getId() { return id; }
        @Override public String[] getClassList() { return classes; }
        @Override public String getTagName() { return tag; }
        @Override public ITDFCssNode getParentCssNode() { return parent; }
        @Override public boolean recomputeStyles() { return false; }
        @Override public boolean hasNext() { return parent != null; }
        @Override public ITDFCssNode next() { return parent; }
        @Override public ITDFCssNode iterator() { return this; }
        @Override public long getCacheHashCode() { return 0; }
        /**
         * For example, text#main, or view# for a node with an empty id.
         */
        @Override public String getCssUniqueKey() { return tag + "#" + id; }
    }
}
