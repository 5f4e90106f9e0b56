/*
 * Keeps the app's current skin, either the default look or dark, in a lazily created singleton and
 * passes it to the skin service taken from the app context. initSkinService must run first: it
 * copies the dark assets, initializes the service and restores the skin saved in preferences.
 * setSkinType then switches skins and saves the choice. While IS_SKIN_ENABLE is false, every
 * service call is skipped.
 */
package com.tencent.qqlive.skin;

import androidx.annotation.Nullable;

import com.tencent.qqlive.apputils.AppUtils;
import com.tencent.qqlive.modules.vb.skin.export.IVBSkinChangeListener;
import com.tencent.qqlive.modules.vb.skin.export.VBSkinConfig;
import com.tencent.qqlive.modules.vb.skin.service.IVBSkinService;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.util.HashMap;

/**
 * 皮肤管理类
 */
public class SkinEngineManager {
    public static final String TAG = "SkinEngineManager";

    /**
     * Checked at the start of initSkinService, the listener methods and setSkinType. Since it is
     * public and not final, the value it holds before those calls decides whether the service is
     * used at all.
     */
    public static boolean IS_SKIN_ENABLE = QQLiveDebug.isDebug();//皮肤总开关

    //region SkinType
    public enum SkinType {
        DEFAULT(0),
        DARK(1);
        /**
         * 自定义值
         */
        private int value;

        SkinType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Maps a stored int back to a type. Any value other than 0 or 1, such as 7, falls back to
         * DEFAULT, so an unexpected preference still restores a valid skin.
         */
        public static SkinType fromValue(int value) {
            switch (value) {
                case 1:
                    return DARK;

                case 0:
                    return DEFAULT;
            }
            return DEFAULT;
        }
    }
    //endregion

    public static class InstanceHolder {
        private static final SkinEngineManager INSTANCE = new SkinEngineManager();

        private InstanceHolder() {
        }
    }

    public static SkinEngineManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private SkinEngineManager() {
        // The dark package path is built once, as the dark/res subfolder of the assets copy
        // directory, and reused by both path lookups.
        mDarkResPath = SkinAssetsCopyHelper.getSkinDirPath() + "dark/res";
        mSkinService = RAApplicationContext.getInstance().getService(IVBSkinService.class);
    }

    private static final String PREFERENCE_KEY_SKIN_TYPE = "preference_key_skin_type";
    private SkinType mSkinType = SkinType.DEFAULT;
    private IVBSkinService mSkinService;

    /**
     * 应用皮肤
     */
    private void applySkin(SkinType skinType) {
        // The service receives the enum name, while preferences store the int value that
        // initSkinService reads back through fromValue on the next start.
        mSkinService.setSkinType(skinType.name());
        AppUtils.setValueToPreferences(PREFERENCE_KEY_SKIN_TYPE, skinType.getValue());
    }

    /**
     * 初始化皮肤类型的缓存
     */
    public static void initSkinTypeCache(SkinType skinType) {
        // Writes only the stored preference and leaves mSkinType and the service unchanged, so the
        // type takes effect when initSkinService next reads it.
        AppUtils.setValueToPreferences(PREFERENCE_KEY_SKIN_TYPE, skinType.getValue());
    }

    public static void resetSkinTypeCache() {
        AppUtils.setValueToPreferences(PREFERENCE_KEY_SKIN_TYPE, SkinType.DEFAULT.getValue());
    }

    //region 皮肤包路径
    private String mDarkResPath;
    //endregion

    public HashMap<String, String> getPathConfigMap() {
        // Builds a new map on each call. DEFAULT has a null path, as in getSkinPath, and DARK
        // points to the copied resource directory.
        HashMap<String, String> defaultPathConfig = new HashMap<>();
        defaultPathConfig.put(SkinType.DEFAULT.name(), null);
        defaultPathConfig.put(SkinType.DARK.name(), mDarkResPath);
        return defaultPathConfig;
    }

    @Nullable
    private String getSkinPath(SkinType skinType) {
        String resPath = null;
        switch (skinType) {
            case DARK:
                resPath = mDarkResPath;
                break;

            default:
                break;
        }
        return resPath;
    }

    public SkinType getSkinType() {
        return this.mSkinType;
    }

    public void initSkinService(VBSkinConfig config) {
        if (!IS_SKIN_ENABLE) {
            return;
        }
        QQLiveLog.i(TAG, "initSkinService:  copy asserts");
        // The dark assets are copied before the service is initialized, so the files exist by the
        // time the restored type may select DARK.
        SkinAssetsCopyHelper.copyDarkFilesAssets();

        QQLiveLog.i(TAG, "initSkinService:  init skin service");
        try {
            mSkinService.init(config);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "Skin init failed! close skinService! msg=" + e.getMessage());
            // On failure mSkinType keeps its current value and the service is given no skin type.
            return;
        }

        // For example, a stored 1 restores DARK; with nothing stored, the default 0 gives DEFAULT.
        mSkinType = SkinType.fromValue(AppUtils.getValueFromPreferences(PREFERENCE_KEY_SKIN_TYPE, SkinType.DEFAULT.getValue()));
        QQLiveLog.i(TAG, "initSkinService:  " + mSkinType.name() + " skinpath=" + getSkinPath(mSkinType));
        mSkinService.setSkinType(mSkinType.name());
    }

    public void registerSkinChangeListener(IVBSkinChangeListener listener) {
        if (!IS_SKIN_ENABLE) {
            return;
        }
        mSkinService.registerSkinChangeListener(listener);
    }

    /**
     * 切换皮肤类型
     * @return 是否切换成功
     */
    public boolean setSkinType(SkinType skinType) {
        if (!IS_SKIN_ENABLE) {
            return false;
        }
        // Returns true only for a real change. A null type, or the type already active, returns
        // false and neither calls the service nor writes preferences.
        if (skinType != null && this.mSkinType != skinType) {
            this.mSkinType = skinType;
            applySkin(skinType);
            return true;
        }
        return false;
    }

    public void unregisterSkinChangeListener(IVBSkinChangeListener listener) {
        if (!IS_SKIN_ENABLE) {
            return;
        }
        mSkinService.unregisterSkinChangeListener(listener);
    }
}
