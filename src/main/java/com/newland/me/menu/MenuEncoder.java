/*
 * Builds a device command that shows a menu tree and returns the user's choice. The constructor
 * flattens the tree depth-first into MenuItems, converts the timeout to seconds, and packs every
 * item into one byte payload for the annotated fields. Each item's handler code is also mapped to
 * its Menu, so the code returned in MenuResult can be looked up through getMenuContext.
 */
package com.newland.me.menu;

import com.newland.me.impl.serializer.ByteArraySerializer;
import com.newland.me.impl.serializer.IntegerSerializer;
import com.newland.me.impl.serializer.StringSerializer;
import com.newland.mtype.DeviceRTException;
import com.newland.mtype.module.common.lcd.menu.Menu;
import com.newland.mtype.module.common.lcd.menu.MenuRoot;
import com.newland.mtype.util.ISOUtils;
import com.newland.mtypex.command.AbstractCommand;
import com.newland.mtypex.protocol.CommandEntity;
import com.newland.mtypex.protocol.CommandField;
import com.newland.mtypex.protocol.CommandResponse;
import com.newland.mtypex.protocol.ResponseEntity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@CommandEntity(commandCode = { -95, 15 }, responseClass = MenuEncoder.MenuResult.class)
public class MenuEncoder extends AbstractCommand {
	@CommandField(description = "超时时间", index = 0, maxLen = 1, minLen = 1, serializer = IntegerSerializer.class)
	private int timeout;
	@CommandField(description = "菜单个数", index = 1, maxLen = 1, minLen = 1, serializer = IntegerSerializer.class)
	private int menuNum;
	@CommandField(description = "菜单包", index = 2, maxLen = 1024, serializer = ByteArraySerializer.class)
	private byte[] menuPayload;
	// Holds the non-root items in depth-first order, which is also the order in which they are
	// packed.
	private List<MenuItem> container = new ArrayList<MenuItem>();
	private static final int HASCHILD = 1;
	private static final int HASNOCHILD = 0;
	// Maps each handler code to its menu; if a code repeats, only the last menu with that code is
	// kept.
	private HashMap<String, Menu> menucontext = new HashMap<String, Menu>();

	public MenuEncoder(MenuRoot menu, long time, TimeUnit unit) {

		// collectMenus must run first, because menuNum and encode both read container. The timeout
		// is truncated to whole seconds, so 1500 ms gives 1.
		collectMenus(new MenuItem(null, menu));
		this.timeout = (int) unit.toSeconds(time);
		this.menuNum = container.size();
		this.menuPayload = encode();
	}

	private void collectMenus(MenuItem menuItem) {
		// The root itself is not sent; only its descendants get a level and an entry.
		if (!menuItem.menu.isRoot()) {
			container.add(menuItem);
			menucontext.put(menuItem.menu.getECode(), menuItem.menu);

		}
		if (menuItem.hasChildren) {
			int i = 0;
			for (Menu subMenu : menuItem.menu.getSubMenu()) {
				// Each child appends its index to the parent's level: under the root the third
				// child gets "2", and that child's second child gets "21".
				String level = (menuItem.level == null ? "" : menuItem.level)
						+ i++;
				collectMenus(new MenuItem(level, subMenu));
			}
		}
	}

	// 每项依次为：层级(BCD)、是否有子菜单、名称长度(BCD)、GBK名称、处理码
	private byte[] encode() {
		ByteArrayOutputStream bos = null;
		try {
			bos = new ByteArrayOutputStream();
			for (MenuItem menuItem : container) {
				// The level is left-padded to four digits and BCD-packed, so "21" is sent as 0021.
				bos.write(ISOUtils.str2bcd(
						ISOUtils.padleft(menuItem.level, 4, '0'), true));
				bos.write(menuItem.hasChildren ? HASCHILD : HASNOCHILD);
				byte[] menuName = new byte[0];
				try {
					menuName = menuItem.menuName.getBytes("GBK");
				} catch (UnsupportedEncodingException e) {
					throw new DeviceRTException(-100, "not support GBK?", e);
				}
				// Names longer than 20 GBK bytes are refused; a Chinese character takes two bytes,
				// so about 10 of them fit.
				if (menuName.length > 20) {
					throw new DeviceRTException(-105,
							"conotent length should be below to 20!"
									+ menuName.length);
				}
				bos.write(ISOUtils.intToBCD(menuName.length, 4, true));
				bos.write(menuName);
				if (menuItem.eCode.length() > 5) {
					throw new DeviceRTException(-105,
							"eCode length be below to 5!"
									+ menuItem.eCode.length());
				}
				// The handler code is padded to five characters, so "12" becomes "00012", and it
				// is written in the platform's default charset.
				bos.write(ISOUtils.padleft(menuItem.eCode, 5, '0').getBytes());
			}
			return bos.toByteArray();
		} catch (DeviceRTException e) {
			throw e;
		} catch (Exception e) {
			throw new DeviceRTException(-105, "failed to serialze menu!", e);
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {

				}
			}
		}
	}

	public Map<String, Menu> getMenuContext() {
		// Returns a shallow copy, so callers can't add or remove entries here, though the Menu
		// objects are shared.
		return (Map<String, Menu>) menucontext.clone();
	}

	// Snapshot of one menu's level, name, handler code and whether it has children, taken while
	// the tree is walked.
	static class MenuItem {
		private String level;
		private Menu menu;
		private String eCode;
		private String menuName;
		private boolean hasChildren;

		MenuItem(String level, Menu menu) {
			this.level = level;
			this.menu = menu;
			this.menuName = menu.getMenuName();
			this.eCode = menu.getECode();
			this.hasChildren = !menu.isLeaf();

		}

		@Override
		public String toString() {
			String levelStr = level + ",";
			String menuStr = menu + "]";
			return "menuref:[level:" + levelStr + "menu:" + menuStr;
		}
	}

	@ResponseEntity
	public static class MenuResult extends CommandResponse {
		@CommandField(description = "返回按键", index = 0, maxLen = 1, minLen = 1, serializer = IntegerSerializer.class)
		private int keycode;
		@CommandField(description = "返回的处理码", index = 1, maxLen = 5, minLen = 5, serializer = StringSerializer.class)
		private String eCode;
		/**
		 * A returned key code of 27 counts as cancel; eCode gives the chosen item's handler code,
		 * which can be looked up in getMenuContext.
		 */
		private static final int KEY_CANCEL = 27;

		public boolean isCancelKey() {
			return keycode == KEY_CANCEL;
		}

		public String getECode() {
			return eCode;
		}
	}
}
