// Stand-in of the host (game client API): answers a settings interface from the values set, else the item's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    /**
     * Values are kept by key name alone, with no group; RuneLite's setConfiguration also takes the
     * group name and stores under both.
     */
    public void setConfiguration(String key, String value) {
        values.put(key, value);
    }

    public <T extends Config> T getConfig(Class<T> type) {
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            String value = values.get(method.getAnnotation(ConfigItem.class).keyName());
            if (value == null) {
                return InvocationHandler.invokeDefault(proxy, method, args);
            }
            return convert(value, method.getReturnType());
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    private static Object convert(String value, Class<?> type) throws ReflectiveOperationException {
        if (type == int.class) {
            return Integer.parseInt(value.trim());
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(value.trim());
        }
        if (type == String.class) {
            return value;
        }
        // a setting type that is read from its text
        return type.getConstructor(String.class).newInstance(value);
    }
}
