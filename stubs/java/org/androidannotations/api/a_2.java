package org.androidannotations.api;

/**
 * Stand-in for the AndroidAnnotations background executor under the shortened name that the
 * generated classes call; the served BackgroundExecutor runs the tasks.
 */
public class a_2 {
    public static void a(a_3 task) {
        BackgroundExecutor.execute(task);
    }

    public abstract static class a_3 extends BackgroundExecutor.Task {
        public a_3(String id, long delay, String serial) {
            super(id, delay, serial);
        }
    }
}
