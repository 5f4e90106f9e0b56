package sdk.api;

/**
 * A web page's bridge to the SDK's JS API: handleJsCall takes the page's call, the answer comes
 * back as a script string through the ResultListener.
 */
public interface JsBridgeExecutor {
    interface ResultListener {
        void onResult(String callbackStr);
    }

    boolean handleJsCall(String request, String appKey);

    void removeListener();

    void setListener(ResultListener listener);

    String getKcUrl();
}
