package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Dimension;

/**
 *  Defines a basic label method that inhibits internal resizing.
 *
 * @see		edu.valbezo.leathrum.mathlets.shared.MLabel
 */
public class FixedWidthLabel extends MLabel {
	private int fixedwidth=0;
	
	/**
	 * The width is fixed here; the height is whatever the label computes.
	 */
	public FixedWidthLabel(String name, int wide) {
		super(name);
		fixedwidth=wide;
		setSize(fixedwidth,super.getSize().height);	
	}
	
	
	
	public FixedWidthLabel(int wide) {
		super();
		fixedwidth=wide;
		setSize(fixedwidth,super.getSize().height);	
	}
	
	
	
	/**
	 * Reporting the fixed width to layout managers keeps the label from growing or shrinking with
	 * its text.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(fixedwidth,super.getPreferredSize().height);
	}	
	
	public Dimension getMinimumSize() {
		return new Dimension(fixedwidth,super.getMinimumSize().height);
	}	
	 
	
	/**
	 *  Like the parent method, sets the text object, but now preserves 
	 *  width size from before.
	 *
	 * @param  text String representing the new text to be set. 
	 * @see edu.valbezo.leathrum.mathlets.shared.MLabel
	 */	
	public void setText(String text) {
		// Setting the text may resize the label, so the fixed width is applied again afterward.
		super.setText(text);
		setSize(fixedwidth,super.getSize().height);
	}	
	
	
	/**
	 *  Allows a new fixed width size to be set.
	 *
	 * @param  wide Integer representing the new width.
	 * @see edu.valbezo.leathrum.mathlets.shared.MLabel
	 */		
	public void setWidth(int wide) {
		setSize(wide,super.getSize().height);
		fixedwidth=wide;	
	}	
}
