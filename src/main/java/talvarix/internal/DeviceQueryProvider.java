/*
 * Chooses a SIM-information query by the integer model_case_id in the config Bundle and returns a
 * status with a string value for the given SIM slot. execute creates a fresh inner handler on
 * every call and passes it the same slot, Context and Bundle. Each handler reads its own keys from
 * the Bundle. Handlers use 0 for success and -1 for a caught failure, while an unmatched id gives
 * -3 with no value. Handlers keep no state between calls, and several take their slot argument
 * from an optional Bundle int, falling back to the caller's slot when that key is absent.
 */
package talvarix.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

import java.lang.reflect.Method;

/**
 * 按 model_case_id 分派到对应的 SIM 信息查询实现。
 */
public final class DeviceQueryProvider extends TypeHolder<QueryHandler> implements QueryHandler {

    /**
     * The inner handlers are non-static, so they can only be built with an enclosing instance,
     * which this method supplies implicitly.
     */
    @Override
    public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
        QueryHandler handler = null;
        // Bundle.getInt returns 0 for a missing model_case_id, and 0 matches no case, so a config
        // without the id ends at the -3 result.
        switch (config.getInt("model_case_id")) {
            case 3001:
            // Ids 3001 and 3002 both map to DataValueQuery, although that handler registers itself
            // under 3002.
            case 3002:
                handler = new DataValueQuery();
                break;

            case 3003:
                handler = new SlotIdQuery();
                break;

            case 3004:
                handler = new ClassValueQuery();
                break;

            case 3005:
                handler = new ServiceReflectQuery();
                break;

            case 3022:
                handler = new ReflectiveCallQuery();
                break;

            case 3020:
                handler = new SubscriberIdQuery();
                break;

            case 3016:
                handler = new CarrierNameQuery();
                break;

            case 3009:
                handler = new ServiceMethodQuery();
                break;

            case 3021:
                handler = new ClassMethodQuery();
                break;

            case 3024:
                handler = new ManagerMethodQuery();
                break;

            case 3025:
                handler = new DbQuery();
                break;
        }

