package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Forge's IEventBus (an interface there, a plain class here): registers the static
 * {@code @SubscribeEvent} methods of a class, or those of an object, and posts each event to the
 * methods whose parameter is its type, in the order they were registered.
 */
public class IEventBus {
    private record Listener(Object target, Method method) { }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        boolean isClass = target instanceof Class;
        for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == isClass) {
                listeners.add(new Listener(isClass ? null : target, method));
            }
        }
    }

    /** Returns whether the event was cancelled; a cancelled event reaches no further listener. */
    public boolean post(Event event) {
        for (Listener listener : listeners) {
            // This stub stops at the first cancel, while Forge still calls listeners marked
            // receiveCanceled and orders listeners by priority.
            if (event.isCanceled()) break;
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException cause) throw cause;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCanceled();
    }
}
