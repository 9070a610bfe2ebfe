/*
 * Checks the integer and double button sets by clicking their plus and minus buttons directly and
 * counting how often the shared button action runs, so a click that leaves the value unchanged is
 * seen to skip the action.
 */
package edu.valbezo.leathrum.mathlets.shared;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.ButtonModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ButtonSetTest {
	@Test
	void intButtonsStepWithinTheRangeOrCycle() {
		IntButtonSet set=new IntButtonSet();
		int[] ran={0};
		set.setButtonAction(() -> ran[0]++);
		set.setName("n");
		set.setRange(0,10);
		set.setIncrement(4);
		set.setToDefault();
		// From the default 0 the clicks give 4, then 8; the third would reach 12, past the top of
		// 10, so the value stays at 8 and only two actions ran.
		for (int i=0;i<3;i++) set.plusButton.doClick();
		assertEquals(8,set.getValue());
		assertEquals(2,ran[0]);
		assertTrue(set.number.getText().contains("n = 8"),set.number.getText());
		set.setCycling(true);
		// With cycling on, stepping up past 10 wraps to 0 and stepping down below 0 wraps to 10,
		// and both steps run the action.
		set.plusButton.doClick();
		assertEquals(0,set.getValue());
		set.minusButton.doClick();
		assertEquals(10,set.getValue());
		assertEquals(4,ran[0]);
		set.setDefault("5");
		set.setToDefault();
		assertEquals("5",set.getField());
	}

	@Test
	void doubleButtonsKeepTheRangeAndRepeatWhileHeld() throws Exception {
		DblButtonSet set=new DblButtonSet();
		int[] ran={0};
		set.setButtonAction(() -> ran[0]++);
		set.setName("a");
		set.setRange(1.0,5.0);
		assertEquals(1.0,set.getValue());
		set.minusButton.doClick();
		assertEquals(1.0,set.getValue());
		assertEquals(0,ran[0]);
		set.setDefault("2.5");
		set.setToDefault();
		set.setDigits(2);
		set.plusButton.doClick();
		assertEquals("2.60",set.getField());
		set.setField("3.25");
		assertEquals(3.25,set.getValue());

		set.setRepeat();
		ran[0]=0;
		ButtonModel held=set.plusButton.getModel();
		// Arming and pressing the model, as a held mouse does, starts the repeat timer; the count
		// is read on the event thread, where the timer fires.
		held.setArmed(true);
		held.setPressed(true);
		Thread.sleep(1000);
		int[] fired={0};
		SwingUtilities.invokeAndWait(() -> fired[0]=ran[0]);
		held.setPressed(false);
		assertTrue(fired[0]>1,"fired "+fired[0]);
	}
}
