package bsp.eclair.tl.mar;

/**
 * One straight stroke segment traced by the user, from start to end in view pixels.
 */
public class PaintElement
{
	public int startX;
	public int startY;
	public int endX;
	public int endY;
	
	public PaintElement(int x1, int y1, int x2, int y2)
	{
		startX = x1;
		startY = y1;
		endX = x2;
		endY = y2;
	}
}
