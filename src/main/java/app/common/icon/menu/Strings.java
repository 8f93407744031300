/*
 * Gives the inherited setMenuIcon a second name, passing its four arguments through in the same
 * order.
 */
package app.common.icon.menu;

import android.view.MenuItem;

/**
 * Same helpers as m.a.a.a.Strings.
 */
public class Strings extends m.a.a.a.Strings {

	public static void setMenuItemIcon(t.c.a.a icon, int colorRes, int sizeDp, MenuItem item) {
		setMenuIcon(icon, colorRes, sizeDp, item);
	}
}
