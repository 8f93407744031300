// Stand-in for the FlexibleAdapter's scroll-to-position task (FlexibleAdapter) under its shrunk
// name, as posted by the app: brings a position of the adapter's RecyclerView into view.
package o.a.b;

public class b implements Runnable {

    private final d<?> adapter;
    private final int position;

    public b(d<?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void run() {
        if (adapter.q != null) {
            adapter.q.d(position);
        }
    }
}
