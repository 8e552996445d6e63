/*
 * Class-level annotation giving a request bean its url template, with ${name} placeholders filled
 * by getUrl, and its request type.
 */
package com.newland.lqq.sep.netutil;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注明一个Bean的公用基础信息，一般用于来注明该Bean描述交易的唯一交易URL
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpBase {
	String url();
	HttpRequestType type();
}
