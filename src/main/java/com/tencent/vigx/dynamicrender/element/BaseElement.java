/*
 * Base class for nodes of a rendered element tree: it owns a LayoutEngine that wraps the node's
 * layout node and coordinate system, plus background, border, shadow, gradient, transform,
 * animation and reporting state. Layout runs in two recursive passes, beforeLayout down the tree
 * before the layout engine computes, then afterLayout top-down to shift each node by its parent's
 * position. Drawing runs draw, which saves a transformed render state, paints shadow and
 * background, clips, calls the subclass onDraw, paints the border and then dispatchDraw, which
 * routes each visible child through drawChild so its animation can be applied. Animations are
 * started through the root, and further ones are queued per element until the running one ends.
 * Background images arrive asynchronously through the ImageLoaderCallBack methods, which keep only
 * results for the current background URL and then invalidate.
 */
package com.tencent.vigx.dynamicrender.element;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.action.Action;
import com.tencent.vigx.dynamicrender.drassert.Assertion;
import com.tencent.vigx.dynamicrender.element.animation.Animation;
import com.tencent.vigx.dynamicrender.element.animation.AnimationState;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.element.property.TransformCoefficent;
import com.tencent.vigx.dynamicrender.event.AttachEventListener;
import com.tencent.vigx.dynamicrender.event.Event;
import com.tencent.vigx.dynamicrender.helper.Debug;
import com.tencent.vigx.dynamicrender.helper.PointF;
import com.tencent.vigx.dynamicrender.helper.RectF;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.loader.ImageLoaderCallBack;
import com.tencent.vigx.dynamicrender.log.LLog;
import com.tencent.vigx.dynamicrender.parser.ActionParser;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.renderengine.IRender;
import com.tencent.vigx.dynamicrender.style.BorderStyle;
import com.tencent.vigx.dynamicrender.style.GradientStyle;
import com.tencent.vigx.dynamicrender.style.ShadowStyle;
import com.tencent.vigx.dynamicrender.style.UiStyle;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;
import com.tencent.vigx.dynamicrender.yoga.LayoutEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply getName and onWindowFocusChanged and can hook onPreLayout, onAfterLayout and
 * onDraw; children come from the inherited children list and are themselves BaseElements.
 */
