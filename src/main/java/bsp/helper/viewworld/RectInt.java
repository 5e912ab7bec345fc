package bsp.helper.viewworld;

/**
 * A mutable int rectangle; all edges start at 0.
 */
public class RectInt
{
	public int left;
	public int top;
	public int right;
	public int bottom;
}
