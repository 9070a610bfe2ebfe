/*
 * Drives the shared 3D graph panel through a minimal subclass whose canvas draws nothing of its
 * own, reaching the bounds, view and grid fields by their names in AMathlet's handler map and
 * working the dialogs by clicking their buttons by text. The helpers search a window depth-first
 * for a button and hand Enter straight to a field's key listeners, so no key focus is needed. Each
 * test checks the canvas values or view angles after apply, std, ok, cancel or Enter.
 */
package edu.valbezo.leathrum.mathlets.shared;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.Properties;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class GraphPanel3dTest {
	static class Panel extends AGraphPanel3d {
		Panel(boolean showGridFields) {
			super(showGridFields);
			initPanel(new Canvas());
		}

		class Canvas extends AGraphCanvas3d {
			Canvas() {
				super(300,300);
			}
			protected void drawNew() {
			}
			protected void paintModel(Graphics2D g2d) {
			}
		}
	}

	static Panel panel() {
		// Every test takes its panel from here, so localinit has run before any field is looked up
		// by name.
		Panel p=new Panel(true);
		p.localinit();
		return p;
	}

	static DoubleInputSet field(String name) {
		// The map keeps one field per name, as put replaces, so a name leads to the field
		// registered under it last.
		return (DoubleInputSet)AMathlet.getHandler(name);
	}

	/** Clicks the button with this text in the window that holds the component. */
	static void click(Component inside, String text) {
		Container c=inside instanceof Window ? (Container)inside : SwingUtilities.getWindowAncestor(inside);
		button(c,text).doClick();
	}

	/** The first component below c that matches. */
	static Component find(Container c, Predicate<Component> match) {
		for (Component k : c.getComponents()) {
			// A matching component is returned before its children are searched; otherwise
			// containers are searched depth-first in their component order.
			Component found=match.test(k) ? k : k instanceof Container ? find((Container)k,match) : null;
			if (found!=null) return found;
		}
		return null;
	}

	static AbstractButton button(Container c, String text) {
		return (AbstractButton)find(c,k -> k instanceof AbstractButton && text.equals(((AbstractButton)k).getText()));
	}

	/** A released Enter key from the set's text field, handed to the field's key listeners. */
	static void enter(InputSet s) {
		// The event goes to the listeners directly rather than being posted, so the field needs no
		// key focus.
		KeyEvent ke=new KeyEvent(s.inputField,KeyEvent.KEY_RELEASED,0,0,KeyEvent.VK_ENTER,'\n');
		for (KeyListener listener : s.inputField.getKeyListeners()) listener.keyReleased(ke);
	}

	static void assertView(Panel p, double a, double b) {
		// Exact comparison of the view's two angles, given as the point (a, b).
		assertEquals(new Point2D.Double(a,b),p.c.getViewAngles());
	}

	@Test
	void sharedServicesGiveTextsAndHandlersSetBoundsAndView() throws Exception {
		Panel p=panel();
		assertEquals("bounds",p.windowButton.getText());
		assertEquals("view/grid",p.viewButton.getText());
		String[] keys={"equal","plusbutton","minusbutton","window","viewgrid","view","xaxis","yaxis","zaxis",
				"xmineq","xmaxeq","delxeq","ymineq","ymaxeq","delyeq","zmineq","zmaxeq","delzeq","std","apply",
				"ok","cancel","aeq","beq","xgrideq","ygrideq","viewpt","angles","spacing","xeq","yeq","zeq"};
		Properties texts=new Properties();
		texts.load(AMathlet.class.getResourceAsStream("mathlets.properties"));
		for (String key : keys) assertTrue(texts.containsKey(key),key);
		// A key the properties file lacks comes back unchanged.
		assertEquals("ueq",AMathlet.getProperty("ueq"));
		AMathlet.getHandler("xmax").setField("5");
		AMathlet.getHandler("viewa").setField("30");
		// reapply copies the set fields into the canvas; b, left alone, stays at 45.
		p.reapply();
		assertEquals(5.0,p.c.xmax);
		assertView(p,30,45);
	}

	@Test
	void canvasDrawsAxesAndDragTurnsTheView() {
		Panel p=panel();
		// a panel just built already projects by its 45, 45 view
		assertNotEquals(new Point2D.Double(0,0),p.c.project(10,0,0));
		JFrame f=new JFrame();
		f.add(p);
		f.pack();
		BufferedImage img=new BufferedImage(300,300,BufferedImage.TYPE_INT_RGB);
		// Paints into an image so pixels can be read; the 3x3 pixels around (5, 0, 0), projected
		// and mapped through tr as a model would be, must not all be white.
		p.canvas.paintComponent(img.createGraphics());
		Point2D q=p.c.tr.transform(p.c.project(5,0,0),null);
		int dark=0;
		for (int dx=-1;dx<=1;dx++) for (int dy=-1;dy<=1;dy++)
			if (img.getRGB((int)q.getX()+dx,(int)q.getY()+dy)!=0xffffffff) dark++;
		assertTrue(dark>0,"x axis drawn");
		p.canvas.dispatchEvent(new MouseEvent(p.canvas,MouseEvent.MOUSE_PRESSED,0,0,100,100,1,false));
		p.canvas.dispatchEvent(new MouseEvent(p.canvas,MouseEvent.MOUSE_DRAGGED,0,0,110,100,1,false));
		// Dragging 10 pixels right from (100, 100) turns a from 45 down to 35 and leaves b at 45.
		assertView(p,35,45);
		f.dispose();
	}

	@Test
	void boundsDialogAppliesRestoresAndCancels() {
		Panel p=panel();
		p.windowButton.doClick();
		DoubleInputSet xmax=field("xmax");
		assertTrue(SwingUtilities.getWindowAncestor(xmax).isShowing());
		xmax.setInputText("4");
		field("delx").setInputText("0.5");
		// Apply copies xmax 4 and delx 0.5 into the canvas; std then restores 10 and 1.
		click(xmax,"apply");
		assertEquals(4.0,p.c.xmax);
		assertEquals(0.5,p.c.delx);
		click(xmax,"std");
		assertEquals(10.0,p.c.xmax);
		assertEquals(1.0,p.c.delx);
		xmax.setInputText("6");
		// Enter in a field applies just as the apply button does.
		enter(xmax);
		assertEquals(6.0,p.c.xmax);
		xmax.setInputText("3");
		// Cancel drops the typed 3, keeps 6 and hides the dialog.
		click(xmax,"cancel");
		assertEquals(6.0,p.c.xmax);
		assertFalse(xmax.isShowing());
		p.windowButton.doClick();
		xmax.setInputText("7");
		// Reopening shows the same field objects, and ok both applies 7 and closes.
		click(xmax,"ok");
		assertEquals(7.0,p.c.xmax);
		assertFalse(xmax.isShowing());
	}

	@Test
	void viewDialogAppliesAnglesAndGrid() {
		Panel p=panel();
		p.viewButton.doClick();
		DoubleInputSet a=field("viewa");
		a.setInputText("30");
		field("viewb").setInputText("60");
		field("xgrid").setInputText("2");
		field("ygrid").setInputText("0.5");
		click(a,"apply");
		assertView(p,30,60);
		// The grid spacings come back as the point (xgrid, ygrid).
		assertEquals(new Point2D.Double(2,0.5),p.canvas.getGridValues());
		click(a,"std");
		assertView(p,45,45);
		assertEquals(new Point2D.Double(1,1),p.canvas.getGridValues());
		a.setInputText("20");
		enter(a);
		assertView(p,20,45);
		click(a,"ok");
		assertFalse(a.isShowing());

		// A panel without grid fields; its grid labels are set before localinit, so the grid field
		// is found under u.
		Panel q=new Panel(AGraphPanel3d.NO_GRID);
		q.setGridLabels("u","v");
		q.localinit();
		q.setGridDefaults(2,3);
		// Without grid fields the button reads view, and the u field has no window, while the view
		// angle fields sit in one.
		assertEquals("view",q.viewButton.getText());
		assertEquals("2",AMathlet.getHandler("u").getField());
		assertNotNull(SwingUtilities.getWindowAncestor(field("viewa")));
		assertNull(SwingUtilities.getWindowAncestor(field("u")));
	}

	@Test
	void viewPointTurnsIntoAngles() {
		Panel p=panel();
		DoubleInputSet x=p.viewDisplay.vptDisplay.xViewPt, y=p.viewDisplay.vptDisplay.yViewPt, z=p.viewDisplay.vptDisplay.zViewPt;
		// a top view shows the point (0, 0, 1) and keeps a = 0, b = 0
		field("viewa").setField("0");
		field("viewb").setField("0");
		p.reapply();
		p.viewButton.doClick();
		// Opening the view point dialog fills it from the current angles, here z = 1.
		click(field("viewa"),"enter view point");
		assertEquals(1.0,z.getValue());
		click(x,"ok");
		assertView(p,0,0);
		// Ok writes the angles back into the view fields as well as the canvas.
		assertEquals("0",field("viewa").getInput());

		click(field("viewa"),"enter view point");
		x.setInputText("1");
		y.setInputText("1");
		z.setInputText(Double.toString(Math.sqrt(2)));
		enter(z);
		// The point (1, 1, √2) has length 2, lies 45 degrees from the z axis and stands over the
		// diagonal of the x-y plane, so both angles come out as 45.
		assertView(p,45,45);
		x.setInputText("-1");
		y.setInputText("0");
		// Cancel discards the edited point, keeps the view and closes the dialog.
		click(x,"cancel");
		assertView(p,45,45);
		assertFalse(x.isShowing());
	}
}
