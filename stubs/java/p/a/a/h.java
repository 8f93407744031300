// Stand-in for the android-rate library R.style (android-rate) under its shrunk name: the style
// equals the app's resource of the same name.
package p.a.a;

public class h {

    public static final int CustomLollipopDialogStyle = com.ellalor.R.style.CustomLollipopDialogStyle;
}
