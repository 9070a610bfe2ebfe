import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import edu.valbezo.leathrum.mathlets.shared.AGraphPanel3d;
import edu.valbezo.leathrum.mathlets.shared.DblButtonSet;
import edu.valbezo.leathrum.mathlets.shared.InputSet;

/**
 * A small mathlet: the surface z = a(x^2 - y^2) as a wire grid. The +/- buttons change a, and a
 * click on the name "surface" picks the surface's colour. Drag the graph to turn it.
 */
public class Graph3dExample {
  static class SaddlePanel extends AGraphPanel3d {
    DblButtonSet aSet = new DblButtonSet();
    InputSet colorSet = new InputSet("surface", 1, false, Color.blue);

    class SaddleCanvas extends AGraphCanvas3d {
      SaddleCanvas(int wd, int ht) {
        super(wd, ht);
      }

      protected void drawNew() {
      }

      /* One grid line from (x, y) in 40 steps of (dx, dy). */
      private void gridLine(GeneralPath path, double x, double y, double dx, double dy) {
        double a = aSet.getValue();
        for (int i = 0; i <= 40; i++, x += dx, y += dy) {
          Point2D p = c.project(x, y, a * (x * x - y * y));
          if (i == 0) path.moveTo(p.getX(), p.getY());
          else path.lineTo(p.getX(), p.getY());
        }
      }

      protected void paintModel(Graphics2D g2d) {
        GeneralPath path = new GeneralPath();
        for (double x = c.xmin; x <= c.xmax; x += xgrid)
          gridLine(path, x, c.ymin, 0.0, (c.ymax - c.ymin) / 40.0);
        for (double y = c.ymin; y <= c.ymax; y += ygrid)
          gridLine(path, c.xmin, y, (c.xmax - c.xmin) / 40.0, 0.0);
        g2d.setPaint(colorSet.getColor());
        g2d.draw(c.tr.createTransformedShape(path));
      }
    }

    SaddlePanel() {
      // Here WIDTH and HEIGHT are the panel's sizes; inside the canvas they would be ImageObserver's.
      initPanel(new SaddleCanvas(WIDTH, HEIGHT));
      localinit();
      reapply();
      aSet.setName("a");
      aSet.setRange(-1.0, 1.0);
      aSet.setIncrement(0.05);
      aSet.setDigits(2);
      aSet.setValue(0.1);
      aSet.setRepeat();
      aSet.setButtonAction(this::redraw);
      colorSet.setColorChangeAction(this::redraw);
    }
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      SaddlePanel panel = new SaddlePanel();
      JPanel controls = new JPanel();
      controls.add(panel.aSet);
      controls.add(panel.colorSet);
      JFrame frame = new JFrame("z = a(x\u00b2 - y\u00b2)");
      frame.getContentPane().add(panel, BorderLayout.CENTER);
      frame.getContentPane().add(controls, BorderLayout.SOUTH);
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.pack();
      frame.setVisible(true);
    });
  }
}
