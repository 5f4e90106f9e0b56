/*
 * Resolves the detect rules for a view class and caches them per class. findUIDetectRule accepts
 * only classes carrying UIDetectClassParam. On a cache miss, findUsingReflection takes the rule
 * list from the server config keyed by the annotation's name. When that yields nothing it falls
 * back to the annotation's own fields, and in both cases it then appends one rule per qualifying
 * annotated method. The static cache is shared by all instances, so later lookups for a class
 * reuse the stored list.
 */
package com.tencent.qqlive.uidetect;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.uidetect.annotation.UIDetectClassParam;
import com.tencent.qqlive.uidetect.annotation.UIDetectMethodParam;
import com.tencent.qqlive.uidetect.data.UIDetectInfo;
import com.tencent.qqlive.utils.Utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;

public class UIDetectMethodFinder {

    private static final String TAG = "[QAdCheck]UIDetectMethodFinder";
    public static final String BOOLEAN = "boolean";

    // 类到UIDetectInfo列表的映射表
    private static final Map<Class<?>, List<UIDetectInfo>> METHOD_CACHE = new ConcurrentHashMap<>();

    private List<UIDetectInfo> findDetectRuleFromMethod(Class<?> viewClass, @Nullable List<UIDetectInfo> detectInfos) {
        // getDeclaredMethods covers only methods declared by this exact class, so annotated
        // methods inherited from a superclass are not collected.
        Method[] declaredMethods = viewClass.getDeclaredMethods();
        for (Method method : declaredMethods) {
            if (!method.isAnnotationPresent(UIDetectMethodParam.class)) {
                continue;
            }
            // 只检测public方法，且返回值必须是boolean类型
            int modifiers = method.getModifiers();
            if ((modifiers & Modifier.PUBLIC) == 0) {
                continue;
            }
            // Matching the type name "boolean" accepts only the primitive; a method returning
            // java.lang.Boolean has the name "java.lang.Boolean" and lands in the error branch.
            if (BOOLEAN.equals(method.getReturnType().getName())) {
                UIDetectInfo uiDetectInfo = UIDetectUtils.convertDetectMethodData(method);
                if (uiDetectInfo == null) {
                    continue;
                }
                // The list is created only when a first method rule is found, so a null input with
                // no qualifying methods comes back as null.
                if (detectInfos == null) {
                    detectInfos = new ArrayList<>();
                }
                QAdLog.i(TAG, "Detect method, method name = " + method.getName());
                detectInfos.add(uiDetectInfo);
            } else if (method.isAnnotationPresent(UIDetectMethodParam.class)) {
                String findMethodFailMsg = method.getDeclaringClass().getName() + "." +
                        method.getName();
                QAdLog.e(TAG, "Detect method fail," + findMethodFailMsg + "return type must be boolean");
            }
        }
        return detectInfos;
    }

    /**
     * 获取服务端下发的检测组件检测规则
     * @param detectName 规则的名称
     */
    private List<UIDetectInfo> findDetectRuleInConfig(String detectName) {
        HashMap<String, JSONArray> serverRuleMap = QAdInsideVideoConfig.sUIDetectRuleConfig.get();
        // A null map means no server rules are available, and the caller then falls back to the
        // annotation.
        if (serverRuleMap == null) {
            return null;
        }
        // 在服务端下发的规则中能检索到，则以服务端下发规则的为准
        if(serverRuleMap.containsKey(detectName)) {
            QAdLog.i(TAG, "server rule hit, detectName = " + detectName);
            JSONArray jsonArray = serverRuleMap.get(detectName);
            if (jsonArray == null) {
                return null;
            }
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<UIDetectInfo>>() {
                }.getType();
                // Parses the array through its JSON text into a list of UIDetectInfo objects using
                // Gson and the generic list type captured above.
                return gson.fromJson(jsonArray.toString(), type);

            } catch (JsonSyntaxException e) {
                // A parse error is logged and the method returns null below, which makes the
                // caller fall back to annotation rules.
                QAdLog.e(TAG, "findDetectRuleInConfig json parse error, e = " + e.getMessage());
                e.printStackTrace();
            }
        }
        return null;
    }

    private List<UIDetectInfo> findUsingReflection(Class<?> viewClass) {
        List<UIDetectInfo> detectInfos = null;
        UIDetectClassParam uiDetectClassParam = viewClass.getAnnotation(UIDetectClassParam.class);
        if (uiDetectClassParam == null) {
            return null;
        }
        detectInfos = findDetectRuleInConfig(uiDetectClassParam.name());
        // An empty server list counts as no list, so annotation rules are used both when the name
        // is absent from the config and when its array is empty.
        if (Utils.isEmpty(detectInfos)) {
            QAdLog.i(TAG, "read detect rule from annotation");
            // 获取annotation中的检测规则
            detectInfos = UIDetectUtils.convertDetectData(uiDetectClassParam);
        }
        // 获取类中的自定义检测规则
        detectInfos = findDetectRuleFromMethod(viewClass, detectInfos);
        return detectInfos;
    }

    /**
     * 查找View的检测规则
     */
    public @Nullable List<UIDetectInfo> findUIDetectRule(@Nullable View targetView) {
        if (targetView == null) {
            return null;
        }
        Class<?> viewClass = targetView.getClass();
        // UIDetectClassParam carries no @Inherited, so this check sees only an annotation placed
        // on the class itself; a subclass of an annotated view needs its own annotation.
        if (!viewClass.isAnnotationPresent(UIDetectClassParam.class)) {
            return null;
        }
        List<UIDetectInfo> detectInfos = METHOD_CACHE.get(viewClass);
        // On a miss the list is built and stored, so the reflection work and the config lookup are
        // skipped for later views of the same class.
        if (detectInfos == null) {
            detectInfos = findUsingReflection(viewClass);
            METHOD_CACHE.put(viewClass, detectInfos);
        }
        return detectInfos;
    }
}
