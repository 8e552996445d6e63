package com.newland.xmpos.sep.httpobjbean;

/**
 * 操作员, the element type of the operator query answers. No caller reads a member of it, so it
 * maps no field.
 */
public class Operator {
}
