/*
 * Static helpers for the attachable playback module: null-or-empty checks, list merging, rect
 * area, log strings for view trees and player proxies, lifecycle unbinding for activities and
 * fragments, and reflective construction, field reads and method calls. Its central part manages
 * ViewPlayParams cached in an AttachContext by play key, using an "is_expiration_date" flag: fetch
 * reuses a cached entry unless it is missing or flagged, save stores under the params' own play
 * key and clears the flag, and remove drops an entry. The play-key helpers walk an
 * IAttachableSupplier and, recursively, the sub-suppliers of its visible children.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.lifecycle.app.LifeCycle;
import com.tencent.qqlive.lifecycle.compact.LifeCycleCompact;
import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Attachable模块的工具类
 */
public class AttachableUtils {

    public static boolean isEmpty(Collection collection) {
        // A null collection counts as empty, so callers need no separate null check.
        return collection == null || collection.size() == 0;
    }

    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * The collection must be non-null; each element is passed to the visitor in the collection's
     * iteration order.
     */
    public static <T> void visit(Collection<T> collection, Visitor<T> visitor) {
        for (T val: collection) {
            visitor.onVisit(val);
        }
    }

    public interface Visitor<T> {
        void onVisit(T val);
    }

    public static <T> List<T> merge(List<T> list1, List<T> list2) {
        // Neither input list is changed; the result holds every item of list1, then every item of
        // list2. Both lists must be non-null.
        List<T> newList = new ArrayList<>(list1.size() + list2.size());
        newList.addAll(list1);
        newList.addAll(list2);
        return newList;
    }

    public static int rectSize(Rect rect) {
        if (rect == null) {
            return 0;
        }
        // Width times height with no clamping. For example, Rect(10, 20, 110, 70) gives 100 * 50 =
        // 5000. An inverted rect with one negative side yields a negative area.
        return (rect.right - rect.left) * (rect.bottom - rect.top);
    }

    public static String getViewTreeLogInfo(ViewGroup group) {
        int count = group.getChildCount();
        StringBuilder builder = new StringBuilder();
        // Output looks like ",child count=2,[ exist child=<hash>,indexOfChild=0 ; exist
        // child=<hash>,indexOfChild=1 ]". The " ; " separator is written only between entries.
        builder.append(",child count=").append(count).append(",[ ");
        for (int i = 0; i < count; i++) {
            View view = group.getChildAt(i);
            int indexOfChild = group.indexOfChild(view);
            builder.append("exist child=").append(view.hashCode()).append(",").append("indexOfChild=").append(indexOfChild);
            if (i < count - 1) {
                builder.append(" ; ");
            }
        }
        builder.append(" ]");
        return builder.toString();
    }

    /**
     * 用于移除资源
     *
     * @param target 无法获取manager[例如Fragment/Activity等]时，通过LifeCycle来clear
     */
    public static void clearComponent(Object target) {
        // FragmentActivity must be tested before Activity because it is an Activity subclass and
        // would otherwise take the LifeCycle path. The two Fragment types are unrelated classes,
        // so each needs its own branch. A null target or any other type throws
        // IllegalArgumentException.
        if (target instanceof FragmentActivity) {
            unbind((FragmentActivity)target);
        } else if (target instanceof Activity) {
            unbind((Activity)target);
        } else if (target instanceof androidx.fragment.app.Fragment) {
            unbind((androidx.fragment.app.Fragment) target);
        } else if (target instanceof android.app.Fragment) {
            unbind((android.app.Fragment) target);
        } else {
            throw new IllegalArgumentException("unknown component: " + target);
        }
    }

    /**
     * Each overload is picked at compile time by the cast in clearComponent. The androidx types go
     * to LifeCycleCompact and the platform types go to LifeCycle.
     */
    private static void unbind(FragmentActivity target) {
        LifeCycleCompact.unbind(target);
    }

    private static void unbind(Activity target) {
        LifeCycle.unbind(target);
    }

    private static void unbind(android.app.Fragment target) {
        LifeCycle.unbind(target);
    }

    private static void unbind(androidx.fragment.app.Fragment target) {
        LifeCycleCompact.unbind(target);
    }

    /**
     * Needs an accessible no-argument constructor. The cast to T is unchecked, so a wrong type
     * fails at the caller's assignment, not here.
     */
    public static <T> T instantiate(Class clazz) {
        try {
            return (T) clazz.newInstance();
        } catch (java.lang.InstantiationException ex) {
            throw new InstantiationException("Unable to instantiate " + clazz.getName() +
                    ": make sure class name exists, is public, and has an" +
                    " empty constructor that is public", ex);
        } catch (IllegalAccessException ex) {
            throw new InstantiationException("Unable to instantiate " + clazz.getName() +
                    ": make sure class name exists, is public, and has an" +
                    " empty constructor that is public", ex);
        } catch (RuntimeException ex) {
            throw new InstantiationException("Unable to instantiate " + clazz.getName() +
                    ": make sure class name exists, is public, and has an" +
                    " empty constructor that is public", ex);
        }
    }

