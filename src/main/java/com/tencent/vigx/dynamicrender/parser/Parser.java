package com.tencent.vigx.dynamicrender.parser;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.component.Component;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Container;
import com.tencent.vigx.dynamicrender.element.IDGenerator;
import com.tencent.vigx.dynamicrender.element.Property;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.parser.elementparser.IPropertyParser;

/**
 * Builds an element tree from a template. The top node describes the Root itself (a container);
 * each node names its parser in "type" and lists its children in "children". "coordinateType"
 * on the top node picks the coordinate system.
 */
public class Parser {
    private final IPlatformFactory mFactory;
    private final IDGenerator mGenerator = new IDGenerator();
    private final ValueParse mValueParse = new ValueParse();

    public Parser(IPlatformFactory factory) {
        mFactory = factory;
        if (factory != null && factory.createAssert() != null) {
            Assertion.bind(factory.createAssert());
        }
    }

    public IPlatformFactory getFactory() {
        return mFactory;
    }

    /**
     * A previous root is cleared and refilled, so views and dispatchers bound to it stay valid;
     * otherwise a new root is made. A null input returns the old root unchanged.
     */
    public BaseElement parse(IInput input, Root oldRoot) {
        if (input == null) {
            return oldRoot;
        }
        int coordinateType = 0;
        if (input.getType(Property.coordinateType) == 1) {
            coordinateType = (int) input.getNumber(Property.coordinateType);
        }
        Root root = oldRoot;
        if (root == null) {
            root = new Root(mFactory.createYogaNode(), mFactory.createCoordinateSystem(coordinateType),
                    mFactory.createImageLoader());
            root.attachFactory(mFactory);
        } else {
            root.clear();
            root.reset();
        }
        mGenerator.clear();
        IPropertyParser rootParser = PropertyParser.getParser(Container.Tag);
        rootParser.attachID(mGenerator);
        rootParser.attachValueParser(mValueParse);
        root.getLayoutEngine().applyLayoutProperty(input);
        rootParser.parse(input, root);
        parseChildren(input, root, coordinateType);
        root.onFinishUpdate();
        return root;
    }

    /**
     * Parses one node and adds it as the last child of parent. Returns the element, or null when
     * the type has no parser.
     */
    public BaseElement parseWithParent(IInput input, Container parent) {
        int coordinateType = 0;
        if (input.getType(Property.coordinateType) == 1) {
            coordinateType = (int) input.getNumber(Property.coordinateType);
        }
        return parseElement(input, parent, coordinateType);
    }

    private void parseChildren(IInput input, Container parent, int coordinateType) {
        if (input.getType(Property.children) != 5) {
            return;
        }
        Object[] children = input.getArray(Property.children);
        if (children == null) {
            return;
        }
        for (Object child : children) {
            if (child instanceof IInput) {
                parseElement((IInput) child, parent, coordinateType);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private BaseElement parseElement(IInput input, Container parent, int coordinateType) {
        String type = input.getString(Property.type);
        IPropertyParser parser = PropertyParser.getParser(type);
        if (parser == null) {
            Assertion.throwEx("unknown element type " + type);
            return null;
        }
        parser.attachID(mGenerator);
        parser.attachValueParser(mValueParse);
        if (parser.type() == 2) {
            Component component = (Component) parser.createElement(type, mFactory, coordinateType);
            component.attachFactory(mFactory);
            parser.parse(input, component);
            Container element = component.createComponentElement(input);
            parent.addChild(element);
            component.onComponentCreated();
            return element;
        }
        BaseElement element = (BaseElement) parser.createElement(type, mFactory, coordinateType);
        element.attachFactory(mFactory);
        parent.addChild(element);
        element.getLayoutEngine().applyLayoutProperty(input);
        parser.parse(input, element);
        if (element instanceof Container) {
            parseChildren(input, (Container) element, coordinateType);
        }
        element.onFinishUpdate();
        return element;
    }
}
