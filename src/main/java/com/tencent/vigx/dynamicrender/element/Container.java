/*
 * A layout node that owns an ordered list of child elements, keeps its layout engine's children in
 * step as children are added, and forwards window attach, detach and focus changes to every
 * non-null child. Touch events are routed by hit-testing children from last to first, so later
 * children win. A child container that intercepts a touch becomes the target for the rest of that
 * gesture through mInterceptElement, until an up or cancel action clears it.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;
import com.tencent.vigx.dynamicrender.yoga.LayoutEngine;

import java.util.ArrayList;

public class Container extends BaseElement {
    public static final String Tag = "Container";
    /**
     * The container that claimed the current gesture; it is set only in dispatchTouchEvent and
     * cleared when an up or cancel action is dispatched.
     */
    private BaseElement mInterceptElement;

    public Container(IYogaNode yogaNode, ICoordinateSystem coordinateSystem, IImageLoader imageLoader) {
        super(yogaNode, coordinateSystem, imageLoader);
    }

    public final void addChild(BaseElement newChild) {
        int childCount = children.size();
        addChild(newChild, childCount);
    }

    /**
     * Mirrors the child into this element's layout engine at the same index, so layout order
     * matches the children list.
     */
    public void addLayoutEngine(BaseElement baseElement, int index) {
        LayoutEngine layoutEngine = baseElement.getLayoutEngine();
        if (layoutEngine == null) {
            Assertion.throwEx("layout engine in element must not be null ");
        }
        getLayoutEngine().addChild(layoutEngine, index);
    }

    public final void addChild(BaseElement child, int index) {
        if (children == null) {
            children = new ArrayList<>();
        }

        // Valid indexes run from 0 to size inclusive: size appends, and a smaller index overwrites
        // the entry in that slot. The child is then linked to this parent, added to the layout
        // engine and given this container's attach callback.
        if (index < 0 || index > children.size()) {
            Assertion.throwEx("addChild index out of limit, children.size=" + children.size() + "  index=" + index);
        } else {
            if (index < children.size()) {
                children.set(index, child);
            } else {
                children.add(child);
            }
            child.parent = this;
            addLayoutEngine(child, index);
            child.setAttachCall(mAttachCall);
            if (null != mAttachCall) {
                mAttachCall.onAttachParent(child, this);
            }
        }
    }

    /**
     * Looks the child up by position and removes it through remove(BaseElement); an index outside
     * the list makes ArrayList.get throw.
     */
    public final BaseElement remove(int index) {
        BaseElement child = children.get(index);
        if (remove(child)) {
            return child;
        }
        return null;
    }

    public final boolean remove(BaseElement child) {
        if (child == null) {
            Assertion.throwEx("remove params must not be null");
            return false;
        }
        // Matches by identity and removes the first match, together with the yoga child at the
        // same index when the yoga node has that many children; returns false if the child is not
        // here.
        for (int i = 0; i < children.size(); i++) {
            BaseElement item = children.get(i);
            if (item == null) {
                Assertion.throwEx("child must be not null");
            }
            if (item != null && item == child) {
                children.remove(item);
                if (i < getYogaNode().getChildCount()) {
                    getYogaNode().removeChildAt(i);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Only a direct child found by that id is removed; an element that is not in this container's
     * own list gives null.
     */
    public final BaseElement remove(String id) {
        BaseElement element = getElementById(id);
        if (!isChildOf(element)) {
            return null;
        } else if (remove(element)){
            return element;
        }
        return null;
    }

    public final void clear() {
        // Removes the first child on each pass until the list is empty.
        while (children.size() > 0) {
            remove(children.get(0));
        }
    }

    public final boolean isChildOf(BaseElement baseElement) {
        return children.indexOf(baseElement) >= 0;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (int i = 0; i < children.size(); i++) {
            BaseElement ele = children.get(i);
            if (ele != null) {
                ele.onAttachedToWindow();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        for (int i = 0; i < children.size(); i++) {
            BaseElement ele = children.get(i);
            if (ele != null) {
                ele.onDetachedFromWindow();
            }
        }
    }

    public TouchEventElement dispatchTouchEvent(Event event) {
        // 2002: move, 2003 / 2004: up or cancel
        if (event.action == 2002) {
            if (mInterceptElement != null) {
                return mInterceptElement;
            }
        } else if (event.action == 2003 || event.action == 2004) {
            if (mInterceptElement != null) {
                BaseElement temp = mInterceptElement;
                mInterceptElement = null;
                return temp;
            }
        }

        // Returns null when the point lies outside this container. Otherwise it checks the visible
        // children that contain the point, last to first: with children [A, B] both under the
        // point, B is tried first, and A only if B yields no target.
        TouchEventElement ret = null;
        if (getRect().contains(event.x, event.y)) {
            for (int i = children.size() - 1; i >= 0; i--) {
                BaseElement element = children.get(i);
                if (element != null) {
                    if (element.getRect().contains(event.x, event.y) && !element.getHidden()) {
                        if (element.isGroup()) {
                            Container container = (Container) element;
                            if (container.onInterceptTouchEvent(event)) {
                                // Recorded as interceptor only when captureTouchElement returns
                                // non-null; otherwise the loop continues to lower siblings.
                                ret = container.captureTouchElement(event);
                                if (ret != null) {
                                    mInterceptElement = container;
                                    break;
                                }
                            } else {
                                // A container that does not intercept first offers the event to
                                // its own children; only if none of them takes it does the
                                // container itself try to capture it.
                                ret = container.dispatchTouchEvent(event);
                                if (ret == null) {
                                    ret = element.captureTouchElement(event);
                                }
                                if (ret != null) {
                                    break;
                                }
                            }
                        } else {
                            ret = element.captureTouchElement(event);
                            if (ret != null) {
                                break;
                            }
                        }
                    }
                }
            }
        }
        return ret;
    }

    @Override
    public String getName() {
        return Tag;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        for (int i = 0; i < children.size(); i++) {
            BaseElement ele = children.get(i);
            if (ele != null) {
                ele.onWindowFocusChanged(hasFocus);
            }
        }
    }
}
