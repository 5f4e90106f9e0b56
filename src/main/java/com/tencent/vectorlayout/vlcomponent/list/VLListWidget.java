/*
 * Builds a scrollable list from the widget's child components and forwards the list's scroll, tap,
 * item attach/detach and pull-to-refresh events to the page event listener. When the list node has
 * a header, that header becomes the first list item and a footer becomes the last. So positions
 * leaving the RecyclerView (tap, attach, detach) are shifted down by one, and positions coming
 * from script (scrollToPosition) are shifted up by one. mHeader and mFooter are read from the node
 * only in onCreateLithoComponent, so the listeners treat them as absent until the first build. The
 * script element exposes scroll and refresh APIs; the ones that touch views are posted to the main
 * thread.
 */
package com.tencent.vectorlayout.vlcomponent.list;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.sections.widget.LinearLayoutInfoFactory;
import com.facebook.litho.sections.widget.RecyclerCollectionEventsController;
import com.facebook.litho.widget.LinearLayoutInfo;
import com.facebook.litho.widget.PullToRefreshDelegate;
import com.facebook.litho.widget.PullToRefreshEventsController;
import com.facebook.yoga.YogaFlexDirection;
import com.tencent.vectorlayout.core.node.IVLNode;
import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.core.widget.VLBaseWidget;
import com.tencent.vectorlayout.core.widget.VLScalableWidget;
import com.tencent.vectorlayout.core.widget.setter.BaseLithoAttributeSetter;
import com.tencent.vectorlayout.css.attri.IVLCssAttrs;
import com.tencent.vectorlayout.css.attri.VLCssAttrType;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.easyscript.EasyScript;
import com.tencent.vectorlayout.scripting.JavaCallback;
import com.tencent.vectorlayout.scripting.ScriptValue;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;
import com.tencent.vectorlayout.vnutil.tool.VLThreadManager;

import java.util.List;

/**
 * 列表控件
 */
public class VLListWidget extends VLScalableWidget {

    private static final String TAG = "VLListWidget";

    /**
     * One setter instance is shared by every list widget, since it holds no per-widget state.
     */
    private static final VLListAttributeSetter LIST_ATTRIBUTE_SETTER = new VLListAttributeSetter();

    // 当前滑动方向
    private static final int SCROLL_DIRECTION_NONE = 0;
    /**
     * Only one of these values is held in mScrollDirection at a time; it is passed unchanged with
     * each item attach notification so script can tell which way the list was moving.
     */
    private static final int SCROLL_DIRECTION_UP = 1;
    private static final int SCROLL_DIRECTION_DOWN = 2;
    private static final int SCROLL_DIRECTION_LEFT = 3;
    private static final int SCROLL_DIRECTION_RIGHT = 4;

    // 刷新尾部状态
    private static final int FOOTER_STATE_IDLE = 0;
    /**
     * The numeric order matters: onFooterMove treats any reported state at or above
     * FOOTER_STATE_RELEASED as the footer having been pulled out.
     */
    private static final int FOOTER_STATE_DRAGGING = 1;
    private static final int FOOTER_STATE_RELEASED = 2;
    private static final int FOOTER_STATE_REFRESHING = 3;
    private static final int FOOTER_STATE_REFRESHED = 4;

    // header
    private IVLNode mHeader;
    // footer
    private IVLNode mFooter;
    /**
     * Supplies the header and footer nodes each time the Litho component is rebuilt.
     */
    private final VLListNode mListNode;

    /**
     * Written by onScrolled, reset to NONE when scrolling goes idle, and read by the child attach
     * listener.
     */
    private int mScrollDirection = SCROLL_DIRECTION_NONE;

