/*
 * Builds a signed request envelope: of fills in the package name, version name and current time,
 * stores the arguments, then signs. makeSign hashes app, then time, then the Gson JSON of args, as
 * UTF-8 bytes with MD5. It formats the digest as 32 lowercase hex digits, zero-padded by %032x.
 * Arguments must therefore be set before signing, and any later change to them leaves sign stale.
 */
package com.lorrenia.mgps.dto;

import android.content.Context;

import com.google.gson.Gson;
import com.nil.sdk.utils.AppUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public class RequestModel<T> {
    public static final int PAGE_SIZE = 10;
    public String app;
    public String version;
    public long time;
    public T args;
    public String sign;

    public static RequestModel<Object> of(Context context, Object args) {
        RequestModel<Object> request = new RequestModel<>();
        request.setDefault(context);
        request.setArgs(args);
        return request.makeSign();
    }

    public void setDefault(Context context) {
        app = context.getPackageName();
        version = AppUtils.getVersionName(context);
        time = System.currentTimeMillis();
    }

    public void setArgs(T args) {
        this.args = args;
    }

    public RequestModel<T> makeSign() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((app + time + new Gson().toJson(args)).getBytes("UTF-8"));
            sign = String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return this;
    }
}
