package app.model;

/**
 * One choice of the ad tool's selection lists.
 */
public class SelectOption {
    private final String name;

    public SelectOption(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
