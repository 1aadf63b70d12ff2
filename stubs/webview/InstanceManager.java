// Stand-in for the webview plugin's instance manager: stores instances by the identifier Dart
// chose and rejects an identifier that is already taken.
package webview;

import java.util.HashMap;
import java.util.Map;

public final class InstanceManager {
    private final Map<Long, Object> instances = new HashMap<>();

    public void addInstance(long identifier, Object instance) {
        if (instances.containsKey(identifier)) {
            throw new IllegalArgumentException("An instance with identifier " + identifier + " is already added.");
        }
        instances.put(identifier, instance);
    }

    public Object getInstance(long identifier) {
        return instances.get(identifier);
    }
}
