// Stand-in of the host (game client API): hands each event to the @Subscribe methods that take it.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventBus {
    private static final Logger log = LoggerFactory.getLogger(EventBus.class);

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        // Only public methods are found, since getMethods is used; RuneLite's bus also picks up
        // the non-public @Subscribe methods a plug-in declares.
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1) {
                methods.add(method);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    // Like the host, a subscriber that throws is logged and the next one goes on
    public void post(Object event) {
        for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
            for (Method method : entry.getValue()) {
                if (!method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                try {
                    method.invoke(entry.getKey(), event);
                } catch (InvocationTargetException e) {
                    log.error("Uncaught exception in event subscriber", e.getCause());
                } catch (IllegalAccessException e) {
                    log.error("Event subscriber can't be called", e);
                }
            }
        }
    }
}
