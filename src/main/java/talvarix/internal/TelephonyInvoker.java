/*
 * Obtains an ITelephony by one of five strategies, chosen by model_case_id in the request Bundle
 * and configured by further Bundle keys. The outer invoke creates the matching strategy and
 * delegates to it. Each strategy gives ReportBase its case id, the Bundle keys it reads and an int
 * code for each key. Results come back as an IntValuePair: 0 on success, -1 when a strategy fails
 * or declines, and -3 when the outer check declines or the id is unknown. Each strategy declines
 * whenever SdkVersion.isOreoMr1OrLater reports true. Each strategy also catches every Throwable
 * from its reflective or service call, so those failures show up only as the code.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

public final class TelephonyInvoker extends TypeHolder<TelephonyModel> implements TelephonyModel {

    /**
     * Gets a system service by name through the Context and calls a no-argument method on it by
     * reflection. is_declared defaults to true, which selects the declared-method lookup; false
     * selects the ordinary method lookup.
     */
    public final class DeclaredMethodTelephonyModel extends ReportBase implements TelephonyModel {
        public DeclaredMethodTelephonyModel() {
            super(3301, new String[]{"service_name", "method_name", "is_declared"},
                    new int[]{2102277, 2102277, 2102275});
        }

        @Override
        public final IntValuePair<ITelephony> invoke(Context context, int i, Bundle bundle) {
            ITelephony iTelephony = null;
            if (SdkVersion.isOreoMr1OrLater()) {
                return new IntValuePair<>(-1, null);
            }
            String serviceName = bundle.getString("service_name");
            String methodName = bundle.getString("method_name");
            boolean isDeclared = bundle.getBoolean("is_declared", true);
            int ret = -1;
            try {
                Object systemService = context.getSystemService(serviceName);
                if (isDeclared) {
                    iTelephony = (ITelephony) ReflectionUtils.invokeDeclaredMethodInferred(systemService, methodName, null);
                } else {
                    iTelephony = (ITelephony) ReflectionUtils.invokeMethod(systemService, methodName, null, null);
                }
                // ret becomes 0 once the call returns without throwing, even if it returned null.
                // A result that is not an ITelephony makes the cast throw, leaving ret at -1 and
                // the result null.
                ret = 0;
            } catch (Throwable ignored) {
            }
            return new IntValuePair<>(ret, iTelephony);
        }
    }

    /**
     * Delegates to DeviceInfoHelper.getTelephony and reads no Bundle keys, so ReportBase receives
     * null key and code arrays.
     */
    public final class DirectTelephonyModel extends ReportBase implements TelephonyModel {
        public DirectTelephonyModel() {
            super(3305, null, null);
        }

        @Override
        public final IntValuePair<ITelephony> invoke(Context context, int i, Bundle bundle) {
            if (SdkVersion.isOreoMr1OrLater()) {
                return new IntValuePair<>(-1, null);
            }
            int ret = -1;
            ITelephony iTelephony = null;
            try {
                iTelephony = DeviceInfoHelper.getTelephony(context);
                ret = 0;
            } catch (Throwable ignored) {
            }
            return new IntValuePair<>(ret, iTelephony);
        }
    }

    /**
     * Constructs the class named by service_name with the Context as its only constructor
     * argument. It then calls method_name with arguments built from three parallel arrays.
     */
    public final class MethodInvokeTelephonyModel extends ReportBase implements TelephonyModel {
        public MethodInvokeTelephonyModel() {
            super(3303,
                    new String[]{"service_name", "method_name", "invoke_param_types", "invoke_param_values",
                            "invoke_param_froms"},
                    new int[]{2102277, 2102277, 2102278, 2102278, 2102276});
        }

        @Override
        public final IntValuePair<ITelephony> invoke(Context context, int i, Bundle bundle) {
            ITelephony iTelephony = null;
            if (SdkVersion.isOreoMr1OrLater()) {
                return new IntValuePair<>(-1, null);
            }
            String serviceName = bundle.getString("service_name");
            String methodName = bundle.getString("method_name");
            String[] paramTypes = bundle.getStringArray("invoke_param_types");
            String[] paramValues = bundle.getStringArray("invoke_param_values");
            boolean[] paramFroms = bundle.getBooleanArray("invoke_param_froms");
            // Arguments that a parameter may take by index instead of a literal value
            Object[] sourceArgs = {context, Integer.valueOf(i)};
            int ret = -1;
            // Only the types and values arrays are checked for equal length. The loop below also
            // indexes invoke_param_froms with the same index.
            if (paramTypes.length != paramValues.length) {
                return new IntValuePair<>(-1, null);
            }
            Object[] invokeArgs = new Object[paramTypes.length];
            for (int index = 0; index < invokeArgs.length; index++) {
                // When the from flag is set, the value is an index into sourceArgs: "0" passes the
                // Context and "1" passes i. Otherwise the type picks a conversion; for example,
                // INT with "42" gives Integer 42. An unrecognised type leaves that argument null.
                if (paramFroms[index]) {
                    invokeArgs[index] = sourceArgs[Integer.parseInt(paramValues[index])];
                } else if (paramTypes[index].equals("STRING")) {
                    invokeArgs[index] = paramValues[index];
                } else if (paramTypes[index].equals("INT")) {
                    invokeArgs[index] = Integer.valueOf(Integer.parseInt(paramValues[index]));
                } else if (paramTypes[index].equals("BOOLEAN")) {
                    invokeArgs[index] = Boolean.valueOf(Boolean.parseBoolean(paramValues[index]));
                }
            }
            Object[] ctorArgs = {context};
            try {
                iTelephony = (ITelephony) ReflectionUtils
                        .invokeMethodInferred(ReflectionUtils.newInstance(serviceName, ctorArgs), methodName, invokeArgs);
                ret = 0;
            } catch (Throwable ignored) {
            }
            return new IntValuePair<>(ret, iTelephony);
        }
    }

    /**
     * Builds the object the same way as the parameterised strategy but calls method_name with no
     * arguments.
     */
    public final class NamedMethodTelephonyModel extends ReportBase implements TelephonyModel {
        public NamedMethodTelephonyModel() {
            super(3302, new String[]{"service_name", "method_name"}, new int[]{2102277, 2102277});
        }

        @Override
        public final IntValuePair<ITelephony> invoke(Context context, int i, Bundle bundle) {
            ITelephony iTelephony = null;
            if (SdkVersion.isOreoMr1OrLater()) {
                return new IntValuePair<>(-1, null);
            }
            String serviceName = bundle.getString("service_name");
            String methodName = bundle.getString("method_name");
            Object[] ctorArgs = {context};
            int ret = -1;
            try {
                iTelephony = (ITelephony) ReflectionUtils
                        .invokeMethodInferred(ReflectionUtils.newInstance(serviceName, ctorArgs), methodName, null);
                ret = 0;
            } catch (Throwable ignored) {
            }
            return new IntValuePair<>(ret, iTelephony);
        }
    }

    /**
     * Gets a binder by service name through ServiceHelper and wraps it with
     * ITelephony.Stub.asInterface.
     */
    public final class ServiceTelephonyModel extends ReportBase implements TelephonyModel {
        public ServiceTelephonyModel() {
            super(3304, new String[]{"service_name"}, new int[]{2102277});
        }

        @Override
        public final IntValuePair<ITelephony> invoke(Context context, int i, Bundle bundle) {
            ITelephony iTelephony = null;
            if (SdkVersion.isOreoMr1OrLater()) {
                return new IntValuePair<>(-1, null);
            }
            String serviceName = bundle.getString("service_name");
            int ret = -1;
            try {
                iTelephony = ITelephony.Stub.asInterface(ServiceHelper.getService(serviceName));
                ret = 0;
            } catch (Throwable ignored) {
            }
            return new IntValuePair<>(ret, iTelephony);
        }
    }

    @Override
    public final IntValuePair<ITelephony> invoke(Context context, int i, Bundle bundle) {
        // This check runs before any strategy is chosen, so here it yields -3 instead of the -1 a
        // strategy would return.
        if (SdkVersion.isOreoMr1OrLater()) {
            return new IntValuePair<>(-3, null);
        }
        TelephonyModel telephonyModel = null;
        switch (bundle.getInt("model_case_id")) {
            case 3301:
                telephonyModel = new DeclaredMethodTelephonyModel();
                break;
            case 3302:
                telephonyModel = new NamedMethodTelephonyModel();
                break;
            case 3303:
                telephonyModel = new MethodInvokeTelephonyModel();
                break;
            case 3304:
                telephonyModel = new ServiceTelephonyModel();
                break;
            case 3305:
                telephonyModel = new DirectTelephonyModel();
                break;
        }
        if (telephonyModel == null) {
            return new IntValuePair<>(-3, null);
        }
        return telephonyModel.invoke(context, i, bundle);
    }
}