    /**
     * Created in the constructor with both listeners attached; the script refresh APIs drive it on
     * the main thread.
     */
    private final PullToRefreshEventsController mPullToRefreshController;
    /**
     * Move and state events are reported against the header's own widget, so they are dropped
     * while no header node is known.
     */
    private final PullToRefreshEventsController.OnHeaderChangeListener mHeaderChangeListener =
            new PullToRefreshEventsController.OnHeaderChangeListener() {

        @Override
        public void onHeaderMove(int distance) {
            if (mHeader == null) {
                return;
            }
            
            getVLContext().getEventListener().notifyHeaderMoved(mHeader.getVLWidget(), distance);
        }

        @Override
        public void onHeaderRefreshing() {
            // Unlike the other two callbacks this one does not check mHeader, and it reports the
            // list widget itself rather than the header widget.
            getVLContext().getEventListener().notifyHeaderRefreshing(VLListWidget.this);
        }

        @Override
        public void onHeaderStateChange(int state) {
            if (mHeader == null) {
                return;
            }

            getVLContext().getEventListener().notifyHeaderStateChanged(mHeader.getVLWidget(), state);
        }
    };

    /**
     * Reports footer events against the footer widget and also turns footer dragging into scroll
     * notifications once the footer is out.
     */
    private final PullToRefreshEventsController.OnFooterChangeListener mFooterChangeListener =
            new PullToRefreshEventsController.OnFooterChangeListener() {
        // Local copy of the last footer state, needed by onFooterMove; it only changes when a
        // footer node exists.
        private int mFooterState = FOOTER_STATE_IDLE;

        @Override
        public void onFooterMove(int distance) {
            if (mFooter == null) {
                return;
            }

            getVLContext().getEventListener().notifyFooterMoved(mFooter.getVLWidget(), distance);

            // Null when the RecyclerView or its layout manager is not available yet; then only the
            // footer move is reported.
            DirectionOffset offset = getScrollDirectionOffset();
            // footer已经被拖出来了，相当于发生了滑动
            if (mFooterState >= FOOTER_STATE_RELEASED && offset != null) {
                // The drag distance is sent as dy with dx 0, whatever the list orientation,
                // together with the current axis offset in rpx.
                getVLContext().getEventListener().notifyScrolled(VLListWidget.this, 0, distance, offset.offsetX, offset.offsetY);
            }
        }

        @Override
        public void onFooterRefreshing() {
            getVLContext().getEventListener().notifyFooterRefreshing(VLListWidget.this);
        }

        @Override
        public void onFooterStateChange(int state) {
            if (mFooter == null) {
                return;
            }
            // Stored after the null check, so with no footer the state stays at FOOTER_STATE_IDLE.
            mFooterState = state;

            getVLContext().getEventListener().notifyFooterStateChanged(mFooter.getVLWidget(), state);
        }
    };

    /**
     * Builds a VLLinearLayoutManager for the given orientation and reverse flag; the tiled render
     * range flag is not used.
     */
    private final LinearLayoutInfoFactory mLayoutFactory = new LinearLayoutInfoFactory() {

        @Override
        public LinearLayoutInfo createLinearLayoutInfo(Context context, int orientation, boolean reverseLayout, boolean useTiledRenderRange) {
            final VLLinearLayoutManager layoutManager = new VLLinearLayoutManager(
                    context, orientation, reverseLayout);
            // The measurement cache is switched off so item sizes are measured again on each
            // layout pass rather than reused.
            layoutManager.setMeasurementCacheEnabled(false);

            return new LinearLayoutInfo(layoutManager);
        }
    };

