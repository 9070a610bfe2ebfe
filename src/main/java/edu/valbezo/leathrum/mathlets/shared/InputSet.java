/*
 * Lays out an optional checkbox, a color-changing name label, a text field and a trailing
 * formatted label in one horizontal box. As a FieldHandler it stores the field's raw text as a
 * string, while two inner handlers expose the checkbox state and the name color as separate fields
 * with their own defaults. As a KeyHandler, Enter released in the text field ticks the checkbox,
 * and any key listener is attached to the field rather than to the panel.
 */
package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 *  Extension of a Panel that sets itself up from a number of 
 * interacting components.  Has an optional checkbox, name label, and after label, and 
 * input field implemented.  Also allows for listeners and handlers.
 *
 * @see		FieldHandler
 * @see     KeyHandler
 */
public class InputSet extends JPanel implements FieldHandler, KeyHandler {
	/**
	 * The checkbox is always created, but it is added to the layout only when init gets checkto
	 * true, which also sets checkshown.
	 */
	JCheckBox check=new JCheckBox();
	boolean checkshown=false;
	JTextField inputField;
	FormattedLabel after=new FormattedLabel("");
	ColorChangeLabel name;
	
	
	/**
	 * Reads and writes the outer checkbox; any text other than "true", in any case, counts as
	 * false.
	 */
	private class CheckHandler implements FieldHandler {
		boolean def=false;
		
		public void setDefault(String text) {
			def=text.equalsIgnoreCase("true");
		}
		
		
		public void setToDefault() {
			setState(def);
		}
		
		
		public void setField(String text) {
			setState(text.equalsIgnoreCase("true"));
		}
  
		  
		public String getField() {
			return getState() ? "true" : "false";
		}
  
		  
		public String getType() {
			return "Boolean";
		}
  
		  
		public String getDescr() {
			return "Checkbox";
		}
	}
  
	  
	private CheckHandler handle=null;
	  
	  
	public FieldHandler getCheckHandler() {
		// Built on first use and only when the checkbox is shown; without a checkbox this returns
		// null.
		if (checkshown&&(handle==null)) handle=new CheckHandler();
		return handle;
	}	
	
	
	/**
	 * Stores and restores the color of the name label as text, either a listed color name or a
	 * numeric form handled by Color.decode.
	 */
	private class ColorHandler implements FieldHandler {
		Color def=Color.black;


