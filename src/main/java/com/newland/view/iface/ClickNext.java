/*
 * Declares a single callback, onclick, that hands one string to whoever implements it.
 */
package com.newland.view.iface;

public interface ClickNext {
	public void onclick(String str);
}
