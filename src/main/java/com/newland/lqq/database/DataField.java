package com.newland.lqq.database;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * define one field in table
 */
@Documented
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface DataField {

	// the name of field
	String fname() default "";

	// the data type
	DataType javatype();

	// the comment of field
	String declare();

	// the type in sql
	String sqltype();

	// is the primary key ?
	boolean primarykey() default false;
	
	// is other type ?
	boolean other() default false;

	/**
	 * These are Java-side value kinds; RUNTIME retention keeps them readable by reflection when
	 * table SQL is built.
	 */
	public enum DataType {

		INT, STRING, DOUBLE, BOOLEAN, BYTE
	}
}
