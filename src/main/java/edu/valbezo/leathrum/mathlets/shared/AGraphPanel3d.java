/*
 * Shows a 3-D graph canvas with a row of two buttons under it. The buttons open a frame for axis
 * bounds and tick steps, and a frame for view angles and grid spacing; the second frame can open a
 * third, which takes a view point. The inner converter c is shared by all of these and holds the
 * bounds, tick steps and view angles. It maps world points into a fixed 20-unit square, projects
 * that square onto the screen plane, and turns the result into pixels through tr. Frame input and
 * mouse drags reach c, and then the canvas repaints. A subclass must call initPanel with its
 * canvas before localinit, because localinit and the frames' initwindow methods use that canvas.
 */
package edu.valbezo.leathrum.mathlets.shared;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Contains all the components of a 3-D graphic display,
 * including the graphic itself, which is drawn by the AGraphCanvas3d class.
 * Also provides handlers for buttons.
 */

public abstract class AGraphPanel3d extends JPanel implements MouseListener, MouseMotionListener {
  /**
   * Fixed canvas size in pixels; it is passed to the converter as ht then wd, and both values are
   * 300.
   */
  protected final int HEIGHT = 300, WIDTH = 300;
  AGraphCanvas3d canvas;
  protected JButton windowButton = new JButton("bounds"), viewButton = new JButton("view/grid");
  /**
   * Starts at ±10 on every axis with tick steps of 1. Bound, tick-step and view-angle changes from
   * the frames and from mouse drags all go through this object.
   */
  public CoordsConverter3d c = new CoordsConverter3d(HEIGHT, WIDTH, -10.0, 10.0, -10.0, 10.0, -10.0, 10.0);
  Box b1, b2;
  protected ButtonList blist = new ButtonList();
  /**
   * ViewPanel3d's constructor reads this to decide whether the grid-spacing fields are laid out,
   * and localinit reads it to pick the view button's text.
   */
  private boolean showGridFields = true;
  /**
   * Pass this to the one-argument constructor to leave out the grid-spacing fields.
   */
  public static final boolean NO_GRID = false;

  public AGraphPanel3d()
  {
    this.setOpaque(false);
  }

  public AGraphPanel3d(boolean showGridFields)
  {
    this.setOpaque(false);
    this.showGridFields = showGridFields;
    // Field initialisers ran before this line and built viewDisplay while showGridFields was still
    // true, so the frame is built again here so that its layout follows the argument.
    viewDisplay = new ViewPanel3d();
  }

  /**
   * Stacks the canvas above the button row and registers this panel as the canvas's mouse
   * listener, so drags on the canvas rotate the view. Call this before localinit.
   */
  public void initPanel(AGraphCanvas3d canvas)
  {
    this.canvas = canvas;
    this.canvas.addMouseListener(this);
    this.canvas.addMouseMotionListener(this);

    b1 = new Box(BoxLayout.Y_AXIS);
    b1.add(this.canvas);
    b2 = new Box(BoxLayout.X_AXIS);
    b2.add(windowButton);
    windowButton.setOpaque(false);
    b2.add(viewButton);
    viewButton.setOpaque(false);
    b2.add(Box.createHorizontalGlue());
    b1.add(b2);
    this.add(b1);

    blist.registerButtonAction(windowButton, new WindowAction());
    blist.registerButtonAction(viewButton, new ViewAction());
  }

  class WindowAction implements ActionWrapper
  {
    public void doThis()
    {
      windowDisplay.pack();
      windowDisplay.setVisible(true);
    }
  }
  class ViewAction implements ActionWrapper
  {
    public void doThis()
    {
      viewDisplay.pack();
      viewDisplay.setVisible(true);
    }
  }

  /**
   * Both frames are built during field initialisation, before any constructor body runs; their
   * buttons act only after localinit calls initwindow.
   */
  protected WindowPanel3d windowDisplay = new WindowPanel3d();
  protected ViewPanel3d viewDisplay = new ViewPanel3d();

  /**
   * Takes the button texts and axis labels from AMathlet properties. windowDisplay.initwindow
   * records c's current bounds as its defaults, and viewDisplay.initwindow reads the canvas's grid
   * values, so canvas must already be set.
   */
  public void localinit()
  {
    windowButton.setText(AMathlet.getProperty("window"));
    windowDisplay.initwindow();
    if (showGridFields)
      viewButton.setText(AMathlet.getProperty("viewgrid"));
    else
      viewButton.setText(AMathlet.getProperty("view"));
    viewDisplay.initwindow();
    canvas.setAxisLabels(AMathlet.getProperty("xaxis"),
                         AMathlet.getProperty("yaxis"),
                         AMathlet.getProperty("zaxis"));
  }

  /**
   * Pushes both frames' current field values to c and the canvas; each applyValues ends in redraw,
   * so this call redraws twice.
   */
  public void reapply()
  {
    this.windowDisplay.applyValues();
    this.viewDisplay.applyValues();
  }

  /**
   * drawNew lets the subclass rebuild its model before repaint paints it.
   */
  public void redraw()
  {
      canvas.drawNew();
      canvas.repaint();
  }

