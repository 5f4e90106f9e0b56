/*
 * Base element that routes pointer events to click and touch listeners and tracks a pressed state
 * for click feedback. captureTouchElement asks the onClick and onTouch hooks, then checks for
 * registered listeners. touch tries the onTouch hook, then the click state machine, then the touch
 * listeners. The click machine keeps the start point, a moved-out flag and the last release time
 * across calls, so one element must receive each event sequence in order. Layout, redraw and
 * reload requests climb the parent chain, and doReload descends through the children.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.action.Action;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.event.ClickEventListener;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.event.TouchEventListener;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.parser.ActionParser;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 处理触摸事件的Element
 * 1.支持添加listener
 * 2.判断是否能消耗事件，并调用listener处理
 */
public abstract class TouchEventElement {
  public static final int VISIBLE = 0x00000000;
  public static final int INVISIBLE = 0x00000004;

  public static final int GONE = 0x00000008;
  private static final String TRIGGERED_CLICK = "click";

  private static final int NONE = 0;

  public static final int CLICK_DOWN = 1001;

  /**
   * Holds NONE or CLICK_DOWN; each change is followed by invalidate, so the parent chain is asked
   * to redraw.
   */
  public int mCurrentBgState = NONE;


  private Action[] mActions = null;

  private String mClickFunction = null;
  private long mDownTimeMill = 0;

  private float mLx = 0;
  private float mLy = 0;
  private boolean mMovedOut = false;
  private long mLastClickResponseTime; //view上一次的响应事件
  private static final int INTERVAL_CLICK_RESPONSE_TIME = 100;

  private ArrayList<TouchEventListener> mTouchEventListeners;
  public List<BaseElement> children = new ArrayList<BaseElement>();
  public BaseElement parent;

  private ArrayList<ClickEventListener> mClickEventListeners;

  /**
   * add ClickEventListener
   */
  public void addClickEventListener(ClickEventListener listener) {
    if (mClickEventListeners == null) {
      mClickEventListeners = new ArrayList<ClickEventListener>();
    }

    // indexOf compares with equals, so a listener equal to one already present is reported through
    // Assertion.throwEx before the add.
    if (mClickEventListeners.indexOf(listener) >= 0) {
      Assertion.throwEx("duplicate event lister");
    }

    mClickEventListeners.add(listener);
  }

  /**
   * add TouchEventListener
   */
  public void addTouchEventListener(TouchEventListener listener) {
    if (mTouchEventListeners == null) {
      mTouchEventListeners = new ArrayList<TouchEventListener>();
    }

    if (mTouchEventListeners.indexOf(listener) >= 0) {
      Assertion.throwEx("duplicate event lister");
    }

    mTouchEventListeners.add(listener);
  }

  private boolean consumeClick() {
    return mClickEventListeners != null && mClickEventListeners.size() > 0;
  }

  private boolean consumeTouch() {
    return mTouchEventListeners != null && mTouchEventListeners.size() > 0;
  }

  abstract boolean onInterceptTouchEvent(Event event);

  public void doReload() {
    onReload();

    if (children != null && children.size() > 0) {
      // Pre-order walk: this element's onReload runs before any child's, and each child repeats
      // the walk for its own subtree.
      for (TouchEventElement element : children) {
        element.doReload();
      }
    }
  }

  /*
   * called on reload; subclasses may override it.
   */
  public void onReload() {
  }

  abstract boolean onTouch(Event event);

  private boolean isDistanceBiggerThan(float x1, float y1, float x2, float y2, float offset) {
    float dx = x1 - x2;
    float dy = y1 - y2;
    float distance = dx * dx + dy * dy;
    LLog.d("TEE", "distance " + Math.sqrt(distance));
    // Compares squared lengths, so the square root is needed only for the log line. With offset
    // 20, a move of (12,16) gives 400, which is not bigger, while (15,16) gives 481, which is.
    return distance > offset * offset;

  }

  public abstract boolean onClick(Event event);

