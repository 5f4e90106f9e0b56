package com.tencent.vigx.dynamicrender.component;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.element.Container;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.Parser;
import com.tencent.vigx.dynamicrender.parser.PropertyParser;

import java.util.HashMap;

/**
 * A template node that expands into its own element tree: {@link #getInput()} describes the tree,
 * which is built into a container that takes the node's place in the layout.
 */
public abstract class Component {
    private final int mCoordinateType;
    private IPlatformFactory mFactory;
    private Container mComponentElement;

    public Component(int coordinateType) {
        mCoordinateType = coordinateType;
    }

    public void attachFactory(IPlatformFactory factory) {
        mFactory = factory;
    }

    public IPlatformFactory getFactory() {
        return mFactory;
    }

    public int getCoordinateType() {
        return mCoordinateType;
    }

    public Container getComponentElement() {
        return mComponentElement;
    }

    /**
     * Builds the component's container: it takes the layout of the node's own input and holds the
     * tree described by getInput().
     */
    public Container createComponentElement(IInput nodeInput) {
        Container container = (Container) PropertyParser.createElement(Container.Tag, mFactory, mCoordinateType);
        if (nodeInput != null) {
            container.getLayoutEngine().applyLayoutProperty(nodeInput);
        }
        IInput input = getInput();
        if (input != null) {
            new Parser(mFactory).parseWithParent(input, container);
        }
        mComponentElement = container;
        return container;
    }

    public abstract IInput getInput();

    public abstract void initProps(HashMap<String, Object> keyMap);

    public abstract void onComponentCreated();

    public abstract String getName();
}
