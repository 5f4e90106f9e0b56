/*
 * Keeps a stack of VLForInfo entries for nested foreach loops, with the innermost loop on top, and
 * uses it to turn loop-local key paths into absolute ones. getAbsoluteKeyPath walks the stack from
 * the top down and replaces a leading item name with that loop's list path plus an element bound
 * to the loop's current index. push and pop bracket a loop, and moveNext swaps the top entry for a
 * copy one index further on. The setTopForPosition methods and notifyCurIndexChanged act on the
 * top entry only and do nothing when the stack is empty.
 */
package com.tencent.vectorlayout.data.keypath;

import androidx.annotation.NonNull;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;

/**
 * 用于维护Foreach 上下文的数据结构
 */
public class VLForContext {

    /**
     * Index 0 is the outermost loop and the last element is the innermost, current loop.
     */
    private final ArrayList<VLForInfo> mForStack;

    public VLForContext() {
        mForStack = new ArrayList<>();
    }

    private VLForContext(ArrayList<VLForInfo> forStack) {
        // Copies the list, so pushes and pops on one context leave the other untouched, but both
        // hold the same VLForInfo objects.
        mForStack = new ArrayList<>(forStack);
    }

    private int getStackTopIndex() {
        // Gives -1 for an empty stack, which the callers that guard with index >= 0 rely on.
        return mForStack.size() - 1;
    }

    private boolean matchForIndex(String keyPath, VLForInfo forInfo) {
        return forInfo.getForIndexName().equals(keyPath);
    }

    private boolean matchForItem(VLKeyPath keyPath, VLForInfo forInfo) {
        // Guards the getFirst call below, which returns null for an empty path.
        if (keyPath.length() == 0) {
            return false;
        }
        String item = keyPath.getFirst().optKey();
        return forInfo.getForItemName().equals(item);
    }

    private boolean matchForItem(String keyPath, VLForInfo forInfo) {
        return forInfo.getForItemName().equals(keyPath);
    }

    /**
     * Builds list path, then a live index element, then the rest of keyPath after its leading item
     * name: with item "item" over data.list, item.name becomes data.list[<current index>].name.
     * Element 0 is removed from the passed path in place.
     */
    private VLKeyPath merge(VLKeyPath keyPath, VLForInfo top) {
        VLKeyPath mergeKeyPath = new VLKeyPath();
        mergeKeyPath.append(top.getForKeyPath()).append(top);
        keyPath.remove(0);
        mergeKeyPath.append(keyPath);
        return mergeKeyPath;
    }

    /**
     * 创建一个浅拷贝的新对象
     */
    @NonNull
    public VLForContext shallowCopy() {
        return new VLForContext(mForStack);
    }

    public VLKeyPath getAbsoluteKeyPath(String localKeyPath) {
        VLKeyPath rawPath = new VLKeyPath(localKeyPath);
        // Going from innermost to outermost lets a merged path be rewritten again when its new
        // first key is an outer loop's item, as when an inner loop iterates item.children.
        for (int i = getStackTopIndex(); i >= 0; i--) {
            VLForInfo forInfo = mForStack.get(i);
            if (matchForItem(rawPath, forInfo)) {
                rawPath = merge(rawPath, forInfo);
            }
        }
        return rawPath;
    }

    /**
     * A negative index counts back from the top: -1 is the innermost loop and -2 the loop around
     * it. Out-of-range values give null.
     */
    public VLForInfo getForInfo(int index) {
        if (index < 0) {
            index = mForStack.size() + index;
        }

        if (index < 0 || index > getStackTopIndex()) {
            return null;
        }

        return mForStack.get(index);
    }

    public VLForInfo getTopForInfo() {
        // Requires a non-empty stack: on an empty one get(-1) throws IndexOutOfBoundsException, so
        // check isEmpty first.
        return mForStack.get(getStackTopIndex());
    }

    public boolean isEmpty() {
        return mForStack.isEmpty();
    }

    public VLForContext moveNext() {
        // Swapping in a copy instead of changing the entry means contexts made earlier with
        // shallowCopy keep the old entry at its old index. The copy starts with no listeners.
        VLForInfo topForInfo = mForStack.remove(getStackTopIndex());
        VLForInfo replaceForInfo = topForInfo.deepCopy();
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v("TAG",
                "VLForContext:moveNext: index = " + topForInfo.getCurIndex());
        }
        replaceForInfo.onIndexMove();
        mForStack.add(replaceForInfo);
        return this;
    }

    public VLForContext notifyCurIndexChanged() {
        int index = getStackTopIndex();
        if (index >= 0) {
            VLForInfo forInfo = mForStack.get(index);
            forInfo.notifyCurIndexChanged();
        }
        return this;
    }

    public VLForContext pop() {
        // Like getTopForInfo, this needs a non-empty stack, or remove(-1) throws.
        VLForInfo info = mForStack.remove(getStackTopIndex());
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v("TAG",
                "VLForContext:pop: forInfo = " + info.getForKeyPath());
        }
        return this;
    }

    public VLForContext push(VLForInfo forInfo) {
        if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
            VLLogger.v("TAG",
                "VLForContext:push: forInfo = " + forInfo.getForKeyPath());
        }
        mForStack.add(forInfo);
        return this;
    }

    /**
     * Matches the item name, innermost loop first, so an inner loop hides an outer loop that uses
     * the same item name.
     */
    public VLForInfo queryForInfoByItem(String item) {
        for (int i = getStackTopIndex(); i >= 0; i--) {
            VLForInfo forInfo = mForStack.get(i);
            if (matchForItem(item, forInfo)) {
                return forInfo;
            }
        }
        return null;
    }

    /**
     * Compares the argument with each loop's index name, innermost first, and gives null when none
     * match.
     */
    public VLForInfo queryForInfoByKeyPath(String keyPath) {
        for (int i = getStackTopIndex(); i >= 0; i--) {
            VLForInfo forInfo = mForStack.get(i);
            if (matchForIndex(keyPath, forInfo)) {
                return forInfo;
            }
        }
        return null;
    }

    public VLForContext setTopForPosition(int position) {
        int index = getStackTopIndex();
        if (index >= 0) {
            VLForInfo forInfo = mForStack.get(index);
            // Listeners hear of the change at once.
            forInfo.setCurIndex(position);
        }
        return this;
    }

    public VLForContext setTopForPositionWithoutNofity(int index) {
        int cur = getStackTopIndex();
        if (cur >= 0) {
            VLForInfo forInfo = mForStack.get(cur);
            // Only stores the previous index in the entry, so a later notifyCurIndexChanged
            // reports the change.
            forInfo.setCurIndexWithOutNotify(index);
        }
        return this;
    }

    @Override
    public String toString() {
        // One line per loop, outermost first.
        StringBuilder stringBuilder = new StringBuilder();

        for (VLForInfo forInfo : mForStack) {
            stringBuilder.append(forInfo).append("\n");
        }
        return stringBuilder.toString();
    }
}
