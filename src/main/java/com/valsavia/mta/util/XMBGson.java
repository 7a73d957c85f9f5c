package com.valsavia.mta.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class XMBGson {

    /**
     * Returns a new Gson on every call, with default settings.
     */
    public static Gson getGson(){
        Gson gson = new Gson();
        return gson;
    }

    public static Gson getGsonUseAnnotation() {
        Gson gson = new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        return gson;
    }
}
