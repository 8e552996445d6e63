/*
 * Maps business operation names to four-digit code strings and back.
 */
package com.newland.xmpos.sep.systembean;

public enum BizCode {

	CONSUME("0001"), CANCEL("0002"), BALANCE("0003"), IC_UPLOAD("0004"), CASH_TRANSFER("0005"), LS_BALANCE("0101"), LS_BANK_TRANSFER("0102"), LS_CREDIT_REPAYMENT("0103"), LS_PHONE_RECHARGE("0104"), LS_IC_UPLOAD("0105");

	/**
	 * Set once by the constructor; no setter exists, so each constant's code stays fixed.
	 */
	private String code;

	private BizCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}

	/**
	 * Compares the argument with each constant's code in declaration order and returns the first
	 * match. equals is called on the constant's code, so a null argument does not throw. Any
	 * string matching none of the first nine codes, null included, falls through to LS_IC_UPLOAD;
	 * for example "9999" gives LS_IC_UPLOAD just as "0105" does.
	 */
	public static BizCode parseBizCode(String code) {

		return CONSUME.getCode().equals(code) ?
		                                      CONSUME
				: CANCEL.getCode().equals(code) ? CANCEL
						: BALANCE.getCode().equals(code) ? BALANCE
								: IC_UPLOAD.getCode().equals(code) ? IC_UPLOAD
										: CASH_TRANSFER.getCode().equals(code) ?
										                                       CASH_TRANSFER
												: LS_BALANCE.getCode().equals(code) ?
												                                    LS_BALANCE
														: LS_BANK_TRANSFER.getCode().equals(code) ?
														                                          LS_BANK_TRANSFER
																: LS_CREDIT_REPAYMENT.getCode().equals(code) ?
																                                             LS_CREDIT_REPAYMENT
																		: LS_PHONE_RECHARGE.getCode().equals(code) ?
																		                                           LS_PHONE_RECHARGE
																				: LS_IC_UPLOAD;

	}
}
