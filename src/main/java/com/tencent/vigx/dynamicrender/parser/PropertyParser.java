/*
 * Keeps one shared parser object per template "type" in a static map, filled with the five
 * built-in parsers when the class loads and open to more through registerParser. Parser looks up a
 * node's type here, attaches its ID generator and ValueParse, then calls createElement and parse
 * on the parser. createElement on this class is a shortcut that builds a detached element, and
 * only for element-kind parsers. The Image and Text parsers run the base ElementParser.parse first
 * and then read their own keys, so shared properties are applied before type-specific ones.
 */
package com.tencent.vigx.dynamicrender.parser;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.component.Component;
import com.tencent.vigx.dynamicrender.component.ComponentParser;
import com.tencent.vigx.dynamicrender.component.viewpager.ViewPagerComponent;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Container;
import com.tencent.vigx.dynamicrender.element.Image;
import com.tencent.vigx.dynamicrender.element.Text;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.element.viewpagerelement.ViewPager;
import com.tencent.vigx.dynamicrender.parser.elementparser.ElementParser;
import com.tencent.vigx.dynamicrender.parser.elementparser.IPropertyParser;

import java.util.HashMap;

/**
 * Registry of the node parsers, keyed by the template's "type".
 */
public final class PropertyParser {
    /**
     * Each entry is a single parser instance reused for every node of that type, which is why
     * Parser re-attaches its generator and value parser before every use.
     */
    private static final HashMap<String, IPropertyParser> sParsers = new HashMap<>();

    static {
        registerParser(Container.Tag, new ContainerParser());
        registerParser(Image.Tag, new ImageParser());
        registerParser(Text.Tag, new TextParser());
        registerParser(ViewPager.Tag, new ViewPagerParser());
        registerParser(ViewPagerComponent.Tag, new ViewPagerComponentParser());
    }

    private PropertyParser() {
    }

    /**
     * A second call with the same type replaces the earlier parser, including a built-in one.
     */
    public static void registerParser(String type, IPropertyParser parser) {
        sParsers.put(type, parser);
    }

    public static IPropertyParser getParser(String type) {
        // A null type, as from a node without a "type" key, gives null without touching the map,
        // and Parser then reports an unknown element type.
        return type == null ? null : sParsers.get(type);
    }

    /** Creates a bare element of a registered element type; null for unknown or component types. */
    public static BaseElement createElement(String type, IPlatformFactory factory, int coordinateType) {
        IPropertyParser parser = getParser(type);
        // Component parsers (type 2) are turned away because a component needs Parser's extra
        // steps to yield its container; if the bound assertion returns instead of throwing, the
        // caller gets null.
        if (parser == null || parser.type() != 1) {
            Assertion.throwEx("no element parser for type " + type);
            return null;
        }
        BaseElement element = (BaseElement) parser.createElement(type, factory, coordinateType);
        // Only the factory is attached: the element has no parent, no layout properties and no
        // template keys applied yet.
        element.attachFactory(factory);
        return element;
    }

    /** "center", "center-crop", "center-inside", "fit-xy", "fit-start", "fit-end", "fit-center", "focus-crop". */
    public static ScaleType getScaleType(String value) {
        // Null here, and for any unmatched text, lets ImageParser keep the image's current scale
        // type.
        if (value == null) {
            return null;
        }
        // Matching is exact and case-sensitive: "fit-xy" gives FIT_XY, while "Fit-XY" or " fit-xy"
        // falls to the default and gives null.
        switch (value) {
            case "center":
                return ScaleType.CENTER;
            case "center-crop":
                return ScaleType.CENTER_CROP;
            case "center-inside":
                return ScaleType.CENTER_INSIDE;
            case "fit-xy":
                return ScaleType.FIT_XY;
            case "fit-start":
                return ScaleType.FIT_START;
            case "fit-end":
                return ScaleType.FIT_END;
            case "fit-center":
                return ScaleType.FIT_CENTER;
            case "focus-crop":
                return ScaleType.FOCUS_CROP;
            default:
                return null;
        }
    }

    public static class ContainerParser extends ElementParser {
        @Override
        public BaseElement createElement(String id, IPlatformFactory factory, int coordinateType) {
            // The id argument is unused; every container gets its own yoga node, coordinate system
            // and image loader from the factory.
            return new Container(factory.createYogaNode(), factory.createCoordinateSystem(coordinateType),
                    factory.createImageLoader());
        }
    }

