/*
 * Overlay FrameLayout that shares touch gestures between its own children and the supplier's
 * container. On ACTION_DOWN it looks for a visible registered view under the finger; if there is
 * none, the gesture gets normal FrameLayout dispatch. If there is one, each event goes to both
 * sides: once motion along the list's scroll axis reaches the slop, its own children get a cancel,
 * and a tap lifted on the same view cancels the container instead. When disabled through
 * setTouchEnabled, it sends events to its children and reports them consumed.
 */
package com.tencent.qqlive.attachable;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.utils.AttachableLog;
import com.tencent.qqlive.attachable.utils.ViewUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 1.Activity如果有一个FrameLayout层,点击层事件事件是否响应可以根据activity/fragment是否为全屏还是半屏进行区分.
 * 2.activity/fragment为全屏时,此层可以获取背后view的层,而作为boss的layout在touch结束后需要再传发一次事件保证事件被消费.
 * 3.activity/fragment为半屏时,点击事件放过下层view,即全屏或上层view可以获取此事件.<br/>
 * Depend on @{@link #enabled }
 */
class TouchEventHelpLayout extends FrameLayout {
    //TAG
    private final String tag = "TouchEventHelpLayout";
    //键:值 控制层:view supplier管理类
    private AttachableAdapter supplier;
    //注册的view集合
    private final ArrayList<View> registeredViews = new ArrayList<>();
    //是否处于dragging状态
    private boolean isDragging = false;

    /**
     * Registered view hit by the current gesture's ACTION_DOWN; null means plain dispatch until
     * the next down.
     */
    private View interceptView;

    private float downX;
    private float downY;

    /**
     * Whether each side still takes the gesture: seeded from its ACTION_DOWN result and cleared by
     * a cancel or by a later false return.
     */
    private boolean selfDispatched;
    private boolean supplierDispatched;

    /**
     * The scaled system slop minus one; with the >= test, a slop of 24 starts a drag after 23 px.
     */
    private int touchSlop;

    private boolean enabled = true;

    /**
     * Stays null if the lookup fails; the read in ACTION_MOVE then throws, the error is logged,
     * and disallowIntercept keeps its last value.
     */
    private Field groupFlagsField;
    /**
     * When set, drag detection is skipped and the container stops receiving forwarded events.
     */
    private boolean disallowIntercept = false;

    public TouchEventHelpLayout(Context context) {
        super(context);
        initTouchSlop();
        initGroupFlagsField();
    }

    private void initGroupFlagsField() {
        try {
            //反射获取是否允许拦截标致位
            groupFlagsField = ViewGroup.class.getDeclaredField("mGroupFlags");
            groupFlagsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            AttachableLog.error(tag, e.getMessage());
        } catch (Exception e) {
            AttachableLog.error(tag, e.getMessage());
        }
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration
                .get(getContext()).getScaledTouchSlop() - 1;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //是否允许拦截的标志位,1.上层view拦截事件或2.全屏时..那Touch事件会被消费
        if (!enabled) {
            super.dispatchTouchEvent(event);
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Each gesture starts from clean state before the hit test.
            this.resetTouchState();
            interceptView = this.findTouchedView(event);
        }
        //半屏状态时.放过所有事件,让上层view也接收到此事件
        if (interceptView == null) {
            return super.dispatchTouchEvent(event);
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The same event object goes first to its own children, then to the container.
                selfDispatched = super.dispatchTouchEvent(event);
                supplierDispatched = supplier.getContainer().dispatchTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                final float moveY = event.getY();
                try {
                    // 0x80000: ViewGroup的FLAG_DISALLOW_INTERCEPT
                    disallowIntercept = (groupFlagsField.getInt(this) & 0x80000) != 0;
                } catch (Exception e) {
                    AttachableLog.error(tag, e.getMessage());
                }
                if (!isDragging && !disallowIntercept) {
                    // Non-RecyclerView containers, other layout managers and vertical
                    // LinearLayoutManagers measure drag on Y; only a horizontal
                    // LinearLayoutManager uses X. For example, downY 500 and moveY 530 is 30 px,
                    // past a threshold of 23.
                    RecyclerView.LayoutManager layout = supplier.getScrollContainer() instanceof RecyclerView
                            ? ((RecyclerView) supplier.getScrollContainer()).getLayoutManager() : null;
                    if (!(layout instanceof LinearLayoutManager)
                            || ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.VERTICAL) {
                        if (Math.abs(moveY - downY) >= touchSlop) {
                            isDragging = true;
                        }
                    } else {
                        if (Math.abs(moveX - downX) >= touchSlop) {
                            isDragging = true;
                        }
                    }

                    //dragging: cancel the gesture for self
                    if (isDragging) {
                        // A copy is sent as ACTION_CANCEL so its children end the gesture, then
                        // recycled.
                        MotionEvent me = MotionEvent.obtain(event);
                        me.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(me);
                        me.recycle();
                        selfDispatched = false;//终止self接收事件
                    }
                }
                this.dispatchPendingEvent(event);
                break;
            case MotionEvent.ACTION_UP:
                if (!isDragging && interceptView != null) {
                    View touchedView = findTouchedView(event);
                    //touch event down and event up on one player, cancel it for the supplier
                    if (touchedView == interceptView) {
                        MotionEvent me = MotionEvent.obtain(event);
                        me.setAction(MotionEvent.ACTION_CANCEL);
                        supplier.getContainer().dispatchTouchEvent(me);
                        me.recycle();
                        supplierDispatched = false;//终止supplier接收事件
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                this.dispatchPendingEvent(event);
                //reset the motionEvent and mIsDragging
                this.resetTouchState();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            default:
                this.dispatchPendingEvent(event);
                break;
        }

        // Non-short-circuit OR: true when either side still takes the gesture.
        return selfDispatched | supplierDispatched;
    }

    /**
     * Each side gets the event only while it still accepts it, and its return value replaces its
     * flag, so a side that returns false gets no more of the gesture.
     */
    private void dispatchPendingEvent(MotionEvent event) {
        if (!isDragging && selfDispatched) {
            //event may be not consumed
            selfDispatched = super.dispatchTouchEvent(event);
        }

        if (!disallowIntercept && supplierDispatched) {
            supplierDispatched = supplier.getContainer().dispatchTouchEvent(event);
        }
    }

    /**
     * Duplicates are ignored; registration order sets the hit-test priority.
     */
    public void registerView(View v) {
        if (!registeredViews.contains(v)) {
            registeredViews.add(v);
        }
    }

    public void unregisterView(View v) {
        registeredViews.remove(v);
    }

    /**
     * Visible registered views are tested in registration order against their bounds relative to
     * this layout, and the first to contain the point wins. Invisible views are skipped, and a
     * null entry ends the search with null.
     */
    private View findTouchedView(MotionEvent event) {
        Rect rect = new Rect();
        for (View registeredView : registeredViews) {
            if (registeredView == null) {
                return null;
            } else if (registeredView.getVisibility() != View.VISIBLE) {
                continue;
            }
            ViewUtils.computeRelativeRect(this, registeredView, rect);
            if (rect.contains((int) (event.getX()), (int) (event.getY()))) {
                return registeredView;
            }
        }
        return null;
    }

    public void setTouchEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSupplier(AttachableAdapter supplier) {
        this.supplier = supplier;
    }

    private void resetTouchState() {
        isDragging = false;
        interceptView = null;
        supplierDispatched = false;
        selfDispatched = false;
        downX = downY = 0.0f;
    }
}
