/*
 * Configures and starts the ARK service framework on the main looper in the main process at
 * AppCreate. A static list of four service classes, a logger that forwards ARK log calls to
 * QQLiveLog, the application context and the launch thread pool executor are packed into an
 * ARKConfig, which is passed to ARK.init. After init returns, the launch monitor is tagged with
 * "allow_ark_service".
 */
package com.tencent.submarine.init.task.main;

import android.util.Log;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.ark.ARK;
import com.tencent.submarine.business.ark.config.ARKConfig;
import com.tencent.submarine.business.ark.log.IALogger;
import com.tencent.submarine.business.ark.service.AbsARKService;
import com.tencent.submarine.init.service.FontService;
import com.tencent.submarine.init.service.PlayerService;
import com.tencent.submarine.init.service.ResHubService;
import com.tencent.submarine.init.service.WebAppService;
import com.tencent.submarine.init.thread.LaunchThreadPool;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * ArkService 相关配置信息
 */
public class ArkServiceConfigTask extends InitTask {

    /**
     * Service classes handed to ARK, in insertion order. The list is static, so every task
     * instance shares it, and it is filled by an anonymous ArrayList subclass initialiser.
     */
    private static final List<Class<? extends AbsARKService>> classList = new ArrayList<Class<? extends AbsARKService>>() {{
        add(PlayerService.class);
        add(ResHubService.class);
        add(FontService.class);
        add(WebAppService.class);
    }};

    /**
     * Adapts ARK's logger interface to QQLiveLog, level for level. Every throwable variant except
     * warn passes the throwable on to QQLiveLog; warn appends the stack trace text to the message,
     * because it is logged through the two-argument form.
     */
    private final IALogger logger = new IALogger() {

        @Override
        public void debug(String tag, String text) {
            QQLiveLog.d(tag, text);
        }

        @Override
        public void error(String tag, String text) {
            QQLiveLog.e(tag, text);
        }

        @Override
        public void info(String tag, String text) {
            QQLiveLog.i(tag, text);
        }

        @Override
        public void warn(String tag, String text) {
            QQLiveLog.w(tag, text);
        }

        @Override
        public void debug(String tag, String text, Throwable throwable) {
            QQLiveLog.d(tag, throwable, text);
        }

        @Override
        public void error(String tag, String text, Throwable throwable) {
            QQLiveLog.e(tag, throwable, text);
        }

        @Override
        public void info(String tag, String text, Throwable throwable) {
            QQLiveLog.i(tag, throwable, text);
        }

        @Override
        public void warn(String tag, String text, Throwable throwable) {
            QQLiveLog.w(tag, text + "\n" + Log.getStackTraceString(throwable));
        }
    };

    public ArkServiceConfigTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // The builder gathers context, executor, services and logger before build, and the
        // resulting config is the only input ARK.init receives.
        ARKConfig config = new ARKConfig.Builder()
            .context(Config.getContext())
            .executor(LaunchThreadPool.getExecutor())
            .services(classList)
            .logger(logger)
            .build();
        ARK.init(config);
        // The tag is added only after ARK.init returns normally.
        LaunchMonitor.getInstance().addTag("allow_ark_service");
        return true;
    }
}
