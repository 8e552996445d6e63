/*
 * Maps numeric status codes to Chinese message text. A static table holds the messages for the
 * byte codes a device reports, and fixed negative-code instances cover local audio, queue, timeout
 * and communication failures. fromCode looks up one byte and wraps it with its message.
 */
package com.newland.errorcode;

import java.util.HashMap;

final class ErrorCode {

	int code;
	String message;

	/**
	 * Keys are the device's non-negative status values, from 0 to 0x41; none of the negative local
	 * codes below appear here.
	 */
	private static final HashMap<Integer, String> codeMessages = new HashMap<Integer, String>();
	static {
		codeMessages.put(0, "命令执行成功");
		codeMessages.put(2, "命令CRC校验错误");
		codeMessages.put(3, "命令参数错误");
		codeMessages.put(4, "命令长度错误");
		codeMessages.put(0x21, "卡数据解码错误");
		codeMessages.put(0x31, "KSN/密钥尚未设置");
		codeMessages.put(0x32, "KSN/密钥设置已达到允许的最大次数");
		codeMessages.put(0x33, "内部密钥校验错误");
		codeMessages.put(0x40, "手机认证失败");
		codeMessages.put(0x41, "未进行双向认证");
	}

	public static final ErrorCode audioTrackInitError = new ErrorCode(-1,
			"AudioTrack初始化错误");
	public static final ErrorCode audioTrackError = new ErrorCode(-2,
			"AudioTrack错误");
	public static final ErrorCode audioRecordInitError = new ErrorCode(-3,
			"AudioRecord初始化错误");
	public static final ErrorCode audioRecordError = new ErrorCode(-4,
			"AudioRecord化错误");
	public static final ErrorCode queueOverflow = new ErrorCode(-5, "队列溢出");
	public static final ErrorCode responseTimeout = new ErrorCode(-6, "响应超时");
	public static final ErrorCode communicationError = new ErrorCode(-7, "通讯错误");
	public static final ErrorCode timeoutError = new ErrorCode(-8, "超时");

	public ErrorCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	/**
	 * The byte is sign-extended when cast to int, so values 0x80 to 0xFF become negative and fall
	 * to the generic message. Each call returns a new instance, never one of the shared constants.
	 */
	public static ErrorCode fromCode(byte code) {
		String message = codeMessages.get((int) code);
		if (message == null) {
			message = "Unkown error";
		}

		return new ErrorCode(code, message);
	}

}