    /**
     * Tracks the scroll direction and notifies script of scroll state changes and scroll deltas.
     */
    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            getVLContext().getEventListener().notifyScrollStateChanged(VLListWidget.this, newState);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js list onScrollStateChanged, newState = " + newState);
            }

            // Clearing the direction at idle makes items attached after scrolling stops report
            // SCROLL_DIRECTION_NONE.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mScrollDirection = SCROLL_DIRECTION_NONE;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            DirectionOffset offset = getScrollDirectionOffset();
            // list的滑动方向offset
            if (offset != null) {
                // The axis comes from the layout manager, not from the deltas. For example, a
                // vertical list with dy = -12 gives UP, and dy = 0 also gives UP because only a
                // positive value means DOWN.
                if (offset.horizontal) {
                    // 水平滑动方向
                    mScrollDirection = dx > 0 ? SCROLL_DIRECTION_RIGHT : SCROLL_DIRECTION_LEFT;
                } else {
                    // 竖直滑动方向
                    mScrollDirection = dy > 0 ? SCROLL_DIRECTION_DOWN : SCROLL_DIRECTION_UP;
                }

                // dx and dy are raw pixel deltas from RecyclerView, while the offsets are already
                // converted to rpx.
                getVLContext().getEventListener().notifyScrolled(VLListWidget.this, dx, dy, offset.offsetX, offset.offsetY);
            } else {
                // Without a RecyclerView or layout manager no scroll event is sent and the
                // direction is cleared.
                mScrollDirection = SCROLL_DIRECTION_NONE;
            }

            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js list onScrolled, dx = " + dx + ", dy = " + dy);
            }
        }
    };

    private final OnItemClickListener mOnItemClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(int position) {
            // 减去header的部分
            if (mHeader != null) {
                // 存在下拉刷新头部
                // item index 要跳过第一个cell，这是下拉刷新的header(效果层)
                position--;
            }
            getVLContext().getEventListener().notifyListItemClick(VLListWidget.this, position);
            if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                VLLogger.v(TAG, "notify js list onItemClick, position = " + position);
            }
        }
    };

    /**
     * Reports item cells entering and leaving the window, translated to item indexes that skip the
     * header cell.
     */
    private final RecyclerView.OnChildAttachStateChangeListener mItemStateListener =
            new RecyclerView.OnChildAttachStateChangeListener() {

        @Override
        public void onChildViewAttachedToWindow(@NonNull final View view) {
            // The controller has no RecyclerView until the list is mounted, so events before that
            // are ignored.
            RecyclerView recyclerView = mRecyclerController.getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            // RecyclerView returns NO_POSITION (-1) for a view without a valid layout position,
            // which the next check filters out.
            int position = recyclerView.getChildLayoutPosition(view);
            // 位置信息有效
            if (position >= 0) {
                // 移除前面额外的header节点
                if (mHeader != null) {
                    // item index 要跳过第一个cell，这是下拉刷新的header(效果层)
                    position--;
                }
                // 第一个是header节点，跳过
                if (position >= 0) {
                    // Null when the shifted index is past the end of getChildren(); the
                    // notification is still sent with a null widget.
                    IVLWidget itemWidget = getItemCellWidget(position);

                    // Carries the direction recorded by the last onScrolled call, or NONE if
                    // scrolling has gone idle.
                    getVLContext().getEventListener().notifyListItemAttach(VLListWidget.this, position, itemWidget, mScrollDirection);
                    if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                        VLLogger.v(TAG, "notify js list onItemAttach, position = " + position);
                    }
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            RecyclerView recyclerView = mRecyclerController.getRecyclerView();
            if (recyclerView == null) {
                return;
            }

            int position = recyclerView.getChildLayoutPosition(view);
            // 位置信息有效
            if (position >= 0) {
                // 移除前面额外的header节点
                if (mHeader != null) {
                    // item index 要跳过第一个cell，这是下拉刷新的header(效果层)
                    position--;
                }

                // 第一个是header节点，跳过
                if (position >= 0) {
                    // Same index translation and null case as in the attach callback.
                    IVLWidget widget = getItemCellWidget(position);
                    getVLContext().getEventListener().notifyListItemDetach(VLListWidget.this, position, widget);
                    if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                        VLLogger.v(TAG, "notify js list onItemDetach, position = " + position);
                    }
                }
            }
        }
    };

    /**
     * Handed to the VLList builder; its getRecyclerView() is the only way this class reaches the
     * mounted RecyclerView, and it may return null.
     */
    private final RecyclerCollectionEventsController mRecyclerController = new RecyclerCollectionEventsController();

    /**
     * The listeners must be set on the controller here, before the controller is handed to the
     * list in onCreateLithoComponent.
     */
    public VLListWidget(VLListNode vlWidgetNode, VLContext vlContext, VLForContext forContext, String forKey) {
        super(vlWidgetNode, vlContext, forContext, forKey);
        mListNode = vlWidgetNode;
        mPullToRefreshController = new PullToRefreshEventsController();
        mPullToRefreshController.setOnHeaderChangeListener(mHeaderChangeListener);
        mPullToRefreshController.setOnFooterChangeListener(mFooterChangeListener);
        // A new default delegate is used for each widget.
        mPullToRefreshController.setPullToRefreshDelegate(new PullToRefreshDelegate());
    }

    /**
     * 获取指定位置的item
     *
     * @param index 下标
     */
    private IVLWidget getItemCellWidget(int index) {
        // Negative or out-of-range indexes return null instead of throwing, which the
        // attach/detach callbacks and getElementByPosition depend on.
        List<IVLWidget> children = getChildren();
        if (index >= 0 && children.size() > index) {
            return children.get(index);
        }
        return null;
    }

    /**
     * 是否配置 点击事件
     *
     * @return 是否配置
     */
    private boolean isItemClickable() {
        // Tap handling is enabled only when the script has registered this function name.
        return hasFunction("@itemtap");
    }

    @Override
    public BaseLithoAttributeSetter<Component.Builder<?>> onCreateAttrSetter() {
        return LIST_ATTRIBUTE_SETTER;
    }

    @Override
    public Component.Builder<?> onCreateLithoComponent(ComponentContext context, IVLCssAttrs cssAttrs, List<Component.Builder<?>> childComponents) {
        // Header and footer are read again on every build, so the listeners and the script APIs
        // always use the nodes of the latest build.
        mHeader = mListNode.getHeaderNode();
        mFooter = mListNode.getFooterNode();
        boolean hasHeader = false;
        boolean hasFooter = false;
        // The header is inserted at index 0 and the footer appended, which changes the caller's
        // list; if childComponents is null neither is added.
        if (childComponents != null) {
            if (mHeader != null && mHeader.getVLWidget() != null) {
                // This local holds the header's hidden attribute; the builder's hasHeader flag
                // below is true only when a header exists and is not hidden.
                hasHeader = mHeader.getVLWidget().getComputedAttributePairs()
                        .getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_HIDDEN).booleanValue();
                // 让头部作为第一个item节点挂载进去
                childComponents.add(0, mHeader.getVLWidget().dumpLitho(false));
            }

            // Same pattern for the footer: the local holds its hidden attribute, and it is added
            // after all other items.
            if (mFooter != null && mFooter.getVLWidget() != null) {
                hasFooter = mFooter.getVLWidget().getComputedAttributePairs()
                        .getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_HIDDEN).booleanValue();
                // 让尾部作为最后一个item节点挂载进去
                childComponents.add(mFooter.getVLWidget().dumpLitho(false));
            }
        }

        // The tap listener is passed as null when "@itemtap" is absent. hasHeader and hasFooter
        // tell the list whether the first and last items act as refresh areas.
        VLList.Builder list = VLList.create(context)
                .layoutInfoFactory(mLayoutFactory)
                .itemComponents(childComponents)
                .scrollListener(mOnScrollListener)
                .itemClickListener(isItemClickable() ? mOnItemClickListener : null)
                .childAttachStateListener(mItemStateListener)
                .eventsController(mRecyclerController)
                .eventCallback(getLithoEventCallback())
                .hasHeader(mHeader != null && !hasHeader)
                .hasFooter(mFooter != null && !hasFooter)
                .controller(mPullToRefreshController);

        // 根据flex方向配置列表的滑动方向
        YogaFlexDirection flexDirection = cssAttrs.getCssValue(VLCssAttrType.VL_CSS_ATTRIBUTE_TYPE_FLEX_DIRECTION);
        // ROW and ROW_REVERSE give a horizontal list that also takes the CSS direction value;
        // every other flex direction, including none, gives a vertical list.
        if (flexDirection == YogaFlexDirection.ROW || flexDirection == YogaFlexDirection.ROW_REVERSE) {
            // 水平滑动
            list.orientation(RecyclerView.HORIZONTAL);
            // 设置水平方向
            list.direction(cssAttrs.getCssValue(VLCssAttrType.CSS_ATTRIBUTE_TYPE_DIRECTION));
        } else {
            // 垂直滑动
            list.orientation(RecyclerView.VERTICAL);
        }

        return list;
    }

    @Override
    public VLBaseWidget.BaseScriptElement onCreateScriptElement(VLContext context) {
        // Returns the list script element, which registers the list-specific APIs.
        return new ListScriptElement(context);
    }

    @Override
    public void recomputeStyles(boolean computeChildren, boolean showError) {
        // The header and footer widgets are recomputed here with the same flags as the list, so
        // their styles are refreshed together with the list's own styles.
        super.recomputeStyles(computeChildren, showError);
        if (mHeader != null && mHeader.getVLWidget() != null) {
            mHeader.getVLWidget().recomputeStyles(computeChildren, showError);
        }
        if (mFooter != null && mFooter.getVLWidget() != null) {
            mFooter.getVLWidget().recomputeStyles(computeChildren, showError);
        }
    }

    /**
     * 相对于滑动方向的offset
     */
    public static class DirectionOffset {
        // 是否水平滑动列表
        public final boolean horizontal;
        /**
         * Both offsets are in rpx; the one off the scroll axis comes from a pixel value of 0.
         */
        public final double offsetX;
        public final double offsetY;

        public DirectionOffset(boolean horizontal, double offsetX, double offsetY) {
            this.horizontal = horizontal;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }

    /**
     * 若滑动列表，返回滑动offset和方向
     *
     * @return DirectionOffset
     */
    private DirectionOffset getScrollDirectionOffset() {
        // Measures only along the axis the layout manager scrolls. For a vertical list scrolled
        // 300 px, offsetY is px2rpx(300) and offsetX is px2rpx(0).
        RecyclerView recyclerView = mRecyclerController.getRecyclerView();
        if (recyclerView == null) {
            return null;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return null;
        }

        // 当前是否为水平方向的list
        boolean horizontal = layoutManager.canScrollHorizontally();
        // canScrollHorizontally decides the axis, so a layout manager that scrolls both ways is
        // treated as horizontal.
        float scrollOffsetX = !horizontal ? 0 : recyclerView.computeHorizontalScrollOffset();
        float scrollOffsetY = horizontal ? 0 : recyclerView.computeVerticalScrollOffset();
        double offsetX = getVLContext().getCssContext().px2rpx(scrollOffsetX);
        double offsetY = getVLContext().getCssContext().px2rpx(scrollOffsetY);

        return new DirectionOffset(horizontal, offsetX, offsetY);
    }

    /**
     * Script list element
     */
    public class ListScriptElement extends BaseScriptElement {

        /**
         * Inner class, so its APIs share the widget's header, controllers and child list.
         */
        public ListScriptElement(VLContext vlContext) {
            super(vlContext);
        }

        /**
         * May return null before the list is mounted, so every caller checks it.
         */
        private RecyclerView getRecyclerView() {
            return mRecyclerController.getRecyclerView();
        }

        @Override
        public void onScriptApiRegister() {
            // The base APIs are registered first, then the list-specific ones.
            super.onScriptApiRegister();

            // Arguments are the item index, an optional offset (default -1) and an optional
            // animate flag. With a header, script index 2 scrolls to list position 3.
            registerScriptApi("scrollToPosition", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    int arrSize = args.length();
                    final int position;
                    if (mHeader != null) {
                        // item index 要跳过第一个cell，这是下拉刷新的header(效果层)
                        position = args.getInteger(0) + 1;
                    } else {
                        position = args.getInteger(0);
                    }
                    // An offset of -1 means no offset was passed; it is handed to PositionScroller
                    // unchanged.
                    final int offset = (arrSize > 1) ?  args.getInteger(1) : -1;
                    final boolean animate = (arrSize > 2) && EasyScript.convert2Boolean(args.get(2));

                    // Arguments are read on the calling thread, while the scroll itself runs later
                    // on the main thread.
                    VLThreadManager.getInstance().runInMain(new Runnable() {
                        @Override
                        public void run() {
                            RecyclerView recyclerView = getRecyclerView();
                            if (recyclerView == null) {
                                return;
                            }

                            // The RecyclerView is fetched inside the runnable, so a list unmounted
                            // in the meantime is skipped.
                            PositionScroller.startScrollToPosition(recyclerView, position, offset, animate);
                        }
                    });

                    return null;
                }
            });

            // Returns the rpx offset along the list's scroll axis, or 0 when the list is not
            // mounted.
            registerScriptApi("getScrollOffset", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    DirectionOffset offset = getScrollDirectionOffset();
                    if (offset != null) {
                        return offset.horizontal ? offset.offsetX : offset.offsetY;
                    }
                    return 0;
                }
            });

            // Type 0 asks for the first visible position and type 1 for the last; any other type,
            // a missing RecyclerView, or a non-linear layout manager gives -1.
            registerScriptApi("getVisiblePosition", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    RecyclerView recyclerView = getRecyclerView();
                    if (recyclerView == null) {
                        return -1;
                    }

                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return -1;
                    }

                    // 非线性的layoutManager取不到可视化的区域item，返回-1
                    if (!(layoutManager instanceof LinearLayoutManager)) {
                        return -1;
                    }

                    int type = args.getInteger(0);
                    int visiblePosition = -1;
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // These are raw adapter positions, so with a header they include the header
                    // cell and are not shifted.
                    if (type == 0) {
                        visiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                    } else if (type == 1) {
                        visiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    }

                    return visiblePosition;
                }
            });

            // The index goes straight into getChildren(), and an out-of-range index returns null
            // to script.
            registerScriptApi("getElementByPosition", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    int position = args.getInteger(0);
                    IVLWidget widget = getItemCellWidget(position);
                    if (widget != null) {
                        // Returns the twin of the child's script object rather than the object
                        // itself.
                        return widget.getScriptElement().asScriptObject().twin();
                    }
                    return null;
                }
            });

            // With no argument this does nothing; otherwise the flag is converted with EasyScript
            // rules and applied on the main thread.
            registerScriptApi("setHeaderRefreshing", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    if (args.length() > 0) {
                        final boolean refreshing = EasyScript.convert2Boolean(args.get(0));
                        VLThreadManager.getInstance().runInMain(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshController.setHeaderRefreshing(refreshing);
                            }
                        });
                    }
                    return null;
                }
            });

            // Same pattern as setHeaderRefreshing, applied to the footer's refreshing state.
            registerScriptApi("setFooterRefreshing", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    if (args.length() > 0) {
                        final boolean refreshing = EasyScript.convert2Boolean(args.get(0));
                        VLThreadManager.getInstance().runInMain(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshController.setFooterRefreshing(refreshing);
                            }
                        });
                    }
                    return null;
                }
            });

            // Turns header pulling on or off through the controller; with no argument nothing
            // changes.
            registerScriptApi("setHeaderRefreshingEnabled", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    if (args.length() > 0) {
                        final boolean pullToRefreshEnabled = EasyScript.convert2Boolean(args.get(0));
                        VLThreadManager.getInstance().runInMain(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshController.setHeaderPullingEnabled(pullToRefreshEnabled);
                            }
                        });
                    }
                    return null;
                }
            });

            // Turns footer loading on or off through the controller; with no argument nothing
            // changes.
            registerScriptApi("setFooterRefreshingEnabled", new JavaCallback() {

                @Override
                public Object invoke(ScriptValue obj, ScriptValue args) {
                    if (args.length() > 0) {
                        final boolean loadMoreEnable = EasyScript.convert2Boolean(args.get(0));
                        VLThreadManager.getInstance().runInMain(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshController.setFooterLoadingEnabled(loadMoreEnable);
                            }
                        });
                    }
                    return null;
                }
            });
        }
    }
}
