/*
 * Represents a data path such as data.list[0].name as an ordered list of key and index elements,
 * parsed from text or built with the append methods. Parsing reads identifiers as keys, unquoted
 * bracket contents as integer indexes and quoted bracket contents as keys. Elements added from a
 * VLForInfo read that loop's current index when queried, so such a path follows the loop as it
 * moves. getParent caches its result, and the append and remove methods clear that cache when they
 * change the list.
 */
package com.tencent.vectorlayout.data.keypath;

import org.nutz.el.parse.CharQueue;
import org.nutz.el.parse.CharQueueDefault;
import com.tencent.vectorlayout.vnutil.tool.Utils;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

/**
 *@Description: KeyPath (比如 data.name, data.count, data.list[0], data.text, data.item.property)
 */
public class VLKeyPath {
    private static final String TAG = "VLKeyPath";
    /**
     * Ordered from the root outward; it may be a subList view shared with another path, see
     * subKeyPath.
     */
    private List<VLKeyPathElement> mElementList = new ArrayList<>();
    /**
     * Cached result of getParent, null until computed or after a change.
     */
    private VLKeyPath mParentPath = null;
    /**
     * The text given to the string constructor, also carried over by shallowCopy; null for paths
     * built any other way.
     */
    private String mKeyPathString;

    public VLKeyPath() {
    }

    public VLKeyPath(String keyPath) {
        mKeyPathString = keyPath;
        initElementList(keyPath);
    }

    /**
     * Keeps the given list without copying. subKeyPath passes a subList view that shares storage
     * with the source path.
     */
    private VLKeyPath(List<VLKeyPathElement> elementList) {
        this.mElementList = elementList;
    }

    private VLKeyPathElement createElement(String name, boolean isIndex) {
        if (isIndex) {
            // Unquoted bracket text must be a decimal integer, or NumberFormatException propagates
            // out of the constructor.
            return new VLKeyPathElement(VLKeyPathElement.Type.INDEX, Integer.parseInt(name));
        }
        return new VLKeyPathElement(VLKeyPathElement.Type.KEY, name);
    }

    private List<VLKeyPathElement> getElementList() {
        return mElementList;
    }

    /**
     * With endChar '\0' it reads until a quote, dot or bracket comes next and leaves that
     * character in the queue. With any other endChar it reads up to endChar and consumes it.
     * Running out of input returns what was read, and nothing read gives "".
     */
    private String getNextToken(CharQueue queue, StringBuilder builder, char endChar) {
        builder.setLength(0);
        while (!queue.isEmpty()) {
            char ch = queue.peek();
            if (endChar == '\0') {
                if (ch == '\"' || ch == '.' || ch == '\'' || ch == '[' || ch == ']') {
                    break;
                }
            } else {
                if (ch == endChar) {
                    queue.poll();
                    break;
                }
            }
            ch = queue.poll();
            builder.append(ch);
        }
        return builder.length() == 0 ? "" : builder.toString();
    }

    private void initElementList(String keyPath) {
        // Text that Utils.isEmpty rejects leaves the path with no elements.
        if (Utils.isEmpty(keyPath)) {
            return;
        }
        final StringBuilder token = new StringBuilder();
        final CharQueue charQueue = new CharQueueDefault(new StringReader(keyPath));
        while (!charQueue.isEmpty()) {
            char ch = charQueue.peek();
            // Digits count as identifier parts, so list.0 gives the key "0", not index 0.
            if (Character.isJavaIdentifierPart(ch)) {
                saveElement(getNextToken(charQueue, token, '\0'), false);
            } else if (ch == '.') {
                //.号之前没有东西，说明属于当前路径，可以忽略
                charQueue.poll();
            } else if (ch == '[') {
                // For data[3] endChar stays ']' and 3 is saved as an index. For data['a b'] the
                // quote is consumed, "a b" is saved as a key and the second getNextToken skips
                // past the closing bracket.
                charQueue.poll();
                ch = charQueue.peek();
                char endChar = ']';
                if (ch == '\"' || ch == '\'') {
                    charQueue.poll();
                    endChar = ch;
                }
                // 引号括起的是 key，否则是下标
                saveElement(getNextToken(charQueue, token, endChar), endChar == ']');
                if (ch == '\"' || ch == '\'') {
                    getNextToken(charQueue, token, ']');
                }
            } else {
                // A token starting with any other character, such as a stray ']' or a leading
                // space, ends parsing. Elements saved before it are kept.
                charQueue.poll();
                if (VLLogger.VL_LOG_LEVEL <= VLLogger.VL_LOG_LEVEL_V) {
                    VLLogger.e(TAG, "Invalid KeyPath: " + keyPath);
                }
                break;
            }
        }
    }

