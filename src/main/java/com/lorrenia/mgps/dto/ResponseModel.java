/*
 * Reply envelope with a numeric code, a message and a typed data payload.
 */
package com.lorrenia.mgps.dto;

public class ResponseModel<T> {
    public int code;
    public String msg;
    public T data;
}