  /**
   * Sets the keys and property stems that the grid fields use in initwindow, so it only has an
   * effect if called before localinit.
   */
  public void setGridLabels(String nm1, String nm2)
  {
    this.viewDisplay.setGridLabels(nm1, nm2);
  }
  
  /**
   * Effective only after localinit, since initwindow resets the grid defaults from the canvas's
   * values.
   */
  public void setGridDefaults(double x, double y)
  {
    this.viewDisplay.setGridDefaults(x, y);
  }

  /**
   * Last mouse position in canvas pixels; a press sets it and each drag step advances it.
   */
  int prevx = 0, prevy = 0;

  public void mouseClicked(MouseEvent event) {}

  public void mousePressed(MouseEvent event)
  {
    prevx = event.getX();
    prevy = event.getY();
    event.consume();
  }

  public void mouseReleased(MouseEvent event) {}

  public void mouseEntered(MouseEvent event) {}

  public void mouseExited(MouseEvent event) {}

  /* Dragging the mouse rotates the view by the distance moved. */
  public void mouseDragged(MouseEvent event)
  {
    int x = event.getX();
    int y = event.getY();
    Point2D.Double viewAngles = viewDisplay.getViewAngles();
    // One degree per pixel: dragging 10 pixels right lowers a by 10, and dragging 10 pixels down
    // lowers b by 10. The angles are read from the view frame's fields, and writing them back
    // there also passes them to c.
    viewDisplay.setViewAngles(viewAngles.x - (x - prevx), viewAngles.y - (y - prevy));
    // Only repaint runs, so drawNew is not called during a drag; the axes follow because c rebuilt
    // its path when the angles changed.
    canvas.repaint();
    prevx = x;
    prevy = y;
    event.consume();
  }

  public void mouseMoved(MouseEvent event) {}

  /**
   * Projection runs in two steps: world points are shifted and scaled into a square from -10 to 10
   * on each axis, then rotated onto the screen plane; tr maps that plane to pixels.
   */
  public class CoordsConverter3d
  {
    public double xmin, xmax, delx, ymin, ymax, dely, zmin, zmax, delz;
    int ht, wd;
    /**
     * Maps the 20-unit scaled square to canvas pixels; it is applied at draw time, not inside
     * project.
     */
    public AffineTransform tr = new AffineTransform();
    /**
     * Axis lines and ticks in scaled screen units; rebuilt whenever the bounds, tick steps or view
     * angles change.
     */
    public GeneralPath axpath = new GeneralPath();

    public CoordsConverter3d(int ht, int wd, double xmin, double xmax,
                                             double ymin, double ymax,
                                             double zmin, double zmax)
    {
      this.ht = ht;
      this.wd = wd;

      this.xmin = xmin;
      this.xmax = xmax;
      this.ymin = ymin;
      this.ymax = ymax;
      this.zmin = zmin;
      this.zmax = zmax;
      
      // Tick steps start at 1 on each axis until setDeltas changes them.
      delz = delx = dely = 1.0;

      // setScale runs while sa, ca, sb and cb are still 0. setViewAngles then sets them from va
      // and vb (45 and 45) and rebuilds the axes path with them.
      setScale();
      setViewAngles(va, vb);
    }

    private DoubleTriad scales3d = new DoubleTriad(1.0, 1.0, 1.0), shifts3d = new DoubleTriad(0.0, 0.0, 0.0);

    private void setScale()
    {
      // With a 300 by 300 canvas, a scaled point (u, v) lands at pixel x = 15(u + 10), y = 15(10 -
      // v). So (0, 0) is the centre (150, 150) and v = 10 is the top row.
      tr.setToIdentity();

      // flip upside-down
      tr.scale(wd / 20.0, ht / -20.0);

      // shift origin center of panel
      tr.translate(10.0, -10.0);
      // Each range maps onto 20 scaled units, with its min at -10 and its max at +10. For x from 0
      // to 5 the scale is 4 and the shift -10, so x = 5 goes to 10. Each range is a divisor, so
      // min and max must differ.
      scales3d.x = 20.0 / (xmax - xmin);
      scales3d.y = 20.0 / (ymax - ymin);
      scales3d.z = 20.0 / (zmax - zmin);
      shifts3d.x = -10.0 - scales3d.x * xmin;
      shifts3d.y = -10.0 - scales3d.y * ymin;
      shifts3d.z = -10.0 - scales3d.z * zmin;
      buildAxesPath();
    }

    private void moveTo(Point2D pt)
    {
      axpath.moveTo((float) pt.getX(), (float) pt.getY());
    }

    private void lineTo(Point2D pt)
    {
      axpath.lineTo((float) pt.getX(), (float) pt.getY());
    }

