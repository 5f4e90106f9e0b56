package sharebase;

/**
 * Fields that every share payload carries: the title shown by the target app, an image URL and
 * caller-defined extra info.
 */
public class ShareBaseData {
    public String title;
    public String imageUrl;
    public String extraInfo;

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
