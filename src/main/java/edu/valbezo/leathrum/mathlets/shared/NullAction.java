package edu.valbezo.leathrum.mathlets.shared;

/**
 *  The action that does nothing, used until a real action is set.
 *
 * @see        edu.valbezo.leathrum.mathlets.shared.ActionWrapper
 */
public class NullAction implements ActionWrapper {
	public void doThis() {
	}
}
