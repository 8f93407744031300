// Stand-in for com.google.firebase.database.Exclude (firebase-database), as used by the app:
// members marked with it are left out of stored values.
package m.f.d.p;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface e {
}
