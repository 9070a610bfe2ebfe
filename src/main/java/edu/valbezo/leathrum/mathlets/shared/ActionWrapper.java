package edu.valbezo.leathrum.mathlets.shared;

/**
 *  Interface implemented by every button, key and color action: the action is whatever doThis does.
 *
 * @see        edu.valbezo.leathrum.mathlets.shared.ButtonList
 * @see        edu.valbezo.leathrum.mathlets.shared.KeyHandlerSequence
 */
public interface ActionWrapper {
	public void doThis();
}
