package com.tencent.baseability.http;

import android.os.Bundle;

/**
 * Told on the main thread with one Bundle whose "result" holds the reply JSON or the error JSON.
 */
public interface HttpCallback {
    void onResult(Bundle bundle);
}
