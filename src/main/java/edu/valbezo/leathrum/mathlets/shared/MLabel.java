package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Graphics;

import javax.swing.JLabel;

/**
 *  The base label of the mathlets.
 *
 */
public class MLabel extends JLabel {
	public MLabel() {
		super();
	}


	public MLabel(String text) {
		super(text);
	}


	/**
	 * Declared here so the package can paint a label onto a graphics of its own, as
	 * AGraphCanvas3d does with the axis labels.
	 */
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
	}
}
