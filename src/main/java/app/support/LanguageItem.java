package app.support;

/**
 * A language choice: label is the language name, code the language code (e.g. "en").
 */
public class LanguageItem extends OptionItem {

    public LanguageItem(String name, String code) {
        super(name, code);
    }
}
