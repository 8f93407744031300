// Stand-in for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks), as called by the app.
package m.f.a.b.m;

public interface d<T> {
    void a(h<T> task);
}
