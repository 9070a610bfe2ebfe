/*
 * A panel that shows a "name = value" label above a minus and a plus button, leaving each button's
 * effect on the value to subclasses. Clicks reach actionPerformed, which runs plusAction or
 * minusAction and then rebuilds the label, so a subclass only needs to change value. The label is
 * rebuilt from name, the equal-sign property, value and the after string whenever one of them is
 * set. FieldHandler reads and writes go straight to the value string.
 */
package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

	public abstract class AButtonSet extends JPanel implements ActionListener, FieldHandler {
		RepeatingButton plusButton = new RepeatingButton( "+" );
		RepeatingButton minusButton = new RepeatingButton( "-" );
		FormattedLabel number = new FormattedLabel( "" );
		String name = "";
		String value = "";
		String after = "    ";

		Box numberBox = new Box( BoxLayout.X_AXIS );
		Box buttonBox = new Box( BoxLayout.X_AXIS );
		Box outerBox = new Box( BoxLayout.Y_AXIS );


		public AButtonSet() {
			numberBox.add( Box.createHorizontalGlue() );
			numberBox.add( number );

			buttonBox.add( Box.createHorizontalGlue() );
			buttonBox.add( minusButton );
			buttonBox.add( plusButton );

			outerBox.add( numberBox );
			outerBox.add( buttonBox );

			add( outerBox );

			plusButton.addActionListener( this );
			minusButton.addActionListener( this );
			// Both buttons start with repeat settings of 0, 0 until one of the setRepeat methods
			// is called.
			plusButton.setRepeat( 0, 0 );
			minusButton.setRepeat( 0, 0 );

			setOpaque( false );
			numberBox.setOpaque( false );
			buttonBox.setOpaque( false );
			outerBox.setOpaque( false );
			plusButton.setOpaque( false );
			minusButton.setOpaque( false );
		}
		public void setRepeat( int initialDelay, int interval ) {
			plusButton.setRepeat( initialDelay, interval );
			minusButton.setRepeat( initialDelay, interval );
		}
		public void setRepeat() {
			setRepeat( 500, 200 );
		}
		private void setText() {
			// With name "x", value "3" and the default after, the text is "x", the equal-sign
			// property, "3", then four spaces.
			number.setText( name + AMathlet.getProperty( "equal" ) + value + after );
			number.repaint();
		}
		public void setName( String name ) {
			this.name = name;
			plusButton.setText( AMathlet.getProperty( "plusbutton" ) );
			minusButton.setText( AMathlet.getProperty( "minusbutton" ) );
			// Margins are cleared first so the minimum sizes measured below reflect only each
			// button's text.
			plusButton.setMargin( new Insets( 0, 0, 0, 0 ) );
			minusButton.setMargin( new Insets( 0, 0, 0, 0 ) );
			Dimension d1 = plusButton.getMinimumSize();
			Dimension d2 = minusButton.getMinimumSize();

			int max = Math.max( Math.max( d1.height, d1.width ),
					Math.max( d2.height, d2.width ) );

			// Each button is padded by half its shortfall toward the largest side of either
			// button, making both about max by max; a 12-wide, 20-high plus button with max 20
			// gets 4 left and right, 0 top and bottom.
			plusButton.setMargin( new Insets( ( max - d1.height ) / 2,
					( max - d1.width ) / 2,
					( max - d1.height ) / 2,
					( max - d1.width ) / 2 ) );
			minusButton.setMargin( new Insets( ( max - d2.height ) / 2,
					( max - d2.width ) / 2,
					( max - d2.height ) / 2,
					( max - d2.width ) / 2 ) );
			setText();
		}
		public void setValueString( String value ) {
			this.value = value;
			setText();
		}
		public String getValueString() {
			return value;
		}
		public void setAfter( String s ) {
			after = s;
			setText();
		}
		public void actionPerformed( ActionEvent e ) {
			if( e.getSource() == plusButton ) {
				plusAction();
				// The label is refreshed after the subclass action so it shows the changed value.
				setText();
			}
			else if( e.getSource() == minusButton ) {
				minusAction();
				setText();
			}
		}
		/**
		 * Until setDefault is called, setToDefault sets the value to an empty string.
		 */
		String def = "";
		public void setDefault( String def ) {
			this.def = def;
		}
		public void setToDefault() {
			setValueString( def );
		}

		// implementation of the FieldHandler interface

		public void setField( String aString ) {
			setValueString( aString );
		}
		public String getField() {
			return getValueString();
		}

		protected abstract void plusAction();
		protected abstract void minusAction();

		public abstract String getType();

		public String getDescr() {
			return "+/- Button Set";
		}
	}
