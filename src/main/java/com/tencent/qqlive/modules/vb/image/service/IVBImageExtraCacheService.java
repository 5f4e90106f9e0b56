package com.tencent.qqlive.modules.vb.image.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.qqlive.modules.vb.image.export.enums.VBImageCacheLevel;

import java.io.File;

/**
 * <p>
 *      VB的缓存提供服务，缓存级别可通过VBImageCacheLevel来区分。
 *<p/>
 *<p>
 *     1. 缓存管理：内存/磁盘的缓存读取，存入；单独的缓存清理，>Memory、>Disk、>All、trim；缓存大小的计算，>缓存大小 >缓存路径；
 *<p/>
 *<p>
 *     3.通用缓存管理类：为避免模块间互相引用，并提供简单的磁盘缓存能力，将图片加载模块的缓存能力作为公有能力，提供给VB的其他组件。
 *      如果无法满足定制化能力，还可以使用其他方式（如：流程中嵌入额外的缓存）来实现。
 *      设计成独立的Manager，也可以让图片加载的内部缓存机制对外隐藏
 *<p/>
 */
public interface IVBImageExtraCacheService {

    /**
     * 初始化服务，并提供context用于后续相关工作
     *
     * @param context android context，必须为应用的上下文
     */
    void init(Context context);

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
     *     将传入图片加入到指定key的内存缓存中
     *<p/>
     *
     * @param key 缓存键值
     * @param bitmap 图片
     */
    boolean cacheBitmapToMemory(String key, Bitmap bitmap);

    /**
     * <p>
     *     同步立即获取在内存中缓存的图片。
     *     尽量减少caller使用次api的可能性，否则可能会导致主线程block
     *<p/>
     *
     * @param key 缓存键值
     * @return 内存中缓存的图片
     */
    Bitmap getCachedBitmapInMemory(String key);

    /**
     * <p>
     *     同步立即获取当前图片缓存的磁盘文件。
     *     尽量减少caller使用次api的可能性，否则可能会导致主线程block
     *<p/>
     *
     * @param key 缓存键值
     * @return 缓存的磁盘文件
     */
    File getCachedImageOnDisk(String key);

    /**
     * <p>
     *     主动地清理一些逾期的缓存，比如：
     *          1.某些逾期时间过长的磁盘缓存；
     *          2.某些当前不常使用的内存、磁盘大图的缓存
     * <p/>
     */
    void trimCache();


    /**
     * <p>
     *     直接同步下载图片，冷的接口，利用图片的磁盘缓存功能。
     *     如果预测到当前大概率内存没有，可使用此api加速其加载。
     * <p/>
     *
     * @param url 缓存键值
     * @return 下载结果
     */
    boolean cacheNetworkImageToDiskSync(String url, boolean needCacheOnMemory);

}
