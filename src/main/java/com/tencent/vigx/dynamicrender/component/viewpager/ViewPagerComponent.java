/*
 * Builds a pager component whose pages come from the children entry of its properties. initProps
 * parses each child input into a full-size Container and wraps the list in a PageAdapter.
 * onComponentCreated then takes the first child of the component element, the ViewPager that
 * getInput describes, and gives it that adapter and this object as its page listener. initProps
 * has to run before onComponentCreated, otherwise the adapter handed to the pager is null. The
 * page callbacks only log.
 */
package com.tencent.vigx.dynamicrender.component.viewpager;

import com.tencent.vigx.dynamicrender.component.Component;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Container;
import com.tencent.vigx.dynamicrender.element.Property;
import com.tencent.vigx.dynamicrender.element.viewpagerelement.Adapter;
import com.tencent.vigx.dynamicrender.element.viewpagerelement.ViewPager;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.Parser;
import com.tencent.vigx.dynamicrender.parser.PropertyParser;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewPagerComponent extends Component implements ViewPager.PagerChangedListener {
    private static final String DATA_LIST = "data-list";
    private static final String CELL_TYPE = "cell-type";
    private static final String CELL_IDS = "cell-ids";
    private static final String CELLS = "cells";
    private static final String CHILDREN = "children";
    private PageAdapter mAdapter;

    private int mCoordinateType;
    private Parser mParser;

    public static final String Tag = "ViewPager";

    public ViewPagerComponent(int coordinateType) {
        super(coordinateType);
        mCoordinateType = coordinateType;
    }

    /**
     * Serves a fixed list of prebuilt page elements by position; the list is copied at
     * construction, and a null list leaves it empty.
     */
    public class PageAdapter extends Adapter {
        public ArrayList<BaseElement> mEleList = new ArrayList<>();
        public PageAdapter(ArrayList<BaseElement> list) {
            if (list != null) {
                mEleList.clear();
                mEleList.addAll(list);
            }
        }

        @Override
        public int getCount() {
            return mEleList.size();
        }

        @Override
        public Object getItem(int position) {
            return mEleList.get(position);
        }

        @Override
        public BaseElement instantiateItem(int position, BaseElement oldItem, BaseElement parent) {
            return mEleList.get(position);
        }

        @Override
        public void destroyItem(int position, BaseElement view) {
            view.reset();
        }
    }

    @Override
    public IInput getInput() {
        // Describes a single ViewPagerElement that fills its parent; onComponentCreated expects it
        // as the first child of the component element.
        String viewPagerJson = "{\"type\":\"ViewPagerElement\",\"width\":\"100%\",\"height\":\"100%\"}";
        return getFactory().createInput(viewPagerJson);
    }

    @Override
    public void initProps(HashMap<String, Object> keyMap) {
        LLog.d(Tag, "initProps " + keyMap.toString());
        mParser = new Parser(getFactory());
        ArrayList<BaseElement> dataList = new ArrayList<>();
        // The value stored under children must be an IInput array for this cast to succeed; a
        // missing key or null entries simply give fewer pages, down to zero.
        IInput[] childrens = (IInput[]) keyMap.get(CHILDREN);
        if (childrens != null) {
            for (int i = 0; i < childrens.length; i++) {
                IInput children = childrens[i];
                if (children != null) {
                    Container container = (Container) PropertyParser.
                            createElement(Container.Tag, getFactory(), mCoordinateType);
                    mParser.parseWithParent(children, container);
                    // Each page takes 100% of the pager's width and height, is centred along the
                    // main axis and is absolutely positioned, so pages stack in the same area
                    // instead of flowing after each other.
                    container.getYogaNode().setWidthPercent(100);
                    container.getYogaNode().setHeightPercent(100);
                    int justifyContent = Property.getJustifyContent("center") ;
                    container.getYogaNode().setJustifyContent(justifyContent);
                    container.getYogaNode().setPositionType(Property.getPositionType("absolute"));
                    dataList.add(container);
                }
            }
        }
        mAdapter = new PageAdapter(dataList);
        LLog.d(Tag, dataList.size() + " ");
    }

    @Override
    public void onComponentCreated() {
        LLog.d(Tag, "onComponentCreated ");
        if (getComponentElement() != null && getComponentElement().getChildren() != null //ViewPager is the tree root element
                &&  getComponentElement().getChildren().size() > 0) {
            ViewPager viewPager = (ViewPager)  getComponentElement().getChildren().get(0);
            viewPager.setAdapter(mAdapter);
            viewPager.setPagerChangedListener(this);
        }
    }

    @Override
    public void onPagerChanged(int currentPosition, int preIndex) {
        LLog.d(Tag, "onPagerChanged " + currentPosition + " , targetPosition "+ preIndex);
    }

    @Override
    public void onPagerMoving(float currentPosition, float nextIndex) {
        LLog.d(Tag, "onPagerMoving " + currentPosition + " , targetPosition "+ nextIndex);
    }

    @Override
    public void onPagerMovingEnd(int targetPosition) {
        LLog.d(Tag, "onPagerMovingEnd " + targetPosition);
    }

    @Override
    public String getName() {
        return Tag;
    }
}
