/* Stand-in for the outside animation library com.support.animation: the members the tree calls, over android.animation. */
package com.support.animation;

import android.animation.ObjectAnimator;

public class AnimatorUtil {

	/**
	 * Animates the float property propertyName of target (for a View e.g. "scaleX") through
	 * values.
	 */
	public static ObjectAnimation ofFloat(Object target, String propertyName, float[] values) {
		return new ObjectAnimation(ObjectAnimator.ofFloat(target, propertyName, values));
	}
}
