/*
 * Routes numbered IPC calls to the SDK's services. handleCall switches on callId, reads inputs
 * from params, writes outputs into result, and returns 0 for each id it knows and 5 for any other.
 * Each known case wraps its work in a catch-all that prints the stack trace, so a failure there
 * still returns 0 with result partly filled or empty. Two cases share the static bridgeBinder, one
 * storing it and one handing it back, and two others install callbacks that later send data out
 * through EventReporter.ipcCall.
 */
package talvarix.internal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

public final class CommandDispatcher implements IpcCallHandler {
    /**
     * Stored by call 1073741828 and returned by call 1073741829. It stays null until the first
     * store.
     */
    public static IBinder bridgeBinder;

    @Override // talvarix.internal.IpcCallHandler
    public final int handleCall(int callId, Bundle params, final Bundle result) {
        switch (callId) {
            case 536870913:
                try {
                    // A null result writes nothing, and 0 is still returned.
                    if (result != null) {
                        OrderEventPublisher jalmeRexManager = OrderEventPublisher.getInstance();
                        result.putParcelable("state", jalmeRexManager.getResult());
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return 0;
            case 536870914:
                try {
                    if (params != null) {
                        OrderEventPublisher publisher = OrderEventPublisher.getInstance();
                        // immediate falls back to false when its key is missing; a null params
                        // skips the call altogether.
                        publisher.notifyCheck(params.getString("msgType"), params.getBoolean("immediate", false), (Intent) params.getParcelable("extra"));
                    }
                } catch (Throwable t2) {
                    t2.printStackTrace();
                }
                return 0;
            case 1073741825:
                try {
                    // The permission flag is stored before the IPC channel is released. If storing
                    // throws, release is not reached.
                    SdkEnv.setHasPermission(params.getBoolean("hasPermission"));
                    ServiceLocator.get(IpcChannel.class).release();
                } catch (Throwable t3) {
                    t3.printStackTrace();
                }
                return 0;
            case 1073741827:
                try {
                    // From now on each log line is forwarded over IPC with "-bg" appended to its
                    // tag. The result Bundle of this call is captured and reused for every
                    // forwarded line.
                    Logger.setLogSink(new BaseListener() {
                        @Override // talvarix.internal.BaseListener
                        public final void onLog(int level, String tag, String message) {
                            try {
                                Bundle data = new Bundle();
                                data.putInt("priority", level);
                                data.putString("tag", tag + "-bg");
                                data.putString("message", message);
                                ServiceLocator.get(EventReporter.class).ipcCall(7, 1073741826, data, result);
                            } catch (Throwable t4) {
                                t4.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable t4) {
                    t4.printStackTrace();
                }
                return 0;
            case 1073741828:
                try {
                    // Bundle.getBinder and putBinder are public only from API 18, so on older
                    // releases no binder is stored and call 1073741829 writes nothing.
                    if (Build.VERSION.SDK_INT >= 18) {
                        bridgeBinder = params.getBinder("bridge");
                    }
                } catch (Throwable t5) {
                    t5.printStackTrace();
                }
                return 0;
            case 1073741829:
                try {
                    IBinder binder = bridgeBinder;
                    if (binder != null && Build.VERSION.SDK_INT >= 18) {
                        result.putBinder("bridge", binder);
                    }
                } catch (Throwable t6) {
                    t6.printStackTrace();
                }
                return 0;
            case 805306372:
                try {
                    int adapterId = params.getInt("adapterId");
                    int returnClass = params.getInt("type");
                    Object adapterResult;
                    // type picks the argument. 1 passes params as an int, 2 as a boolean, and any
                    // other value calls invoke with no argument; type 2 with params true calls
                    // invoke(adapterId, Boolean.TRUE). A missing adapterId reads as 0.
                    if (returnClass == 1) {
                        int intParam = params.getInt("params");
                        adapterResult = ServiceLocator.get(DataAdapterService.class).invoke(adapterId, Integer.valueOf(intParam));
                    } else if (returnClass == 2) {
                        boolean booleanParam = params.getBoolean("params");
                        adapterResult = ServiceLocator.get(DataAdapterService.class).invoke(adapterId, Boolean.valueOf(booleanParam));
                    } else {
                        adapterResult = ServiceLocator.get(DataAdapterService.class).invoke(adapterId);
                    }
                    // Only Integer, Boolean, ArrayList and String results are copied, under the
                    // key "result". Any other value, null included, leaves result untouched, and 0
                    // is still returned.
                    if (adapterResult instanceof Integer) {
                        result.putInt("result", ((Integer) adapterResult).intValue());
                    } else if (adapterResult instanceof Boolean) {
                        result.putBoolean("result", ((Boolean) adapterResult).booleanValue());
                    } else if (adapterResult instanceof ArrayList) {
                        result.putIntegerArrayList("result", (ArrayList) adapterResult);
                    } else if (adapterResult instanceof String) {
                        result.putString("result", (String) adapterResult);
                    }
                } catch (Throwable t7) {
                    t7.printStackTrace();
                }
                return 0;
            case 805306373:
                try {
                    // The "url" entry is the first argument to evaluate. "ret" is set only when a
                    // JsBridge2 is registered.
                    String bridgeId = params.getString("url");
                    String ipcJsonString = params.getString("message");
                    JsBridge2 jsBridge = ServiceLocator.get(JsBridge2.class);
                    if (jsBridge != null) {
                        result.putBoolean("ret", jsBridge.evaluate(bridgeId, ipcJsonString));
                    }
                } catch (Throwable t8) {
                    t8.printStackTrace();
                }
                return 0;
            // Unknown ids return 5 without touching params or result.
            default:
                return 5;
            case 805306375:
                try {
                    JsBridge2 jsBridge = ServiceLocator.get(JsBridge2.class);
                    if (jsBridge != null) {
                        // Each JS result goes out through ipcCall(6, 805306374) with the string
                        // under "data", reusing the result Bundle of this call.
                        jsBridge.setCallback(new JsBridge2.Callback() {
                            @Override // talvarix.internal.JsBridge2.Callback
                            public final void onResult(String jsString) {
                                try {
                                    Bundle data = new Bundle();
                                    data.putString("data", jsString);
                                    ServiceLocator.get(EventReporter.class).ipcCall(6, 805306374, data, result);
                                } catch (Throwable t9) {
                                    t9.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Throwable t9) {
                    t9.printStackTrace();
                }
                return 0;
            case 805306376:
                try {
                    JsBridge2 jsBridge = ServiceLocator.get(JsBridge2.class);
                    if (jsBridge != null) {
                        // With no JsBridge2 registered, nothing happens and 0 is still returned.
                        jsBridge.init();
                    }
                } catch (Throwable t10) {
                    t10.printStackTrace();
                }
                return 0;
        }
    }
}
