package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.BoxLayout;

/**
 *  Defines a label capable of text formatting. Special formatting commands are embedded
 *  in each text String which are converted to HTML for display.
 *
 */
public class FormattedLabel extends MLabel {
  
	/**
	 * Shared by every instance. Each new label is added here first, and Swing moves it out when
	 * the label is added to another container.
	 */
	private static Box glassBox = new Box(BoxLayout.Y_AXIS);

	public FormattedLabel(String text) {
		super();
		glassBox.add(this);
		setText(text);
	}
  

	public FormattedLabel() {
		super();
		glassBox.add(this);
		setText("");
	}
  

	/**
	 *  Like the parent method, sets the text object, but now processes it for special formatting.
	 *
	 * @param  text String representing the new text to be set. 
	 * @see edu.valbezo.leathrum.mathlets.shared.Formatter
	 */		
	public void setText(String text) {
		// Once the label is inside a window, the shared box becomes that window's glass pane.
		if (getRootPane() != null) {
			getRootPane().setGlassPane(glassBox);
		}
		super.setText(Formatter.htmlify(text));
	}
	
	
	public void setColor(Color col) {
		// Works on the already converted HTML and bypasses htmlify. Text without "color=#" is left
		// unchanged.
		super.setText(Formatter.setColor(super.getText(),col));
	}
	
	
	public Color getColor() {
		return Formatter.getColor(super.getText());
	}
}
