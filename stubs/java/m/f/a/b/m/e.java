// Stand-in for com.google.android.gms.tasks.OnFailureListener (play-services-tasks), the lambda
// type that the app's storage failure listeners take.
package m.f.a.b.m;

public interface e {
    void a(Exception exception);
}
