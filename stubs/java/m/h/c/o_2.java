// Stand-in for the materialdrawer library R.attr under its shrunk name: the attributes equal the
// app's resources of the same names.
package m.h.c;

public class o_2 {

    public static final int material_drawer_header_selection_subtext = com.ellalor.R.attr.material_drawer_header_selection_subtext;
    public static final int material_drawer_header_selection_text = com.ellalor.R.attr.material_drawer_header_selection_text;
}
