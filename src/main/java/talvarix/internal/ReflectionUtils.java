/*
 * Calls methods and constructors by name through Java reflection, with an integer-coded entry
 * point that picks one of seven call shapes. Most helpers build the parameter type array from the
 * arguments' runtime classes via toParamTypes, so a lookup succeeds only when the target declares
 * exactly those types. Instance calls use either public lookup (getMethod) or declared lookup
 * (getDeclaredMethod). Static calls and constructors first load the class by name. The class holds
 * no state.
 */
package talvarix.internal;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Generic reflection helpers. invokeByMode dispatches on an integer "mode" instead of an enum,
// using the class-name/method-name pair in the remaining args.
public final class ReflectionUtils {

    /**
     * Returns null for a null className, a negative mode, or any mode outside 1 to 7; otherwise it
     * returns the chosen call's result, and reflection failures propagate as checked exceptions.
     * In mode 1, className is the service name given to getSystemService, not a class. In modes 3
     * and 6, callbackType is boxed and toParamTypes turns it back into int, so the target must
     * take a primitive int.
     */
    public static Object invokeByMode(int mode, String className, String methodName,
                                      Context callbackContext, int callbackType)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        if (className == null || mode < 0) {
            return null;
        }
        switch (mode) {
            case 1:
                // System service lookup
                return callbackContext.getSystemService(className);
            case 2:
                // Static no-arg method
                return invokeStaticMethod(className, methodName, null);
            case 3:
                // Static method with int arg
                return invokeStaticMethod(className, methodName, new Object[] { Integer.valueOf(callbackType) });
            case 4:
                // Static method with context arg
                return invokeStaticMethod(className, methodName, new Object[] { callbackContext });
            case 5:
                // No-arg constructor by class name
                return newInstance(className, null);
            case 6:
                // Constructor with int arg
                return newInstance(className, new Object[] { Integer.valueOf(callbackType) });
            case 7:
                // Constructor with context arg
                return newInstance(className, new Object[] { callbackContext });
            default:
                return null;
        }
    }

    /**
     * getMethod finds public methods, inherited ones included, on the target's runtime class;
     * setAccessible also lets a public method of a non-public class be invoked.
     */
    public static Object invokeMethod(Object target, String methodName, Class<?>[] paramTypes, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Method method = target.getClass().getMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeMethodInferred(Object target, String methodName, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeMethod(target, methodName, toParamTypes(args), args);
    }

    public static Object invokeStaticMethod(String className, String methodName, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // With null args this looks up and calls a no-arg method, since reflection treats a null
        // type array as empty and invoke accepts null arguments.
        return invokeStaticMethodTyped(className, methodName, args, toParamTypes(args));
    }

    public static Object invokeStaticMethodTyped(String className, String methodName,
                                                 Object[] args, Class<?>[] paramTypes)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        // getDeclaredMethod searches only this class, not its superclasses, and invoke ignores the
        // receiver argument for a static method.
        Method method = clazz.getDeclaredMethod(methodName, paramTypes);
        return method.invoke(clazz, args);
    }

    public static Object newInstance(String className, Object[] args)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(className);
        // Only public constructors are found; with null args, toParamTypes yields null and the
        // no-arg constructor is selected.
        Constructor<?> cons = clazz.getConstructor(toParamTypes(args));
        return cons.newInstance(args);
    }

    // Dispatches to either the public or the declared (non-public) variant of the method
    // based on an explicit flag.
    public static Object invokeMethodByFlag(boolean isDeclared, Object target, String methodName, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        if (isDeclared) {
            return invokeDeclaredMethodInferred(target, methodName, args);
        }
        return invokeMethodInferred(target, methodName, args);
    }

    // Null arguments are typed as String; boxed Integer/Boolean/Long map to their primitives.
    public static Class<?>[] toParamTypes(Object[] args) {
        if (args == null) {
            return null;
        }
        Class<?>[] paramTypes = new Class<?>[args.length];
        // For example, args {5, null, true, 7L} give {int, String, boolean, long}. Other boxed
        // types such as Short stay boxed, and an Activity argument yields Activity rather than
        // Context, so a method declared with Context would not match.
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null) {
                paramTypes[i] = args[i].getClass();
            } else {
                paramTypes[i] = String.class;
            }
            if (paramTypes[i] == Integer.class) {
                paramTypes[i] = Integer.TYPE;
            } else if (paramTypes[i] == Boolean.class) {
                paramTypes[i] = Boolean.TYPE;
            } else if (paramTypes[i] == Long.class) {
                paramTypes[i] = Long.TYPE;
            }
        }
        return paramTypes;
    }

    /**
     * For example, "x" gives "nic_type_x", "nic_class_name_x" and "nic_method_name_x", in that
     * order.
     */
    public static String[] buildNicKeys(String prefix) {
        // Builds the type, class-name and method-name keys, each ending with the given value.
        return new String[] {
                "nic_type_" + prefix,
                "nic_class_name_" + prefix,
                "nic_method_name_" + prefix
        };
    }

    public static Object invokeDeclaredMethod(Object target, String methodName,
                                              Class<?>[] paramTypes, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Searches only methods declared by the target's own runtime class, so one declared in a
        // superclass is not found; setAccessible lets private methods be called.
        Method method = target.getClass().getDeclaredMethod(methodName, paramTypes);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static Object invokeDeclaredMethodInferred(Object target, String methodName, Object[] args)
            throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return invokeDeclaredMethod(target, methodName, toParamTypes(args), args);
    }
}
