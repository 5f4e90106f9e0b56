/*
 * Base for render nodes. It holds the parent link, the data and loop contexts, a token-to-key-path
 * cache and a bit mask of the render stages reached. Each stage method ORs its own bit into the
 * mask. refreshPropertyValue binds a property to a reactive effect: the effect's query evaluates
 * the property's expression, resolving tokens through the loop context first and the data context
 * second, and its apply step stores the result on the property.
 */
package com.tencent.vectorlayout.core.node;

import androidx.annotation.CallSuper;

import com.tencent.vectorlayout.core.page.VLContext;
import com.tencent.vectorlayout.core.root.VLNodeRootImpl;
import com.tencent.vectorlayout.core.widget.IVLWidget;
import com.tencent.vectorlayout.css.VLCssContext;
import com.tencent.vectorlayout.css.attri.impl.VNRichCssAttrParsers;
import com.tencent.vectorlayout.data.keypath.VLForContext;
import com.tencent.vectorlayout.data.keypath.VLForInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.data.reactivity.VLEffect;
import com.tencent.vectorlayout.expression.IGetTokenValueCallback;
import com.tencent.vectorlayout.expression.ValueConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class VLBaseNode implements IVLNode {

    public IVLNode mParentNode;

    // token 到绝对 KeyPath 的缓存
    public final Map<String, VLKeyPath> mKeyPathMap = new HashMap<>();

    // 用于表达式计算
    public final VLContext mVLContext;
    public final VLForContext mVLForContext;

    /**
     * Null until attachRoot is called, so getRoot returns null before that.
     */
    private VLNodeRootImpl mWidgetRoot; // 当前 widget 对应的 root
    // node 可缓存时记录下对应的渲染阶段
    public int mRenderProgressWhenBecomeCache;
    public final int renderProgressInit = 0;
    // 渲染阶段以位标记表示，可按位组合
    public final int renderProgressExpandNodeTree = 0x1;
    public final int renderProgressCalculateNodeTreeExpression = 0x2;
    public final int renderProgressPerformExpandWidgetTree = 0x4;
    public final int renderProgressPerformAttachWidgetTree = 0x8;
    public final int renderProgressPerformApplyPropertyToWidgetTree = 0x10;
    /**
     * Starts at 0 and only gains bits; no method in this class clears one.
     */
    private int mNodeRenderProgress;

    public VLBaseNode(VLContext vlContext, VLForContext vlForContext, IVLNode parentNode) {
        mVLContext = vlContext;
        mVLForContext = vlForContext;
        mParentNode = parentNode;
    }

    @Override
    public void attachRoot(VLNodeRootImpl widgetRoot) {
        mWidgetRoot = widgetRoot;
    }

    /**
     * 获取当前 node 在迭代取值或者上下文取值时 keypath
     *
     * @param key 需要获取的 token
     * @return 对应的绝对KeyPath
     */
    public VLKeyPath getKeyPathByToken(String key) {
        // A token that resolves to null is stored as null and looked up as missing, so it is
        // resolved again on every call. Non-null paths are computed once per token.
        VLKeyPath keyPath = mKeyPathMap.get(key);
        if (keyPath == null) {
            keyPath = mVLForContext.getAbsoluteKeyPath(key);
            mKeyPathMap.put(key, keyPath);
        }
        return keyPath;
    }

    @Override
    public IVLNode getParentNode() {
        return mParentNode;
    }

    public int getRenderProgress() {
        return mNodeRenderProgress;
    }

    @Override
    public VLNodeRootImpl getRoot() {
        return mWidgetRoot;
    }

    @Override
    public VLForContext getVLForContext() {
        return mVLForContext;
    }

    // 设置 renderProgress
    @Override
    @CallSuper
    public void performExpandNodeTree() {
        // Because of @CallSuper, an override that skips super leaves this bit unset, and
        // shouldHandleProgress then treats the stage as not reached.
        mNodeRenderProgress |= renderProgressExpandNodeTree;
    }

    @Override
    @CallSuper
    public void performCalculateNodeTreeExpression() {
        mNodeRenderProgress |= renderProgressCalculateNodeTreeExpression;
    }

    @Override
    @CallSuper
    public void performExpandWidgetTree(int index) {
        mNodeRenderProgress |= renderProgressPerformExpandWidgetTree;
    }

    @Override
    @CallSuper
    public void performApplyPropertyToWidgetTree() {
        mNodeRenderProgress |= renderProgressPerformApplyPropertyToWidgetTree;
    }

    public void refreshPropertyValue(VLPropertyValue propertyValue) {

        // Each property gets at most one effect, so a second call adds no extra observers or index
        // listeners.
        if (propertyValue.hasEffect()) {
            return;
        }
        VLEffect.Closure closure = new VLEffect.Closure() {

            @Override
            public Object queryValue() {
                Object result = propertyValue.getCacheExpression().eval(new IGetTokenValueCallback() {
                    @Override
                    public Object getTokenValue(String key) {
                        // Loop tokens take priority: the property listens for index changes, and
                        // the token's value is the current index.
                        VLForInfo forInfo = mVLForContext.queryForInfoByKeyPath(key);
                        if (forInfo != null) {
                            forInfo.addIndexListener(propertyValue);
                            return forInfo.getCurIndex();
                        }
                        // Any other token becomes an absolute key path, is recorded as observed on
                        // the property, and is read from the data context.
                        VLKeyPath keyPath = getKeyPathByToken(key);
                        propertyValue.addKeyPathToObserve(keyPath);
                        return mVLContext.queryValue(keyPath);
                    }

                    @Override
                    public Object invokeMethod(String func, List<Object> params) {
                        switch (func) {
                            // toRpx needs at least one argument. The first is parsed as a point
                            // length and then converted from px to rpx.
                            case "toRpx": {
                                if (params.size() > 0) {
                                    String rpx = ValueConverter.getString(params.get(0));
                                    VLCssContext cssContext = mVLContext.getCssContext();
                                    return cssContext.px2rpx(VNRichCssAttrParsers.VN_RICH_CSS_POINT_PARSER.parse(rpx, cssContext).getValue());
                                }
                                return null;
                            }
                            case "toUnit": {
                                // toUnit needs two arguments and ignores any extras; with fewer
                                // than two it returns null.
                                if (params.size() >= 2) {
                                    String value = ValueConverter.getString(params.get(0));
                                    String unit = ValueConverter.getString(params.get(1));
                                    VLCssContext cssContext = mVLContext.getCssContext();
                                    return cssContext.convertUnit(value, unit);
                                }
                                return null;
                            }
                            // An unknown function name evaluates to null instead of failing.
                            default:
                                return null;
                        }
                    }
                });
                // This call comes after eval, so every key path gathered during evaluation is
                // committed together.
                mVLContext.commitPropertyObservers(propertyValue);
                return result;
            }

            @Override
            public void applyValue(Object value) {
                propertyValue.setFinalValue(value);
            }
        };
        VLEffect effect = mVLContext.getBundle().getReactivity().effect(closure);
        propertyValue.setEffect(effect);
    }

    /**
     * Returns true if any bit of progress has been reached, not all of them. For example, with a
     * mask of 0x3, 0x4 gives false, while 0x5 gives true through the shared 0x1 bit.
     */
    public boolean shouldHandleProgress(int progress) {
        return (progress & mNodeRenderProgress) != 0;
    }

    public void setParentNode(IVLNode parentNode) {
        mParentNode = parentNode;
    }

    @Override
    public void release() {
        // Only the widget is released; the key-path cache and parent link stay as they are.
        IVLWidget vlWidget = getVLWidget();
        if (vlWidget != null) {
            vlWidget.release();
        }
    }
}
