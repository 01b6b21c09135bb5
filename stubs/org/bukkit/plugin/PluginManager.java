// Stand-in for the Spigot 1.8.8 server: registers listeners and passes events to their handlers.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.event.*;

public class PluginManager {
	private static final class Handler {
		final Listener listener; final Method method; final Plugin plugin;
		Handler(Listener l, Method m, Plugin p) { listener = l; method = m; plugin = p; }
	}
	private final List<Handler> handlers = new ArrayList<Handler>();

	public synchronized void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<Method>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			Class<?>[] p = m.getParameterTypes();
			if (!m.isAnnotationPresent(EventHandler.class) || p.length != 1 || !Event.class.isAssignableFrom(p[0])) continue;
			m.setAccessible(true);
			handlers.add(new Handler(listener, m, plugin));
		}
	}
	/**
	 * Runs every handler that takes this event, in registration order, but those that ignore a
	 * cancelled event once it is cancelled; a failing handler is logged.
	 */
	public void callEvent(Event event) {
		List<Handler> list;
		synchronized (this) { list = new ArrayList<Handler>(handlers); }
		// Handlers run in registration order only; Bukkit first orders them by EventPriority.
		for (Handler h : list) {
			if (!h.method.getParameterTypes()[0].isInstance(event)) continue;
			if (h.method.getAnnotation(EventHandler.class).ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
			try {
				h.method.invoke(h.listener, event);
			} catch (InvocationTargetException e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getName(), e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
