/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.lcd.menu;

import java.util.List;

/** A menu entry shown on the reader's screen; eCode is the code returned when it is chosen. */
public interface Menu {
	boolean isRoot();

	boolean isLeaf();

	String getECode();

	String getMenuName();

	List<Menu> getSubMenu();
}
