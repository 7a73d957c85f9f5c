package org.androidannotations.api.a;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Stand-in for the AndroidAnnotations fragment builder under the shortened name that the generated
 * classes call; the served FragmentBuilder holds the arguments.
 */
public abstract class d_2<I extends d_2<I, F>, F> extends FragmentBuilder<I, F> {
}
