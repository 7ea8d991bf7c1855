/*
 * Holds app-wide static strings that any class can read or overwrite.
 */
package com.obtetro.tvquranapp.model;

public class Config {
    public static String gameUrl = "", imageUrl = "", content = "", title = "";
}
