/*
 * Converts an amount into uppercase Chinese financial numerals. The amount is first formatted to
 * two decimals. The integer digits become the yuan part, using 万 and 亿 group units. The two
 * fraction digits become 角 and 分, or 整 when both are zero.
 */
package com.newland.lqq.sep.kit;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class SwitchMoney {
	private static String[] bits = { "", "拾", "佰", "仟", "", "拾", "佰", "仟",
			"", "拾", "佰", "仟", "", "拾", "佰", "仟", "" };
	private static String[] nums = { "零", "壹", "贰", "叁", "肆", "伍", "陆", "柒",
			"捌", "玖" };

	public static String getChineseMoney(Double money) {
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		// With "#.00" a value below 1 formats with no integer digit, e.g. 0.5 gives ".50", so
		// moneys[0] is empty.
		String[] moneys = df.format(money).split("\\.");
		return transChineseMoney1(moneys[0])
				+ transChineseMoney2(moneys[1]);
	}

	public static String getChineseMoney(String money) {
		if(SuitKit.isEmpty(money))
		{
			return "";
		}
		// Zero and negative amounts give an empty string; the Double overload has no such check.
		if(Double.parseDouble(money)<=0)
		{
			return "";
		}
		Double dMoney = 0.00;
		DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
		dMoney += Double.parseDouble(money.trim());
		String[] moneys = df.format(dMoney).split("\\.");
		return transChineseMoney1(moneys[0])
				+ transChineseMoney2(moneys[1]);
	}

	public static String transChineseMoney1(String money){
		if(SuitKit.isEmpty(money))
		{
			return "";
		}
		if (Integer.parseInt(money) == 0) {
			return "";
		}
		String Money1 = "";
		String Money2 = "";
		String Money3 = "";
		int zero = 0;
		boolean wan = false;
		boolean yi = false;
		// Digits are read from the right, and j is the position: 0-3 is the units group, 4-7 the 万
		// group and 8 up the 亿 group. Within a group only the first of a run of zeros adds 零, and
		// none is added at the group's lowest place. Example "1005": 伍, then 零伍, then the second
		// zero adds nothing, then 壹仟零伍.
		for (int i = money.length() - 1, j = 0; i >= 0; i--, j++) {
			int num = money.charAt(i) - '0';
			String s = nums[num] + bits[j];
			if (j < 4) {
				if (num == 0) {
					zero++;
					if (zero == 1 && j > 0) {
						Money1 = "零"+Money1;
					}
					if(j==3){
						zero = 0;
					}
				} else {
					Money1 = s + Money1;
					zero = 0;
				}
			} else if (j >= 4 && j < 8) {
				if (num == 0) {
					zero++;
					if (zero == 1 && j > 4) {
						Money2 = "零"+Money2;
					}
					if(j==7){
						zero = 0;
					}
				} else {
					Money2 = s + Money2;
					zero = 0;
					wan = true;
				}
			} else if (j >= 8) {
				if (num == 0) {
					zero++;
					if (zero == 1 && j > 8) {
						Money3 = "零"+Money3;
					}
				} else {
					Money3 = s + Money3;
					zero = 0;
					yi = true;
				}
			}
		}
		String returnmoney = Money1;
		// A group is added only when it had a nonzero digit, e.g. "100000" gives 壹拾万元 with an
		// empty units group.
		if (wan) {
			returnmoney = Money2 + "万" + returnmoney;
		}
		if (yi) {
			returnmoney = Money3 + "亿" + returnmoney;
		}
		return returnmoney + "元";
		
	}
	
	public static String transChineseMoney2(String money) {
		String returnMoney = "";
		if(SuitKit.isEmpty(money))
		{
			returnMoney = "";
			return returnMoney;
		}
		if (Integer.parseInt(money) == 0) {
			returnMoney = "整";
			return returnMoney;
		}
		String s = money.substring(0, 2);
		int jiao = s.charAt(0) - '0';
		int fen = s.charAt(1) - '0';
		// A nonzero 分 keeps a zero 角 as 零角, e.g. "05" gives 零角伍分, while "50" gives 伍角.
		if (fen != 0) {
			returnMoney += nums[fen] + "分";
			returnMoney = nums[jiao] + "角" + returnMoney;
		} else if (jiao != 0) {
			returnMoney = nums[jiao] + "角" + returnMoney;
		}
		return returnMoney;
	}

}
