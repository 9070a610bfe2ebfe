package edu.valbezo.leathrum.mathlets.shared;

/**
 *  A point or vector in three dimensions.
 *
 */
public class DoubleTriad {
	public double x, y, z;

	public DoubleTriad(double x, double y, double z) {
		this.x=x;
		this.y=y;
		this.z=z;
	}
}