    private boolean isIndexInvalid(int index) {
        return index < 0 || index > mElementList.size() - 1;
    }

    private void saveElement(String name, boolean isIndex) {
        // Drops empty tokens, so data[] adds nothing for the brackets.
        if (name.length() != 0) {
            mElementList.add(createElement(name, isIndex));
        }
    }

    public VLKeyPath append(int index) {
        mElementList.add(new VLKeyPathElement(VLKeyPathElement.Type.INDEX,
                index));
        mParentPath = null;
        return this;
    }

    public VLKeyPath append(String name) {
        mElementList.add(
                new VLKeyPathElement(VLKeyPathElement.Type.KEY, name));
        mParentPath = null;
        return this;
    }

    public VLKeyPath append(VLForInfo forInfo) {
        mElementList.add(new VLKeyPathForElement(forInfo));
        mParentPath = null;
        return this;
    }

    public VLKeyPath append(VLKeyPath keyPath) {
        // Adds the same element objects, so both paths share them.
        mElementList.addAll(keyPath.getElementList());
        mParentPath = null;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o instanceof VLKeyPath) {
            VLKeyPath other = (VLKeyPath) o;
            return Utils.equals(mElementList, other.mElementList);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return mElementList.hashCode();
    }

    public VLKeyPathElement get(int index) {
        if (isIndexInvalid(index)) {
            return null;
        }
        return mElementList.get(index);
    }

    public VLKeyPathElement getFirst() {
        if (isEmpty()) {
            return null;
        }
        return get(0);
    }

    /**
     * Counts the elements bound to a loop by append(VLForInfo).
     */
    public int getForCount() {
        int count = 0;
        for (VLKeyPathElement element : mElementList) {
            if (element instanceof VLKeyPathForElement) {
                count++;
            }
        }
        return count;
    }

    /**
     * Built paths are rendered with a dot before each key after the first and brackets around
     * indexes: data, list, 2, name gives data.list[2].name. A loop-bound element shows its current
     * index.
     */
    public String getKeyPathString() {
        if (null != mKeyPathString) {
            return mKeyPathString;
        }
        if (mElementList.size() == 0) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();
        for (VLKeyPathElement keyPathElement : mElementList) {
            if (keyPathElement.isIndex()) {
                builder.append('[').append(keyPathElement.getValue()).append(']');
            } else {
                if (builder.length() > 0) {
                    builder.append('.');
                }
                builder.append(keyPathElement.getValue());
            }
        }
        return builder.toString();
    }

    public VLKeyPathElement getLast() {
        if (isEmpty()) {
            return null;
        }
        return get(mElementList.size() - 1);
    }

    /**
     * A path of zero or one element has an empty parent. Otherwise the parent is a copy without
     * the last element; it is cached until the next change and has no key path string.
     */
    public VLKeyPath getParent() {
        if (null != mParentPath) {
            return mParentPath;
        }
        if (mElementList.size() <= 1) {
            mParentPath = new VLKeyPath();
        } else {
            mParentPath = new VLKeyPath(new ArrayList<>(mElementList.subList(0, mElementList.size() - 1)));
        }
        return mParentPath;
    }

