/*
 * Launch task that runs on the main looper in the main process after the application is created,
 * and initialises the image loader module with a bitmap reporting callback and the shared IO
 * executor.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.imageloaderimpl.ImageLoaderModule;
import com.tencent.submarine.imageloader.BitmapSampleReporter;

/**
 * 检测是否需要初始化主进程使用的但是未实现懒加载的第三方库
 */
public class CheckMainModuleInitTask extends InitTask {
    public CheckMainModuleInitTask() {
        super(LoadType.AppCreated, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    /**
     * Passes BitmapSampleReporter.reportBitmapRecordInfo as a method reference for bitmap record
     * reporting, and the IO executor from SubmarineThreadManager, to ImageLoaderModule.init.
     */
    private void checkImageModuleInitialized() {
        /******************* IImageLoader *******************/
        ImageLoaderModule.init(
                BitmapSampleReporter::reportBitmapRecordInfo, // Bitmap记录上报
                SubmarineThreadManager.getInstance().getIoExecutor());
    }

    @Override
    public boolean execute() {
        checkImageModuleInitialized();
        return true;
    }
}
