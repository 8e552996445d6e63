/*
 * Stand-in for the device maker's base library (com.newland.base), which no registry serves:
 * a small working replacement with only what this app uses.
 */
package com.newland.base.formater;

/**
 * Turns a request field value into its text. Implementations need a public no-argument
 * constructor.
 */
public interface Formatter {

	String format(Object value, String pattern);
}
