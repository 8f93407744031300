// Stand-in for com.google.firebase.FirebaseApp (firebase-common), as named by the app.
package m.f.d;

public class g {
}
