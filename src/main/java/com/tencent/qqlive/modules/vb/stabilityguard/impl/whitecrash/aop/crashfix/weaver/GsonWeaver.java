/*
 * Keeps Gson's map type resolution from crashing. When $Gson$Types.getMapKeyAndValueTypes throws,
 * the hook substitutes two type variables, K and V, declared on the given class with Object as
 * their only bound. These are built by reflection on Android's internal libcore reflect classes.
 * If that construction fails, the original exception is thrown instead.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.weaver;

import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

public class GsonWeaver {
    // 通过反射构造以 clazz 为声明者、上界为 Object 的类型变量 K 和 V，失败时返回 null
    public static Type[] createMapKeyValueTypes(Class<?> clazz) {
        try {
            // These internal classes are looked up by name; on a runtime without them forName
            // throws, and the catch below turns that into null.
            Class<?> typeVariableImplClass = Class.forName("libcore.reflect.TypeVariableImpl");
            Class<?> genericDeclarationClass = Class.forName("java.lang.reflect.GenericDeclaration");
            Class<?> listOfTypesClass = Class.forName("libcore.reflect.ListOfTypes");
            Type[] types = new Type[] {
                    Object.class
            };
            Constructor<?> listOfTypesConstructor = listOfTypesClass.getDeclaredConstructor(Type[].class);
            listOfTypesConstructor.setAccessible(true);
            // The Type[] is wrapped in an Object[] so newInstance receives it as the single
            // constructor argument instead of spreading it as varargs.
            Object param = listOfTypesConstructor.newInstance(new Object[] {types});
            Constructor<?> constructor = typeVariableImplClass.getDeclaredConstructor(genericDeclarationClass, String.class, listOfTypesClass);
            constructor.setAccessible(true);
            // K comes first and V second, matching the key-then-value order of the hooked method's
            // result.
            return new Type[] {
                    (Type) constructor.newInstance(clazz, "K", param),
                    (Type) constructor.newInstance(clazz, "V", param),
            };
        } catch (Throwable t) {
            return null;
        }
    }

    // 原方法抛出异常时，用构造出的 K/V 类型兜底；构造失败则抛出原异常
    @HookClass(scope = Scope.SELF, value = "com.google.gson.internal.$Gson$Types")
    @HookImpl("getMapKeyAndValueTypes")
    public static java.lang.reflect.Type[] getMapKeyAndValueTypes(java.lang.reflect.Type type, java.lang.Class<?> clazz) {
        try {
            return Origin.call();
        } catch (Exception e) {
            Type[] result = createMapKeyValueTypes(clazz);
            if (result == null) {
                throw e;
            } else {
                return result;
            }
        }
    }
}