    public boolean isEmpty() {
        return mElementList.isEmpty();
    }

    public boolean isLast(int index) {
        return index == mElementList.size() - 1;
    }

    /**
     * Compares by type and by optIndex or optKey, so unlike equals a loop-bound element matches a
     * plain index element that has the same current index.
     */
    public boolean isSameTarget(VLKeyPath targetKeyPath) {
        if (null == targetKeyPath) {
            return false;
        }
        if (targetKeyPath == this) {
            return true;
        }

        int len = mElementList.size();
        if (len != targetKeyPath.mElementList.size()) {
            return false;
        }
        //逐个元素比较类型和值
        for (int i = 0; i < len; i++) {
            VLKeyPathElement e1 = mElementList.get(i);
            VLKeyPathElement e2 = targetKeyPath.mElementList.get(i);
            if (e1.isIndex()) {
                if (e2.isKey()) {
                    //类型不同就返回false
                    return false;
                }
                if (e1.optIndex() != e2.optIndex()) {
                    return false;
                }
            } else {
                if (e2.isIndex()) {
                    //类型不同就返回false
                    return false;
                }
                if (!e1.optKey().equals(e2.optKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    public int length() {
        return mElementList.size();
    }

    public boolean remove(int index) {
        if (isIndexInvalid(index)) {
            return false;
        }
        mElementList.remove(index);
        mParentPath = null;
        return true;
    }

    /**
     * New list holding the same element objects; the parent cache is not carried over.
     */
    public VLKeyPath shallowCopy() {
        VLKeyPath keyPath = new VLKeyPath();
        keyPath.mElementList.addAll(mElementList);
        keyPath.mKeyPathString = mKeyPathString;
        return keyPath;
    }

    /**
     * Prefix test that uses Utils.equals on each pair; an empty other is a prefix of any path.
     */
    public boolean startsWith(VLKeyPath other) {
        if (null == other || other.mElementList.size() > mElementList.size()) {
            return false;
        }
        for (int i = 0, len = other.mElementList.size(); i < len; i++) {
            VLKeyPathElement e1 = other.mElementList.get(i);
            VLKeyPathElement e2 = mElementList.get(i);
            //顺序是有要求的
            if (!Utils.equals(e1, e2)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Like startsWith but uses equalsLoose, so elements of the same type whose getValue results
     * match count as equal.
     */
    public boolean startsWithLoose(VLKeyPath other) {
        if (null == other || other.mElementList.size() > mElementList.size()) {
            return false;
        }
        for (int i = 0, len = other.mElementList.size(); i < len; i++) {
            VLKeyPathElement e1 = other.mElementList.get(i);
            VLKeyPathElement e2 = mElementList.get(i);
            //顺序是有要求的
            if (!e1.equalsLoose(e2)) {
                return false;
            }
        }
        return true;
    }

    public VLKeyPath subKeyPath(int startIndex, int endIndex) {
        // Indexes follow List.subList: endIndex is exclusive and out-of-range bounds throw
        // IndexOutOfBoundsException. The result has no key path string.
        return new VLKeyPath(mElementList.subList(startIndex, endIndex));
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        for (VLKeyPathElement element : mElementList) {
            // Each element's getValue followed by '|'; loop-bound elements show the current index.
            builder.append(element.getValue()).append("|");
        }
        return builder.toString();
    }

    /**
     * A startIndex outside 0..length-1 adds nothing. startIndex 1 on a.b.c appends b and c.
     */
    public VLKeyPath append(VLKeyPath keyPath, int startIndex) {
        List<VLKeyPathElement> elementList = keyPath.getElementList();
        final int length = elementList.size();
        if (startIndex >= 0 && startIndex < length) {
            for (int i = startIndex; i < length; i++) {
                mElementList.add(elementList.get(i));
            }
            mParentPath = null;
        }
        return this;
    }
}
