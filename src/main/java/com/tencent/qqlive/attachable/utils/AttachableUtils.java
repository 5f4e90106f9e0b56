/*
 * Static helpers for key lookup across nested adapters, rectangle area, reflective field reads and
 * construction, and small list utilities. collectAllKeys and findKeyRecursive both recurse through
 * AttachableItem.getChildAdapter: the first gathers every key depth-first and the second stops at
 * the first match. resolveKey chooses between an item's own key, a position-based key and that
 * recursive search.
 */
package com.tencent.qqlive.attachable.utils;

import android.graphics.Rect;
import android.text.TextUtils;

import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.functional.Optionals;
import com.tencent.qqlive.functional.Transformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AttachableUtils {

    public static boolean isCollectionEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static int getRectArea(Rect rect) {
        if (rect == null) {
            return 0;
        }
        // Width times height with no clamping: Rect(0, 0, 10, 20) gives 200, and a rect with right
        // below left gives a negative area.
        return (rect.right - rect.left) * (rect.bottom - rect.top);
    }

    public static Object getFieldValue(Class<?> clazz, String fieldName, Object target) {
        try {
            // getDeclaredField sees only fields declared on clazz itself, not inherited ones; any
            // failure prints the trace and returns null, which looks the same as a field whose
            // value is null.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> T newInstance(Class cls) {
        try {
            return (T) cls.newInstance();
        } catch (java.lang.InstantiationException e) {
            throw new InstantiationException("Unable to instantiate " + cls.getName()
                    + ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e);
        } catch (IllegalAccessException e) {
            throw new InstantiationException("Unable to instantiate " + cls.getName()
                    + ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e);
        } catch (RuntimeException e2) {
            throw new InstantiationException("Unable to instantiate " + cls.getName()
                    + ": make sure class name exists, is public, and has an"
                    + " empty constructor that is public", e2);
        }
    }

    public static class InstantiationException extends RuntimeException {

        InstantiationException(String msg, Exception cause) {
            super(msg, cause);
        }
    }


    /**
     * Collects the keys of the adapter and of all adapters nested in its items.
     *
     * @param adapter The root adapter that is bound with the current view hierarchy.
     * @return Return all the keys in the whole view item.
     */
    public static ArrayList<String> collectAllKeys(AttachableAdapter adapter) {
        // Returns null rather than an empty list for a null adapter or one with no data.
        if (adapter == null || adapter.getItemCount() <= 0) {
            return null;
        }
        ArrayList<String> allKeys = new ArrayList<>();
        final int size = adapter.getItemCount();
        // Each data position adds its own key, followed at once by any nested adapter's keys; two
        // items where item 0 nests keys c0 and c1 give [k0, c0, c1, k1].
        for (int i = 0; i < size; i++) {
            allKeys.add(adapter.getKeyAt(i));

            AttachableItem item = adapter.getItemAt(i);
            if (item != null) {
                Collection collection = Optionals.map(item.getChildAdapter(), new Transformer<AttachableAdapter, Collection<? extends String>>() {
                    @Override
                    public Collection<? extends String> apply(AttachableAdapter adapter) {
                        return collectAllKeys(adapter);
                    }
                });
                // A null result, such as from an empty child adapter, appends nothing.
                if (collection != null) {
                    allKeys.addAll(collection);
                }
            }
        }

        return allKeys;
    }

    public static String resolveKey(final AttachableAdapter adapter, int scrollPosition, AttachableItem item) {
        String key = null;
        if (item != null) {
            key = item.getContainerKey();
        }
        // Preference order: the item's container key, then the data key at scrollPosition plus
        // getFirstChildPosition, then the recursive search; scrollPosition 2 with the first child
        // at data position 5 reads the key at 7.
        if (TextUtils.isEmpty(key)) {
            // A negative scrollPosition skips the position lookup; adapter must be non-null
            // whenever the item gives no key.
            if (scrollPosition >= 0) {
                key = adapter.getKeyAt(scrollPosition + adapter.getFirstChildPosition());
            }
            if (TextUtils.isEmpty(key)) {
                return findKeyRecursive(adapter, item);
            }
        }
        return key;
    }

    /**
     * 查找Key, 用于处于嵌套情况，也就是Adapter在Adapter里面,adapter为上层的, 而item为nested层的
     */
    public static String findKeyRecursive(AttachableAdapter adapter, AttachableItem item) {

        int position = ViewUtils.getItemPosition(adapter, item);
        // A position inside [0, getItemCount()) counts as a direct hit on this adapter.
        if (position >= 0 && adapter.getItemCount() > 0 && position < adapter.getItemCount()) {
            return adapter.getKeyAt(position);
        }

        // 采用深度查找
        int count = adapter.getChildCount();
        // Otherwise searches the on-screen children depth-first through their nested adapters and
        // returns the first non-empty key, or null when none matches.
        for (int i = 0; i < count; i++) {
            AttachableItem childItem = adapter.getItemAt(i);
            if (childItem != null) {
                AttachableAdapter childWindow = childItem.getChildAdapter();
                if (childWindow != null) {
                    String key = findKeyRecursive(childWindow, item);
                    if (!TextUtils.isEmpty(key)) {
                        return key;
                    }
                }
            }
        }

        return null;
    }


    public interface Consumer<T> {
        void accept(T t);
    }

    public static <T> void forEach(Collection<T> collection, Consumer<T> consumer) {
        for (T t : collection) {
            consumer.accept(t);
        }
    }

    /**
     * 会得到一个新的集合哦
     */
    public static <T> List<T> concat(List<T> from, List<T> to) {
        // Neither input is changed and both must be non-null; [a] and [b, c] give [a, b, c].
        List<T> list = new ArrayList<>(from.size() + to.size());
        list.addAll(from);
        list.addAll(to);
        return list;
    }
}
