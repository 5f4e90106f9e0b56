package com.tencent.qqlive.modules.vb.image.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadManagerConfig;
import com.tencent.qqlive.modules.vb.image.export.config.VBImageLoadOption;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageCacheLevel;
import com.tencent.qqlive.modules.vb.image.export.listeners.IVBImageRequestListener;

/**
 * Loads run asynchronously and report through the listener, and cancelImageLoadWithURL matches a
 * load by its URL. The cache methods follow the same level rules as IVBImageExtraCacheService: the
 * Memory level has no size (-1) and clearing it does nothing, since only disk files are counted or
 * deleted. clearDiskCache removes the entry keyed by a single URL.
 */
public interface IVBImageLoadService {

    /**
     * <p>
     *     初始化管理器
     *<p/>
     *
     * @param context 上下文
     * @param globalConfig 图片加载的全局配置
     */
    void initWithConfig(Context context, VBImageLoadManagerConfig globalConfig);

    /**
     * <p>
     *     更新管理器的部分配置
     *<p/>
     *
     * @param globalConfig 更新的配置信息
     */
    void updateWithConfig(VBImageLoadManagerConfig globalConfig);

    /**
     * <p>
     *    异步根据URL加载一张图片
     *<p/>
     *
     * @param url 需要加载图片的URL
     * @param option 图片加载的可选参数
     * @param listener 图片加载状态的监听器
     */
    void loadImageWithURLAsync(String url, VBImageLoadOption option, IVBImageRequestListener listener);

    /**
     * <p>
     *    取消加载某张图片
     *<p/>
     *
     * @param url 需要取消的URL
     */
    void cancelImageLoadWithURL(String url);

    /**
     * <p>
     *     通过可选的缓存级别来获取磁盘缓存文件的大小。
     *     特殊情况：
     *          1.传入Memory，始终大小不变，返回-1；
     *          2.传入Disk，计算Disk和Disk Memory级别的磁盘大小的总和；
     *          3.传入具体的磁盘缓存级别，返回该级别磁盘文件的大小；
     *<p/>
     *
     * @param level 可选的缓存级别
     * @return 缓存文件的大小，单位byte
     */
    long getCacheSize(VBImageCacheLevel level);



    /**
     * <p>
     *     清理指定级别的缓存。（只删除磁盘缓存）
     *     特殊情况：
     *          1.传入Memory，为空操作，；
     *          2.传入Disk，清理DiskMemory级别的磁盘大小；
     *          3.传入AllLevel，清理Disk和DiskMemory级别的磁盘大小；
     *          4.传入具体的磁盘缓存级别，清理该级别磁盘文件；
     *<p/>
     *
     * @param level 可删除的缓存级别
     */
    void clearCache(VBImageCacheLevel level);

    /**
     * <p>
     *     根据URL清理对应键值的缓存。
     *<p/>
     *
     * @param url 需要清理缓存的URL
     */
    void clearDiskCache(String url);


    /**
     * <p>
     *     主动地清理一些逾期的缓存，比如：
     *          1.某些逾期时间过长的磁盘缓存；
     *          2.某些当前不常使用的内存、磁盘大图的缓存
     * <p/>
     */
    void trimCache();
}
