/*
 * Init task that runs in the main process only, on the main looper during AttachBase. It sets up
 * FontModule with a font path lookup and a logger.
 */
package com.tencent.submarine.init.task.all;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.font.FontModule;
import com.tencent.submarine.font.api.IFontLog;

import app.fontsettings.FontSettings;

public class FontInitTask extends InitTask {

    public FontInitTask() {
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {
        // The lambda resolves each requested name through FontSettings to a file path. The
        // anonymous IFontLog forwards debug, error and info lines to QQLiveLog with tag and
        // message unchanged.
        FontModule.init(s -> FontSettings.INSTANCE.getFontPath(s), new IFontLog() {
            @Override
            public void d(@NonNull String s, @NonNull String s1) {
                QQLiveLog.d(s, s1);
            }

            @Override
            public void e(@NonNull String s, @NonNull String s1) {
                QQLiveLog.e(s, s1);
            }

            @Override
            public void i(@NonNull String s, @NonNull String s1) {
                QQLiveLog.i(s, s1);
            }
        });
        return true;
    }
}
