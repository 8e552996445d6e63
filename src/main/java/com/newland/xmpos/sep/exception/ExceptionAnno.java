/*
 * Field annotation kept at runtime, so it can be read by reflection when request or response
 * errors are reported; it carries a level, a required declare text and an optional alain text.
 */
package com.newland.xmpos.sep.exception;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 本注解专门用于@HttpRequestParams注解的域中，用于说明应用http请求中对应的字段在异常分析中的作用...<br>
 * 当请求和应答的参数的异常在APP前台体现或者log中记录时，方便定位问题<br>
 * 
 * 
 * */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExceptionAnno {

	/**
	 * @category 异常级别 1表示的是系统级异常 2表示接入方级别的异常，http请求中的字段用法或者数据错误等
	 * 
	 */
	int level() default 0;

	String declare();

	String alain() default "";
}