        // A handler's own status passes through unchanged; only an id that matches no case
        // produces -3 with a null value.
        return handler != null ? handler.execute(simSlot, ctx, config) : new IntValuePair<String>(-3, null);
    }

    /**
     * 查询 SubscriberId
     */
    public final class SubscriberIdQuery extends ReportBase implements QueryHandler {
        /**
         * Passes null key and type arrays because this query reads nothing from the Bundle.
         */
        public SubscriberIdQuery() {
            super(3020, null, null);
        }

        @Override
        @SuppressLint("MissingPermission")
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            int status = -1;
            String subscriberId = null;
            try {
                // "phone" is the TELEPHONY_SERVICE name. Status becomes 0 once the call returns
                // without throwing, even if the id it returns is null.
                subscriberId = DeviceInfoMonitor.getSubscriberId((TelephonyManager) ctx.getSystemService("phone"));
                status = 0;
            } catch (Throwable e) {
            }

            return new IntValuePair(status, subscriberId);
        }
    }

    /**
     * 反射调用任意类
     */
    public final class ReflectiveCallQuery extends ReportBase implements QueryHandler {
        public ReflectiveCallQuery() {
            // The key array and the int array line up one to one, six entries each, naming the
            // Bundle keys execute reads.
            super(3022,
                    new String[]{"class_name", "function_name", "function_name2", "construct_type", "invoke_type", "sim_value"},
                    new int[]{2102277, 2102277, 2102277, 2102273, 2102273, 2102273}
            );
        }

        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            String className = config.getString("class_name");
            String methodName1 = config.getString("function_name");
            String methodName2 = config.getString("function_name2");
            int constType = config.getInt("construct_type");
            int invokeType = config.getInt("invoke_type");
            int simValue = config.getInt("sim_value", -2);

            // sim_value defaults to -2, which means "use the caller's slot": with sim_value absent
            // and simSlot 1, simValue becomes 1, while sim_value 0 forces slot 0 whatever simSlot
            // is.
            simValue = (simValue == -2) ? simSlot : simValue;
            String result = null;
            boolean status = false;

            try {
                // 1.生成对象
                Object target = null;
                // construct_type chooses how the object is obtained: 0 calls a static no-argument
                // getDefault, 1 calls getDefault with the slot, 2 looks up a system service by
                // className, 3 calls a no-argument constructor, and 4 calls a constructor taking a
                // Context.
                if (constType == 0) {
                    target = ReflectionUtils.invokeStaticMethod(className, "getDefault", null);
                } else if (constType == 1) {
                    // This branch passes the caller's simSlot, not the resolved simValue.
                    target = ReflectionUtils.invokeStaticMethod(className, "getDefault", new Object[]{simSlot});
                } else if (constType == 2) {
                    target = ctx.getSystemService(className);
                } else if (constType == 3) {
                    target = ReflectionUtils.newInstance(className, null);
                } else if (constType == 4) {
                    Object[] args = new Object[]{ctx};
                    Class[] parameterTypes = new Class[]{Context.class};
                    // getConstructor finds only public constructors, so mode 4 needs a public
                    // (Context) constructor on the class.
                    target = Class.forName(className).getConstructor(parameterTypes).newInstance(args);
                }

                // 2.反射取值
                if (target != null) {
                    if (invokeType == 11) { // 没有参数的取值方法
                        result = (String) ReflectionUtils.invokeDeclaredMethodInferred(target, methodName1, null);
                    } else if (invokeType == 12) { // 有一个参数的取值方法
                        result = (String) ReflectionUtils.invokeDeclaredMethod(target, methodName1, new Class[]{int.class}, new Object[]{simValue});
                    } else if (invokeType == 13) { // 先无参取得中间对象，再以卡槽参数取值
                        // invoke_type 13 chains two calls: a no-argument call yields an
                        // intermediate object, then methodName2 is called on it with simValue. A
                        // null intermediate gives a null result, not a failure.
                        Object target2 = ReflectionUtils.invokeDeclaredMethodInferred(target, methodName1, null);
                        if (target2 != null) {
                            result = (String) ReflectionUtils.invokeMethodInferred(target2, methodName2, new Object[]{simValue});
                        }
                    }
                }
                // Also reached when invoke_type is not 11, 12 or 13, so an unknown mode reports
                // success with a null result. A failed String cast is caught and reported as -1.
                status = true;

            } catch (Throwable e) {
            }

            return new IntValuePair(status ? 0 : -1, result);
        }
    }

    /**
     * 获取卡槽对应运营商名称
     */
    public final class CarrierNameQuery extends ReportBase implements QueryHandler {
        public CarrierNameQuery() {
            // The four keys line up with the four ints. display_name_strings is read only as the
            // fallback name pair.
            super(3016, new String[]{"table_uri", "column_display_name", "column_slot", "display_name_strings"},
                    new int[]{2102277, 2102277, 2102277, 2102278}
            );
        }


        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {

            String tableUri = config.getString("table_uri");
            String columnDisplayName = config.getString("column_display_name");
            String columnSlot = config.getString("column_slot");


            String displayName1 = null;
            String displayName2 = null;
            Uri uri = Uri.parse(tableUri);
            ContactQueryHelper dataReader = new ContactQueryHelper(ctx);
            SafeCursor cursor = null;
            String[] projection = null;
            String selection = null;
            String[] selectionArgs = null;

            boolean retSta = false;

            // Queries the table twice with the same projection, filtering the slot column to "0"
            // and then "1", so both slots' names are known before the comparison below.
            try {  // 读取 0卡槽
                projection = new String[]{columnDisplayName, columnSlot};
                selection = columnSlot + " = ?";
                selectionArgs = new String[]{"0"};
                cursor = dataReader.queryContacts(uri, projection, selection, selectionArgs);

                // Only the first matching row is used, and a slot with no row leaves its name
                // null.
                if (cursor != null && cursor.moveToFirst()) {
                    displayName1 = cursor.getString(cursor.getColumnIndex(columnDisplayName));
                    // 去掉前面的“中国”二字
                    if (displayName1 != null && displayName1.startsWith("中国")) {
                        // Drops the leading 中国 and keeps at most three characters: "中国移动通信"
                        // (length 6) becomes "移动通", and "中国联通" (length 4) becomes "联通".
                        if (displayName1.length() > 5) {
                            displayName1 = displayName1.substring(2, 5);
                        } else {
                            displayName1 = displayName1.substring(2);
                        }
                    }
                }
                // The cursor is closed before the variable is reused for the slot-1 query.
                if (cursor != null) {
                    cursor.close();
                }

                // 读取 1卡槽
                projection = new String[]{columnDisplayName, columnSlot};
                selection = columnSlot + " = ?";
                selectionArgs = new String[]{"1"};
                cursor = dataReader.queryContacts(uri, projection, selection, selectionArgs);
                if (cursor != null && cursor.moveToFirst()) {
                    displayName2 = cursor.getString(cursor.getColumnIndex(columnDisplayName));
                    // 去掉前面的“中国”二字
                    if (displayName2 != null && displayName2.startsWith("中国")) {
                        if (displayName2.length() > 5) {
                            displayName2 = displayName2.substring(2, 5);
                        } else {
                            displayName2 = displayName2.substring(2);
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                // retSta only reaches true if both queries finish without throwing; it alone sets
                // the returned status to 0 or -1.
                retSta = true;

            } catch (Throwable th) {
            }

            // When both names have at least two characters, their first two characters are
            // compared. Different carriers, such as "移动" and "联通", return the queried slot's own
            // name.
            if (displayName1 != null && displayName2 != null
                    && (displayName1.length() >= 2) && (displayName2.length() >= 2)) {
                java.lang.String carrier1 = displayName1.substring(0, 2);
                java.lang.String carrier2 = displayName2.substring(0, 2);

                if (carrier1 == null || "".equals(carrier1) || carrier2 == null || "".equals(carrier2) || !carrier1.equals(carrier2)) {
                    // Any simSlot other than 1 is treated as slot 0.
                    return new IntValuePair(retSta ? 0 : -1, (simSlot == 1) ? displayName2 : displayName1);
                } else {
                    // Same first two characters, or a missing or too-short name, falls back to
                    // display_name_strings. This lookup is outside the try, so the Bundle must
                    // carry at least two entries there.
                    return new IntValuePair(retSta ? 0 : -1, (simSlot == 1) ? config.getStringArray("display_name_strings")[1]
                            : config.getStringArray("display_name_strings")[0]);
                }
            } else {
                return new IntValuePair(retSta ? 0 : -1, (simSlot == 1) ? config.getStringArray("display_name_strings")[1]
                        : config.getStringArray("display_name_strings")[0]);
            }
        }
    }


    /**
     * 调用管理器类及取值方法
     */
    public final class ManagerMethodQuery extends ReportBase implements QueryHandler {
        public ManagerMethodQuery() {
            // Seventeen keys line up with seventeen ints: three flags, three keys each for
            // manager0_ and manager1_ from buildNicKeys, two method names, a second declared flag
            // and five SIM query keys from getKeys("sim_").
            super(3024,
                    new String[]{"param_type", "has_param", "has_declared",
                            ReflectionUtils.buildNicKeys("manager0_")[0], ReflectionUtils.buildNicKeys("manager0_")[1], ReflectionUtils.buildNicKeys("manager0_")[2],
                            ReflectionUtils.buildNicKeys("manager1_")[0], ReflectionUtils.buildNicKeys("manager1_")[1], ReflectionUtils.buildNicKeys("manager1_")[2],
                            "first_method_name", "second_method_name", "has_declared2",
                            SimInfoQuery.SimQueryKeys.getKeys("sim_")[0], SimInfoQuery.SimQueryKeys.getKeys("sim_")[1], SimInfoQuery.SimQueryKeys.getKeys("sim_")[2],
                            SimInfoQuery.SimQueryKeys.getKeys("sim_")[3], SimInfoQuery.SimQueryKeys.getKeys("sim_")[4]},
                    new int[]{2102273, 2102275, 2102275, 2102273, 2102277, 2102277, 2102273, 2102277, 2102277, 2102277, 2102277, 2102275, 2102277, 2102277, 2102277, 2102273, 2102277}
            );
        }

        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            // When absent, param_type defaults to 1, and has_param, has_declared and has_declared2
            // default to true.
            int paramType = config.getInt("param_type", 1);
            boolean hasParam = config.getBoolean("has_param", true);
            boolean hasDeclared = config.getBoolean("has_declared", true);
            String tag = "manager0_";
            String[] keys = ReflectionUtils.buildNicKeys(tag);
            // Indices 0, 1 and 2 of buildNicKeys are read here as the mode int, the path string
            // and the method string, in that order, for each manager prefix.
            int manager0Kind = config.getInt(keys[0]);
            String manager0Path = config.getString(keys[1]);
            String manager0Method = config.getString(keys[2]);
            tag = "manager1_";
            keys = ReflectionUtils.buildNicKeys(tag);
            int manager1Kind = config.getInt(keys[0]);
            String manager1Path = config.getString(keys[1]);
            String manager1Method = config.getString(keys[2]);
            String firstMethodName = config.getString("first_method_name");
            String secondMethodName = config.getString("second_method_name");
            boolean hasDeclared2 = config.getBoolean("has_declared2", true);
            tag = "sim_";
            keys = SimInfoQuery.SimQueryKeys.getKeys(tag);
            String simType = config.getString(keys[0]);
            String simPath = config.getString(keys[1]);
            String simFieldName = config.getString(keys[2]);
            int simColumnId = config.getInt(keys[3]);
            String simConstant = config.getString(keys[4]);

            boolean status = false;
            String result = null;

            try {
                // 1.获取目标类对象
                Object manager0 = ReflectionUtils.invokeByMode(manager0Kind, manager0Path, manager0Method, ctx, simSlot);
                if (manager0 != null) {
                    // 2.按参数类型取值
                    switch (paramType) {
                        // param_type picks where firstMethodName's single argument comes from: the
                        // slot or nothing (1), a second manager call parsed or unwrapped to long
                        // (2, 3) or int (5, 6), or a SIM query parsed to long (4) or int (7).
                        case 1: // 无需参数简单直接获取
                            result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, hasParam ? new Object[]{simSlot} : null);
                            break;
                        case 2: { // 字符串结果转 long 参数
                            Object manager1 = ReflectionUtils.invokeByMode(manager1Kind, manager1Path, manager1Method, ctx, simSlot);
                            // Calling toString on a null return throws, which the outer catch
                            // turns into status -1.
                            String param = ReflectionUtils.invokeMethodByFlag(hasDeclared2, manager1, secondMethodName, new Object[]{simSlot}).toString();
                            long param1 = -1L;
                            if (!TextUtils.isEmpty(param)) {
                                // "12" becomes 12L and is passed on. Text that is not a number
                                // throws NumberFormatException, which gives -1. An empty string or
                                // a negative value, such as "-1", skips the call, leaving status 0
                                // with a null result.
                                param1 = Long.valueOf(param);
                            }
                            if (param1 >= 0) {
                                result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, new Object[]{param1});
                            }
                        }
                        break;
                        case 3: { // long[] 结果取首项
                            Object manager1 = ReflectionUtils.invokeByMode(manager1Kind, manager1Path, manager1Method, ctx, simSlot);
                            // A return that is not a long[] fails the cast and gives -1. A null or
                            // empty array leaves param at -1, so the call is skipped.
                            long[] param1 = (long[]) ReflectionUtils.invokeMethodByFlag(hasDeclared2, manager1, secondMethodName, new Object[]{simSlot});
                            long param = -1L;
                            if (param1 != null && param1.length > 0) {
                                param = param1[0];
                            }
                            if (param >= 0) {
                                result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, new Object[]{param});
                            }
                        }
                        break;
                        case 4: { // SIM 查询结果转 long 参数
                            // queryWithDefaults receives the SIM keys in type, path, field,
                            // constant, column-id order.
                            String param = SimInfoQuery.queryWithDefaults(ctx, simSlot, simType, simPath, simFieldName, simConstant, simColumnId);
                            long param1 = -1L;
                            if (!TextUtils.isEmpty(param)) {
                                param1 = Long.valueOf(param);
                            }
                            if (param1 >= 0) {
                                result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, new Object[]{param1});
                            }
                        }
                        break;
                        case 5: { // 字符串结果转 int 参数
                            Object manager1 = ReflectionUtils.invokeByMode(manager1Kind, manager1Path, manager1Method, ctx, simSlot);
                            String param = ReflectionUtils.invokeMethodByFlag(hasDeclared2, manager1, secondMethodName, new Object[]{simSlot}).toString();
                            int param1 = -1;
                            if (!TextUtils.isEmpty(param)) {
                                // Same parsing rule as case 2 but to int: "7" becomes 7, and
                                // digits outside the int range throw and give -1.
                                param1 = Integer.valueOf(param);
                            }
                            if (param1 >= 0) {
                                result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, new Object[]{param1});
                            }
                        }
                        break;
                        case 6: { // int[] 结果取首项
                            Object manager1 = ReflectionUtils.invokeByMode(manager1Kind, manager1Path, manager1Method, ctx, simSlot);
                            int[] param1 = (int[]) ReflectionUtils.invokeMethodByFlag(hasDeclared2, manager1, secondMethodName, new Object[]{simSlot});
                            int param = -1;
                            if (param1 != null && param1.length > 0) {
                                param = param1[0];
                            }

                            if (param >= 0) {
                                result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, new Object[]{param});
                            }
                        }
                        break;
                        case 7: { // SIM 查询结果转 int 参数
                            String params = SimInfoQuery.queryWithDefaults(ctx, simSlot, simType, simPath, simFieldName, simConstant, simColumnId);
                            int param1 = -1;
                            if (!TextUtils.isEmpty(params)) {
                                param1 = Integer.valueOf(params);
                            }
                            if (param1 >= 0) {
                                result = (String) ReflectionUtils.invokeMethodByFlag(hasDeclared, manager0, firstMethodName, new Object[]{param1});
                            }
                        }
                        break;
                    }
                }

                // Also reached for a param_type outside 1 to 7, which reports success with a null
                // result.
                status = true;
            } catch (Throwable e) {
            }

            return new IntValuePair(status ? 0 : -1, result);
        }
    }

    /**
     * 通过系统服务或管理器类获取值
     */
    public final class ServiceMethodQuery extends ReportBase implements QueryHandler {
        public ServiceMethodQuery() {
            // Seven keys line up with seven ints.
            super(3009,
                    new String[]{"is_get_service", "telephony_service", "class_name",
                            "method_name", "has_para", "has_declared", "has_construct_para"},
                    new int[]{2102275, 2102277, 2102277,
                            2102277, 2102275,
                            2102275, 2102275});
        }


        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            boolean isGetService = config.getBoolean("is_get_service");
            String serviceName = config.getString("telephony_service");
            String className = config.getString("class_name");
            String methodName = config.getString("method_name");
            boolean hasParameter = config.getBoolean("has_para");
            // has_declared defaults to true and has_construct_para to false when absent;
            // is_get_service and has_para default to false through Bundle.getBoolean.
            boolean hasDeclared = config.getBoolean("has_declared", true);
            boolean hasConstructPara = config.getBoolean("has_construct_para", false);

            Object manager = null;
            int status = -1;
            try {
                // Either a system service is fetched by name, or the class's static getDefault is
                // called, with the slot only when has_construct_para is set.
                if (isGetService) {
                    manager = ctx.getSystemService(serviceName);
                } else {
                    manager = ReflectionUtils.invokeStaticMethod(className, "getDefault", hasConstructPara ? new Object[]{simSlot} : null);
                }
                if (manager == null) {
                    // 获取成功但对象为空，仍视为成功
                    return new IntValuePair(0, null);
                }
            } catch (Throwable e) {
                // Only a failure while obtaining the manager gives -1 at this stage; the method
                // call has its own try below.
                return new IntValuePair(status, null);
            }

            try {
                // has_declared picks invokeDeclaredMethodInferred, otherwise invokeMethodInferred;
                // has_para decides whether simSlot is the single argument. A non-String return
                // fails the cast and ends at the -1 result.
                String result = hasDeclared ? (String) ReflectionUtils.invokeDeclaredMethodInferred(manager, methodName, hasParameter ? new Object[]{simSlot} : null) : (String) ReflectionUtils.invokeMethodInferred(manager, methodName, hasParameter ? new Object[]{simSlot} : null);
                status = 0;
                return new IntValuePair(status, result);
            } catch (Throwable e) {
            }

            return new IntValuePair(status, null);
        }
    }

    /**
     * 通过系统服务反射调用特定方法获取值
     */
    public final class ServiceReflectQuery extends ReportBase implements QueryHandler {
        public ServiceReflectQuery() {
            // Four keys line up with four ints.
            super(3005, new String[]{"method_name", "service_name", "has_param", "sim_slot_value"},
                    new int[]{2102277, 2102277, 2102275, 2102273});
        }


        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            String serviceName = config.getString("service_name");
            String methodName = config.getString("method_name");
            boolean hasParam = config.getBoolean("has_param", false);
            int simValue = config.getInt("sim_slot_value", -2);

            // A sim_slot_value of -2, also the value used when the key is absent, means the
            // caller's slot is used.
            simValue = (simValue != -2) ? simValue : simSlot;

            // Status starts at 0, so a missing service name or a null service returns success with
            // a null value; only a caught exception sets -1.
            int status = 0;
            String result = null;
            if (serviceName == null) return new IntValuePair(status, result);

            try {
                final Object serviceTarget = ctx.getSystemService(serviceName);
                if (serviceTarget == null) return new IntValuePair(status, result);
                final Class<?> targetClass = serviceTarget.getClass();

                // getDeclaredMethod searches only methods declared on the service's runtime class,
                // not inherited ones. Null parameter types look up a no-argument method, and
                // otherwise the method must take a single primitive int.
                Method method = targetClass.getDeclaredMethod(methodName, hasParam ? new Class[]{Integer.TYPE} : null);
                if (method != null) {
                    // setAccessible allows calling a declared method that is not public.
                    method.setAccessible(true);
                    result = (String) method.invoke(serviceTarget, hasParam ? new Object[]{simValue} : null);
                }
            } catch (Throwable e) {
                status = -1;
            }

            return new IntValuePair(status, result);
        }
    }

    /**
     * 通过管理器反射调用特定方法获取值
     */
    public final class ClassMethodQuery extends ReportBase implements QueryHandler {
        public ClassMethodQuery() {
            // Three keys line up with three ints.
            super(3021,
                    new String[]{"class_name", "method_name", "sim_slot_value"},
                    new int[]{2102277, 2102277, 2102273});
        }

        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            String className = config.getString("class_name");
            String methodName = config.getString("method_name");
            int simValue = config.getInt("sim_slot_value", -2);

            simValue = (simValue != -2) ? simValue : simSlot;

            int status = -1;
            String result = null;

            try {
                final Class<?> targetClass = Class.forName(className);

                // Builds the target through its public (Context) constructor; a class without one
                // throws, which leaves status at -1.
                final Object target = targetClass.getConstructor(new Class[]{Context.class}).newInstance(ctx);
                // The method must be declared on that class itself and take one primitive int,
                // which receives the resolved simValue.
                Method method = targetClass.getDeclaredMethod(methodName,
                        new Class[]{Integer.TYPE});
                if (method != null) {
                    method.setAccessible(true);
                    result = (String) method.invoke(target, simValue);
                }

                // Status becomes 0 only after construction, lookup and invocation all succeed, so
                // a method returning null still counts as success.
                status = 0;
            } catch (Throwable e) {
            }

            return new IntValuePair(status, result);
        }
    }

    /**
     * 通过反射构造类并调用特定方法获取值
     */
    public final class ClassValueQuery extends ReportBase implements QueryHandler {
        public ClassValueQuery() {
            // Four keys line up with four ints. Despite its name, service_name holds the class to
            // construct.
            super(3004,
                    new String[]{"service_name", "method_name", "data_value", "is_string"},
                    new int[]{2102277, 2102277, 2102277, 2102275});
        }


        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            String className = config.getString("service_name");
            String methodName = config.getString("method_name");
            String valueStr = config.getString("data_value");
            // is_string chooses between returning the method's String directly and treating its
            // Integer result as a flag for returning data_value.
            boolean isString = config.getBoolean("is_string", false);

            int status = -1;
            int value = -1;

            try {
                final Class<?> targetClass = Class.forName(className);
                final Object target = targetClass.getConstructor(new Class[]{Context.class}).newInstance(ctx);

                Method method = targetClass.getDeclaredMethod(methodName, new Class[]{Integer.TYPE});
                if (method != null) {
                    method.setAccessible(true);
                    // The String path returns from inside the outer try, so the value comparison
                    // below never applies to it. A failed call or cast here gives -1 with a null
                    // value.
                    if (isString) {
                        String result = null;
                        try {
                            result = (String) method.invoke(target, simSlot);
                            status = 0;
                        } catch (Throwable e) {
                            status = -1;
                        }

                        return new IntValuePair(status, result);
                    }

                    // This call always receives the caller's simSlot. A null or non-Integer return
                    // throws, which is caught and leaves value at -1.
                    value = (Integer) method.invoke(target, simSlot);
                }
                status = 0;
            } catch (Throwable e) {
            }

            // Only a returned 2 yields data_value: a return of 2 gives (0, data_value), a return
            // of 1 gives (0, null), and a thrown call gives (-1, null).
            if (value != 2) return new IntValuePair(status, null);
            else return new IntValuePair(0, valueStr);
        }
    }

    /**
     * 按 "db" 前缀的键配置查询 SIM 信息
     */
    public final class DbQuery extends ReportBase implements QueryHandler {
        public DbQuery() {
            // Keys come from getKeys("db"), and five ints are supplied for them.
            super(3025, SimInfoQuery.SimQueryKeys.getKeys("db"), new int[]{2102277,
                    2102277, 2102277, 2102273, 2102277});
        }

        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            // Indices 0 to 4 of getKeys("db") are read as path, key, key type, an int value and a
            // key id.
            String path = config.getString(SimInfoQuery.SimQueryKeys.getKeys("db")[0]);
            String key = config.getString(SimInfoQuery.SimQueryKeys.getKeys("db")[1]);
            String keyType = config.getString(SimInfoQuery.SimQueryKeys.getKeys("db")[2]);
            int keyValue = config.getInt(SimInfoQuery.SimQueryKeys.getKeys("db")[3]);
            String keyId = config.getString(SimInfoQuery.SimQueryKeys.getKeys("db")[4]);

            // The int value goes last in queryWithDefaults, after the key id.
            String retValue = SimInfoQuery.queryWithDefaults(ctx, simSlot, path, key, keyType, keyId, keyValue);

            // Always reports status 0, even when queryWithDefaults returns null.
            return new IntValuePair(0, retValue);
        }
    }

    /**
     * 获取卡槽ID
     */
    public final class SlotIdQuery extends ReportBase implements QueryHandler {
        public SlotIdQuery() {
            // The single data_value key holds the content URI to query.
            super(3003, new String[]{"data_value"}, new int[]{2102277});
        }

        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            SafeCursor cursor = null;
            String selection = null;
            int status = -1;
            int slotId = -1;

            String uri = config.getString("data_value");

            Uri tableUri = Uri.parse(uri);
            ContactQueryHelper dataReader = new ContactQueryHelper(ctx);
            try {
                String[] projection = new String[]{"_id", "slot"};
                selection = "slot = ?";
                // The slot column is matched against the caller's slot number as text; simSlot 1
                // becomes "1".
                String[] selectionArgs = new String[]{String.valueOf(simSlot)};
                cursor = dataReader.queryContacts(tableUri, projection, selection, selectionArgs);
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the first matching row's _id is used: a row with _id 5 gives "5", and
                    // no matching row leaves -1, giving "-1" with status 0.
                    slotId = cursor.getInt(cursor.getColumnIndex("_id"));
                }
            } catch (Throwable th) {
                // The cursor is closed on the failure path as well, before returning status -1
                // with the string "-1".
                if (cursor != null) {
                    cursor.close();
                }
                return new IntValuePair(status, String.valueOf(-1));
            }
            if (cursor != null) {
                cursor.close();
            }
            status = 0;

            return new IntValuePair(status, String.valueOf(slotId));
        }
    }

    /**
     * 获取卡槽指定字段中的值
     */
    public final class DataValueQuery extends ReportBase implements QueryHandler {
        public DataValueQuery() {
            // Registers under 3002, though the dispatcher sends both 3001 and 3002 here.
            super(3002, new String[]{"data_value"}, new int[]{2102277});
        }


        @Override
        public final IntValuePair<String> execute(int simSlot, Context ctx, Bundle config) {
            // Returns the configured data_value unchanged, with status 0 even when the key is
            // missing and the value is null.
            String retValue = config.getString("data_value");

            return new IntValuePair(0, retValue);
        }
    }
}
