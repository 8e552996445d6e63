/*
 * Callback taking no arguments and returning nothing, invoked through donext.
 */
package com.newland.lqq.viewInterface;

public  interface NextWithNothing {
	public void donext();
}
