// Stand-in for Jenkins core.
package hudson;

import java.util.HashMap;
import java.util.Map;

public class ExtensionList {
    private static final Map<Class<?>, Object> INSTANCES = new HashMap<>();

    /**
     * Creates unregistered classes on demand; Jenkins finds only registered extensions.
     */
    public static <T> T lookupSingleton(Class<T> type) {
        try {
            if (!INSTANCES.containsKey(type)) {
                INSTANCES.put(type, type.getDeclaredConstructor().newInstance());
            }
            return type.cast(INSTANCES.get(type));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