    private void buildAxesPath()
    {
      /* Tick sizes. */
      double tickx = 0.066666666666666666666666666,
             ticky = 0.066666666666666666666666666;
      // A fresh path each time drops ticks built for earlier bounds or angles. Each tick lies
      // across its axis with a half-length of 2 × 1/15 scaled units, which is about 4 pixels end
      // to end before foreshortening. Dividing an offset by an axis scale turns scaled units back
      // into world units for project.
      axpath = new GeneralPath();
      /* x axis */
      moveTo(project(xmin, 0.0, 0.0));
      lineTo(project(xmax, 0.0, 0.0));
      // Dividing the y and z offset (−cb, sa·sb) by this length makes each x tick the same size in
      // scaled units at any angle; the offset is perpendicular to the x axis.
      double vecLengthInPixels = Math.sqrt(cb * cb + sa * sa * sb * sb);
      double vecx = vecLengthInPixels * scales3d.x,
             vecy = vecLengthInPixels * scales3d.y,
             vecz = vecLengthInPixels * scales3d.z;
      // Ticks fall at whole multiples of delx, counted outward from 0 in each direction and
      // skipping 0 and the bounds. delx = 1 with bounds ±10 gives 9 ticks on each side. delx must
      // be positive for these loops to end.
      for (double x = delx; x < xmax; x += delx)
      {
        moveTo(project(x, -2.0 * cb * tickx / vecy, 2.0 * sa * sb * ticky / vecz));
        lineTo(project(x, 2.0 * cb * tickx / vecy, -2.0 * sa * sb * ticky / vecz));
      }
      for (double x = -delx; x > xmin; x -= delx)
      {
        moveTo(project(x, -2.0 * cb * tickx / vecy, 2.0 * sa * sb * ticky / vecz));
        lineTo(project(x, 2.0 * cb * tickx / vecy, -2.0 * sa * sb * ticky / vecz));
      }

      /* y axis */
      moveTo(project(0.0, ymin, 0.0));
      lineTo(project(0.0, ymax, 0.0));
      // Same normalisation for the y ticks, whose offset (cb, −ca·sb) lies in x and z.
      vecLengthInPixels = Math.sqrt(cb * cb + ca * ca * sb * sb);
      vecx = vecLengthInPixels * scales3d.x;
      vecy = vecLengthInPixels * scales3d.y;
      vecz = vecLengthInPixels * scales3d.z;
      for (double y = dely; y < ymax; y += dely)
      {
        moveTo(project(2.0 * cb * tickx / vecx, y, -2.0 * ca * sb * ticky / vecz));
        lineTo(project(-2.0 * cb * tickx / vecx, y, 2.0 * ca * sb * ticky / vecz));
      }
      for (double y = -dely; y > ymin; y -= dely)
      {
        moveTo(project(2.0 * cb * tickx / vecx, y, -2.0 * ca * sb * ticky / vecz));
        lineTo(project(-2.0 * cb * tickx / vecx, y, 2.0 * ca * sb * ticky / vecz));
      }

      /* z axis */
      vecx = scales3d.x;
      // The z ticks' offset (sa, −ca) lies in x and y and already has length 1, so only the axis
      // scales are divided out.
      vecy = scales3d.y;
      vecz = scales3d.z;
      moveTo(project(0.0, 0.0, zmin));
      lineTo(project(0.0, 0.0, zmax));
      for (double z = delz; z < zmax; z += delz)
      {
        moveTo(project(2.0 * tickx * sa / vecx, -2.0 * ticky * ca / vecy, z));
        lineTo(project(-2.0 * tickx * sa / vecx, 2.0 * ticky * ca / vecy, z));
      }
      for (double z = -delz; z > zmin; z -= delz)
      {
        moveTo(project(2.0 * tickx * sa / vecx, -2.0 * ticky * ca / vecy, z));
        lineTo(project(-2.0 * tickx * sa / vecx, 2.0 * ticky * ca / vecy, z));
      }
    }

    /**
     * Replaces all six bounds and rebuilds the scales, shifts and axes path; the tick steps are
     * kept.
     */
    public void setCoords(double xmin, double xmax,
            double ymin, double ymax,
            double zmin, double zmax)
    {
      this.xmin = xmin;
      this.xmax = xmax;
      this.ymin = ymin;
      this.ymax = ymax;
      this.zmin = zmin;
      this.zmax = zmax;
      setScale();
    }

    /**
     * Changes only the tick steps and rebuilds the axes path with the current bounds and angles.
     */
    public void setDeltas(double delx, double dely, double delz)
    {
      this.delx = delx;
      this.dely = dely;
      this.delz = delz;
      buildAxesPath();
    }

    private final double DEG2RAD = Math.PI / 180.0;
    /**
     * View angles in degrees: a turns about the z axis starting from x, and b tilts away from the
     * z axis.
     */
    private double va = 45.0, vb = 45.0;
    /**
     * Set from va and vb by setViewAngles, which the constructor calls.
     */
    public double sa = 0.0, ca = 0.0, sb = 0.0, cb = 0.0;
    /**
     * Unit vector from the origin toward the viewer, (cos a sin b, sin a sin b, cos b).
     */
    private DoubleTriad viewvec = new DoubleTriad(0.0, 0.0, 0.0);

    /**
     * defines viewpoint using angles in degrees, from the x and z directions.
     * 0,0 means looking down from the positive z-axis.
     */
    public void setViewAngles(double a, double b)
    {
      va = a;
      vb = b;
      sa = Math.sin(DEG2RAD * va);
      ca = Math.cos(DEG2RAD * va);
      sb = Math.sin(DEG2RAD * vb);
      cb = Math.cos(DEG2RAD * vb);
      // Both screen directions used in project have zero dot product with this vector, so the
      // projection is an orthographic view along it. At a = b = 45 it is (0.5, 0.5, 0.707).
      viewvec = new DoubleTriad(ca * sb, sa * sb, cb);
      // The tick offsets depend on the angles, so the path is rebuilt here.
      buildAxesPath();
    }

