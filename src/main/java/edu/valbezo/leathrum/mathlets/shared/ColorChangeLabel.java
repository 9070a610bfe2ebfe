package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JColorChooser;

/**
 *  A formatted label whose color the user changes by clicking it, unless it is blocked.
 *
 * @see		edu.valbezo.leathrum.mathlets.shared.InputSet
 */
public class ColorChangeLabel extends FormattedLabel {
	private boolean blocked=false;
	private ActionWrapper action=new NullAction();

	public ColorChangeLabel(String text) {
		super(text);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent me) {
				if (blocked) return;
				Color col=JColorChooser.showDialog(ColorChangeLabel.this,null,getColor());
				// A cancelled chooser gives null and changes nothing.
				if (col!=null) {
					setColor(col);
					action.doThis();
				}
			}
		});
	}


	public void blockColor() {
		blocked=true;
	}


	/**
	 * The action runs after the user has picked a new color.
	 */
	public void setColorChangeAction(ActionWrapper action) {
		this.action=action;
	}


	/**
	 *  Like the parent method, but keeps the current color.
	 *
	 * @param  text String representing the new text to be set.
	 */
	public void setText(String text) {
		// JLabel's constructor sets the first text while there is none yet.
		Color col=(getText()==null)?Color.black:getColor();
		super.setText(text);
		setColor(col);
	}
}
