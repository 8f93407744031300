package app.support;

/**
 * One choice in an option dialog: the label shown, the code saved, and whether it is the current
 * choice (1) or not (0).
 */
public class OptionItem {
    public String label;
    public String code;
    public int selected;

    public OptionItem(String label, String code) {
        this.label = label;
        this.code = code;
    }

    @Override
    public String toString() {
        return label;
    }
}
