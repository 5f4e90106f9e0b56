package com.tencent.qqlive.qadsplash.template;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

/**
 * Returned by installAd: the host observes when the welcome page closes and when it will show.
 */
public interface IQAdSplashCallback {

    void observeWelcomePageClose(@NonNull LifecycleOwner owner, @NonNull Observer<Integer> observer);

    void observeWelcomePageWillShow(@NonNull LifecycleOwner owner, @NonNull Observer<Integer> observer);
}
