// Stand-in for the materialdrawer library R.id under its shrunk name: the ids equal the app's
// resources of the same names.
package m.h.c;

/**
 * Maps the drawer header's view id names to the app's resource ids of the same names, so lookups
 * by these constants find the app's views.
 */
public class s_2 {

    public static final int material_drawer_account_header = com.ellalor.R.id.material_drawer_account_header;
    public static final int material_drawer_account_header_background = com.ellalor.R.id.material_drawer_account_header_background;
    public static final int material_drawer_account_header_current = com.ellalor.R.id.material_drawer_account_header_current;
    public static final int material_drawer_account_header_email = com.ellalor.R.id.material_drawer_account_header_email;
    public static final int material_drawer_account_header_name = com.ellalor.R.id.material_drawer_account_header_name;
    public static final int material_drawer_account_header_small_first = com.ellalor.R.id.material_drawer_account_header_small_first;
    public static final int material_drawer_account_header_small_second = com.ellalor.R.id.material_drawer_account_header_small_second;
    public static final int material_drawer_account_header_small_third = com.ellalor.R.id.material_drawer_account_header_small_third;
    public static final int material_drawer_account_header_text_switcher = com.ellalor.R.id.material_drawer_account_header_text_switcher;
    public static final int material_drawer_statusbar_guideline = com.ellalor.R.id.material_drawer_statusbar_guideline;
}
