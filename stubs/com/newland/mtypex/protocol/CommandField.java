/* Stand-in for the card reader maker's SDK (com.newland.mtypex), not the real library: only the members the app calls. */
package com.newland.mtypex.protocol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a field of a command or response: its place, length bounds and serializer. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface CommandField {
	String description();

	int index();

	int maxLen();

	int minLen() default 0;

	Class<?> serializer();
}
