// Stand-in for io.grpc.internal.JsonUtil (gRPC) under its shrunk name: typed reads from a parsed
// JSON map (b = getList, c = getListOfObjects, g = getObject, h = getString); null when the key is
// missing, ClassCastException when the value has another type.
package q.a.d1;

import java.util.List;
import java.util.Map;

public final class g1 {

    public static List<?> b(Map<String, ?> obj, String key) {
        return typed(obj, key, List.class, "List");
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, ?>> c(Map<String, ?> obj, String key) {
        List<?> list = b(obj, key);
        if (list != null) {
            for (Object item : list) {
                if (!(item instanceof Map)) {
                    throw new ClassCastException(String.format("value %s for idx %d in %s is not object", item, list.indexOf(item), list));
                }
            }
        }
        return (List<Map<String, ?>>) list;
    }

    @SuppressWarnings("unchecked")
    public static Map<String, ?> g(Map<String, ?> obj, String key) {
        return typed(obj, key, Map.class, "object");
    }

    public static String h(Map<String, ?> obj, String key) {
        return typed(obj, key, String.class, "String");
    }

    private static <T> T typed(Map<String, ?> obj, String key, Class<T> type, String typeName) {
        if (!obj.containsKey(key)) {
            return null;
        }
        Object value = obj.get(key);
        if (!type.isInstance(value)) {
            throw new ClassCastException(String.format("value '%s' for key '%s' in '%s' is not %s", value, key, obj, typeName));
        }
        return type.cast(value);
    }
}
