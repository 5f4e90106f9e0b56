package pelmelix.fg.module.cleanV2;

/** Plain stand-in for the phone-clean SDK's found-rubbish entry (the SDK is not in the tree). */
public class RubbishEntity {

    private final int rubbishType;
    private final long size;
    private final boolean suggest;
    private final String appName;
    private final String packageName;
    private final String description;
    private int status;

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
