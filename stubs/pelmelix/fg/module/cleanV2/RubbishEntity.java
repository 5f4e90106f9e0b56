package pelmelix.fg.module.cleanV2;

import java.io.File;

/**
 * Small working replacement for the phone-clean SDK's found-rubbish entry (the SDK is not in the
 * tree): one file or folder that a scan found. Types: 0 app rubbish (an item of an app's cache),
 * 1 system rubbish, 2 APK, 4 uninstall residue; the screen titles type 2 by its app name and the
 * others by their description. Status 1 selected for cleaning, 0 not; a suggested entry starts
 * selected.
 */
public class RubbishEntity {

    private final int rubbishType;
    private final long size;
    private final boolean suggest;
    private final String appName;
    private final String packageName;
    private final String description;
    private int status;
    /** What cleaning this entry removes. */
    File file;

    public RubbishEntity(int rubbishType, long size, boolean suggest, String appName,
            String packageName, String description) {
        this.rubbishType = rubbishType;
        this.size = size;
        this.suggest = suggest;
        this.appName = appName;
        this.packageName = packageName;
        this.description = description;
        this.status = suggest ? 1 : 0;
    }

    public int getRubbishType() {
        return rubbishType;
    }

    public long getSize() {
        return size;
    }

    public boolean isSuggest() {
        return suggest;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    /** 1 selected for cleaning, 0 not. */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
