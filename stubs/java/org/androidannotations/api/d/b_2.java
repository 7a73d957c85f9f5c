package org.androidannotations.api.d;

/**
 * Stand-in for the AndroidAnnotations OnViewChangedListener under the shortened name that the
 * generated classes call.
 */
public interface b_2 {
    void onViewChanged(a_2 hasViews);
}
