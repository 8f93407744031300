// Stand-in for hotchemi android-rate DialogOptions (android-rate) under its shrunk name, as read
// by the app: a show neutral button, b show negative button, c show title, d cancelable; f, g_2,
// h, i_2, j the title, message, positive, neutral and negative string resources; k to o the same
// texts as strings, which win when set.
package p.a.a;

public class e {

    public boolean a = true;
    public boolean b = true;
    public boolean c = true;
    public boolean d;
    public int f = com.ellalor.R.string.rate_dialog_title;
    public int g_2 = com.ellalor.R.string.rate_dialog_message;
    public int h = com.ellalor.R.string.rate_dialog_ok;
    public int i_2 = com.ellalor.R.string.rate_dialog_cancel;
    public int j = com.ellalor.R.string.rate_dialog_no;
    public String k;
    public String l;
    public String m;
    public String n;
    public String o;
}
