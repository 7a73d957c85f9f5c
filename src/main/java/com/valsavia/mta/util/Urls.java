/*
 * Holds server address strings; the mta paths are built from URL_TEST once, when the class loads,
 * so later assignments to URL_TEST leave them unchanged.
 */
package com.valsavia.mta.util;

public class Urls {

    /** url for test **/
    public static String URL_TEST = "203.0.113.10:8080";

    /** url webase for web **/
    public static String URL_BASE_WEB = "http://api.primary.example/";
    public static String URL_BASE_WEB_RESERVE = "http://api.reserve.example/";

    /** url for mta **/
    public static final String URL_MTA_HEAD = URL_TEST + "/mta";
    public static final String URL_MTA_FEEDBACK = URL_MTA_HEAD + "/feedback";
    public static final String URL_MTA_EVENT = URL_MTA_HEAD + "/event";


}
