package com.nil.vvv.utils;

/**
 * Stand-in for the online switches that the maker's ad-config service serves. Plain defaults; a
 * run or a test sets them.
 */
public class AdSwitchUtils {
    public enum Sws {
        Agreement(false), Kp(true), Notice(false);

        public boolean flag;

        Sws(boolean flag) {
            this.flag = flag;
        }
    }

    public enum Vs {
        notice_text, app_version;

        public String value;
    }

    public enum Ads {
        Qq;

        public String appID;
    }
}
