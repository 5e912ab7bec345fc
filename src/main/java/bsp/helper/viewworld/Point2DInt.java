/*
 * Mutable int point, returned by ViewWorld as view coordinates.
 */
package bsp.helper.viewworld;

public class Point2DInt
{
	public int mY;
	public int mX;
	
	public Point2DInt()
	{
		mX = mY = 0;
	}
	
	public Point2DInt(int x, int y)
	{
		mX = x;
		mY = y;
	}
}
