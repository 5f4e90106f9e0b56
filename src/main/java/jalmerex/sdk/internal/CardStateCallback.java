package jalmerex.sdk.internal;

/**
 * Takes the result of an asynchronous card check.
 */
interface CardStateCallback {
    void onResult(CardState state);
}
