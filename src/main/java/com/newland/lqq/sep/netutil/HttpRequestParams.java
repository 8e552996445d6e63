package com.newland.lqq.sep.netutil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注明一个Bean的字段，以说明其用途和特征<br>
 * HTTP通信需要哪些头<br>
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpRequestParams {
	/**
	 * 该字段在通信中标识的名称
	 * 
	 * @return
	 */
	String name() default "";

	/**
	 * 该字段在通信中将如何利用
	 * 
	 * @return
	 */
	HttpDataType datatype();

	/**
	 * 对于该字段的简要说明
	 * 
	 * @return
	 */
	String declare() default "";
}
