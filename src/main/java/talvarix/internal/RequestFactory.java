package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import com.android.internal.telephony.ITelephony;

import java.util.ArrayList;

// Static entry points that create each kind of request.
public class RequestFactory {
    public static RequestFactory instance;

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

    public static ResultFuture<String> createStringRequest(int flags, Context context, Bundle params) {
        return new StringRequest().execute(flags, context, params);
    }

    public static ResultFuture<ITelephony> createTelephonyRequest(Context context, int flags, Bundle params) {
        return new TelephonyInvoker().execute(context, flags, params);
    }

    public static ResultFuture<Integer> createIntegerRequest(Context context, Bundle params) {
        return new IntegerRequest().execute(context, params);
    }

    public static ResultFuture<Boolean> createBooleanRequest(Bundle params) {
        return new BooleanRequest().execute(params);
    }

    public static ResultFuture<ArrayList<Integer>> createIntegerListRequest(Context context, Bundle params) {
        return new IntegerListRequest().execute(context, params);
    }
}
