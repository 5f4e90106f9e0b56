/*
 * Holds one property's source text, its lazily parsed expression, the key path it observes and its
 * last computed value. Key paths are taken in two steps. addKeyPathToObserve stages one in
 * mTempLastKeyPath, and commitAllObservers moves it to mKeyPath. Once committed, an immutable
 * expression takes no new paths. setFinalValue stores each result and tells the Observer when it
 * counts as changed, and a for-index change reruns the attached VLEffect. setSrcValue drops the
 * parse cache, the commit flag and the effect, so the property starts over.
 */
package com.tencent.vectorlayout.data.property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.nutz.el.obj.IdentifierObj;
import com.tencent.nutz.el.opt.object.FetchArrayOpt;
import com.tencent.nutz.el.opt.object.VNAccessOpt;
import com.tencent.vectorlayout.data.keypath.IVLForInfoListener;
import com.tencent.vectorlayout.data.keypath.IVLKeyPathProvider;
import com.tencent.vectorlayout.data.keypath.VLForInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLEffect;
import com.tencent.vectorlayout.expression.Expression;
import com.tencent.vectorlayout.expression.MustacheExpand;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.LinkedList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class VLPropertyValue implements IVLForInfoListener, IVLKeyPathProvider {

    public interface Observer {

        void onValueChanged(@NonNull VLPropertyValue propertyValue);
    }

    private final Observer mPropertyValueObserver;

    // 原始字符串
    private String mSrcValue;

    // 缓存的解析结果
    private Expression mCacheExpression;

    // 观察 key path
    private VLKeyPath mKeyPath;
    /**
     * Set by commitAllObservers; while it is true and the expression is immutable, new key paths
     * are neither staged nor committed.
     */
    private boolean mIsCommitted;

    // 最终值
    private Object mFinalValue = "";

    /**
     * Key path staged by the latest addKeyPathToObserve; it is cleared when committed.
     */
    private VLKeyPath mTempLastKeyPath;

    @NonNull
    private final String mPropertyKey;

    private VLEffect mEffect;

    public VLPropertyValue(@NonNull String propertyKey, String srcValue, Observer propertyValueObserver) {
        mPropertyKey = propertyKey;
        mSrcValue = srcValue;
        mPropertyValueObserver = propertyValueObserver;
    }

    private void commitObservedKeyPathList() {
        mKeyPath = mTempLastKeyPath;
        mTempLastKeyPath = null;
    }

    /**
     * Reads the cached expression field directly, so getCacheExpression must already have run; a
     * later call replaces the staged path rather than adding to it.
     */
    public void addKeyPathToObserve(VLKeyPath keyPath) {
        if (mCacheExpression.isMutable() || !mIsCommitted) {
            mTempLastKeyPath = keyPath;
        }
    }

    public void commitAllObservers() {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v("VLPropertyValue", "commitAllObservers() expression.isMutable="
                    + mCacheExpression.isMutable() + "; isCommitted=" + mIsCommitted);
        }

        if (mCacheExpression.isMutable() || !mIsCommitted) {
            commitObservedKeyPathList();
            mIsCommitted = true;
        }
    }

    @NonNull
    public Expression getCacheExpression() {
        // Parsed once per source string; setSrcValue clears it to force a reparse.
        if (mCacheExpression == null) {
            mCacheExpression = MustacheExpand.parseExpression(getSrcValue());
        }

        return mCacheExpression;
    }

    public Object getFinalValue() {
        return mFinalValue;
    }

    public String getFinalValueString() {
        return getFinalValueString(true);
    }

    @Nullable
    @Override
    public VLKeyPath getKeyPath() {
        return mKeyPath;
    }

    public String getPropertyKey() {
        return mPropertyKey;
    }

    public String getSrcValue() {
        return mSrcValue;
    }

    public boolean hasEffect() {
        return mEffect != null;
    }

    /**
     * True only when the single operation tree holds exactly one node that is an identifier, an
     * array fetch or an access operation; a null tree or one with several nodes gives false.
     */
    public boolean isLinkable() {
        LinkedList opTree = getCacheExpression().getSingleOperationTree();
        if (opTree == null || opTree.size() != 1) {
            return false;
        }

        Object op = opTree.get(0);
        return op instanceof IdentifierObj
                || op instanceof FetchArrayOpt
                || op instanceof VNAccessOpt;
    }

    @Override
    public void onForInfoIndexChanged(@NonNull VLForInfo info, int oldIndex, int newIndex) {
        VLEffect effect = mEffect;
        if (effect != null) {
            effect.execute();
        }
    }

    public void removeAllObservers() {
        // Expects an effect to be set, since mEffect is dereferenced without a check.
        mEffect.disabled = true;
        mEffect = null;
    }

    public void setEffect(@NonNull VLEffect effect) {
        mEffect = effect;
    }

    public void setFinalValue(Object finalValue) {
        Object oldValue = mFinalValue;
        mFinalValue = finalValue;

        // JSON containers always count as changed, because the same instance can change its
        // content in place. Other values notify only when unequal, so "a" followed by "a" stays
        // silent while null followed by "" notifies.
        final boolean isChanged =
                oldValue instanceof JSONArray
                        || oldValue instanceof JSONObject
                        || finalValue instanceof JSONArray
                        || finalValue instanceof JSONObject
                        || !Objects.equals(oldValue, finalValue);

        final Observer propertyObserver = mPropertyValueObserver;
        if (isChanged && propertyObserver != null) {
            propertyObserver.onValueChanged(this);
        }
    }

    public void setSrcValue(String srcValue) {
        mSrcValue = srcValue;
        mCacheExpression = null;
        mIsCommitted = false;
        mEffect = null;
    }

    /**
     * A String comes back as is, and another non-null value only when forceToString is true;
     * otherwise the result is "". For example, Integer 5 gives "5" when forced and "" when not.
     */
    public String getFinalValueString(boolean forceToString) {
        Object finalValue = mFinalValue;
        if (finalValue instanceof String) {
            return (String) finalValue;
        } else if (finalValue != null && forceToString) {
            return finalValue.toString();
        } else {
            return "";
        }
    }
}
