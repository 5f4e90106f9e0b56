package app.model;

/**
 * One row of the ad tool's info lists: a title and its value; type 0 is a status row (value "1"
 * shows on), type 1 a row shown by the item widget with its extra text.
 */
public class InfoItem {
    private final String title;
    private final String value;
    private final int type;
    private final String extra;

    public InfoItem(String title, String value, int type, String extra) {
        this.title = title;
        this.value = value;
        this.type = type;
        this.extra = extra;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }
}
