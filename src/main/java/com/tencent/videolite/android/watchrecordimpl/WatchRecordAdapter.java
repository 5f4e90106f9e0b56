/*
 * Empty class whose only trait is that it implements Reserved.
 */
package com.tencent.videolite.android.watchrecordimpl;

import com.tencent.videolite.android.business.service.Reserved;

public class WatchRecordAdapter implements Reserved {
}
