package bsp.helper.viewworld;

/**
 * A mutable float rectangle; all edges start at 0.
 */
public class RectFloat
{
	public float left;
	public float top;
	public float right;
	public float bottom;
}