    /**
     * returns dot product with the viewing vector
     */
    public double dotview(DoubleTriad ds)
    {
      // Positive when ds points toward the viewer's side, negative when it points away, and zero
      // when ds lies in the screen plane.
      return ds.x * viewvec.x + ds.y * viewvec.y + ds.z * viewvec.z;
    }

    public Point2D.Double getViewAngles()
    {
      return new Point2D.Double(va, vb);
    }

    /**
     * Scales a 3-D point and projects it onto the two-dimensional
     * space with origin in the center of the screen.
     */
    public Point2D.Double project(DoubleTriad pt)
    {
      // The horizontal screen coordinate runs along (−sin a, cos a, 0) and the vertical along
      // (−cos a cos b, −sin a cos b, sin b). At a = b = 45 with bounds ±10, (10, 0, 0) gives
      // (−7.07, −5), which tr puts near pixel (44, 225). At a = b = 0, x maps to −vertical, y to
      // horizontal, and z drops out.
      DoubleTriad scaledpt = new DoubleTriad(0.0, 0.0, 0.0);
      /* Scale pt proportional to zoom factors. */
      scaledpt.x = scales3d.x * pt.x + shifts3d.x;
      scaledpt.y = scales3d.y * pt.y + shifts3d.y;
      scaledpt.z = scales3d.z * pt.z + shifts3d.z;
      /* Now rotate the vector according to the view angles. */
      return new Point2D.Double(-scaledpt.x * sa + scaledpt.y * ca,
              -scaledpt.x * ca * cb - scaledpt.y * sa * cb + scaledpt.z * sb);
    }

    public Point2D.Double project(double x, double y, double z)
    {
      return project(new DoubleTriad(x, y, z));
    }
  }

  /**
   * Subclasses supply drawNew and paintModel. As an inner class, the canvas reads the enclosing
   * panel's c directly for the axes.
   */
  public abstract class AGraphCanvas3d extends JComponent
  {
    /* set the size of the drawing canvas */

    Dimension size;
    /**
     * Grid spacing set from the view frame; setting it does not repaint, and the view frame reads
     * it for its defaults.
     */
    protected double xgrid = 1.0, ygrid = 1.0;
    /**
     * Replaced with property text by localinit.
     */
    private String xaxis = "x", yaxis = "y", zaxis = "z";

    public AGraphCanvas3d(int wd, int ht)
    {
      super();
      // Fixed size: preferred and minimum size both return it, and paintComponent sizes its buffer
      // from it.
      size = new Dimension(wd, ht);
      this.setBackground(Color.white);
      this.setOpaque(false);
    }

    public Dimension getPreferredSize()
    {
      return getMinimumSize();
    }

    public Dimension getMinimumSize()
    {
      return size;
    }

    /**
     * redraw calls this before repaint after bounds, angles or grid change; a mouse drag does not.
     */
    protected abstract void drawNew();

    public void setAxisLabels(String x, String y, String z)
    {
      xaxis = x;
      yaxis = y;
      zaxis = z;
    }

    protected void drawAxes(Graphics2D g2d)
    {
      // draw the axes and tick marks
      g2d.setPaint(Color.black);
      // The path is in scaled units and tr turns it into pixels here.
      g2d.draw(c.tr.createTransformedShape(c.axpath));
      // Each label's top-left corner sits at the pixel where the positive end of its axis lands.
      Point2D loc = c.tr.transform(c.project(c.xmax, 0.0, 0.0), null);
      FormattedLabel lbl = new FormattedLabel(xaxis);
      Dimension size = lbl.getPreferredSize();
      lbl.setSize(size);

      // clear any background that might be there
      g2d.setPaint(this.getBackground());
      // The label's box is filled with the background first, so axis lines and model drawing under
      // it do not show through.
      g2d.fill(new Rectangle2D.Double(loc.getX(), loc.getY(), size.width, size.height));

      // draw the x-axis label
      g2d.setPaint(Color.black);
      // create gives a translated, clipped copy, so the label paints at its own origin; each copy
      // is disposed once the label is painted.
      Graphics lg = g2d.create((int) loc.getX(), (int) loc.getY(), size.width, size.height);
      lbl.paintComponent(lg);
      lg.dispose();

      loc = c.tr.transform(c.project(0.0, c.ymax, 0.0), null);

      // clear any background that might be there
      g2d.setPaint(this.getBackground());
      // One label component is reused; it is resized to each new text before its box is filled.
      lbl.setText(yaxis);
      size = lbl.getPreferredSize();
      lbl.setSize(size);
      g2d.fill(new Rectangle2D.Double(loc.getX(), loc.getY(), size.width, size.height));

      // draw the y-axis label
      g2d.setPaint(Color.black);
      lg = g2d.create((int) loc.getX(), (int) loc.getY(), size.width, size.height);
      lbl.paintComponent(lg);
      lg.dispose();

      loc = c.tr.transform(c.project(0.0, 0.0, c.zmax), null);

      // clear any background that might be there
      g2d.setPaint(this.getBackground());
      lbl.setText(zaxis);
      size = lbl.getPreferredSize();
      lbl.setSize(size);
      // The z label is shifted one pixel right, in both the fill and the paint.
      g2d.fill(new Rectangle2D.Double(loc.getX() + 1.0, loc.getY(), size.width, size.height));

      // draw the z-axis label
      g2d.setPaint(Color.black);
      lg = g2d.create((int) loc.getX() + 1, (int) loc.getY(), size.width, size.height);
      lbl.paintComponent(lg);
      lg.dispose();
    }

