/* Stand-in for Paper's PluginManager: calls @EventHandler methods by priority. */
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager {
    private record Handler(Listener listener, Method method, EventPriority priority) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    /**
     * The plugin argument is not used here.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method m : listener.getClass().getDeclaredMethods()) {
            EventHandler marker = m.getAnnotation(EventHandler.class);
            if (marker != null && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                m.setAccessible(true);
                handlers.add(new Handler(listener, m, marker.priority()));
            }
        }
        // Stable: one priority keeps registration order.
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public void callEvent(Event event) {
        for (Handler h : handlers) {
            if (h.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    h.method.invoke(h.listener, event);
                } catch (ReflectiveOperationException e) {
                    // Throws and skips the remaining handlers; Bukkit logs the handler's exception
                    // and keeps calling the rest.
                    throw new IllegalStateException(e instanceof InvocationTargetException t ? t.getCause() : e);
                }
            }
        }
    }
}
