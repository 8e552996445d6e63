package com.newland.xmpos.sep.systembean;

/**
 * 用户类型. LoginMsg maps the server's usrType 1, 2 and 3 onto these constants.
 */
public enum UserType {

	MERCH_MANAGER, STORE_OPERATOR, STORE_MANAGER;
}
