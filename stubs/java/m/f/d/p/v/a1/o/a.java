// Stand-in for com.google.firebase.database.core.utilities.encoding.CustomClassMapper
// (firebase-database), as called by the app: maps plain values to the app's classes with gson.
// Public fields are mapped; fields marked with m.f.d.p.e, or whose getter is, are left out.
package m.f.d.p.v.a1.o;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

public class a {
    public static final Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes field) {
            return !field.hasModifier(Modifier.PUBLIC) || field.getAnnotation(m.f.d.p.e.class) != null
                    || excludedGetter(field.getDeclaringClass(), field.getName());
        }

        @Override
        public boolean shouldSkipClass(Class<?> type) {
            return false;
        }
    }).create();

    private static boolean excludedGetter(Class<?> type, String name) {
        String property = Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String getter : new String[]{"get" + property, "is" + property}) {
            try {
                if (type.getMethod(getter).isAnnotationPresent(m.f.d.p.e.class)) return true;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return false;
    }

    /** convertToCustomClass(value, type): null stays null. */
    public static <T> T a(Object value, Class<T> type) {
        return value == null ? null : gson.fromJson(gson.toJsonTree(value), type);
    }
}
