/*
 * Checks InputSet and its number subclasses: the tick box and its handler, the colour of the name
 * with its chooser, and how text turns into numbers and back. clickName works the real colour
 * chooser by finding the open dialog among all windows, setting its colour and pressing its OK
 * button.
 */
package edu.valbezo.leathrum.mathlets.shared;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class InputSetTest {
	@Test
	void enterTicksTheBoxAndCheckHandlerKeepsItsDefault() {
		InputSet set=new InputSet("n=",8,true);
		FieldHandler check=set.getCheckHandler();
		check.setDefault("true");
		// The check handler reads and writes the box as the text true or false.
		check.setToDefault();
		assertEquals("true",check.getField());
		set.setState(false);
		new KeyHandlerSequence().registerKeyHandler(set);
		// Once the set is registered in a KeyHandlerSequence, Enter in its field ticks the box.
		GraphPanel3dTest.enter(set);
		assertTrue(set.getState());
		// The two-argument constructor makes no tick box, so there is no check handler.
		assertNull(new InputSet("n=",8).getCheckHandler());
	}

	static JDialog showingDialog() {
		// The first JDialog on screen, or null when there is none.
		for (Window w : Window.getWindows()) if (w instanceof JDialog && w.isShowing()) return (JDialog)w;
		return null;
	}

	/** Clicks the set's name as the user does, and answers the colour chooser, if one opens, with pick. */
	static void clickName(InputSet set, Color pick) throws Exception {
		// The click is posted rather than sent from here, since the chooser it opens is modal and
		// would block this thread until closed.
		SwingUtilities.invokeLater(() -> set.name.dispatchEvent(new MouseEvent(set.name,MouseEvent.MOUSE_CLICKED,0,0,1,1,1,false)));
		// Returns once the event thread has reached the click, which stays open while the modal
		// chooser handles events.
		SwingUtilities.invokeAndWait(() -> {});
		JDialog chooser=null;
		// Waits up to 100 times 50 ms for the chooser; with a null pick it does not wait at all.
		for (int i=0;i<100&&chooser==null&&pick!=null;i++) {
			Thread.sleep(50);
			chooser=showingDialog();
		}
		if (chooser==null) return;
		((JColorChooser)GraphPanel3dTest.find(chooser,JColorChooser.class::isInstance)).setColor(pick);
		JDialog d=chooser;
		// The OK button is found by the look and feel's own text for it.
		SwingUtilities.invokeAndWait(() -> GraphPanel3dTest.button(d,UIManager.getString("ColorChooser.okText")).doClick());
		// the click that opened the chooser finishes after it closes
		SwingUtilities.invokeAndWait(() -> {});
	}

	@Test
	void colouredNameCanBeRecolouredAndUncolouredIsBlocked() throws Exception {
		InputSet set=new InputSet("f=",8,Color.red);
		assertEquals(Color.red,set.getColor());
		// Renaming keeps the colour.
		set.setName("g=");
		assertEquals(Color.red,set.getColor());
		FieldHandler colour=set.getColorHandler();
		// The colour handler shows the colour as hex text and also takes a colour name.
		assertEquals("0xff0000",colour.getField());
		colour.setField("blue");
		assertEquals(Color.blue,set.getColor());
		assertEquals("0x0000ff",colour.getField());

		int[] ran={0};
		set.setColorChangeAction(() -> ran[0]++);
		// Picking green in the chooser sets it and runs the change action once.
		clickName(set,Color.green);
		assertEquals(Color.green,set.getColor());
		assertEquals(1,ran[0]);

		InputSet plain=new InputSet("h=",8);
		// A set made without a colour, and a blocked one, open no chooser when clicked.
		clickName(plain,null);
		assertNull(showingDialog());
		set.blockColor();
		clickName(set,null);
		assertNull(showingDialog());
	}

	@Test
	void numberSetsReadAndShowNumbers() {
		DoubleInputSet d=new DoubleInputSet("x=",8);
		d.setInputText("2.5");
		assertEquals(2.5,d.getValue());
		d.setInputText("");
		assertTrue(Double.isNaN(d.getValue()));
		d.setValue(1234.5);
		// The shared number format of the default locale groups thousands, so the expected text
		// holds only for a locale that writes 1,234.5.
		assertEquals("1,234.5",d.getInput());
		d.setDefault("0.25");
		d.setToDefault();
		assertEquals("0.25",d.getField());
		// Text that does not parse leaves the field empty.
		d.setField("abc");
		assertEquals("",d.getInput());

		IntInputSet n=new IntInputSet("n=",8);
		n.setInputText("12");
		assertEquals(12,n.getValue());
		n.setInputText("");
		// Unlike the double set, empty input reads as 0, and the field then shows 0.
		assertEquals(0,n.getValue());
		assertEquals("0",n.getInput());
		n.setDefault("7");
		n.setToDefault();
		assertEquals("7",n.getField());
		n.setField("abc");
		assertEquals("0",n.getInput());
	}
}
