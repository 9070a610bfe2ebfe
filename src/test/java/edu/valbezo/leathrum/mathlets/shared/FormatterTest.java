/*
 * Checks that Formatter turns the @ commands into HTML inside a black font tag, that a colour set
 * on the HTML or on a FormattedLabel reads back, and that fixed-width labels hold their width
 * however long their text.
 */
package edu.valbezo.leathrum.mathlets.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

class FormatterTest {
	@Test
	void htmlifyConvertsCommandsAndColours() {
		assertEquals("<html><font color=#000000><i>x</i><sup>2</sup>+a<sub>n</sub>\u03c0@</font></html>",
				Formatter.htmlify("@ix@^2+a@_n@sp@@"));
		String red=Formatter.setColor(Formatter.htmlify("x"),Color.red);
		assertEquals(Color.red,Formatter.getColor(red));
		FormattedLabel label=new FormattedLabel("x@^2");
		label.setColor(Color.blue);
		assertEquals(Color.blue,label.getColor());
	}

	@Test
	void fixedWidthLabelsKeepTheirWidth() {
		String longText="a text much wider than forty pixels";
		FixedWidthLabel plain=new FixedWidthLabel("a",40);
		FormattedFixedWidthLabel formatted=new FormattedFixedWidthLabel("a",40);
		// Text far wider than 40 pixels must widen neither label.
		plain.setText(longText);
		formatted.setText(longText);
		assertEquals(40,plain.getPreferredSize().width);
		assertEquals(40,formatted.getPreferredSize().width);
		assertEquals(40,formatted.getWidth());
	}
}
