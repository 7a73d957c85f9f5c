package org.androidannotations.api.d;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the AndroidAnnotations OnViewChangedNotifier under the shortened name that the
 * generated classes call: a(c_2) replaces the current notifier, a(b_2) registers a listener with
 * it, and a(a_2) tells its listeners that the views changed.
 */
public class c_2 {
    private static c_2 currentNotifier;
    private final Set<b_2> listeners = new LinkedHashSet<>();

    public static c_2 a(c_2 notifier) {
        c_2 previous = currentNotifier;
        currentNotifier = notifier;
        return previous;
    }

    public static void a(b_2 listener) {
        if (currentNotifier != null) currentNotifier.listeners.add(listener);
    }

    public void a(a_2 hasViews) {
        for (b_2 listener : listeners) listener.onViewChanged(hasViews);
    }
}
