/*
 * Supplies the languages the app offers and a comparator that orders language keys by each
 * language's display name. getAvailableLanguages reads the code, name and flag of five languages
 * from resources into a map keyed by code. It then copies that map into a TreeMap ordered by
 * LanguageComparator, which looks each key up in the first map to find its display name.
 */
package app.library;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.db.contract.RecentsHymnalsTable;

import com.ellalor.R;

import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

public class Language {
    /**
     * Orders language keys by display name, comparing runs of digits by numeric value.
     */
    public static class LanguageComparator implements Comparator {

        /**
         * Must contain every key the comparator will be asked about, since it is the only source
         * of the display names.
         */
        public final Map<String, Language> languages;
        public LanguageComparator(Map<String, Language> languages) {
            this.languages = languages;
        }
        @Override
        public int compare(Object o1, Object o2) {
            String lang1 = (String) o1;
            String lang2 = (String) o2;

            Language l1 = languages.get(lang1);
            Language l2 = languages.get(lang2);

            String c1 = l1.displayName;
            String c2 = l2.displayName;

            // Both checks are false only for null, so a missing display name makes the pair
            // compare equal.
            if (c1 instanceof String && c2 instanceof String) {
                int lenstr1 = c1.length();
                int lenstr2 = c2.length();
                int index1 = 0;
                int index2 = 0;

                while (index1 < lenstr1 && index2 < lenstr2) {
                    // Each side advances by the length of its own chunk, so the two indexes move
                    // in step only while the chunks match in length.
                    String chunk1 = RecentsHymnalsTable.Utils.getChunk(c1, lenstr1, index1);
                    index1 += chunk1.length();

                    String chunk2 = RecentsHymnalsTable.Utils.getChunk(c2, lenstr2, index2);
                    index2 += chunk2.length();

                    int result;
                    // Two digit chunks compare by length first and then digit by digit. So "9"
                    // against "10" gives 1 - 2 = -1, and "12" against "15" gives '2' - '5' = -3.
                    if (RecentsHymnalsTable.Utils.isAsciiDigit(chunk1.charAt(0)) && RecentsHymnalsTable.Utils.isAsciiDigit(chunk2.charAt(0))) {
                        int chunk1Length = chunk1.length();
                        result = chunk1Length - chunk2.length();
                        if (result == 0) {
                            for (int i = 0; i < chunk1Length; i++) {
                                result = chunk1.charAt(i) - chunk2.charAt(i);
                                if (result != 0) {
                                    return result;
                                }
                            }
                        }
                    } else {
                        // Any other pair of chunks uses String.compareTo, which is case-sensitive
                        // and compares char values.
                        result = chunk1.compareTo(chunk2);
                    }

                    if (result != 0)
                        return result;
                }

                // Reached when one name runs out with all chunks equal so far; the name with
                // characters left sorts after the other, and equal names give 0.
                return lenstr1 - lenstr2;
            }
            return 0;
        }
    }

    public String key;
    public String code;
    public String displayName;
    public int flagResId = -1;
    public Drawable flagDrawable;

    public Language(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public static Map<String, Language> getAvailableLanguages(Context context) {
        // Filled first in key order; it serves as the lookup source for the comparator and as the
        // set of entries to copy.
        Map<String, Language> sHashMap = new TreeMap<>();

        String key_1 = context.getResources().getString(R.string.sh_prefs_language_english_code);
        Language sLang = new Language(key_1);
        sLang.code = context.getResources().getString(R.string.sh_prefs_language_english_code);
        sLang.displayName = context.getResources().getString(R.string.sh_prefs_language_english_name);
        sLang.flagResId = R.drawable.flag_gb;
        sLang.flagDrawable = context.getResources().getDrawable(R.drawable.flag_gb);
        sHashMap.put(key_1, sLang);

        String key_2 = context.getResources().getString(R.string.sh_prefs_language_french_code);
        sLang = new Language(key_2);
        sLang.code = context.getResources().getString(R.string.sh_prefs_language_french_code);
        sLang.displayName = context.getResources().getString(R.string.sh_prefs_language_french_name);
        sLang.flagResId = R.drawable.flag_fr;
        sLang.flagDrawable = context.getResources().getDrawable(R.drawable.flag_fr);
        sHashMap.put(key_2, sLang);

        String key_3 = context.getResources().getString(R.string.sh_prefs_language_italian_code);
        sLang = new Language(key_3);
        sLang.code = context.getResources().getString(R.string.sh_prefs_language_italian_code);
        sLang.displayName = context.getResources().getString(R.string.sh_prefs_language_italian_name);
        sLang.flagResId = R.drawable.flag_it;
        sLang.flagDrawable = context.getResources().getDrawable(R.drawable.flag_it);
        sHashMap.put(key_3, sLang);

        String key_4 = context.getResources().getString(R.string.sh_prefs_language_malagasy_code);
        sLang = new Language(key_4);
        sLang.code = context.getResources().getString(R.string.sh_prefs_language_malagasy_code);
        sLang.displayName = context.getResources().getString(R.string.sh_prefs_language_malagasy_name);
        sLang.flagResId = R.drawable.flag_mg;
        sLang.flagDrawable = context.getResources().getDrawable(R.drawable.flag_mg);
        sHashMap.put(key_4, sLang);

        String key_5 = context.getResources().getString(R.string.sh_prefs_language_spanish_code);
        sLang = new Language(key_5);
        sLang.code = context.getResources().getString(R.string.sh_prefs_language_spanish_code);
        sLang.displayName = context.getResources().getString(R.string.sh_prefs_language_spanish_name);
        sLang.flagResId = R.drawable.flag_es;
        sLang.flagDrawable = context.getResources().getDrawable(R.drawable.flag_es);
        sHashMap.put(key_5, sLang);

        // Keys that compare as 0, such as two languages with the same display name, count as one
        // key in this TreeMap, which would keep only one entry.
        Map<String, Language> sortedMap = new TreeMap<>(new LanguageComparator(sHashMap));

        // Each insertion calls compare, which looks both keys up in sHashMap, so the returned map
        // iterates by display name rather than by code.
        sortedMap.putAll(sHashMap);
        return sortedMap;
    }
}
