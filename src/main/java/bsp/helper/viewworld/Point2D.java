/*
 * Generic mutable point with public x and y of any type.
 */
package bsp.helper.viewworld;

public class Point2D<T>
{
	public T mX;
	public T mY;
	
	public Point2D()
	{
	}
	
	public Point2D(T x, T y)
	{
		mX = x;
		mY = y;
	}
}
