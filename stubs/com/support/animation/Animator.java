/* Stand-in for the outside animation library com.support.animation: the members the tree calls, over android.animation. */
package com.support.animation;

/**
 * Base of the animations of this package; listeners receive the animation they were added to.
 */
public abstract class Animator {

	public interface AnimatorListener {
		void onAnimationStart(Animator animation);

		void onAnimationEnd(Animator animation);

		void onAnimationCancel(Animator animation);

		void onAnimationRepeat(Animator animation);
	}

	public abstract void setDuration(long duration);

	public abstract void addListener(AnimatorListener listener);

	public abstract void start();

	public abstract void cancel();
}
