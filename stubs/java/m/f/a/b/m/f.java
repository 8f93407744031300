// Stand-in for com.google.android.gms.tasks.OnSuccessListener (play-services-tasks), as called by the app.
package m.f.a.b.m;

public interface f<T> {
    void a(T result);
}
