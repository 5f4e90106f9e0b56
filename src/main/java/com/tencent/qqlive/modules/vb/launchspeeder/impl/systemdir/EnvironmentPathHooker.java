/*
 * Holds a publicly settable external storage directory in a static field.
 */
package com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir;

import java.io.File;

public class EnvironmentPathHooker {
    public static File externalStorageDirectory;
}
