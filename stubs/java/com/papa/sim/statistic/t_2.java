package com.papa.sim.statistic;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the statistics SDK: records the events it is given, in memory and in the log.
 */
public class t_2 {
    public static final List<String> events = new ArrayList<>();
    private static final t_2 instance = new t_2();

    public static t_2 l(Context context) {
        return instance;
    }

    public void z1(e_2 event, Ext ext) {
        String line = event + " " + ext;
        events.add(line);
        Log.i("statistic", line);
    }
}
