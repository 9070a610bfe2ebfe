package edu.valbezo.leathrum.mathlets.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 *  A button that, while held down, fires its action again after a first delay and then at
 *  each interval until it is released.
 *
 * @see        edu.valbezo.leathrum.mathlets.shared.AButtonSet
 */
public class RepeatingButton extends JButton {
	private Timer timer=new Timer(0,new ActionListener() {
		public void actionPerformed(ActionEvent ae) {
			fireActionPerformed(new ActionEvent(RepeatingButton.this,ActionEvent.ACTION_PERFORMED,getActionCommand()));
		}
	});

	public RepeatingButton(String text) {
		super(text);
		// The timer runs while the button is pressed with the pointer on it.
		getModel().addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent ce) {
				if (getModel().isPressed()&&getModel().isArmed()&&(timer.getDelay()>0)) {
					timer.start();
				} else {
					timer.stop();
				}
			}
		});
	}


	/**
	 * Times in milliseconds; an interval of 0 makes a plain button that fires once per click.
	 */
	public void setRepeat(int initialDelay, int interval) {
		timer.setInitialDelay(initialDelay);
		timer.setDelay(interval);
	}
}
