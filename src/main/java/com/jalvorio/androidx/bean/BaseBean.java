/*
 * Fields are public and nothing here reads them, so a caller converts data itself, e.g.
 * Boolean.parseBoolean("true") gives true.
 */
package com.jalvorio.androidx.bean;

/**
 * The plain answer of most API calls: a status code (200 on success), a message under msg or
 * message (servers use both names), and data as text (an id, a URL, "true"/"false", a count...).
 */
public class BaseBean {
    public int code;
    public String msg;
    public String message;
    public String data;
}
