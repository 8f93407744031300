// Stand-in for the materialdrawer library R.color under its shrunk name: the colours equal the
// app's resources of the same names.
package m.h.c;

public class p_2 {

    public static final int material_drawer_header_selection_subtext = com.ellalor.R.color.material_drawer_header_selection_subtext;
    public static final int material_drawer_header_selection_text = com.ellalor.R.color.material_drawer_header_selection_text;
}
