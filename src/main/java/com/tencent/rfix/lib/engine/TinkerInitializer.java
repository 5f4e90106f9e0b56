/*
 * Builds, registers and installs the Tinker instance from a stored ApplicationLike, wiring in this
 * package's patch reporter, listener and result service. setRFixApplicationLike must be called
 * before initialize, because initialize reads its flags and application from that field.
 */
package com.tencent.rfix.lib.engine;

import android.app.Application;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.Tinker;

public class TinkerInitializer {

    private static ApplicationLike applicationLike;

    public static void setRFixApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }

    public static Tinker initialize() {
        Application application = applicationLike.getApplication();
        // The tinker flags and load-verify flag are taken from the ApplicationLike, so loading and
        // patching use the same settings.
        Tinker tinker = new Tinker.Builder(application)
                .tinkerFlags(applicationLike.getTinkerFlags())
                .tinkerLoadVerifyFlag(applicationLike.getTinkerLoadVerifyFlag())
                .patchReporter(new TinkerPatchReporter(application))
                .listener(new TinkerPatchListener(application))
                .build();
        Tinker.create(tinker);
        // Patch results are delivered to TinkerResultService, and UpgradePatch is the processor
        // applied to incoming patches.
        tinker.install(applicationLike.getTinkerResultIntent(), TinkerResultService.class, new UpgradePatch());
        return tinker;
    }

}
