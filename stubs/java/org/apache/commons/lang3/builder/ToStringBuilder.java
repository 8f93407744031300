// Stand-in for org.apache.commons.lang3.builder.ToStringBuilder (commons-lang3), as called by the
// app (a = reflectionToString).
package org.apache.commons.lang3.builder;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class ToStringBuilder {

    /** "Name[field=value,...]" over the non-static, non-transient fields, superclasses first. */
    public static String a(Object object, ToStringStyle style) {
        if (object == null) {
            return "<null>";
        }
        Class<?> type = object.getClass();
        StringBuilder fields = new StringBuilder();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            StringBuilder own = new StringBuilder();
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(object);
                } catch (Exception e) {
                    continue;
                }
                if (own.length() > 0) {
                    own.append(',');
                }
                own.append(field.getName()).append('=').append(value == null ? "<null>"
                        : value.getClass().isArray() ? arrayText(value) : value);
            }
            if (own.length() > 0) {
                fields.insert(0, fields.length() > 0 ? own + "," : own);
            }
        }
        ToStringStyle s = style == null ? ToStringStyle.G : style;
        String name = s.shortClassName ? type.getName().substring(type.getName().lastIndexOf('.') + 1) : type.getName();
        return name + "[" + fields + "]";
    }

    private static String arrayText(Object array) {
        String text = Arrays.deepToString(new Object[] {array});
        return text.substring(1, text.length() - 1);
    }
}
