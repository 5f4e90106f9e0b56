/*
 * Wraps a single optional ad order item for a reward task as a JCE struct at tag 0. readFrom
 * decodes the item using a shared static prototype, and writeTo emits it only when it is non-null,
 * so a stream may lack the tag entirely.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 激励任务广告
 */
public final class TaskRewardAdItem extends JceStruct {

	public static AdOrderItem cache_adOrderItem = new AdOrderItem();

    private static final long serialVersionUID = 0L;
    
    //广告
    @Nullable
    public AdOrderItem adOrderItem = null;

	public TaskRewardAdItem() {
	}

	public TaskRewardAdItem(
			AdOrderItem adOrderItem) {
		this.adOrderItem = adOrderItem;
	}

	@Override
	public void readFrom(JceInputStream _is) {
		this.adOrderItem = (AdOrderItem) _is.read(cache_adOrderItem, 0, false);
	}

	@Override
	public void writeTo(JceOutputStream _os) {
        if (null != adOrderItem) {
            _os.write(adOrderItem, 0);
        }
	}

}