    public static class ImageParser extends ElementParser {
        @Override
        public BaseElement createElement(String id, IPlatformFactory factory, int coordinateType) {
            return new Image(factory.createYogaNode(), factory.createCoordinateSystem(coordinateType),
                    factory.createImageMeasureFunction(coordinateType), factory.createImageLoader());
        }

        @Override
        public void parse(IInput input, BaseElement element) {
            super.parse(input, element);
            Image image = (Image) element;
            // An unknown scale-type leaves the image's scale type as it was, while focus-point
            // below is passed on as read, null included.
            ScaleType scaleType = getScaleType(input.getString("scale-type"));
            if (scaleType != null) {
                image.setScaleType(scaleType);
            }
            image.setFocusPoint(input.getString("focus-point"));
            String placeHolder = input.getString("place-holder");
            if (isPropertyValid(placeHolder)) {
                image.setPlaceHolder(placeHolder);
            }
            String src = input.getString("src");
            // Only values that pass isPropertyValid are applied, so an unusable src leaves any
            // earlier URL on the image untouched.
            if (isPropertyValid(src)) {
                image.setUrl(src);
            }
        }
    }

    public static class TextParser extends ElementParser {
        @Override
        public BaseElement createElement(String id, IPlatformFactory factory, int coordinateType) {
            return new Text(factory.createYogaNode(), factory.createCoordinateSystem(coordinateType),
                    factory.createTextMeasureFunction(coordinateType), factory.createImageLoader());
        }

        @Override
        public void parse(IInput input, BaseElement element) {
            super.parse(input, element);
            Text text = (Text) element;
            // unescape is taken as a boolean first, else as text through Boolean.valueOf, which
            // gives true only for "true" in any letter case, so "yes" or "1" give false.
            if (input.getType("unescape") == 2) {
                text.setUnescape(input.getBoolean("unescape"));
            } else if (isPropertyValid(input.getString("unescape"))) {
                text.setUnescape(Boolean.valueOf(input.getString("unescape")));
            }
            // font-size may be a number or numeric text: the text "14" is parsed to 14.0, and text
            // failing StringUtils.isNumeric is ignored.
            if (input.getType("font-size") == 1) {
                text.setFontSize(input.getNumber("font-size"));
            } else if (StringUtils.isNumeric(input.getString("font-size"))) {
                text.setFontSize(Float.parseFloat(input.getString("font-size")));
            }
            String color = input.getString("color");
            if (isPropertyValid(color)) {
                text.setFontColor(color);
            }
            String fontFamily = input.getString("font-family");
            if (isPropertyValid(fontFamily)) {
                text.setFontFamily(fontFamily);
            }
            String fontWeight = input.getString("font-weight");
            if (isPropertyValid(fontWeight)) {
                text.setFontWeight(fontWeight);
            }
            // The int cast truncates: 2.9 becomes 2 lines, and the text "3.5" is parsed to 3.5 and
            // then cut to 3.
            if (input.getType("max-lines") == 1) {
                text.setMaxLines((int) input.getNumber("max-lines"));
            } else if (StringUtils.isNumeric(input.getString("max-lines"))) {
                text.setMaxLines((int) Float.parseFloat(input.getString("max-lines")));
            }
            String ellipsize = input.getString("ellipsize");
            if (isPropertyValid(ellipsize)) {
                text.setEllipsize(ellipsize);
            }
            // line-extra is read only as a number; the same value given as text is ignored.
            if (input.getType("line-extra") == 1) {
                text.setLineExtra(input.getNumber("line-extra"));
            }
            String content = input.getString("text");
            // Only null is skipped, so an empty "text" value still reaches setText.
            if (content != null) {
                text.setText(content);
            }
        }
    }

    public static class ViewPagerParser extends ElementParser {
        @Override
        public BaseElement createElement(String id, IPlatformFactory factory, int coordinateType) {
            return new ViewPager(factory.createYogaNode(), factory.createCoordinateSystem(coordinateType),
                    factory.createImageLoader());
        }
    }

    public static class ViewPagerComponentParser extends ComponentParser {
        @Override
        public Component createComponent(String id, IPlatformFactory factory, int coordinateType) {
            return new ViewPagerComponent(coordinateType);
        }

        @Override
        public void parseComponent(IInput input, Component element) {
            // The pager takes all it needs from the key map handed to initProps.
        }
    }
}
