package edu.valbezo.leathrum.mathlets.shared;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

/**
 *  Joins buttons to the actions they run when clicked.
 *
 * @see        edu.valbezo.leathrum.mathlets.shared.ActionWrapper
 */
public class ButtonList {
	public void registerButtonAction(JButton button, final ActionWrapper action) {
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				action.doThis();
			}
		});
	}
}
