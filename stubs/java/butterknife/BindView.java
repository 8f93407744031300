// Stand-in for butterknife.BindView (butterknife annotations), as used by the app.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field filled from the view with the given id by the target's generated _ViewBinding
 * class. Some fields carry it without an id; their binding class names the id.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface BindView {
    int value() default android.view.View.NO_ID;
}
