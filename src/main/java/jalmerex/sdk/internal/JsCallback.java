package jalmerex.sdk.internal;

/**
 * Takes the JS API's answer: a script for the calling page to run.
 */
interface JsCallback {
    void onCallback(String callbackStr);
}
