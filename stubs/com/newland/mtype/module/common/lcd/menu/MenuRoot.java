/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.lcd.menu;

/** The top of a menu tree (isRoot() is true). */
public interface MenuRoot extends Menu {
}