		private Color interpretString(String text) {
			if (text.equalsIgnoreCase("green")) {
				return Color.green;
			} else
			if (text.equalsIgnoreCase("red")) {
				return Color.red;
			} else
			if (text.equalsIgnoreCase("blue")) {
				return Color.blue;
			} else
			if (text.equalsIgnoreCase("white")) {
				return Color.white;
			} else
			if (text.equalsIgnoreCase("black")) {
				return Color.black;
			} else
			if (text.equalsIgnoreCase("orange")) {
				return Color.orange;
			} else
			if (text.equalsIgnoreCase("magenta")) {
				return Color.magenta;
			} else
			if (text.equalsIgnoreCase("yellow")) {
				return Color.yellow;
			} else
			if (text.equalsIgnoreCase("cyan")) {
				return Color.cyan;
			} else
			if (text.equalsIgnoreCase("pink")) {
				return Color.pink;
			} else
			if (text.equalsIgnoreCase("light-gray")) {
				return Color.lightGray;
			} else
			if (text.equalsIgnoreCase("gray")) {
				return Color.gray;
			} else
			if (text.equalsIgnoreCase("dark-gray")) {
				return Color.darkGray;
			} else {
				// Color.decode reads forms such as "#ff0000" or "0xff0000" and throws
				// NumberFormatException for any other unknown text.
				return Color.decode(text);
			}
		} 
  
		  
		public void setDefault(String text) {
			def=interpretString(text);
		}
		
		
		public void setDefault(Color color) {
			def=color;
		}
  
		  
		public void setToDefault() {
			setColor(def);
		}
  
		  
		public void setField(String text) {
			setColor(interpretString(text));
		}
  
		  
		public String getField() {
			// Gives "0x" plus six hex digits with alpha dropped, such as "0xff0000" for red, which
			// interpretString reads back through Color.decode.
			return "0x"+Integer.toHexString(getColor().getRGB()).substring(2);
		}
  
		  
		public String getType() {
			return "RGB";
		}
		
		  
		public String getDescr() {
			return "Color change label";
		}  
	}
  
	  
	private ColorHandler colorhandle=null;
	  
	  
	public FieldHandler getColorHandler() {
		if (colorhandle==null) colorhandle=new ColorHandler();
		return colorhandle;
	}	
	
	
	public void setColorChangeAction(ActionWrapper action) {
                name.setColorChangeAction(action);
	}
	
	
	/**
	 * name must exist before setColor is called, and the color handler's default is set to the
	 * starting color so that setToDefault restores it.
	 */
	private void init(String namestr, int inputsize, boolean checkto, Color color) {
		setOpaque(false);
		name=new ColorChangeLabel(namestr);
		inputField=new JTextField(inputsize);
		inputField.setText("");
		name.setColor(color);
		((ColorHandler)getColorHandler()).setDefault(color);
		setLayout(new FlowLayout());
		Box thisBox=new Box(BoxLayout.X_AXIS);
		// When present, the checkbox goes first, to the left of the name.
		if (checkto) {
			checkshown=true;
			thisBox.add(check);
			check.setOpaque(false);
		}
		thisBox.add(name);
		inputField.setForeground(Color.black);
		thisBox.add(inputField);
		thisBox.add(after);
		add(thisBox);
	}
	
	
	public InputSet(String namestr, int inputsize,boolean checkto,Color color) {
		init(namestr,inputsize,checkto,color);
	}
	
	
	/**
	 * Constructors that take no color block color changes on the name label.
	 */
	public InputSet(String namestr, int inputsize,boolean checkto) {
		init(namestr,inputsize,checkto,Color.black);
		name.blockColor();
	}
	
	
	/**
	 * This form always shows a checkbox.
	 */
	public InputSet(String namestr, int inputsize, Color color) {
		init(namestr,inputsize,true,color);
	}
	
	
	public InputSet(String namestr, int inputsize) {
		init(namestr,inputsize,false,Color.black);
		name.blockColor();
	}
	
	
	public void setName(String namestr) {
		name.setText(namestr);
		name.repaint();
	}
	
	
	public void setAfter(String namestr) {
		after.setText(namestr);
		after.repaint();
	}
	
	
	public void setState(boolean state) {
		check.setSelected(state);
	}
	
	
	public void setDefaultState(boolean state) {
		getCheckHandler().setDefault(state?"true":"false");
	}
	
	
	public JCheckBox getCheckBox() {
		return check;
	}
	
	
	public String getInput() {
		return inputField.getText();
	}
	
	
	public void setInputText(String text) {
		inputField.setText(text);
	}
	
	
	public void select(int start, int end) {
		inputField.select(start,end);
	}
	
	
	public void selectAll() {
		inputField.selectAll();
	}
	
	
	public void setColor(Color color) {
		name.setColor(color);
	}
	
	
	public Color getColor() {
		return name.getColor();
	}
	
	
	public void blockColor() {
		name.blockColor();
	}
	
	
	public boolean getState() {
		return check.isSelected();
	}
	
	
	/**
	 * Listeners go on the text field, so KeyHandlerSequence hears the keys typed there and not on
	 * the panel.
	 */
	public void addKeyListener(KeyListener listener) {
		inputField.addKeyListener(listener);
	}
	
	
	/**
	 * Matches only Enter, and only when it comes from this panel's own text field.
	 */
	public boolean isKey(KeyEvent ke) {
		return ((ke.getSource()==inputField)&&(ke.getKeyCode()==KeyEvent.VK_ENTER));
	}
	
	
	public void doKeyAction(KeyEvent ke) {
		// Ticks the checkbox even when it is not displayed.
		setState(true);
	}

	
	public void requestFocus() {
		inputField.requestFocus(true);
	}

	/**
	 * The default is raw text, written to the field unchanged by setToDefault.
	 */
	private String def="";
	public void setDefault(String text) {
		def=text;
	}
	public void setToDefault() {
		setInputText(def);
	}
	  
	public void setField(String text) {
		setInputText(text);
	}
	public String getField() {
		return getInput();
	}
	  
	public String getType() {
		return "String";
	}
	
	/**
	 * Returned by getDescr; setDescr replaces it.
	 */
	private String descrstr="Input field";
	
	public void setDescr(String descr) {
		descrstr=descr;
	}

	public String getDescr() {
		return descrstr;
	}

}
