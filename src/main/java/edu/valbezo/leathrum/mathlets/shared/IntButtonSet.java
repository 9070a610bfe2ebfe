package edu.valbezo.leathrum.mathlets.shared;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 *  Display and control for a single integer value, displayed within a 
 *  mathlet through a pair of up and down buttons.
 *
 * @see         edu.valbezo.leathrum.mathlets.shared.AButtonSet
 */
public class IntButtonSet extends AButtonSet implements FieldHandler {
    int val=0;
    int inc=1;
    int def=0;
    int min=0;
    int max=10000;
    boolean cycling=false;
    DecimalFormat nf;
    /**
     * Starts as NullAction so the button handlers can call doThis before any action is set.
     */
    ActionWrapper act=new NullAction();
    
    /**
     *  Set the current integer value for the widget.  Displayed without 
     *  decimal places.
     *
     * @param  value Value to be set.
     */    
    public void setValue(int value) {
        // Cloned so the zero-digit setting leaves the shared format untouched.
        if (nf==null) {
            nf=(DecimalFormat)AMathlet.getNumberFormat().clone();
            nf.setMinimumFractionDigits(0);
            nf.setMaximumFractionDigits(0);
        }
        // For integers this accepts exactly min through max inclusive; other values are ignored
        // and nothing changes.
        if ((value>min-1)&&(value<max+1)) {
            val=value;
            setValueString(nf.format(value));
        }
    }

    
    /**
     *  Get the current integer value for the widget.
     *
     * @return The current value.
     */    
    public int getValue() {
        return val;
    }

    
    /**
     *  Set the possible range for the value, anything out of this range is
     *  not allowed.  Sets both the minimum and maximum.
     *
     * @param  low Value to be used as minimum.
     * @param  high Value to be used as maximum.
     */    
    public void setRange(int low, int high) {
        min=low;
        max=high;
        // The value and the default both move to the new minimum; setRange(5,20) leaves both at 5.
        val=min;
        def=min;
    }

    
    /**
     *  Set the possible increment for the value, if the value does not fall 
     *  exactly on this increment, may become odd.
     *
     * @param  increment Value to be used as increment.
     */    
    public void setIncrement(int increment) {
        inc=increment;
    }
    
    
    /**
     *  Sets the action to do if the button is clicked.
     *
     * @param  action Action to be associated with the button click.
     */     
    public void setButtonAction(ActionWrapper action) {
        act=action;
    }
    
    /**
     *  Indicates whether the value should stop at the minimum and maximum bounds or
     *  "cycle" to the opposite value.  Default is false--a hard stop.
     *
     * @param  cycle If true, the value "cycles" when it reaches a limit instead of staying still.
     */    
    public void setCycling(boolean cycle) {
        cycling=cycle;
    }

    
    /**
     *  Set the initial default value, as used by the setToDefault() method.
     *
     * @param  value Value to be set as default.
     */    
    public void setDefault(int value) {
        def=value;
    }
    

    /**
     *  Set the default value from text, read in the shared number format.
     *
     * @param  text String to be read as the default value.
     */    
    public void setDefault(String text) {
        // Blank or unreadable text, which parse returns as null, makes the default 0.
        Number iv = AMathlet.getNumberFormat().parse(text,new ParsePosition(0));
        def=(iv==null) ? 0 : iv.intValue();
    }
    

    /**
     *  Sets the current value to the default value.
     *
     */        
    public void setToDefault() {
        setValue(def);
    }
    

    /**
     *  Field handling method, attempts to convert the string input to an integer
     *  value using the local locale, sets the value from that if successful.
     *
     * @param  text Input string to be converted to an integer value.
     */    
    public void setField(String text) {
        if (nf==null) {
            nf=(DecimalFormat)AMathlet.getNumberFormat().clone();
            nf.setMinimumFractionDigits(0);
            nf.setMaximumFractionDigits(0);
        }
        // parse still reads fraction digits and intValue truncates, so "3.7" becomes 3. A null
        // result means nothing was readable.
        Number iv = nf.parse(text,new ParsePosition(0));
        // Blank or unreadable text clears the display and zeroes val without the range check.
        if (iv==null||text.length()==0) {
            val=0;
            setValueString("");
        } else {
            setValue(iv.intValue());
        }
    }
 
    
    /**
     *  Increments the value if possible.
     *
     *  @see AButtonSet#plusAction()
     */
    protected void plusAction() {
        // The max+1 bound makes max itself reachable. With max 10 and inc 1, 9 steps to 10; from
        // 10 the value stops, or wraps to min when cycling.
        if (val+inc<max+1) {
            setValue(val+inc);
            act.doThis();
        } else {
            if (cycling) {
                setValue(min);
                act.doThis();
            }
        }    
    }
    
   
    /**
     *  Decrements the value if possible.
     *
     *  @see AButtonSet#minusAction()
     */
    protected void minusAction() {
        // Likewise min is reachable; below it the value stops, or wraps to max when cycling.
        if (val-inc>min-1) {
            setValue(val-inc);
            act.doThis();
        } else {
            if (cycling) {
                setValue(max);
                act.doThis();
            }
        }   
    }
	
	/**
     *  Implemented FieldHandler method which returns a string representing
     *  the internals of the field hander.
     *
     * @return String representing the field internals. 
     */	
    public String getType() {
        return "Integer";
    }
	
}
