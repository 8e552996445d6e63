/*
 * Checks that MyImageButton builds its inner ImageButton in the constructor, and that a click on
 * it passes the value set by setValue to OnClick.
 */
package com.newland.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.widget.ImageButton;

import com.example.keypad.Resources;

@RunWith(RobolectricTestRunner.class)
public class MyImageButtonTest {

	@Test
	public void inflatesItsLayoutAndHandsItsValueToTheClick() {
		MyImageButton button = new MyImageButton(RuntimeEnvironment.getApplication());
		final String[] clicked = new String[1];
		button.setOnClick(new MyImageButton.OnClick() {
			@Override
			public void onclick(String value) {
				clicked[0] = value;
			}
		});
		button.setValue("7");
		((ImageButton) button.findViewById(Resources.Id.background)).performClick();
		// The listener must receive the value "7" set before the click.
		assertEquals("7", clicked[0]);
	}
}
