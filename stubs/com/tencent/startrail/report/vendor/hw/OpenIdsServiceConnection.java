// Small working replacement for the phone maker's open-id service connection (the maker's id SDK is
// not in this build): hands the bound service's binder to the waiting reader once.
package com.tencent.startrail.report.vendor.hw;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public class OpenIdsServiceConnection implements ServiceConnection {

    public boolean retrieved = false;
    public final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        queue.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