    /**
     * paints the model onto the given graphics.
     */
    protected abstract void paintModel(Graphics2D g2d);

    /**
     * draws the model and axes offscreen, then copies the image to the screen.
     */
    public void paintComponent(Graphics g)
    {
      // A new offscreen image is made on every paint, sized from the preferred size rather than
      // the component's current bounds.
      Graphics2D g2d = (Graphics2D) g;

      // get size of canvas
      Dimension size = getPreferredSize();

      // create offscreen image where drawing will be performed
      Image offscreen = this.createImage(size.width, size.height);
      Graphics2D osg = (Graphics2D) offscreen.getGraphics();
      osg.setPaint(this.getBackground());
      osg.fill(new Rectangle2D.Double(0.0, 0.0, size.width, size.height));
      // The model is painted first and the axes last, so axes and labels lie on top.
      this.paintModel(osg);
      this.drawAxes(osg);
      osg.dispose();

      // clear any background that might be there
      g2d.setPaint(this.getBackground());
      g2d.fill(new Rectangle2D.Double(0.0, 0.0, size.width, size.height));
      // draw offscreen image
      g2d.drawImage(offscreen, 0, 0, this);
    }

    /**
     * Stores the values only; ViewPanel3d.applyValues calls redraw after it.
     */
    public void setGridValues(double xgrid, double ygrid)
    {
      this.xgrid = xgrid;
      this.ygrid = ygrid;
    }

    public Point2D.Double getGridValues()
    {
      return new Point2D.Double(this.xgrid, this.ygrid);
    }
  }
//***********************************
  private class WindowPanel3d extends JFrame {
    /**
     * One field per bound and per tick step; their values reach c only through applyValues.
     */
    DoubleInputSet xminField = new DoubleInputSet("xmin=", 12), xmaxField = new DoubleInputSet("xmax=", 12),
    delxField = new DoubleInputSet("delx=", 12),
    yminField = new DoubleInputSet("ymin=", 12), ymaxField = new DoubleInputSet("ymax=", 12),
    delyField = new DoubleInputSet("dely=", 12),
    zminField = new DoubleInputSet("zmin=", 12), zmaxField = new DoubleInputSet("zmax=", 12),
    delzField = new DoubleInputSet("delz=", 12);
    JButton stdButton = new JButton("std"), applyButton = new JButton("apply"), okButton = new JButton("ok"), cancelButton = new JButton("cancel");
    Box b1, b2;
    ButtonList bb = new ButtonList();
    KeyHandlerSequence kseq = new KeyHandlerSequence();

