package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Dimension;

/**
 *  Defines a basic label method that inhibits internal resizing with special text formatting allowed.
 *
 * @see		edu.valbezo.leathrum.mathlets.shared.FormattedLabel
 */
public class FormattedFixedWidthLabel extends FormattedLabel {
	private int fixedwidth=0;
		
	public FormattedFixedWidthLabel(String name,int wide) {
		super(name);
		fixedwidth=wide;
		setSize(fixedwidth,super.getSize().height);	
	}
		
		
		
	public FormattedFixedWidthLabel(int wide) {
		super();
		fixedwidth=wide;
		setSize(fixedwidth,super.getSize().height);	
	}
		
	
	
	/**
	 * The fixed width is reported as both preferred and minimum size, so layouts keep it
	 * regardless of text length.
	 */
	public Dimension getPreferredSize() {
		return new Dimension(fixedwidth,super.getPreferredSize().height);
	}	
		
	public Dimension getMinimumSize() {
		return new Dimension(fixedwidth,super.getMinimumSize().height);
	}	
		 
		   
	/**
	 *  Like the parent method, sets the text object, but now preserves 
	 *  width size from before. Forces repainting of the label.
	 *
	 * @param  text String representing the new text to be set. 
	 * @see edu.valbezo.leathrum.mathlets.shared.FormattedLabel
	 */		
	public void setText(String text) {
		// The formatted text can change the size, so the width is reset after it and the label is
		// repainted.
		super.setText(text);
		setSize(fixedwidth,super.getSize().height);	
		repaint();
	}
		
		
	  /**
		 *  Allows a new fixed width size to be set.
		 *
		 * @param  wide Integer representing the new width.
		 * @see edu.valbezo.leathrum.mathlets.shared.FormattedLabel
		 */		
	public void setWidth(int wide) {
		// Updates the current size as well as the width reported to layouts.
		setSize(wide,super.getSize().height);
		fixedwidth=wide;	
	}	
	
}
