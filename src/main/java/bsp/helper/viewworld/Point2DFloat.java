/*
 * Mutable float point, used by ViewWorld for world coordinates.
 */
package bsp.helper.viewworld;

public class Point2DFloat
{
	public float mY;
	public float mX;
	
	public Point2DFloat()
	{
		mX = mY = 0.0f;
	}
	
	public Point2DFloat(float x, float y)
	{
		mX = x;
		mY = y;
	}
}
