package edu.valbezo.leathrum.mathlets.shared;

import java.text.DecimalFormat;
import java.text.ParsePosition;

/**
 *  Display and control for a single double value, displayed within a 
 *  mathlet through a pair of up and down buttons.
 *
 * @see         edu.valbezo.leathrum.mathlets.shared.AButtonSet
 */
public class DblButtonSet extends AButtonSet {
    double val=0.0;
    double inc=0.1;
    double def=0.0;
    double min=-10000.0;
    double max=10000.0;
    boolean cycling=false;
    DecimalFormat nf;
    /**
     * Starts as NullAction so the button handlers can call doThis before any action is set.
     */
    ActionWrapper act=new NullAction();
    
    /**
     *  Set the current double value for the widget.  Truncate decimal places 
     *  to one.
     *
     * @param  value Value to be set.
     */    
    public void setValue(double value) {
        // The shared number format is cloned so that the fraction-digit settings made here do not
        // change it. One fraction digit is applied only while nf is still null, so an earlier
        // setDigits call keeps its precision.
        if (nf==null) {
            nf=(DecimalFormat)edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().clone();
            nf.setMinimumFractionDigits(1);
            nf.setMaximumFractionDigits(1);
        }
        // Values outside min..max are ignored, and val and the display stay unchanged.
        if ((value>=min)&&(value<=max)) {
            val=value;
            setValueString(nf.format(value));
        }
    }

    
    /**
     *  Set the display precision for string output.
     *
     * @param  i Number of fraction digits to display.
     */        
    public void setDigits(int i) {
        // Unlike setValue, this skips the one-digit default, because the digits are set right
        // after.
        if (nf==null) {
            nf=(DecimalFormat)edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().clone();
        }
        nf.setMinimumFractionDigits(i);
        nf.setMaximumFractionDigits(i);
    }

    
    /**
     *  Get the current double value for the widget.
     *
     * @return The current value.
     */    
    public double getValue() {
        return val;
    }

    
    /**
     *  Set the possible range for the value, anything out of this range is
     *  not allowed.  Sets both the minimum and maximum.
     *
     * @param  low Value to be used as minimum.
     * @param  high Value to be used as maximum.
     */    
    public void setRange(double low, double high) {
        min=low;
        max=high;
        // The value and the default both move to the new minimum.
        val=min;
        def=min;
    }

    
    /**
     *  Set the possible increment for the value, if the value does not fall 
     *  exactly on this increment, may become odd..
     *
     * @param  increment Value to be used as increment.
     */    
    public void setIncrement(double increment) {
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
    public void setDefault(double value) {
        def=value;
    }
    

    /**
     *  Set the default value from text, read in the shared number format.
     *
     * @param  text String to be read as the default value.
     */    
    public void setDefault(String text) {
        // Blank or unreadable text, which parse returns as null, makes the default 0.0.
        Number iv = edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().parse(text,new ParsePosition(0));
        def=(iv==null) ? 0.0 : iv.doubleValue();
    }
    

    /**
     *  Sets the current value to the default value.
     *
     */        
    public void setToDefault() {
        setValue(def);
    }
    

    /**
     *  Field handling method, attempts to convert the string input to a double
     *  value using the local locale, sets the value from that if successful.
     *
     * @param  text Input string to be converted to a double value.
     */    
    public void setField(String text) {
        if (nf==null) {
            nf=(DecimalFormat)edu.valbezo.leathrum.mathlets.shared.AMathlet.getNumberFormat().clone();
            nf.setMinimumFractionDigits(1);
            nf.setMaximumFractionDigits(1);
        }
        // Parsing with a ParsePosition returns null instead of throwing. It stops at the first
        // character it cannot read, so "2.5x" yields 2.5.
        Number iv = nf.parse(text,new ParsePosition(0));
        // Blank or unreadable text clears the display and sets val to 0.0 directly, without the
        // range check.
        if (iv==null||text.length()==0) {
            val=0.0;
            setValueString("");
        } else {
            setValue(iv.doubleValue());
        }
    }
 
    
    /**
     *  Implemented FieldHandler method which returns a string representing
     *  the internals of the field hander.
     *
     * @return String representing the field internals. 
     */   
    public String getType() {
        return "Double";
    }
    

    /**
     *  Increments the value if possible.
     *
     *  @see edu.valbezo.leathrum.mathlets.shared.AButtonSet#plusAction()
     */
    protected void plusAction() {
        // The strict test refuses a step that lands exactly on max. With cycling the value wraps
        // to min; otherwise nothing changes and the action is not run.
        if (val+inc<max) {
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
     *  @see edu.valbezo.leathrum.mathlets.shared.AButtonSet#minusAction()
     */
    protected void minusAction() {
        // Mirrors plusAction: a step reaching exactly min is refused, and cycling wraps to max.
        if (val-inc>min) {
            setValue(val-inc);
            act.doThis();
        } else {
            if (cycling) {
                setValue(max);
                act.doThis();
            }
        }   
    }
	
}