  private boolean captureTarget(Event event) {

    // The subclass hooks decide first. Any click listener alone is enough to capture. Touch
    // listeners are run here, but the element is captured whether or not one of them consumes the
    // event.
    if (onClick(event) || onTouch(event)) {
      return true;
    }

    if (consumeClick()) {
      return true;
    }

    if (consumeTouch()) {
      tryPerformTouch(event);
      return true;
    }

    return false;
  }

  private void performClick() {
    int size = 0;

    // size is read once, so listeners added during the callbacks are not called in this pass; null
    // entries are skipped.
    if (mClickEventListeners != null && (size = mClickEventListeners.size()) > 0) {
      ClickEventListener listener;
      for (int i = 0; i < size; i++) {
        listener = mClickEventListeners.get(i);
        if (listener != null) {
          listener.onClick(this);
        }
      }
    }
  }

  private void setClickCancel() {
    mCurrentBgState = NONE;
    this.invalidate();
  }

  private void setClickDown() {
    mCurrentBgState = CLICK_DOWN;
    this.invalidate();
  }

  private void setClickLeave() {
    mCurrentBgState = NONE;
    this.invalidate();

    // Listeners fire only when more than 100 ms have passed since the previous release, and the
    // time is stored either way. Releases at 1000, 1050 and 1120 ms therefore fire only at 1000.
    if (System.currentTimeMillis() - mLastClickResponseTime > INTERVAL_CLICK_RESPONSE_TIME) {
      {
        LLog.d("TEE", "performClick");
        performClick();
      }
    }
    mLastClickResponseTime = System.currentTimeMillis();
  }

  private boolean tryPerformClick(Event event) {
    LLog.d("TEE", "tryPerformClick " + event.toString());
    // With any click listener present, this returns true for every action, including ones no case
    // matches, so touch stops here and touch listeners are not reached.
    if (mClickEventListeners != null && mClickEventListeners.size() > 0) {
      switch (event.action) {
        case 2001: {
          mDownTimeMill = System.currentTimeMillis();
          mLx = event.x;
          mLy = event.y;
          mMovedOut = false;
          break;
        }
        case 2002: {
          // A 2002 with no earlier 2001 becomes the start point, so distance is measured from that
          // event.
          if (mDownTimeMill == 0) {
            mDownTimeMill = System.currentTimeMillis();
            mLx = event.x;
            mLy = event.y;
            mMovedOut = false;
          }

          // Within 20 units the pressed state is shown unless the pointer already left. The first
          // move beyond that sets the flag and cancels once, and later moves back inside do not
          // restore the pressed state.
          if (!isDistanceBiggerThan(mLx, mLy, event.x, event.y, 20)) {
            if (!mMovedOut) {
              setClickDown();
            }
          } else if (!mMovedOut) {
            mMovedOut = true;
            setClickCancel();
          }

          break;
        }

        case 2003: {
          // Clearing the time lets the next unpaired 2002 start a new press; a press that moved
          // out is cancelled without firing any listener.
          mDownTimeMill = 0;
          if (mMovedOut) {
            mMovedOut = false;
            setClickCancel();
          } else {
            setClickLeave();
          }
          break;
        }
        case 2004: {
          mDownTimeMill = 0;
          mMovedOut = false;
          setClickCancel();
          break;
        }

        default:
          break;
      }

      return true;
    }

    return false;
  }

  private boolean tryPerformTouch(Event event) {
    boolean isConsumed = false;
    TouchEventListener listener;
    if (mTouchEventListeners != null && mTouchEventListeners.size() > 0) {
      // Every non-null listener is called, even after one consumes the event; the result is true
      // if any did.
      for (int i = 0; i < mTouchEventListeners.size(); i++) {
        listener = mTouchEventListeners.get(i);
        if (listener != null && listener.onTouch(TouchEventElement.this, event)) {
          isConsumed = true;
        }
      }
      return isConsumed;
    }

    return false;
  }

