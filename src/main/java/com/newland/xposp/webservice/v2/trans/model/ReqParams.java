package com.newland.xposp.webservice.v2.trans.model;

import com.newland.base.formater.Formatter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of a transfer request as part of the packed payload (see
 * AbstractTransferRequest.packUp).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ReqParams {

	/**
	 * Position of the field in the MAC data; the MAC-covered fields are joined in ascending
	 * fieldNum order.
	 */
	int fieldNum() default 0;

	/**
	 * false keeps the field out of the MAC data (it is still sent).
	 */
	boolean joinMac() default true;

	/**
	 * Formatter that turns the value into its text; the default (the interface itself) means
	 * String.valueOf.
	 */
	Class<? extends Formatter> formatter() default Formatter.class;

	/**
	 * Pattern handed to the formatter, for example a date pattern.
	 */
	String formatPattern() default "";
}
