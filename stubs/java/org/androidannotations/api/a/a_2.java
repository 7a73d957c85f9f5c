package org.androidannotations.api.a;

import android.content.Context;
import android.os.Bundle;

import org.androidannotations.api.builder.IntentBuilder;

/**
 * Stand-in for the AndroidAnnotations activity intent builder under the shortened name that the
 * generated classes call; the served IntentBuilder holds the context and the intent.
 */
public abstract class a_2<I extends a_2<I>> extends IntentBuilder<I> {
    protected Bundle lastOptions;

    public a_2(Context context, Class<?> clazz) {
        super(context, clazz);
    }

    public void start() {
        startForResult(-1);
    }

    public abstract void startForResult(int requestCode);
}
