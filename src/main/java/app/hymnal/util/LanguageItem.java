package app.hymnal.util;

/**
 * The language choice as the sign-in screen builds it; the same item as app.support.LanguageItem.
 */
public class LanguageItem extends app.support.LanguageItem {

    public LanguageItem(String name, String code, boolean selected) {
        super(name, code);
        this.selected = selected ? 1 : 0;
    }
}
