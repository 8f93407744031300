package m.a.a.a;

import android.content.Context;
import android.view.MenuItem;

/**
 * Preference and menu-icon helpers. app.common.util.text, app.common.prefs.editor and
 * app.common.icon.menu Strings extend this one.
 */
public class Strings extends a {

	public static void putBoolean(Context context, String key, boolean value) {
		a(context, key, value);
	}

	/** Colours and sizes the icon, then sets it on the item (when the menu has one). */
	public static void setMenuIcon(t.c.a.a icon, int colorRes, int sizeDp, MenuItem item) {
		icon.b(colorRes);
		icon.c(sizeDp);
		if (item != null) {
			item.setIcon(icon.a());
		}
	}
}
