/*
 * Supplies a UUID that persists across runs by storing it in two external-storage files, a release
 * file and a backup file. The slow path runs only while the in-memory uuid is empty and an app
 * context exists. It also needs write permission and mounted external storage, and both files must
 * open. It reads both files and makes a fresh candidate from the configured salt. The first value
 * valid for that salt wins, checked in the order release, backup, new. Any file holding something
 * else is rewritten, and the value is cached only if both files end up holding it.
 */
package com.tencent.qqlive.qadcore.utility;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adinfo.QAdCoreConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdUUID.Salt;

import com.tencent.qqlive.bridge.adapter.QADPermissionServiceAdapter;

public class AdUUIDUtils {
    private static final String TAG = "AdUUIDUtil";
    static private String uuid = "";

    public static String getUuid() {
        // Disabled means "" regardless of any cached value.
        if (!isEnableSetAmsUUID()) {
            return "";
        }
        if (shouldReCalUUID() && checkManifestPermission()) {
            String releaseUuidStr = null;
            String backupUuidStr = null;
            String externalStorageState;
            try {
                externalStorageState = Environment.getExternalStorageState();
            } catch (Exception ex) {
                // Unreadable or unmounted storage returns null, unlike the "" returned on other
                // paths.
                return null;
            }
            if (!TextUtils.equals(externalStorageState, Environment.MEDIA_MOUNTED)) {
                return null;
            }
            AdUUIDFile releaseFile = new AdUUIDFile(getReleaseStoreFilePath());
            AdUUIDFile backupFile = new AdUUIDFile(getBackupStoreFilePath());

            if (!checkFileCanOpen(releaseFile, backupFile)) {
                releaseFile.close();
                backupFile.close();
                return null;
            }
            // Both reads are capped at the configured length.
            final int maxLength = getMaxLength();
            releaseUuidStr = releaseFile.read(maxLength);
            backupUuidStr = backupFile.read(maxLength);

            final Salt uuidSalt = getSalt();
            // The fresh candidate is made on every slow pass, even when a stored value is later
            // kept.
            AdUUID newUUID = AdUUID.create(uuidSalt);
            String newUuidStr = newUUID != null ? newUUID.toString() : null;

            String uuidString = getUUIDString(releaseUuidStr, backupUuidStr, newUuidStr, uuidSalt);
            updateUuid(uuidString, releaseUuidStr, backupUuidStr, releaseFile, backupFile);

            releaseFile.close();
            backupFile.close();
        }
        return uuid;
    }

    /**
     * Because && short-circuits, the backup file is not opened when the release file fails to
     * open.
     */
    private static boolean checkFileCanOpen(AdUUIDFile releaseFile, AdUUIDFile backupFile) {
        Application context = QADUtilsConfig.getAppContext();
        return releaseFile.open(context) && backupFile.open(context);
    }

    private static boolean checkManifestPermission() {
        Context context = QADUtilsConfig.getAppContext();
        return QADPermissionServiceAdapter.checkHasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static String getBackupStoreFilePath() {
        return QAdCoreConfig.sAmsUUIDBackupStoreFilePath.get();
    }

    private static String getReleaseStoreFilePath() {
        return QAdCoreConfig.sAmsUUIDReleaseStoreFilePath.get();
    }

    private static int getMaxLength() {
        return QAdCoreConfig.sAmsUUIDMaxLength.get();
    }

    /**
     * The version and salt come from config. A stored UUID that fails isValidForSalt under the
     * current pair is replaced.
     */
    private static Salt getSalt() {
        final int uuidVersion = QAdCoreConfig.sAmsUUIDVersion.get();
        final String uuidSalt = QAdCoreConfig.sAmsUUIDSalt.get();
        return new Salt(uuidVersion, uuidSalt);
    }

    /**
     * Returns null only when neither file holds a valid UUID and creation failed.
     */
    private static String getUUIDString(String releaseUuidStr, String backupUuidStr, String newUuidStr, Salt uuidSalt) {
        if (AdUUID.fromString(releaseUuidStr) != null
                && AdUUID.fromString(releaseUuidStr).isValidForSalt(uuidSalt)) {
            return releaseUuidStr;
        }

        if (AdUUID.fromString(backupUuidStr) != null
                && AdUUID.fromString(backupUuidStr).isValidForSalt(uuidSalt)) {
            return backupUuidStr;
        }
        return !TextUtils.isEmpty(newUuidStr) ? newUuidStr : null;
    }

    private static void updateUuid(String uuidString, String releaseUuidStr, String backupUuidStr, AdUUIDFile releaseFile,
                                   AdUUIDFile backupFile) {
        if (uuidString == null) {
            return;
        }
        // When both files already match, nothing is written.
        if (uuidString.equals(releaseUuidStr) && uuidString.equals(backupUuidStr)) {
            uuid = uuidString;
        } else {
            boolean result1 = false;
            boolean result2 = false;
            if (uuidString.equals(releaseUuidStr)) {
                result1 = true;
            } else {
                result1 = releaseFile.write(uuidString);
            }
            if (uuidString.equals(backupUuidStr)) {
                result2 = true;
            } else {
                result2 = backupFile.write(uuidString);
            }

            // If either write fails, uuid stays empty and this call returns "". The next getUuid
            // call repeats the whole process. For example, with a valid release value X and an
            // empty backup, X is written to the backup and cached only if that write succeeds.
            if (result1 && result2) {
                uuid = uuidString;
            }
        }
    }

    public static boolean isEnableSetAmsUUID() {
        return QAdCoreConfig.sEnableSetAmsUUID.get();
    }

    /**
     * Once a UUID is cached, the files are never read again during this process.
     */
    private static boolean shouldReCalUUID() {
        return TextUtils.isEmpty(uuid) && QADUtilsConfig.getAppContext() != null;
    }
}
