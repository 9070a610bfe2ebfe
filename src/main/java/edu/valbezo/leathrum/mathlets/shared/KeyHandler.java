package edu.valbezo.leathrum.mathlets.shared;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *  Interface implemented by anything which accepts a keyboard <ENTER> entry value. 
 *  Used by KeyHandlerSequence.
 *
 * @see        edu.valbezo.leathrum.mathlets.shared.KeyHandlerSequence
 */
public interface KeyHandler {
	/**
	 * Tells whether an event is this handler's Enter key; the sequence then calls doKeyAction.
	 */
	public boolean isKey(KeyEvent ke);
	public void doKeyAction(KeyEvent ke);
	public void addKeyListener(KeyListener kl);
	public void requestFocus();
}