    public WindowPanel3d()
    {
      this.getContentPane().setBackground(Color.white);
      b1 = new Box(BoxLayout.Y_AXIS);
      b1.add(xminField);
      b1.add(xmaxField);
      b1.add(delxField);
      b1.add(yminField);
      b1.add(ymaxField);
      b1.add(delyField);
      b1.add(zminField);
      b1.add(zmaxField);
      b1.add(delzField);
      b2 = new Box(BoxLayout.X_AXIS);
      b2.add(stdButton);
      stdButton.setOpaque(false);
      b2.add(applyButton);
      applyButton.setOpaque(false);
      b2.add(okButton);
      okButton.setOpaque(false);
      b2.add(cancelButton);
      cancelButton.setOpaque(false);
      b1.add(b2);
      this.getContentPane().add(b1);
      // Closing only disposes the frame; the panel's button shows it again with pack and
      // setVisible.
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Restores the defaults recorded in initwindow and applies them at once.
     */
    class StandardAction implements ActionWrapper
    {
      public void doThis()
      {
        setFieldsToDefaults();
        applyValues();
      }
    }

    class ApplyAction implements ActionWrapper
    {
      public void doThis()
      {
        applyValues();
      }
    }

    class OkAction implements ActionWrapper
    {
      public void doThis()
      {
        applyValues();
        dispose();
      }
    }

    /**
     * Closes without applying, though values already applied stay in effect.
     */
    class CancelAction implements ActionWrapper
    {
      public void doThis()
      {
        dispose();
      }
    }

    /**
     * Run once, from localinit, before the buttons act. The field names and button texts come from
     * AMathlet properties, and the defaults are copied from c as it stands now, so std later
     * restores these bounds.
     */
    public void initwindow()
    {
      xminField.setName(AMathlet.getProperty("xmineq"));
      xmaxField.setName(AMathlet.getProperty("xmaxeq"));
      delxField.setName(AMathlet.getProperty("delxeq"));
      yminField.setName(AMathlet.getProperty("ymineq"));
      ymaxField.setName(AMathlet.getProperty("ymaxeq"));
      delyField.setName(AMathlet.getProperty("delyeq"));
      zminField.setName(AMathlet.getProperty("zmineq"));
      zmaxField.setName(AMathlet.getProperty("zmaxeq"));
      delzField.setName(AMathlet.getProperty("delzeq"));
      bb.registerButtonAction(stdButton, new StandardAction());
      ApplyAction appl = new ApplyAction();
      bb.registerButtonAction(applyButton, appl);
      bb.registerButtonAction(okButton, new OkAction());
      bb.registerButtonAction(cancelButton, new CancelAction());
      stdButton.setText(AMathlet.getProperty("std"));
      applyButton.setText(AMathlet.getProperty("apply"));
      okButton.setText(AMathlet.getProperty("ok"));
      cancelButton.setText(AMathlet.getProperty("cancel"));

      kseq.registerKeyHandler(xminField, appl);
      kseq.registerKeyHandler(xmaxField, appl);
      kseq.registerKeyHandler(delxField, appl);
      kseq.registerKeyHandler(yminField, appl);
      kseq.registerKeyHandler(ymaxField, appl);
      kseq.registerKeyHandler(delyField, appl);
      kseq.registerKeyHandler(zminField, appl);
      kseq.registerKeyHandler(zmaxField, appl);
      kseq.registerKeyHandler(delzField, appl);

      // Registers each field with AMathlet under a fixed key.
      AMathlet.setHandler("xmin", xminField);
      AMathlet.setHandler("xmax", xmaxField);
      AMathlet.setHandler("delx", delxField);
      AMathlet.setHandler("ymin", yminField);
      AMathlet.setHandler("ymax", ymaxField);
      AMathlet.setHandler("dely", delyField);
      AMathlet.setHandler("zmin", zminField);
      AMathlet.setHandler("zmax", zmaxField);
      AMathlet.setHandler("delz", delzField);

      xminField.setDescr(xminField.getDescr() + " (3-D Bounds)");
      xmaxField.setDescr(xmaxField.getDescr() + " (3-D Bounds)");
      delxField.setDescr(delxField.getDescr() + " (3-D Axis Marks)");
      yminField.setDescr(yminField.getDescr() + " (3-D Bounds)");
      ymaxField.setDescr(ymaxField.getDescr() + " (3-D Bounds)");
      delyField.setDescr(delyField.getDescr() + " (3-D Axis Marks)");
      zminField.setDescr(zminField.getDescr() + " (3-D Bounds)");
      zmaxField.setDescr(zmaxField.getDescr() + " (3-D Bounds)");
      delzField.setDescr(delzField.getDescr() + " (3-D Axis Marks)");

      xminField.setDefault(c.xmin);
      xmaxField.setDefault(c.xmax);
      delxField.setDefault(c.delx);
      yminField.setDefault(c.ymin);
      ymaxField.setDefault(c.ymax);
      delyField.setDefault(c.dely);
      zminField.setDefault(c.zmin);
      zmaxField.setDefault(c.zmax);
      delzField.setDefault(c.delz);
      this.setFieldsToDefaults();
    }

    public void setFieldsToDefaults()
    {
      xminField.setToDefault();
      xmaxField.setToDefault();
      delxField.setToDefault();
      yminField.setToDefault();
      ymaxField.setToDefault();
      delyField.setToDefault();
      zminField.setToDefault();
      zmaxField.setToDefault();
      delzField.setToDefault();
    }

    /**
     * Bounds go in before tick steps; both calls rebuild the axes path, and the second builds it
     * with both new sets.
     */
    public void applyValues()
    {
      c.setCoords(xminField.getValue(), xmaxField.getValue(),
              yminField.getValue(), ymaxField.getValue(),
              zminField.getValue(), zmaxField.getValue());
      c.setDeltas(delxField.getValue(), delyField.getValue(), delzField.getValue());
      redraw();
    }
  }
//******************************

  protected class ViewPanel3d extends JFrame {
    /**
     * Fields a and b track c's view angles; the mouse handler and the view-point frame also write
     * into them.
     */
    MLabel viewLabel = new MLabel("view angles:");
    DoubleInputSet aView = new DoubleInputSet("a=", 12),
    bView = new DoubleInputSet("b=", 12);
    JButton vptButton = new JButton("enter view point");
    MLabel gridLabel = new MLabel("grid spacing:");
    DoubleInputSet
    xGrid = new DoubleInputSet("xgrid=", 12),
    yGrid = new DoubleInputSet("ygrid=", 12);
    JButton stdButton = new JButton("std"), applyButton = new JButton("apply"), okButton = new JButton("ok"), cancelButton = new JButton("cancel");
    /**
     * Handler keys and property stems for the grid fields; setGridLabels replaces them, which only
     * matters if initwindow runs afterwards.
     */
    private String[] gridnames =
    {
      "xgrid", "ygrid"
    };
    Box b1, b2;
    ButtonList bb = new ButtonList();
    KeyHandlerSequence kseq = new KeyHandlerSequence();

