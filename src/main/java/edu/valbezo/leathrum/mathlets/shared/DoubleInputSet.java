package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Color;
import java.text.ParsePosition;

/**
 *  Sets up an InputSet for double numeric entry.  Capable of parsing according
 *  to the locale and rendering/rounding according to numeric format settings.  
 *
 * @see	        edu.valbezo.leathrum.mathlets.shared.InputSet
 */
public class DoubleInputSet extends InputSet implements FieldHandler {
	/**
	 * Uses the InputSet constructor without a checkbox, which blocks color changes on the name
	 * label.
	 */
	public DoubleInputSet(String name, int cols) {
		super(name,cols);
	}
	
	public DoubleInputSet(String name, int cols, Color col) {
		super(name,cols,false,col);
	}  

	private double val=0.0;
	public double getValue() {
		// The field text is parsed again on every call; blank or unreadable text gives NaN.
		Number parsed = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse( getInput(),new ParsePosition(0) );
		if (parsed==null||getInput().length()==0) {
			val=Double.NaN;
		} else {
			val=parsed.doubleValue();
		}
		return val;
	}
	public void setValue(double value) {
		val=value;
		// NaN and infinities are shown as an empty field.
		if ((Double.isNaN(val))||(Double.isInfinite(val))) {
			super.setInputText("");
		} else {
			super.setInputText(edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().format(val));
		}
		repaint();
		// Clears any selection and puts the caret at the start.
		super.select(0,0);
	}

	private double def=0.0;

	public void setDefault(String text) {
		// Blank or unreadable text, which parse returns as null, makes the default NaN, an empty field.
		Number parsed = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse(text,new ParsePosition(0));
		def=(parsed==null) ? Double.NaN : parsed.doubleValue();
	}  
	public void setDefault(double value) {
		def=value;
	}   
	public void setToDefault() {
		setValue(def);
	}

	public void setField(String text) {
		// Blank or unreadable text, which parse returns as null, clears the field through NaN.
		Number parsed = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse(text,new ParsePosition(0));
		setValue((parsed==null) ? Double.NaN : parsed.doubleValue());
	}

	public String getField() {
		// getValue first reads the field's current text into val.
		getValue();
		if (Double.isNaN(val)||Double.isInfinite(val)||(super.getInput().length()==0)) {
			return "";
		} else {
			return edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().format(val);
		}
	}

	public String getType() {
		return "Double";
	}
}
