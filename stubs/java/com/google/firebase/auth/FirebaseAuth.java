// Stand-in for com.google.firebase.auth.FirebaseAuth (firebase-auth), as called by the app.
// E-mail accounts are those created in this process. Google sign-in takes the user from the ID
// token of the credential (see GoogleSignInAccount). Anonymous sign-in makes a new anonymous
// user. Auth state listeners run on the main thread when added and when the user changes.
package com.google.firebase.auth;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import m.f.a.b.h.h.pg;
import m.f.d.m.e;
import m.f.d.m.h;
import m.f.d.m.l_2;
import m.f.d.m.z.f0;
import m.f.d.m.z.j0;

public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static final FirebaseAuth instance = new FirebaseAuth();
    /** The accounts of this process, by e-mail address. */
    private static final Map<String, Account> accounts = new HashMap<>();

    /** the app */
    public final m.f.d.g a = new m.f.d.g();
    /** the auth state listeners */
    public final List<a> d = new ArrayList<>();
    /** the backend that runs e-mail requests */
    public final pg e = new pg();
    /** the signed-in user, or null */
    public h f;
    /** the tenant id */
    public String i;

    /** AuthStateListener */
    public interface a {
        void a(FirebaseAuth auth);
    }

    private static final class Account {
        final String uid = UUID.randomUUID().toString();
        final String password;
        String name;
        Uri photo;

        Account(String password) {
            this.password = password;
        }
    }

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** addAuthStateListener(listener) */
    public void a(a listener) {
        d.add(listener);
        post(() -> listener.a(this));
    }

    /** signInWithCredential(credential): a Google ID token. */
    public m.f.a.b.m.h<e> a(l_2 credential) {
        String email;
        JsonObject claims;
        try {
            claims = JsonParser.parseString(credential.getIdToken()).getAsJsonObject();
            email = claims.get("email").getAsString();
        } catch (RuntimeException ex) {
            return failed("The supplied auth credential is malformed or has expired.");
        }
        Account account = accounts.get(email);
        if (account == null) {
            account = new Account(null);
            accounts.put(email, account);
        }
        if (string(claims.get("name")) != null) account.name = string(claims.get("name"));
        if (string(claims.get("picture")) != null) account.photo = Uri.parse(string(claims.get("picture")));
        return signIn(email, account);
    }

    /** sendPasswordResetEmail(email) */
    public m.f.a.b.m.h<Void> a(String email) {
        Account account = email == null ? null : accounts.get(email);
        if (account == null || account.password == null) {
            return new m.f.a.b.m.h<>(null, new Exception("There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        // No e-mail goes out and the request is only logged, where Firebase Auth sends the user a
        // password reset link.
        Log.i(TAG, "password reset e-mail sent to " + email);
        return new m.f.a.b.m.h<>(null, null);
    }

    /** signInAnonymously() */
    public m.f.a.b.m.h<e> b() {
        // This replaces whoever is signed in, even an anonymous user; the library returns the
        // anonymous user already signed in rather than making a new one.
        f = new j0(new f0(UUID.randomUUID().toString(), "firebase", null, null, null), true);
        changed();
        return new m.f.a.b.m.h<>(new e(f), null);
    }

    /** signOut() */
    public void c() {
        f = null;
        changed();
    }

    public m.f.a.b.m.h<e> createUserWithEmailAndPassword(String email, String password) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) {
            return failed("The email address is badly formatted.");
        }
        // Addresses are map keys matched exactly, so a different letter case gives another
        // account; Firebase Auth compares e-mail addresses without regard to case.
        if (accounts.containsKey(email)) {
            return failed("The email address is already in use by another account.");
        }
        if (password == null || password.length() < 6) {
            return failed("The given password is invalid. [ Password should be at least 6 characters ]");
        }
        Account account = new Account(password);
        accounts.put(email, account);
        return signIn(email, account);
    }

    public m.f.a.b.m.h<e> signInWithEmailAndPassword(String email, String password) {
        Account account = email == null ? null : accounts.get(email);
        if (account == null) {
            return failed("There is no user record corresponding to this identifier. The user may have been deleted.");
        }
        if (account.password == null || !account.password.equals(password)) {
            return failed("The password is invalid or the user does not have a password.");
        }
        return signIn(email, account);
    }

    private m.f.a.b.m.h<e> signIn(String email, Account account) {
        f = new j0(new f0(account.uid, "firebase", account.name, email, account.photo), false);
        changed();
        return new m.f.a.b.m.h<>(new e(f), null);
    }

    private static m.f.a.b.m.h<e> failed(String message) {
        return new m.f.a.b.m.h<>(null, new Exception(message));
    }

    private void changed() {
        for (a listener : new ArrayList<>(d)) {
            post(() -> listener.a(this));
        }
    }

    private static String string(JsonElement value) {
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
