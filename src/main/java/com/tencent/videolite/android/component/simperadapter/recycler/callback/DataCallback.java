package com.tencent.videolite.android.component.simperadapter.recycler.callback;

/**
 * Description: 标识业务对象(数据)已就绪
 */
public interface DataCallback {

    /**
     * 数据已准备好
     *
     * @param tagData 业务对象
     */
    void onData(Object tagData);

}
