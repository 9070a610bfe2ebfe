package edu.valbezo.leathrum.mathlets.shared;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Graphics2D;

import org.junit.jupiter.api.Test;

class GraphPanel3dTest {
	static class Panel extends AGraphPanel3d {
		int drawn=0;

		Panel(boolean showGridFields) {
			super(showGridFields);
			initPanel(new Canvas());
			localinit();
		}

		class Canvas extends AGraphCanvas3d {
			Canvas() {
				super(300,300);
			}
			protected void drawNew() {
				drawn++;
			}
			protected void paintModel(Graphics2D g2d) {
				g2d.drawLine(0,0,10,10);
			}
		}
	}

	@Test
	void buttonsShowTheirTextsAndHandlersSetTheBounds() {
		Panel p=new Panel(true);
		assertEquals("bounds",p.windowButton.getText());
		assertEquals("view/grid",p.viewButton.getText());
		AMathlet.getHandler("xmax").setField("5");
		p.reapply();
		assertEquals(5.0,p.c.xmax);
	}
}
