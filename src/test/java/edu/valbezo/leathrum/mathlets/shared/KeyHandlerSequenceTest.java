/*
 * Checks that Enter in a field of a KeyHandlerSequence runs that field's own action and moves the
 * focus to the next field, from the last back to the first. The frame is shown because focus can
 * only move within a visible window.
 */
package edu.valbezo.leathrum.mathlets.shared;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

class KeyHandlerSequenceTest {
	static void awaitFocus(InputSet set) throws InterruptedException {
		// Focus moves on later, so this polls up to 40 times 50 ms before failing.
		for (int i=0;i<40&&!set.inputField.isFocusOwner();i++) Thread.sleep(50);
		assertTrue(set.inputField.isFocusOwner());
	}

	@Test
	void enterRunsTheActionAndMovesTheFocusOn() throws Exception {
		InputSet first=new InputSet("a=",8), second=new InputSet("b=",8);
		int[] ran={0,0};
		KeyHandlerSequence seq=new KeyHandlerSequence();
		seq.registerKeyHandler(first,() -> ran[0]++);
		seq.registerKeyHandler(second,() -> ran[1]++);
		JFrame frame=new JFrame();
		Box box=new Box(BoxLayout.Y_AXIS);
		box.add(first);
		box.add(second);
		frame.add(box);
		frame.pack();
		frame.setVisible(true);
		GraphPanel3dTest.enter(first);
		assertArrayEquals(new int[] {1,0},ran);
		awaitFocus(second);
		GraphPanel3dTest.enter(second);
		assertArrayEquals(new int[] {1,1},ran);
		awaitFocus(first);
		frame.dispose();
	}
}
