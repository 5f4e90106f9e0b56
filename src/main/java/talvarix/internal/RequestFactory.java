/*
 * Static helpers that each build a new handler object and run it at once, returning its
 * IntValuePair result; getInstance lazily creates one shared instance.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

// Static entry points that create each kind of request.
public class RequestFactory {
    public static RequestFactory instance;

    /**
     * The field is checked outside and again inside the class lock, so only the first caller to
     * get the lock constructs the instance.
     */
    public static RequestFactory getInstance() {
        if (instance == null) {
            synchronized (RequestFactory.class) {
                if (instance == null) {
                    instance = new RequestFactory();
                }
            }
        }
        return instance;
    }

    /**
     * Every helper builds a fresh handler per call, so no state carries between requests. Argument
     * order differs between helpers: flags comes first here, and context comes first in
     * createTelephonyRequest.
     */
    public static IntValuePair<String> createStringRequest(int flags, Context context, Bundle params) {
        return new DeviceQueryProvider().execute(flags, context, params);
    }

    public static IntValuePair<ITelephony> createTelephonyRequest(Context context, int flags, Bundle params) {
        return new TelephonyInvoker().invoke(context, flags, params);
    }

    public static IntValuePair<Integer> createIntegerRequest(Context context, Bundle params) {
        return new IntegerRequest().execute(context, params);
    }

    public static IntValuePair<Boolean> createBooleanRequest(Bundle params) {
        return new BooleanRequest().handleBundle(params);
    }

    public static IntValuePair<ArrayList<Integer>> createIntegerListRequest(Context context, Bundle params) {
        return new IntegerListRequest().queryIds(context, params);
    }
}
