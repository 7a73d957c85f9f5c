package com.papa.sim.statistic;

/**
 * Stand-in for the statistics SDK's event extras.
 */
public class Ext {
    private String from;
    private String keyWord;

    public Ext setFrom(String from) {
        this.from = from;
        return this;
    }

    public Ext setKeyWord(String keyWord) {
        this.keyWord = keyWord;
        return this;
    }

    @Override
    public String toString() {
        return "from=" + from + ", keyWord=" + keyWord;
    }
}
