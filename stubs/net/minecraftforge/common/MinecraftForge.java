// Stand-in for Forge's MinecraftForge: holds the event bus, which calls @SubscribeEvent methods by reflection.
package net.minecraftforge.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {

        private record Handler(Method method, Object target) {
        }

        private final List<Handler> handlers = new CopyOnWriteArrayList<>();

        /** A Class registers its static handlers, any other object its instance handlers. */
        public void register(Object target) {
            boolean statics = target instanceof Class;
            Class<?> type = statics ? (Class<?>) target : target.getClass();
            for (Method method : type.getMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()) == statics) {
                    handlers.add(new Handler(method, statics ? null : target));
                }
            }
        }

        /** Calls each handler whose parameter type fits the event; true when the event ends canceled. */
        public boolean post(Event event) {
            for (Handler handler : handlers) {
                if (!handler.method().getParameterTypes()[0].isInstance(event)) continue;
                try {
                    handler.method().invoke(handler.target(), event);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return event.isCanceled();
        }
    }
}
