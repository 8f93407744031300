// Stand-in for androidx.core.app.TaskStackBuilder (core) under its shrunk name, as called by the
// app: a list of intents (parents first) made into one PendingIntent.
package k.i.h;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class s_2 {

    /** The intents. */
    public final ArrayList<Intent> l = new ArrayList<>();
    /** The source context. */
    public final Context m;

    public s_2(Context context) {
        this.m = context;
    }

    /** addParentStack: the manifest parents of the component, as the framework finds them. */
    public s_2 a(ComponentName component) {
        android.app.TaskStackBuilder parents = android.app.TaskStackBuilder.create(m);
        parents.addParentStack(component);
        int insertAt = l.size();
        for (int i = 0; i < parents.getIntentCount(); i++) {
            l.add(insertAt + i, parents.editIntentAt(i));
        }
        return this;
    }

    /** getPendingIntent. */
    public PendingIntent a(int requestCode, int flags) {
        if (l.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = l.toArray(new Intent[0]);
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        return PendingIntent.getActivities(m, requestCode, intents, flags);
    }
}
