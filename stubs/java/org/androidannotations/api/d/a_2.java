package org.androidannotations.api.d;

import android.view.View;

/**
 * Stand-in for the AndroidAnnotations HasViews under the shortened name that the generated classes
 * call.
 */
public interface a_2 {
    <T extends View> T findViewById(int id);
}
