/* Stand-in for the outside animation library com.support.animation: the members the tree calls, over android.animation. */
package com.support.animation;

import android.animation.ObjectAnimator;

/**
 * Animates one property of an object, over the platform's ObjectAnimator.
 */
public class ObjectAnimation extends Animator {

	private final ObjectAnimator animator;

	ObjectAnimation(ObjectAnimator animator) {
		this.animator = animator;
	}

	@Override
	public void setDuration(long duration) {
		animator.setDuration(duration);
	}

	@Override
	public void addListener(final AnimatorListener listener) {
		animator.addListener(new android.animation.Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(android.animation.Animator animation) {
				listener.onAnimationStart(ObjectAnimation.this);
			}

			@Override
			public void onAnimationEnd(android.animation.Animator animation) {
				listener.onAnimationEnd(ObjectAnimation.this);
			}

			@Override
			public void onAnimationCancel(android.animation.Animator animation) {
				listener.onAnimationCancel(ObjectAnimation.this);
			}

			@Override
			public void onAnimationRepeat(android.animation.Animator animation) {
				listener.onAnimationRepeat(ObjectAnimation.this);
			}
		});
	}

	@Override
	public void start() {
		animator.start();
	}

	@Override
	public void cancel() {
		animator.cancel();
	}
}
