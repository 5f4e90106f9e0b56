package app.model;

/**
 * One ad slot (rit) of the ad tool's slot list: its name, and the slot details that the detail
 * screen shows.
 */
public class RitItem {
    public final String name;
    private final String ritInfo;

    public RitItem(String name, String ritInfo) {
        this.name = name;
        this.ritInfo = ritInfo;
    }

    public String getRitInfo() {
        return ritInfo;
    }
}
