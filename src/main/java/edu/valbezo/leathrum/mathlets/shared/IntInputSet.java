package edu.valbezo.leathrum.mathlets.shared;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 *  Sets up an InputSet for integer numeric entry.
 *
 * @see	        edu.valbezo.leathrum.mathlets.shared.InputSet
 */
public class IntInputSet extends InputSet implements FieldHandler {
	public IntInputSet(String name, int cols) {
		super(name,cols);
	}  
  
	private int val=0;
	public int getValue() {
		// The field text is parsed again on every call.
		Number parsed = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse( getInput(),new ParsePosition(0) );
		if (parsed==null||getInput().length()==0) {
			// Blank or unreadable text resets the field itself to "0", not just the returned
			// value.
			setValue(0);
		} else {
			val=parsed.intValue();
		}
		return val;
	}
	public void setValue(int value) {
		val=value;
		// A fresh clone on each call keeps the shared format's fraction settings intact.
		DecimalFormat formatter=(DecimalFormat)edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().clone();
		formatter.setMinimumFractionDigits(0);
		formatter.setMaximumFractionDigits(0);
		super.setInputText(formatter.format(val));
		repaint();
		super.select(0,0);
	}

	private int def=0;
	  
	public void setDefault(String text) {
		// Blank or unreadable text, which parse returns as null, makes the default 0. Fractions are
		// truncated.
		Number parsed = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse(text,new ParsePosition(0));
		def=(parsed==null) ? 0 : parsed.intValue();
	}
	public void setDefault(int value) {
		def=value;
	}
	public void setToDefault() {
		setValue(def);
	}  
  
	public void setField(String text) {
		// Blank or unreadable text, which parse returns as null, resets the field to 0 as getValue does.
		Number parsed = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse(text,new ParsePosition(0));
		setValue((parsed==null) ? 0 : parsed.intValue());
	}
	public String getField() {
		DecimalFormat formatter=(DecimalFormat)edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().clone();
		formatter.setMinimumFractionDigits(0);
		formatter.setMaximumFractionDigits(0);
		// getValue first reads the field's current text into val.
		getValue();
		return formatter.format(val);
	}
	  
	public String getType() {
		return "Integer";
	}
}