  /*
   * override the method if the element contains children.
   * other wise, don't change.
   */
  public TouchEventElement captureTouchElement(Event event) {
    LLog.d("TEE", "captureTouchElement " + event.toString());
    return captureTarget(event) ? this : null;
  }

  /*
   * 1.add click  event to the element when click is defined in the element.
   * 2.add click  event to the element when any touch is defined in the element.
   *
   * add the same event or all type event will not overlap
   * 1.override the method if the  element needs to respond click event.
   * 2.override the method if the element needs to respond any touch event.
   */
  public boolean touch(Event event) {

    // Order matters: each stage ends the chain when it returns true.
    if (onTouch(event)) {
      return true;
    }

    if (tryPerformClick(event)) {
      return true;
    }

    if (tryPerformTouch(event)) {
      return true;
    }
    return false;
  }

  public TouchEventElement tryTouch(Event event) {
    return touch(event) ? this : null;
  }

  /*
   * call when the parent relayout.
   * override the method when the relative coordinate changed.
   */
  public void requestLayout() {
    if (parent != null) {
      parent.requestLayout();
    }
  }

  public void invalidate() {
    if (parent != null) {
      parent.invalidate();
    }
  }

  public void reset() {
    if (mClickEventListeners != null) {
      mClickEventListeners.clear();
    }

    if (mTouchEventListeners != null) {
      mTouchEventListeners.clear();
    }
  }


  public Action[] getActions() {
    return mActions;
  }

  public void setActions(Action[] actions) {
    this.mActions = actions;

    // Only actions that ActionParser groups under "click" become a listener; mActions still keeps
    // the full array either way.
    List<Action> clickActions = ActionParser.generateActions(actions).get(TRIGGERED_CLICK);
    if (clickActions != null && clickActions.size() > 0) {
      addClickEventListener(new ClickEventListener() {

        @Override
        public boolean onClick(TouchEventElement element) {
          List p = new ArrayList();

          // The root is looked up at click time, so the element must be attached to a Root by
          // then; the actions are dispatched with an empty parameter list.
          getRoot().getDispatcher().dispatchAction(TouchEventElement.this, clickActions, p);
          return true;
        }
      });
    }
  }

  public void setClickEventListener(ClickEventListener clickEventListener) {
    if (mClickEventListeners == null) {
      mClickEventListeners = new ArrayList<ClickEventListener>();
    }

    // Replaces every click listener, including one added by setActions; passing null leaves the
    // list empty, so the element stops consuming clicks.
    mClickEventListeners.clear();

    if (clickEventListener != null) {
      mClickEventListeners.add(clickEventListener);
    }
  }

  public String getClickFunction() {
    return mClickFunction;
  }

  public void setClickFunction(String clickFunction) {
    this.mClickFunction = clickFunction;
  }

  public List<BaseElement> getChildren() {
    return children;
  }

  public BaseElement getParent() {
    return parent;
  }

  public String getDebugInfo(int i) {
    String sInfo = getClass().getSimpleName() + "\n";
    String rect = "";

    if (i > 0) {
      // Indents eight spaces per depth level, so depth 2 pads to 16 characters; at depth 0 no
      // pattern is built, which keeps a zero width out of the format string.
      rect = String.format("%" + i * 8 + "s", " ");
    }

    for (BaseElement element : children) {
      sInfo += rect + "|_" + element.getDebugInfo(i + 1);
    }

    return sInfo;
  }

  //返回这个Touch Element的RootElement
  public Root getRoot() {

    Root rootElement = null;

    if (this instanceof Root) {
      rootElement = (Root) this;
    } else {
      TouchEventElement element = this;
      // Climbs to the topmost ancestor; if that ancestor is not a Root, the result is null.
      while (element.getParent() != null) {
        element = element.getParent();
      }

      if (element instanceof Root) {
        rootElement = (Root) element;
      }
    }

    return rootElement;
  }

  public void reload() {

    // Does nothing for an element with no Root above it.
    if (getRoot() != null) {
      getRoot().reload();
    }
  }


}
