// Stand-in for the materialdrawer library R.layout under its shrunk name: the layouts equal the
// app's resources of the same names.
package m.h.c;

public class t_2 {

    public static final int material_drawer_compact_header = com.ellalor.R.layout.material_drawer_compact_header;
    public static final int material_drawer_header = com.ellalor.R.layout.material_drawer_header;
}
