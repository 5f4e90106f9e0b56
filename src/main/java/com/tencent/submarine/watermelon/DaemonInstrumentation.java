/*
 * An Instrumentation subclass whose overrides each just call the superclass, so onCreate,
 * application startup and activity creation act as in the base Instrumentation; it adds no state.
 */
package com.tencent.submarine.watermelon;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

public class DaemonInstrumentation extends Instrumentation {

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        super.callApplicationOnCreate(app);
    }

    @Override
    public Activity newActivity(
        ClassLoader cl, String className, Intent intent)
        throws InstantiationException, IllegalAccessException,
        ClassNotFoundException {
        return super.newActivity(cl, className, intent);
    }
}
