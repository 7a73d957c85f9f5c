package com.papa.sim.statistic;

/**
 * Stand-in for the statistics SDK's event names.
 */
public enum e_2 {
    searchEntryDirectSearch, searchEntryWordsClickChange
}
