// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (recyclerview) under its shrunk
// name, as named by the app: this RecyclerView stand-in rebinds without item animations.
package k.z.e;

public class m_2 {

    public m_2() {
    }
}