    /**
     * 查找指定类中指定名称的field并读取其值.
     *
     * @param clazz     目标类
     * @param fieldName 目标field的名称
     * @param object    读取field值的对象，静态域时可为null
     * @return field的值；没找到或出错时返回null
     */
    public static Object getField(Class<?> clazz, String fieldName, Object object) {
        try {
            // getDeclaredField finds only fields declared on clazz itself, not inherited ones. Any
            // failure is printed and turned into null, which is indistinguishable from a field
            // whose value is null.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查找指定类中指定方法名的方法并调用
     *
     * @param clazz          类
     * @param methodName     方法名
     * @param receiver       方法的调用者
     * @param parameterTypes 参数类型， 按方法参数顺序
     * @param args           参数 ,此参数需要与parameterTypes对应
     * @return 方法的返回值；方法返回void、返回null或调用出错时为null
     */
    public static Object invokeMethod(Class<?> clazz, String methodName, Object receiver, Class<?>[] parameterTypes, Object[] args) {
        try {
            // getDeclaredMethod ignores inherited methods. Exceptions thrown by the target method
            // arrive wrapped in InvocationTargetException and, like lookup errors, end as a null
            // return.
            Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method.invoke(receiver, args);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static ViewPlayParams fetchViewPlayerParamsByContext(@Nullable AttachContext attachContext, @Nullable String playKey,
                                                                @Nullable Supplier<ViewPlayParams> defaultSupplier) {
        // A missing context or missing cache entry gives null, which isExpirationDate treats as
        // expired.
        ViewPlayParams params = attachContext != null ? attachContext.getCachePlayParams(playKey) : null;
        boolean currentIsExpirationDate = isExpirationDate(params);
        // A fresh value is taken from the supplier only when the cached one is missing or flagged.
        // Without a supplier, a flagged cached entry is still returned as is. Example: a cached
        // entry flagged true plus a supplier means the supplier's params are saved with the flag
        // cleared and returned.
        if (defaultSupplier != null && currentIsExpirationDate) {
            params = defaultSupplier.get();
            if (params != null) {
                // Saved under the new params' own getPlayKey(), not under the playKey argument
                // used for the lookup.
                saveViewPlayerParams2Context(attachContext, params);
            }
        }
        AttachPlayLog.i("AttachPlayManager", "fetchViewPlayerParamsByContext, expirationDate=" + currentIsExpirationDate
                + ", defaultSupplier=" + defaultSupplier + ", attachContext=" + attachContext + ", params=" + params);
        return params;
    }

    private static boolean isExpirationDate(ViewPlayParams params) {
        if (params == null) {
            return true;
        }
        // The flag is the only expiry signal; an entry stays valid until someone sets it back to
        // true.
        boolean expired = params.getBoolean("is_expiration_date");
        AttachPlayLog.d("AttachPlayManager", "isExpirationDate = " + expired + ", params " + params);
        return expired;
    }

    public static void saveViewPlayerParams2Context(@Nullable AttachContext attachContext, @Nullable ViewPlayParams viewPlayerParams) {
        if (attachContext == null || viewPlayerParams == null) {
            return;
        }
        // The cache key always comes from the params themselves, so every caller stores an entry
        // under the same key it would be fetched with.
        String playKey = viewPlayerParams.getPlayKey();
        attachContext.saveCachePlayParams(playKey, viewPlayerParams);
        // The flag is cleared after storing, so the stored entry is no longer treated as expired
        // by a later fetch.
        tryResetViewParamsExpiration(viewPlayerParams);
        AttachPlayLog.i("AttachPlayManager", "saveViewPlayerParams2Context playKey = " + playKey + ", save params = "
                + viewPlayerParams);
    }

    public static void removeCachePlayParamsByContext(@Nullable AttachContext attachContext, @Nullable String playKey) {
        if (attachContext == null) {
            return;
        }
        // The removed value is used only for the log line.
        ViewPlayParams params = attachContext.removeCachePlayParams(playKey);
        AttachPlayLog.i("AttachPlayManager", "removeCachePlayParamsByContext playKey = " + playKey +
                ", attachContext = " + attachContext + ", remove result = " + params);
    }

    private static void tryResetViewParamsExpiration(@NonNull ViewPlayParams params) {
        // Writes only when the flag is set, so already-valid params stay unchanged.
        if (isExpirationDate(params)) {
            params.putBoolean("is_expiration_date", false);
        }
    }

    public static ArrayList<String> getAllPlayKeys(IAttachableSupplier supplier) {
        // Returns null, not an empty list, when there is no supplier or no items.
        if (supplier == null || supplier.getItemCount() <= 0) {
            return null;
        }

        ArrayList<String> playKeys = new ArrayList<>();
        int count = supplier.getItemCount();
        // Indexes run over the item count, and the same index is also used to ask for a visible
        // child whose sub-supplier is searched recursively. Keys may be null, empty or repeated in
        // this list version.
        for (int i = 0; i < count; i++) {
            String playKey = supplier.getPlayKey(i);
            playKeys.add(playKey);
            IAttachableItem item = supplier.getVisibleChildAt(i);
            if (item != null) {
                final Collection<? extends String> reduce = Toolkit.transform(item.getSubIAttachableSupplier(), new Function<IAttachableSupplier, Collection<? extends String>>() {
                            @Override
                            public Collection<? extends String> invoke(IAttachableSupplier supplier) {
                                return getAllPlayKeys(supplier);
                            }
                        });
                if (reduce != null) {
                    playKeys.addAll(reduce);
                }
            }
        }
        return playKeys;
    }

    public static Set<String> getAllPlayKeys2Set(IAttachableSupplier supplier) {
        // Same walk as getAllPlayKeys, but empty or null keys are skipped and duplicates collapse
        // in the set. As there, the result is null when there is no supplier or no items.
        if (supplier == null || supplier.getItemCount() <= 0) {
            return null;
        }
        Set<String> playKeys = new HashSet<>();
        int count = supplier.getItemCount();
        for (int i = 0; i < count; i++) {
            String playKey = supplier.getPlayKey(i);
            if (!TextUtils.isEmpty(playKey)) {
                playKeys.add(playKey);
            }

            IAttachableItem item = supplier.getVisibleChildAt(i);
            if (item != null) {
                final Set<String> reduce = Toolkit.transform(item.getSubIAttachableSupplier(), AttachableUtils::getAllPlayKeys2Set);
                if (reduce != null && !reduce.isEmpty()) {
                    playKeys.addAll(reduce);
                }
            }
        }
        return playKeys;
    }

    public static String getPlayKey(@NonNull IAttachableSupplier supplier, IAttachableItem item) {
        // The fast path is used when the item maps to a valid position in this supplier's adapter.
        int position = AttachableUIUtils.positionInAdapter(supplier, item);
        if (position >= 0 && supplier.getItemCount() > 0) {
            return supplier.getPlayKey(position);
        }
        // Otherwise it searches depth first through the sub-suppliers of visible children and
        // returns the first non-empty key. If no match is found at any depth, the result is null.
        int childCount = supplier.getVisibleChildCount();
        for (int i = 0; i < childCount; i++) {
            IAttachableItem attachableItem = supplier.getVisibleChildAt(i);
            if (attachableItem != null) {
                IAttachableSupplier subSupplier = attachableItem.getSubIAttachableSupplier();
                if (subSupplier != null) {
                    String playKey = getPlayKey(subSupplier, item);
                    if (!TextUtils.isEmpty(playKey)) {
                        return playKey;
                    }
                }
            }
        }
        return null;
    }

    public static String getItemViewPlayKey(@NonNull IAttachableSupplier supplier, int index, IAttachableItem item) {
        // Lookup order is the item's own key, then the supplier's key at the adapter position,
        // then the recursive search in getPlayKey.
        String playKey = item != null ? item.getPlayKey() : null;
        if (TextUtils.isEmpty(playKey)) {
            if (index >= 0) {
                // The index is a visible-child index, so it is shifted to an adapter position. For
                // example, index 2 with first visible position 10 reads the key at 12.
                playKey = supplier.getPlayKey(index + supplier.getFirstVisiblePosition());
            }
            if (TextUtils.isEmpty(playKey)) {
                return getPlayKey(supplier, item);
            }
        }
        return playKey;
    }

    public static String printAttachPlayerProxy(AttachPlayerProxy proxy) {
        StringBuilder stringBuilder = new StringBuilder();
        // A null proxy prints "AttachPlayerProxy-{proxy is null.}" followed by a newline. Each
        // proxy entry ends with "}\n", so a list prints one proxy per line.
        stringBuilder.append("AttachPlayerProxy-{");
        if (proxy != null) {
            stringBuilder.append(" proxy hashCode=").append(proxy.hashCode())
                    .append(", mPlayer=").append(proxy.getPlayer())
                    .append(", mActivity=").append(proxy.getActivity())
                    .append(", mCurrentState=").append(proxy.getCurrentState())
                    .append(", mPlayerViewContainer=").append(proxy.getPlayerViewContainer())
                    .append(", mParams=").append(proxy.getPlayParams())
                    .append(", mManagerCallback=").append(proxy.getManagerCallback());
        } else {
            stringBuilder.append("proxy is null.");
        }
        stringBuilder.append("}\n");
        return stringBuilder.toString();
    }

    public static String printAttachPlayerProxyList(List<AttachPlayerProxy> proxyList) {
        // Null elements inside a non-empty list are still printed, through the null branch of
        // printAttachPlayerProxy.
        if (proxyList == null || proxyList.isEmpty()) {
            return "proxyList is empty.";
        }

        StringBuilder builder = new StringBuilder();
        for (AttachPlayerProxy proxy : proxyList) {
            builder.append(printAttachPlayerProxy(proxy));
        }
        return builder.toString();
    }

    /**
     * Unchecked, so instantiate callers are not forced to catch it. The original failure is kept
     * as the cause.
     */
    public static class InstantiationException extends RuntimeException {
        public InstantiationException(String detailMessage, Exception cause) {
            super(detailMessage, cause);
        }
    }
}