public abstract class BaseElement extends TouchEventElement
        implements ImageLoaderCallBack, Animation.AnimationInnerListener {

    public static final String Tag = "BaseElement";

    /**
     * Key under which ActionParser.generateActions groups the actions that setActions turns into
     * an attach-to-window listener.
     */
    private static final String TRIGGERED_ATTACH_TO_WINDOW = "attach_window";

    /**
     * Set by onAttachedToWindow and cleared by onDetachedFromWindow; isViewShowing reports it, and
     * onImageLoadFailed only acts while it is true.
     */
    public boolean mIsAttachedToWindow = false;

    /**
     * Timestamp of the current frame; dispatchDraw copies the parent's value into each child
     * before drawing it, and drawChild uses it to test and scale the child's animation.
     */
    private long mDrawingTime;

    public String mId = null;
    public String mUrl;
    private LayoutEngine mLayoutEngine;
    public ShadowStyle mShadowStyle;
    /**
     * Animations waiting to run after mAnimation; startAnimation appends here while the current
     * one is still live, and onAnimationInnerEnd takes them off the front one at a time.
     */
    public ArrayList<Animation> mAnimationList;
    public IImageLoader mIImageLoader;

    private GradientStyle mGradientStyle;
    private BorderStyle mBorderStyle;
    private BorderStyle mDebugStyle;
    private UiStyle mClickBgStyle;
    private UiStyle mSelectBgStyle;

    @SuppressWarnings("WeakerAccess") public UiStyle mBgColorStyle;

    @SuppressWarnings("WeakerAccess") public IPlatformFactory mPlatformFactory;

    @SuppressWarnings("WeakerAccess") public AttachCallBack mAttachCall;
    /**
     * The animation currently attached to this element; its state drives which branch of the
     * parent's drawChild draws this element.
     */
    public Animation mAnimation;
    /**
     * Passed to the render with every draw; the constructor sets it to (0.5, 0.5) and
     * setAnchorPoint changes it in place.
     */
    private PointF mAnchorPoint;

    /**
     * Picture most recently delivered for mBackGroundImgUrl; mBackgroundImageTarget is a scaled
     * copy of it and is what drawBackGround actually paints.
     */
    @SuppressWarnings("WeakerAccess") public IPicture mBackGroundImg;
    public IPicture mPicture;
    public IPicture mBackgroundImageTarget;
    private TransformCoefficent mTransformCoefficent;

    @SuppressWarnings("WeakerAccess") public String mBackGroundImgUrl;
    /**
     * Multiplier applied to the background image's width and height; setBackgroundSize stores it
     * already converted through the coordinate system.
     */
    public float mBackGroundSize = 1;

    /**
     * The four corner radii are stored after conversion through getCoordinateSystem().getWidth,
     * and an all-zero set makes draw clip with a plain rectangle instead of a rounded one.
     */
    private float mLeftTopBorderRadius = 0;
    private float mLeftBottomBorderRadius = 0;
    private float mRightBottomBorderRadius = 0;
    private float mRightTopBorderRadius = 0;

    private String mBorderColor;
    private String mClickBgColor;
    @SuppressWarnings("WeakerAccess") public String mBgColor;
    private String mSelectBgColor;
    private String mGradientStartColor;
    private String mGradientEndColor;

    /**
     * Only tested for null: when set, beforeLayout marks the layout engine dirty so the node is
     * measured again on every layout pass.
     */
    @SuppressWarnings("WeakerAccess") public Object mMeasureFunction;
    /**
     * The constructor overrides this initial value with 1.0, so a fresh element draws fully
     * opaque.
     */
    private float mAlpha = 0;
    private float mTransformX = 0;
    private float mTransformY = 0;
    private float mScaleX = 1;
    private float mScaleY = 1;
    private float mDegree = 0;
    private boolean mIsSelected = false;
    private boolean mHidden;

    public boolean mNeedExposure = false;
    public boolean mHasExposure = false;
    public Map<String, String> mReportParams = new HashMap<>();

    private String mReportMode;
    private String mReportPolicy;
    private String mReportId;

    private String mDataBind = null;

    /**
     * Created lazily by addAttachToWindowEventListener and called in order by
     * performAttachToWindowListener on each attach.
     */
    @SuppressWarnings("WeakerAccess")
    public List<AttachEventListener> mAttachEventListeners;

    /**
     * The layout engine must be built first because getCoordinateSystem and getYogaNode, used by
     * most setters, read through it; transform fields start at identity values (no offset, scale
     * 1, no rotation).
     */
    public BaseElement(IYogaNode yogaNode, ICoordinateSystem coordinateSystem,
                       IImageLoader iImageLoader) {
        mLayoutEngine = new LayoutEngine(yogaNode, coordinateSystem);
        mIImageLoader = iImageLoader;
        mAnimationList = new ArrayList<>();
        createDebugStyle();
        mAlpha = 1.0f;
        mTransformX = mTransformY = 0f;
        mScaleX = mScaleY = 1f;
        mDegree = 0f;
        mAnchorPoint = new PointF(0.5f, 0.5f);
    }

    /**
     * A listener already in the list (compared with equals) is reported through Assertion.throwEx
     * before the add.
     */
    public void addAttachToWindowEventListener(AttachEventListener listener) {
        if (mAttachEventListeners == null) {
            mAttachEventListeners = new ArrayList<>();
        }
        int pos = mAttachEventListeners.indexOf(listener);
        if (pos >= 0) {
            Assertion.throwEx("duplicate event lister");
        }
        mAttachEventListeners.add(listener);
    }

    public void addReportKeyValue(String key, String value) {
        mReportParams.put(key, value);
    }

    /**
     * Runs top-down: this element is translated by its parent's already-final point minus the
     * coordinate origin before its children run, so each child adds the corrected parent offset.
     * Hidden elements skip themselves and their whole subtree; onAfterLayout fires after the
     * children are placed.
     */
    public final void afterLayout() {
        if (mHidden) {
            return;
        }
        if (getParent() != null) {
            PointF parent = getParent().mLayoutEngine.getPoint();
            float oX = getCoordinateSystem().getOriginX();
            float oY = getCoordinateSystem().getOriginY();
            // For example, a parent at (100, 40) with origin (0, 0) shifts this element by (100,
            // 40) from its parent-relative layout position.
            mLayoutEngine.translate(parent.x - oX, parent.y - oY);
        }
        if (children != null) {
            for (BaseElement elem : children) {
                elem.afterLayout();
            }
        }
        onAfterLayout();
    }

    public void attachFactory(IPlatformFactory factory) {
        mPlatformFactory = factory;
    }

    public abstract void onWindowFocusChanged(boolean hasFocus);

    /**
     * Resets the layout engine, lets the subclass adjust in onPreLayout, then recurses; a hidden
     * element and its subtree are left untouched.
     */
    public final void beforeLayout() {
        if (mHidden) {
            return;
        }
        mLayoutEngine.reset();
        if (mMeasureFunction != null) {
            getLayoutEngine().dirty();
        }
        onPreLayout();
        if (children != null) {
            for (BaseElement elem : children) {
                elem.beforeLayout();
            }
        }
    }

    /**
     * Drops queued animations and marks the current one Cancel; the parent's next drawChild
     * renders its final frame, moves it to End and calls onAnimationCancel.
     */
    public void cancelAnimation() {
        mAnimationList.clear();
        if (mAnimation != null) {
            mAnimation.setState(AnimationState.Cancel);
            this.invalidate();
        }
    }

    /**
     * Like cancelAnimation but forces a non-repeating stop: the ForceStop state makes drawChild
     * jump to the final frame and call onAnimationEnd instead of onAnimationCancel.
     */
    public void cleanAnimation() {
        mAnimationList.clear();
        if (mAnimation != null) {
            mAnimation.setRepeated(false);
            mAnimation.setState(AnimationState.ForceStop);
            this.invalidate();
        }
    }

    /**
     * A child is drawn only when its rect touches this element's rect, or when it has an animation
     * not yet at End, so an animating child moving in from outside still gets its frames.
     */
    public void dispatchDraw(IRender render) {
        if (children != null && children.size() > 0) {
            for (BaseElement elem : children) {
                elem.setDrawingTime(getDrawingTime());
                if (isOverlap(getRect(), elem.getRect()) || (elem.mAnimation != null &&
                        elem.mAnimation.getState() != AnimationState.End)) {
                    drawChild(render, elem);
                }
            }
        }
    }

    /**
     * Order matters: the shadow is drawn before the clip is set so the clip does not cut it, the
     * background goes under onDraw, and the border and children are painted on top inside the same
     * clip and transform.
     */
    public void draw(IRender render) {
        if (mHidden) {
            return;
        }
        render.saveStateWithTransFrom(getName(), this.getRect(), mAnchorPoint, mAlpha, mScaleX,
                mScaleY, mTransformX, mTransformY, mDegree);
        if (mShadowStyle != null) {
            render.drawShadow(this.getRect(), createRadiusArr(), mShadowStyle);
        }
        drawBackGround(render);
        if (mLeftBottomBorderRadius == 0 && mLeftTopBorderRadius == 0
                && mRightBottomBorderRadius == 0 && mRightTopBorderRadius == 0) {
            render.clipRect(getRect());
        } else {
            render.clipRound(getRect(), createRadiusArr());
        }
        onDraw(render);
        drawForeGround(render);
        dispatchDraw(render);

        // The debug outline is drawn after restoring state, so it ignores this element's transform
        // and clip and uses the raw layout rect.
        render.restoreState();
        if (Debug.sShowDebugLine) {
            createDebugStyle();
            RectF rectF = mLayoutEngine.getRect();
            render.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, mDebugStyle);
        }
    }

    /**
     * Picks exactly one background by priority: the click style while mCurrentBgState is 1001,
     * then the selected style, then a loaded background image, then the gradient, then the plain
     * color; a style counts only if checkUiStyleValid accepts its colors.
     */
    public void drawBackGround(IRender render) {
        if (mCurrentBgState == 1001 && checkUiStyleValid(mClickBgStyle)) {
            drawBackgroundRect(render, mClickBgStyle);
        } else if (mIsSelected && checkUiStyleValid(mSelectBgStyle)) {
            drawBackgroundRect(render, mSelectBgStyle);
        } else if (canDrawImageBackground()) {
            mBackgroundImageTarget.draw(render, this.getRect(), ScaleType.FIT_XY, null);
        } else if (checkUiStyleValid(mGradientStyle)) {
            // The gradient is laid out against the current layout rect each frame, so it follows
            // size changes without being rebuilt.
            mGradientStyle.updateGradientRect(mLayoutEngine.getRect());
            drawBackgroundRect(render, mGradientStyle);
        } else if (checkUiStyleValid(mBgColorStyle)) {
            drawBackgroundRect(render, mBgColorStyle);
        }
    }

    /**
     * Applies the child's animation around its draw based on state. BeforeStart or Animating
     * within its time: fire onAnimationStart once, then draw at the scale for the current time.
     * ForceStop or Cancel: draw at the end-time scale, set End, fire onAnimationEnd or
     * onAnimationCancel. Timed out otherwise: same final frame then onAnimationEnd. No animation
     * or End: plain draw.
     */
    public void drawChild(IRender render, BaseElement element) {
        if (element.mAnimation != null && !element.mAnimation.isTimeOut(getDrawingTime()) &&
                (element.mAnimation
                        .getState() == AnimationState.BeforeStart || element.mAnimation
                        .getState() == AnimationState.Animating)) {
            // Each animated branch wraps the draw in saveState and restoreState so the animation's
            // transformation does not leak into later siblings.
            render.saveState();
            if (element.mAnimation.getState() == AnimationState.BeforeStart) {
                element.mAnimation.onAnimationStart(render, element);
                element.mAnimation.setState(AnimationState.Animating);
            }
            // scale(getDrawingTime()) yields the animation's progress for this frame, which
            // applyTransformation turns into render changes before the element draws itself.
            element.mAnimation.applyTransformation(element.mAnimation.scale(getDrawingTime()),
                    render, element);
            element.draw(render);
            render.restoreState();
        } else if (element.mAnimation != null && element.mAnimation
                .getState() == AnimationState.ForceStop) {
            render.saveState();
            // getStart() plus getDuration() is the animation's last instant, so the element is
            // drawn once in its final pose before the state moves to End.
            element.mAnimation.applyTransformation(element.mAnimation
                            .scale(element.mAnimation.getStart() + element.mAnimation.getDuration()),
                    render, element);
            element.draw(render);
            render.restoreState();
            element.mAnimation.setState(AnimationState.End);
            element.mAnimation.onAnimationEnd(render, element);
        } else if (element.mAnimation != null && element.mAnimation
                .getState() == AnimationState.Cancel) {
            render.saveState();
            element.mAnimation.applyTransformation(element.mAnimation
                            .scale(element.mAnimation.getStart() + element.mAnimation.getDuration()),
                    render, element);
            element.draw(render);
            render.restoreState();
            element.mAnimation.setState(AnimationState.End);
            element.mAnimation.onAnimationCancel(render, element);
        } else if ((element.mAnimation
                != null && element.mAnimation.isTimeOut(getDrawingTime()))
                && element.mAnimation.getState() != AnimationState.End
                && element.mAnimation.getState() != AnimationState.ForceStop
                && element.mAnimation.getState() != AnimationState.Cancel) {
            render.saveState();
            LLog.d("Animation", "onAnimationEnd " + getRoot());
            element.mAnimation.applyTransformation(element.mAnimation
                            .scale(element.mAnimation.getStart() + element.mAnimation.getDuration()),
                    render, element);
            element.draw(render);
            render.restoreState();
            element.mAnimation.setState(AnimationState.End);
            element.mAnimation.onAnimationEnd(render, element);
        } else {
            element.draw(render);
        }
    }

    public float getAlpha() {
        return mAlpha;
    }

    @Override
    public List<BaseElement> getChildren() {
        return children;
    }

    public abstract String getName();


    /**
     * Fails through Assertion.throwEx when the layout engine or its coordinate system is missing.
     */
    public final ICoordinateSystem getCoordinateSystem() {
        if (mLayoutEngine == null || mLayoutEngine.getCoordinateSystem() == null) {
            Assertion.throwEx("ICoordinateSystem is null ");
        }
        return mLayoutEngine.getCoordinateSystem();
    }

    public String getDataBind() {
        return mDataBind;
    }

    public long getDrawingTime() {
        return mDrawingTime;
    }

    /**
     * Depth-first pre-order search: this element is checked first, then each non-null child's
     * subtree in list order, returning the first match or null; a null id goes to
     * Assertion.throwEx.
     */
    public BaseElement getElementById(String id) {
        if (id == null) {
            Assertion.throwEx("id is null");
        }
        if (id.equals(mId)) {
            return this;
        }
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                BaseElement element = children.get(i);
                if (element != null) {
                    BaseElement result = element.getElementById(id);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }

    public boolean getHidden() {
        return mHidden;
    }

    public String getId() {
        return mId;
    }

    public final LayoutEngine getLayoutEngine() {
        return mLayoutEngine;
    }

    public boolean getNeedExposure() {
        return mNeedExposure;
    }

    public IPlatformFactory getPlatformFactory() {
        return mPlatformFactory;
    }

    public PointF getPoint() {
        return mLayoutEngine.getPoint();
    }

    public RectF getRect() {
        return mLayoutEngine.getRect();
    }

    public String getReportId() {
        return mReportId;
    }

    public String getReportMode() {
        return mReportMode;
    }

    public Map<String, String> getReportParams() {
        return mReportParams;
    }

    public String getReportPolicy() {
        return mReportPolicy;
    }

    public float getRotate() {
        return mDegree;
    }

    public float getScaleX() {
        return mScaleX;
    }

    public float getScaleY() {
        return mScaleY;
    }

    public boolean getSelected() {
        return mIsSelected;
    }

    public float getTransformX() {
        return mTransformX;
    }

    public float getTransformY() {
        return mTransformY;
    }

    /**
     * Fails through Assertion.throwEx when the layout engine or its layout node is missing.
     */
    public final IYogaNode getYogaNode() {
        if (mLayoutEngine == null || mLayoutEngine.getYogaNode() == null) {
            Assertion.throwEx("YogaNode is null ");
        }
        return mLayoutEngine.getYogaNode();
    }

    public boolean hasExposure() {
        return mHasExposure;
    }

    public boolean isGroup() {
        return children != null && children.size() > 0;
    }

    @Override
    public boolean isViewShowing() {
        return mIsAttachedToWindow;
    }

    @Override
    public boolean isFirstFrameShow() {
        return true;
    }

    /**
     * Moves this element and every descendant by the same horizontal offset, since each child's
     * position is held separately and is not derived from the parent at this point.
     */
    public void offsetLeftAndRight(float offset) {
        getLayoutEngine().translate(offset, 0);
        LLog.d("offsetLeftAndRight", "offsetLeftAndRight = " + offset + " id = " + getId());
        if (children != null) {
            for (BaseElement element : children) {
                if (element != null) {
                    element.offsetLeftAndRight(offset);
                }
            }
        }
    }

    /**
     * Vertical counterpart of offsetLeftAndRight, shifting the whole subtree by the same amount.
     */
    public void offsetTopAndBottom(float offset) {
        getLayoutEngine().translate(0, offset);

        if (children != null) {
            for (BaseElement element : children) {
                if (element != null) {
                    element.offsetTopAndBottom(offset);
                }
            }
        }
    }

    /**
     * Called when the current animation finishes: a repeated animation is reset to start 0 and
     * BeforeStart and started again; otherwise the oldest queued animation becomes current. With
     * nothing queued, mAnimation stays as the finished one.
     */
    @Override
    public void onAnimationInnerEnd(BaseElement element) {
        if (mAnimation.isRepeated()) {
            mAnimation.setStart(0);
            mAnimation.setState(AnimationState.BeforeStart);
            this.startAnimation(mAnimation);
        } else if (mAnimationList.size() > 0) {
            mAnimation = mAnimationList.remove(0);
            mAnimation.setAnimationInnerListener(this);
            this.startAnimation(mAnimation);
        }
    }

    public void onAfterLayout() {

    }

    /**
     * Sets the attached flag before notifying listeners so they already see isViewShowing as true.
     */
    public void onAttachedToWindow() {
        mIsAttachedToWindow = true;
        performAttachToWindowListener();
    }

    public void onDetachedFromWindow() {
        mIsAttachedToWindow = false;
    }

    @Override
    public boolean onClick(Event event) {
        return false;
    }

    public void onDraw(IRender render) {

    }

    public void onFinishUpdate() {

    }

    @Override
    public boolean onInterceptTouchEvent(Event event) {
        return false;
    }

    public void onPreLayout() {

    }

    @Override
    public boolean onTouch(Event event) {
        return false;
    }

    @Override
    public void onImageLoadFailed(int code, IPicture target, String url, boolean isFrom) {
        LLog.d("drc", "onImageLoadFailed url =" + mUrl + "   hashCode =" + this.hashCode());
        if (mIsAttachedToWindow && mPicture == null) {
            mPicture = target;
            if (mPicture == null || mPicture.isReleased()) {
                return;
            }
            this.invalidate();
        }
    }

    @Override
    public void onImageLoadSuccess(IPicture target, String url, boolean isFrom) {
        if (mBackGroundImgUrl == null || !mBackGroundImgUrl.equals(url)) {
            return;
        }
        mBackGroundImg = target;
        // For example, a 200x100 picture with mBackGroundSize 1.5 is scaled to a 300x150 target.
        float width = mBackGroundImg.getWidth() * mBackGroundSize;
        float height = mBackGroundImg.getHeight() * mBackGroundSize;
        mBackgroundImageTarget =
                mBackGroundImg.scaleNew(ScaleType.FIT_XY, new RectF(0, 0, width, height), null);
        this.invalidate();
    }

    @Override
    public void onReload() {
        super.onReload();
        if (!StringUtils.isEmpty(mBgColor)) {
            this.setBackgroundColor(mBgColor);
        }
        if (!StringUtils.isEmpty(mBackGroundImgUrl)) {
            this.setBackgroundImg(mBackGroundImgUrl);
        }
    }

    @Override
    public void releaseFrame(String url) {

    }

    public void removeReportKey(String key) {
        mReportParams.remove(key);
    }

    @Override
    public void reset() {
        super.reset();
        getLayoutEngine().reset();
        cleanAnimation();
        mAnimation = null;
        mBackgroundImageTarget = null;
        mBackGroundImgUrl = null;
        mBackGroundImg = null;
        mBgColorStyle = null;
        setHidden(false);
    }

    @Override
    public void setActions(Action[] actions) {
        super.setActions(actions);
        Map rendAttachActions = ActionParser.generateActions(actions);
        final List attachActionList = (List) rendAttachActions.get(TRIGGERED_ATTACH_TO_WINDOW);
        if (attachActionList != null && attachActionList
                .size() > 0) {
            AttachEventListener listener =
                    new AttachEventListener() {
                        @Override
                        public void onAttachToWindow(BaseElement baseElement) {
                            getRoot().getDispatcher()
                                    .dispatchAction(BaseElement.this, attachActionList,
                                            new ArrayList<>());
                        }
                    };
            addAttachToWindowEventListener(listener);
        }
    }

    public void setAlpha(float alpha) {
        mAlpha = alpha;
    }

    public void setAnchorPoint(float x, float y) {
        this.mAnchorPoint.x = x;
        this.mAnchorPoint.y = y;
    }

    public final void setAttachCall(AttachCallBack attachCall) {
        mAttachCall = attachCall;
    }

    /**
     * The raw color string is kept so onReload can rebuild the style from it.
     */
    public void setBackgroundColor(String color) {
        mBgColor = color;
        this.mBgColorStyle = getStyle(color);
    }

    /**
     * The URL is recorded before loading so onImageLoadSuccess can match the callback; the load
     * key combines this element's hashCode with the URL.
     */
    public void setBackgroundImg(String url) {
        mBackGroundImgUrl = url;
        if (mIImageLoader != null) {
            mIImageLoader
                    .loadImage(this, url, null, this.hashCode() + "_" + url, 0, 0);
        }
    }

    /**
     * Recomputes the scaled target right away when an image is already loaded; otherwise
     * onImageLoadSuccess applies the size when the image arrives.
     */
    public void setBackgroundSize(float imgSize) {
        mBackGroundSize = getCoordinateSystem().getWidth(imgSize);
        if (mBackGroundImg != null) {
            float width = mBackGroundImg.getWidth() * mBackGroundSize;
            float height = mBackGroundImg.getHeight() * mBackGroundSize;
            mBackgroundImageTarget =
                    mBackGroundImg.scaleNew(ScaleType.FIT_XY, new RectF(0, 0, width, height),
                            null);
        }
    }

    /**
     * Border setters share one BorderStyle, created on first use by whichever setter runs first.
     */
    public void setBorderColor(String color) {
        mBorderColor = color;
        if (mBorderStyle == null) {
            mBorderStyle = new BorderStyle();
        }
        mBorderStyle.setStrokeColor(color);
    }

    /**
     * The width is converted through the coordinate system's getWidth before it reaches the style.
     */
    public void setBorderWidth(float width) {
        if (mBorderStyle == null) {
            mBorderStyle = new BorderStyle();
        }
        mBorderStyle.setStrokeWidth(getCoordinateSystem().getWidth(width));
    }

    public void setBottom(String bottom) {
        if (bottom == null) {
            return;
        }
        getLayoutEngine().setBottom(bottom);
    }

    /**
     * Padding edges are passed as indexes: 3 here, 0 in setLeftPadding, 2 in setRightPadding and 1
     * in setTopPadding, each converted with the coordinate system's reverse width or height.
     */
    public void setBottomPadding(int bottom) {
        float padding = getCoordinateSystem().getReverseHeight(bottom);
        getYogaNode().setPadding(3, padding);
    }

    public void setClickColor(String color) {
        mClickBgColor = color;
        this.mClickBgStyle = getStyle(color);
    }

    public void setDashWidth(float dashWidth) {
        if (mBorderStyle == null) {
            mBorderStyle = new BorderStyle();
        }
        mBorderStyle.setDashWidth(getCoordinateSystem().getWidth(dashWidth));
    }

    public void setDashed(boolean isDash) {
        if (mBorderStyle == null) {
            mBorderStyle = new BorderStyle();
        }
        mBorderStyle.setDashed(isDash);
    }

    public void setDataBind(String expression) {
        mDataBind = expression;
    }

    public void setDrawingTime(long drawingTime) {
        mDrawingTime = drawingTime;
    }

    public void setGradientDegree(float degree) {
        getGradientStyle().setDegree(degree);
    }

    public void setGradientEndColor(String endColor) {
        mGradientEndColor = endColor;
        getGradientStyle().setEndColor(endColor);
    }

    public void setGradientStartColor(String startColor) {
        mGradientStartColor = startColor;
        getGradientStyle().setStartColor(startColor);
    }

    public void setHasExposure(boolean hasExposure) {
        mHasExposure = hasExposure;
    }

    public void setHeight(Object height) {
        if (height == null) {
            return;
        }
        getLayoutEngine().setHeight(height);
    }

    /**
     * Updates the layout node's display value as well as the flag, and the flag makes draw,
     * beforeLayout and afterLayout skip this subtree.
     */
    public void setHidden(boolean hidden) {
        getYogaNode().setDisplay(hidden ? 1 : 0);
        mHidden = hidden;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLeft(String left) {
        if (left == null) {
            return;
        }
        getLayoutEngine().setLeft(left);
    }

    public void setLeftBottomBorderRadius(float leftBottomBorderRadius) {
        mLeftBottomBorderRadius = getCoordinateSystem().getWidth(leftBottomBorderRadius);
    }

    public void setLeftPadding(int left) {
        float padding = getCoordinateSystem().getReverseWidth(left);
        getYogaNode().setPadding(0, padding);
    }

    public void setLeftTopBorderRadius(float radius) {
        mLeftTopBorderRadius = getCoordinateSystem().getWidth(radius);
    }

    public void setNeedExposure(boolean needExposure) {
        mNeedExposure = needExposure;
    }

    /**
     * Sets all four corners to the same converted radius, overriding any per-corner values set
     * earlier.
     */
    public void setRadius(float radius) {
        mRightBottomBorderRadius = mLeftBottomBorderRadius =
                mRightTopBorderRadius = mLeftTopBorderRadius = getCoordinateSystem().getWidth(radius);
    }

    public void setReportId(String id) {
        mReportId = id;
    }

    public void setReportMode(String mode) {
        mReportMode = mode;
    }

    public void setReportPolicy(String policy) {
        mReportPolicy = policy;
    }

    public void setRight(String right) {
        if (right == null) {
            return;
        }
        getLayoutEngine().setRight(right);
    }

    public void setRightBottomBorderRadius(float rightBottomBorderRadius) {
        mRightBottomBorderRadius = getCoordinateSystem().getWidth(rightBottomBorderRadius);
    }

    public void setRightPadding(int right) {
        float padding = getCoordinateSystem().getReverseWidth(right);
        getYogaNode().setPadding(2, padding);
    }

    public void setRightTopBorderRadius(float rightTopBorderRadius) {
        mRightTopBorderRadius = getCoordinateSystem().getWidth(rightTopBorderRadius);
    }

    public void setRotate(float rotate) {
        mDegree = rotate;
    }

    public void setScale(float x, float y) {
        mScaleX = x;
        mScaleY = y;
    }

    /**
     * Invalidates immediately because drawBackGround chooses the selected style from this flag.
     */
    public void setSelected(boolean selected) {
        mIsSelected = selected;
        this.invalidate();
    }

    public void setSelectedColor(String color) {
        mSelectBgColor = color;
        this.mSelectBgStyle = getStyle(color);
    }

    public void setShadowBlur(float blur) {
        getShadowStyle().setShadowBlur(blur);
    }

    /**
     * The color is set both as the style's fill and as its shadow color.
     */
    public void setShadowColor(String color) {
        getShadowStyle().setFillColor(color);
        getShadowStyle().setShadowColor(color);
    }

    public void setShadowOffsetX(float x) {
        getShadowStyle().setShadowOffsetX(x);
    }

    public void setShadowOffsetY(float y) {
        getShadowStyle().setShadowOffsetY(y);
    }

    public void setTop(String top) {
        if (top == null) {
            return;
        }
        getLayoutEngine().setTop(top);
    }

    public void setTopPadding(int top) {
        float padding = getCoordinateSystem().getReverseHeight(top);
        getYogaNode().setPadding(1, padding);
    }

    public void setTransform(float x, float y) {
        mTransformX = x;
        mTransformY = y;
    }

    /**
     * Stores an affine matrix applied by drawPath as x' = a*x + c*y + e and y' = b*x + d*y + f;
     * while any coefficient is non-zero, backgrounds are drawn as that path.
     */
    public void setTransformCoefficent(float a, float b, float c, float d, float e, float f) {
        if (mTransformCoefficent == null) {
            mTransformCoefficent = new TransformCoefficent();
        }
        mTransformCoefficent.setTransformA(a);
        mTransformCoefficent.setTransformB(b);
        mTransformCoefficent.setTransformC(c);
        mTransformCoefficent.setTransformD(d);
        mTransformCoefficent.setTransformE(e);
        mTransformCoefficent.setTransformF(f);
    }

    public void setWidth(Object width) {
        if (width == null) {
            return;
        }
        getLayoutEngine().setWidth(width);
    }

    /**
     * First settles a ForceStop or Cancel animation to End. If the current animation is still live
     * (not timed out against the root timer and not End), the new one is queued; otherwise it
     * replaces the current one, is started by the root and gets this element as its inner
     * listener.
     */
    public void startAnimation(Animation animation) {
        if (mAnimation != null &&
                (mAnimation.getState() == AnimationState.ForceStop
                        || mAnimation.getState() == AnimationState.Cancel)) {
            mAnimation.setState(AnimationState.End);
        }
        if ((mAnimation != null && !mAnimation
                .isTimeOut(getRoot().getTimer().currentTimeMillis()))
                && (mAnimation.getState() != AnimationState.End)) {
            mAnimationList.add(animation);
        } else {
            this.mAnimation = animation;
            if (animation != null) {
                getRoot().startAnimation(animation);
                mAnimation.setAnimationInnerListener(this);
            }
        }
    }

    /**
     * A released picture is treated as absent so the next background choice is used instead.
     */
    private boolean canDrawImageBackground() {
        return mBackgroundImageTarget != null && !mBackgroundImageTarget.isReleased();
    }

    private boolean checkColorValid(String color) {
        return color != null && !color.equals("");
    }

    /**
     * A gradient needs both start and end colors non-null and non-empty; any other style needs a
     * non-empty fill color; null returns false.
     */
    private boolean checkUiStyleValid(UiStyle uiStyle) {
        if (uiStyle instanceof GradientStyle) {
            GradientStyle style = (GradientStyle) uiStyle;
            return checkColorValid(style.getStartColor()) && checkColorValid(style.getEndColor());
        }
        return uiStyle != null && checkColorValid(uiStyle.getFillColor());
    }

    /**
     * Builds the dashed debug outline style once and only while the debug flag is on; draw calls
     * this again so turning the flag on later still gets a style.
     */
    private void createDebugStyle() {
        if (Debug.sShowDebugLine && mDebugStyle == null) {
            mDebugStyle = new BorderStyle();
            mDebugStyle.setStrokeWidth(2);
            mDebugStyle.setDashWidth(8);
            mDebugStyle.setDashed(true);
            mDebugStyle.setStrokeColor("#0000FF");
        }
    }

    /**
     * Eight values, each corner's radius written twice, in the order left-top, right-top,
     * right-bottom, left-bottom.
     */
    private float[] createRadiusArr() {
        float[] arr = new float[8];
        arr[0] = arr[1] = mLeftTopBorderRadius;
        arr[2] = arr[3] = mRightTopBorderRadius;
        arr[4] = arr[5] = mRightBottomBorderRadius;
        arr[6] = arr[7] = mLeftBottomBorderRadius;
        return arr;
    }

    /**
     * A transform matrix takes precedence over radii, so a transformed background ignores rounded
     * corners.
     */
    private void drawBackgroundRect(IRender render, UiStyle style) {
        RectF rectF = mLayoutEngine.getRect();
        if (hasTransformCoefficent()) {
            drawPath(render, style, rectF);
        } else if (hasRadius()) {
            render.drawRoundRect(this.getRect(), createRadiusArr(),
                    style);
        } else {
            render.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom,
                    style);
        }
    }

    /**
     * Drawn with the corner radii so the border follows the same shape used for clipping.
     */
    private void drawForeGround(IRender render) {
        if (mBorderStyle != null && !mBorderStyle.isEmpty()) {
            render.drawRoundRect(this.getRect(), createRadiusArr(), mBorderStyle);
        }
    }

    /**
     * Transforms the four corners relative to the rect's left-top and adds that point back; with
     * rect (10, 20, 110, 70) and a=1, b=0, c=0, d=1, e=5, f=0 the corners become (15, 20), (115,
     * 20), (115, 70) and (15, 70).
     */
    private void drawPath(IRender render, UiStyle style, RectF rectF) {
        float pointX[] = new float[4];
        float pointY[] = new float[4];
        pointX[0] = rectF.left + getTransformCoeffientX(rectF.left - rectF.left, rectF.top - rectF.top);
        pointX[1] = rectF.left + getTransformCoeffientX(rectF.right - rectF.left, rectF.top - rectF.top);
        pointX[2] = rectF.left + getTransformCoeffientX(rectF.right - rectF.left, rectF.bottom - rectF.top);
        pointX[3] = rectF.left + getTransformCoeffientX(rectF.left - rectF.left, rectF.bottom - rectF.top);
        pointY[0] = rectF.top + getTransformCoeffientY(rectF.left - rectF.left, rectF.top - rectF.top);
        pointY[1] = rectF.top + getTransformCoeffientY(rectF.right - rectF.left, rectF.top - rectF.top);
        pointY[2] = rectF.top + getTransformCoeffientY(rectF.right - rectF.left, rectF.bottom - rectF.top);
        pointY[3] = rectF.top + getTransformCoeffientY(rectF.left - rectF.left, rectF.bottom - rectF.top);
        render.drawPath(pointX, pointY, style);
    }

    private GradientStyle getGradientStyle() {
        if (mGradientStyle == null) {
            mGradientStyle = new GradientStyle();
        }
        return mGradientStyle;
    }

    private ShadowStyle getShadowStyle() {
        if (mShadowStyle == null) {
            mShadowStyle = new ShadowStyle();
        }
        return mShadowStyle;
    }

    /**
     * Every call builds a new style, so setting a color replaces rather than mutates the previous
     * style.
     */
    private UiStyle getStyle(String color) {
        UiStyle style = new UiStyle();
        style.setFillColor(color);
        return style;
    }

    private float getTransformCoeffientX(float x, float y) {
        return x * mTransformCoefficent.getTransformA() + y * mTransformCoefficent.getTransformC()
                + mTransformCoefficent.getTransformE();
    }

    private float getTransformCoeffientY(float x, float y) {
        return x * mTransformCoefficent.getTransformB() + y * mTransformCoefficent.getTransformD()
                + mTransformCoefficent.getTransformF();
    }

    private boolean hasRadius() {
        return (mLeftBottomBorderRadius != 0 ||
                mLeftTopBorderRadius != 0 ||
                mRightBottomBorderRadius != 0 ||
                mRightTopBorderRadius != 0);
    }

    /**
     * An all-zero matrix counts as no transform, so clearing every coefficient returns backgrounds
     * to rect or rounded-rect drawing.
     */
    private boolean hasTransformCoefficent() {
        return mTransformCoefficent != null
                && (mTransformCoefficent.getTransformA() != 0 || mTransformCoefficent.getTransformB()
                != 0
                || mTransformCoefficent.getTransformC() != 0 || mTransformCoefficent.getTransformD()
                != 0 ||
                mTransformCoefficent.getTransformE() != 0 || mTransformCoefficent.getTransformF()
                != 0);
    }

    /**
     * Uses strict comparisons, so rects that only share an edge count as overlapping; for example,
     * right 100 against left 100 still overlaps.
     */
    private boolean isOverlap(RectF pending, RectF origin) {
        return !(pending.left > origin.right ||
                pending.top > origin.bottom ||
                origin.left > pending.right ||
                origin.top > pending.bottom);
    }

    private void performAttachToWindowListener() {
        if (mAttachEventListeners != null) {
            // The size is read once, so listeners added during this pass are not called until the
            // next attach.
            int size = mAttachEventListeners.size();
            for (int i = 0; i < size; i++) {
                AttachEventListener listener = mAttachEventListeners.get(i);
                if (listener != null) {
                    listener.onAttachToWindow(this);
                }
            }
        }
    }

    /**
     * Callback through which a parent link and invalidation requests can be reported for an
     * element.
     */
    public interface AttachCallBack {
        void onAttachParent(BaseElement baseElement, BaseElement parent);

        void onInvalidate(BaseElement baseElement);
    }
}
