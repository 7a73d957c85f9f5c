package com.nil.vvv.utils;

/**
 * Stand-in for the online switches that the maker's ad-config service serves. Each takes the
 * system property of its own name when one is given (-DNotice=true), else a plain default; a test
 * may set them.
 */
public class AdSwitchUtils {
    public enum Sws {
        Agreement(false), Kp(true), Notice(false);

        public boolean flag;

        Sws(boolean flag) {
            this.flag = Boolean.parseBoolean(System.getProperty(name(), String.valueOf(flag)));
        }
    }

    public enum Vs {
        notice_text, app_version;

        public String value = System.getProperty(name());
    }

    public enum Ads {
        Qq;

        public String appID = System.getProperty("appID");
    }
}