    public ViewPanel3d()
    {
      this.getContentPane().setBackground(Color.white);
      b1 = new Box(BoxLayout.Y_AXIS);
      b2 = new Box(BoxLayout.X_AXIS);
      b2.add(viewLabel);
      b1.add(b2);
      b1.add(aView);
      b1.add(bView);
      b2 = new Box(BoxLayout.X_AXIS);
      b2.add(Box.createHorizontalGlue());
      b2.add(vptButton);
      b2.add(Box.createHorizontalGlue());
      b1.add(b2);
      vptButton.setOpaque(false);
      // Reads the enclosing panel's flag at construction time, which is why the one-argument
      // constructor builds this frame again.
      if (showGridFields)
      {
        b2 = new Box(BoxLayout.X_AXIS);
        b2.add(gridLabel);
        b1.add(b2);
        b1.add(xGrid);
        b1.add(yGrid);
      }
      b2 = new Box(BoxLayout.X_AXIS);
      b2.add(stdButton);
      stdButton.setOpaque(false);
      b2.add(applyButton);
      applyButton.setOpaque(false);
      b2.add(okButton);
      okButton.setOpaque(false);
      b2.add(cancelButton);
      cancelButton.setOpaque(false);
      b1.add(b2);
      this.getContentPane().add(b1);
      this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /**
     * Opens the view-point frame, whose setVisible refills its fields from c.
     */
    class ViewPtAction implements ActionWrapper
    {
      public void doThis()
      {
        vptDisplay.pack();
        vptDisplay.setVisible(true);
      }
    }

    class StandardAction implements ActionWrapper
    {
      public void doThis()
      {
        setFieldsToDefaults();
        applyValues();
      }
    }

    class ApplyAction implements ActionWrapper
    {
      public void doThis()
      {
        applyValues();
      }
    }

    class OkAction implements ActionWrapper
    {
      public void doThis()
      {
        applyValues();
        dispose();
      }
    }

    class CancelAction implements ActionWrapper
    {
      public void doThis()
      {
        dispose();
      }
    }

    /**
     * Run once from localinit, after initPanel, because the grid defaults come from the canvas.
     * The grid fields get key handlers and handler keys even when they are not laid out.
     */
    public void initwindow()
    {
      bb.registerButtonAction(vptButton, new ViewPtAction());
      bb.registerButtonAction(stdButton, new StandardAction());
      ApplyAction appl = new ApplyAction();
      bb.registerButtonAction(applyButton, appl);
      bb.registerButtonAction(okButton, new OkAction());
      bb.registerButtonAction(cancelButton, new CancelAction());
      kseq.registerKeyHandler(aView, appl);
      kseq.registerKeyHandler(bView, appl);
      kseq.registerKeyHandler(xGrid, appl);
      kseq.registerKeyHandler(yGrid, appl);
      aView.setName(AMathlet.getProperty("aeq"));
      bView.setName(AMathlet.getProperty("beq"));
      xGrid.setName(AMathlet.getProperty(gridnames[0] + "eq"));
      yGrid.setName(AMathlet.getProperty(gridnames[1] + "eq"));
      vptButton.setText(AMathlet.getProperty("viewpt"));
      stdButton.setText(AMathlet.getProperty("std"));
      applyButton.setText(AMathlet.getProperty("apply"));
      okButton.setText(AMathlet.getProperty("ok"));
      cancelButton.setText(AMathlet.getProperty("cancel"));
      viewLabel.setText(AMathlet.getProperty("angles"));
      gridLabel.setText(AMathlet.getProperty("spacing"));

      AMathlet.setHandler("viewa", aView);
      AMathlet.setHandler("viewb", bView);
      AMathlet.setHandler(gridnames[0], xGrid);
      AMathlet.setHandler(gridnames[1], yGrid);

      aView.setDescr(aView.getDescr() + " (3-D View Angle)");
      bView.setDescr(bView.getDescr() + " (3-D View Angle)");
      xGrid.setDescr(xGrid.getDescr() + " (3-D Grid)");
      yGrid.setDescr(yGrid.getDescr() + " (3-D Grid)");

      /* Set defaults in the fields. */
      Point2D.Double viewAngles = c.getViewAngles();
      aView.setDefault(viewAngles.x);
      bView.setDefault(viewAngles.y);
      // These canvas values replace any defaults given earlier through setGridDefaults.
      Point2D.Double gridValues = canvas.getGridValues();
      xGrid.setDefault(gridValues.x);
      yGrid.setDefault(gridValues.y);
      setFieldsToDefaults();
      vptDisplay.initwindow();
    }

    public void setGridLabels(String nm1, String nm2)
    {
      gridnames[0] = nm1;
      gridnames[1] = nm2;
    }
    
    /**
     * Sets both the default and the current value of the grid fields without applying them; a
     * later apply, std or ok sends them to the canvas.
     */
    public void setGridDefaults(double x, double y)
    {
      this.xGrid.setDefault(x);
      this.yGrid.setDefault(y);
      this.xGrid.setToDefault();
      this.yGrid.setToDefault();
    }

    /**
     * Built with this frame; its actions write into aView and bView and then call this frame's
     * applyValues.
     */
    protected ViewPtPanel3d vptDisplay = new ViewPtPanel3d();

    private void setFieldsToDefaults()
    {
      aView.setToDefault();
      bView.setToDefault();
      xGrid.setToDefault();
      yGrid.setToDefault();
    }

    /**
     * The values are read back out of the fields before going to c, so c and the fields agree. No
     * redraw happens here.
     */
    public void setViewAngles(double newa, double newb)
    {
      aView.setValue(newa);
      bView.setValue(newb);
      c.setViewAngles(aView.getValue(), bView.getValue());
    }

    /**
     * Reads the fields, not c; mouse drags add their pixel deltas to these values.
     */
    public Point2D.Double getViewAngles()
    {
      return new Point2D.Double(aView.getValue(), bView.getValue());
    }

    /**
     * Sends the angles to c and the grid spacing to the canvas, then redraws.
     */
    public void applyValues()
    {
      c.setViewAngles(aView.getValue(), bView.getValue());
      canvas.setGridValues(xGrid.getValue(), yGrid.getValue());
      redraw();
    }

//*******************************************
    protected class ViewPtPanel3d extends JFrame // enters the view point as x, y, z.
    {
      /**
       * The entered point sets the angles. a is the angle of (x, y) from the x axis and b the
       * angle from the z axis. Only the direction counts, so (2, 2, 2√2) gives the same angles as
       * (1, 1, √2).
       */
      DoubleInputSet xViewPt = new DoubleInputSet("x=", 12),
              yViewPt = new DoubleInputSet("y=", 12),
              zViewPt = new DoubleInputSet("z=", 12);
      JButton okButton = new JButton("ok"), cancelButton = new JButton("cancel");
      Box b1, b2;
      ButtonList bb = new ButtonList();
      KeyHandlerSequence kseq = new KeyHandlerSequence();

      public ViewPtPanel3d()
      {
        this.getContentPane().setBackground(Color.white);
        b1 = new Box(BoxLayout.Y_AXIS);
        b1.add(xViewPt);
        b1.add(yViewPt);
        b1.add(zViewPt);
        b2 = new Box(BoxLayout.X_AXIS);
        b2.add(okButton);
        okButton.setOpaque(false);
        b2.add(cancelButton);
        cancelButton.setOpaque(false);
        b1.add(b2);
        this.getContentPane().add(b1);
        this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      }

      class OkAction implements ActionWrapper
      {
        public void doThis()
        {
          // The point is turned into aView and bView first, so applyValues uses the new angles.
          setAngles();  // sets a, b
          applyValues();
          dispose();
        }
      }

      /**
       * Converts the view point entered here into the view angles a, b.
       */
      private void setAngles()
      {
        double x = xViewPt.getValue(), y = yViewPt.getValue(), z = zViewPt.getValue(),
                r = Math.sqrt(x * x + y * y + z * z);
        // atan2 puts a in (-180°, 180°] and gives 0 on the z axis, where x and y are both 0. When r
        // is 0, b is NaN. For example, (1, 1, √2) gives r = 2, a = 45 and b = 45.
        double a = Math.atan2(y, x);
        double b = Math.acos(z / r);
        // Radians to degrees; for the point (0, −1, 0), a = −90 and b = 90.
        aView.setValue(180.0 * a / Math.PI);
        bView.setValue(180.0 * b / Math.PI);
      }

      class CancelAction implements ActionWrapper
      {
        public void doThis()
        {
          dispose();
        }
      }

      /* defines actions that occur when any key pressed in an input field. */
      class KeyAction implements ActionWrapper
      {
        public void doThis()
        {
          setAngles();
          applyValues();
        }
      }

      public void initwindow()
      {
        bb.registerButtonAction(okButton, new OkAction());
        bb.registerButtonAction(cancelButton, new CancelAction());
        // Key actions in any of the three point fields recompute the angles and apply them.
        KeyAction ky = new KeyAction();
        kseq.registerKeyHandler(xViewPt, ky);
        kseq.registerKeyHandler(yViewPt, ky);
        kseq.registerKeyHandler(zViewPt, ky);
        xViewPt.setName(AMathlet.getProperty("xeq"));
        yViewPt.setName(AMathlet.getProperty("yeq"));
        zViewPt.setName(AMathlet.getProperty("zeq"));
        okButton.setText(AMathlet.getProperty("ok"));
        cancelButton.setText(AMathlet.getProperty("cancel"));
      }

/* Set values from the current viewing vector. */
      private void initValues()
      {
        // The current angles give a unit vector; at a = b = 45 the fields read about 0.5, 0.5 and
        // 0.707.
        xViewPt.setInputText(Double.toString(c.ca * c.sb));
        yViewPt.setInputText(Double.toString(c.sa * c.sb));
        zViewPt.setInputText(Double.toString(c.cb));
      }

      /**
       * Refills the fields from c on every call, including setVisible(false), so the frame opens
       * showing the current view.
       */
      public void setVisible(boolean b)
      {
        this.initValues();
        super.setVisible(b);
      }
    }
//***********************************
  }
}
