// Stand-in for the materialdrawer library R.dimen under its shrunk name: the dimensions equal the
// app's resources of the same names.
package m.h.c;

public class q_2 {

    public static final int material_drawer_account_header_dropdown = com.ellalor.R.dimen.material_drawer_account_header_dropdown;
    public static final int material_drawer_account_header_dropdown_padding = com.ellalor.R.dimen.material_drawer_account_header_dropdown_padding;
    public static final int material_drawer_account_header_height = com.ellalor.R.dimen.material_drawer_account_header_height;
    public static final int material_drawer_account_header_height_compact = com.ellalor.R.dimen.material_drawer_account_header_height_compact;
}
