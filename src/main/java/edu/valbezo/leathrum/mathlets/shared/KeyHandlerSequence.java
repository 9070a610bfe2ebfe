/*
 * Chains input widgets so that Enter in one runs its actions and then moves focus to the next.
 * Each registered handler gets the same shared listener, and the handler and its action are stored
 * at the same index in two parallel lists. On a key release, every handler that claims the event
 * does its own key action, then the registered action, then passes focus on, wrapping from the
 * last handler to the first.
 */
package edu.valbezo.leathrum.mathlets.shared;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 *  Handles <ENTER> sequence processing.
 *
 */
public class KeyHandlerSequence {
	class Listener implements KeyListener {
		public void keyPressed(KeyEvent ke) {
		}
		public void keyReleased(KeyEvent ke) {
			Iterator<KeyHandler> itr = inputList.iterator();
			while (itr.hasNext()) {
				KeyHandler kh=itr.next();
				if (kh.isKey(ke)) {
					kh.doKeyAction(ke);
					// The two lists are parallel by index; indexOf finds the first match, so a
					// handler registered twice always runs its first action.
					inputReturnActionList.get(inputList.indexOf(kh)).doThis();
					// move focus to the next handler, wrapping around to the first
					try {
                    	// listIterator at index+1 and next() throw past the end; with three
                    	// handlers, Enter in the third raises the exception and focus goes to the
                    	// first.
                    	inputList.listIterator(inputList.indexOf(kh)+1).next().requestFocus();
                	} catch (NoSuchElementException nose) {
                    	inputList.get(0).requestFocus();
                	}
				}
			}
		}
	  
		public void keyTyped(KeyEvent ke) {
		}
	}
  
	Listener listener=new Listener();
	ArrayList<KeyHandler> inputList=new ArrayList<KeyHandler>();
	ArrayList<ActionWrapper> inputReturnActionList=new ArrayList<ActionWrapper>();
  
	public void registerKeyHandler(KeyHandler handler, ActionWrapper action) {
		// All handlers share one listener, which checks each handler's isKey to find the source.
		handler.addKeyListener(listener);
		inputList.add(handler);
		inputReturnActionList.add(action);
	}
  
	public void registerKeyHandler(KeyHandler handler) {
		// Without an action, a NullAction keeps the two lists aligned.
		registerKeyHandler(handler,new NullAction());
	}
  
}
