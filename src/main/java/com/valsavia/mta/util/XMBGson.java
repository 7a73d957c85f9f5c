/*
 * Hands out a fresh Gson per call, either default or serializing only fields annotated with
 * @Expose.
 */
package com.valsavia.mta.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class XMBGson {

    public static Gson getGson(){
        return new Gson();
    }

    public static Gson getGsonUseAnnotation() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }
}
