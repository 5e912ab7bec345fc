/*
 * Tests how ViewWorld maps float world coordinates to int view coordinates and back. The quadrant
 * 4 forms keep y growing downward, while the quadrant 1 forms reflect y within the view. The rect
 * and assertRect helpers build and check RectFloat and RectInt values. The tests also cover
 * updating world and view bounds, shifting them by offsets, and the getters returning independent
 * objects.
 */
package bsp.helper.viewworld;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * ViewWorld.
 */
public class ViewWorldTest
{
	protected static void assertRect(int left, int top, int right, int bottom, RectInt r)
	{
		assertEquals(left, r.left);
		assertEquals(top, r.top);
		assertEquals(right, r.right);
		assertEquals(bottom, r.bottom);
	}
	
	protected static RectFloat rect(float left, float top, float right, float bottom)
	{
		RectFloat r = new RectFloat();
		r.left = left;
		r.top = top;
		r.right = right;
		r.bottom = bottom;
		return r;
	}
	
	/** World 0..1 on view 0..100: rectangles, origin, padding and both quadrants with inverses. */
	@Test
	public void mapsWorldAndView()
	{
		// The arguments are world 0,0 to 1,1, origin 0.5,0.5, view 0,0 to 200,100, and then
		// padding 10, 5, 20, 15. The padding moves the edges inward: left 0+10, top 0+5, right
		// 200-20, bottom 100-15.
		ViewWorld vw = new ViewWorld(0f, 0f, 1f, 1f, 0.5f, 0.5f, 0, 0, 200, 100, 10, 5, 20, 15);
		assertRect(10, 5, 180, 85, vw.getViewDimensions());
		assertEquals(0.5f, vw.getWorldOrigin().mX, 0f);
		RectFloat world = vw.getWorldDimensions();
		assertEquals(1f, world.right, 0f);
		assertEquals(1f, world.bottom, 0f);
		
		// With the view at 0..100 and no padding, world 0.25 maps to 25. In quadrant 1, y 0.25
		// becomes 100-25 = 75.
		vw.updateViewDimensions(0, 0, 100, 100);
		Point2DInt q4 = vw.convertToViewQuadrant4(0.25, 0.5);
		assertEquals(25, q4.mX);
		assertEquals(50, q4.mY);
		Point2DInt q1 = vw.convertToViewQuadrant1(0.25, 0.25);
		assertEquals(25, q1.mX);
		assertEquals(75, q1.mY);
		
		// The view-to-world quadrant 1 calls map 75 back to 0.75, so here y is simply divided by
		// 100.
		Point2DFloat back = vw.convertToWorldQuadrant1(q4);
		assertEquals(0.25f, back.mX, 1e-6f);
		assertEquals(0.5f, back.mY, 1e-6f);
		assertEquals(0.25f, vw.convertToWorldXQuadrant1(25), 1e-6f);
		assertEquals(0.75f, vw.convertToWorldYQuadrant1(75), 1e-6f);
	}
	
	@Test
	public void conversionForms()
	{
		// The default view is 0..100 and the default world 0..1. The value 0.259 gives 25.9, which
		// is truncated to 25 rather than rounded.
		ViewWorld vw = new ViewWorld();
		assertEquals(25, vw.convertToViewXQuadrant4(0.259));
		assertEquals(50, vw.convertToViewYQuadrant4(0.5));
		assertEquals(75, vw.convertToViewYQuadrant1(0.25));
		Point2DInt q4 = vw.convertToViewQuadrant4(new Point2DFloat(0.25f, 0.5f));
		assertEquals(50, q4.mY);
		Point2DInt q1 = vw.convertToViewQuadrant1(new Point2DFloat(0.25f, 0.5f));
		assertEquals(25, q1.mX);
		assertEquals(50, q1.mY);
		assertRect(25, 25, 50, 75, vw.convertToViewQuadrant4(rect(0.25f, 0.25f, 0.5f, 0.75f)));
		// Quadrant 1 flips top and bottom each on its own.
		assertRect(25, 75, 50, 25, vw.convertToViewQuadrant1(rect(0.25f, 0.25f, 0.5f, 0.75f)));
		Point2DFloat world = vw.convertToWorldQuadrant1(25, 75);
		assertEquals(0.25f, world.mX, 1e-6f);
		assertEquals(0.75f, world.mY, 1e-6f);
	}
	
	@Test
	public void updatesAndCopies()
	{
		ViewWorld vw = new ViewWorld(0, 0, 100, 100);
		vw.updateViewDimensions(0, 0, 200, 100, 10, 5, 20, 15);
		assertRect(10, 5, 180, 85, vw.getViewDimensions());
		// An offset of (5, -5) moves left and right by 5 and top and bottom by -5.
		vw.updateViewDimensionsByOffset(5, -5);
		assertRect(15, 0, 185, 80, vw.getViewDimensions());
		
		// World 0..2 with origin 1,1, shifted by (1, 2), gives left 1, bottom 4 and origin 2,3.
		vw.updateWorldDimensions(0f, 0f, 2f, 2f, 1f, 1f);
		vw.updateWorldDimensionsByOffset(1f, 2f);
		assertEquals(1f, vw.getWorldDimensions().left, 0f);
		assertEquals(4f, vw.getWorldDimensions().bottom, 0f);
		Point2DFloat origin = vw.getWorldOrigin();
		assertEquals(2f, origin.mX, 0f);
		assertEquals(3f, origin.mY, 0f);
		// Changing the returned origin and rectangle leaves the ViewWorld unchanged, so the
		// getters hand out copies.
		origin.mX = 9f;
		vw.getWorldDimensions().left = 9f;
		assertEquals(2f, vw.getWorldOrigin().mX, 0f);
		assertEquals(1f, vw.getWorldDimensions().left, 0f);
	}
	
	/** Quadrant 1 reflects y within a world y range other than 0..1 (here 2..10). */
	@Test
	public void quadrant1OtherWorldRange()
	{
		// For y 4 in the world range 2..10, (4-2)/8 = 0.25 gives 25, which reflects to 75. The
		// rect's bottom edge 8 gives 75, which reflects to 25.
		ViewWorld vw = new ViewWorld(0f, 2f, 10f, 10f, 0, 0, 100, 100);
		assertEquals(75, vw.convertToViewYQuadrant1(4));
		assertEquals(75, vw.convertToViewQuadrant1(5, 4).mY);
		assertEquals(75, vw.convertToViewQuadrant1(new Point2DFloat(5f, 4f)).mY);
		assertRect(0, 75, 100, 25, vw.convertToViewQuadrant1(rect(0f, 4f, 10f, 8f)));
	}
	
	/** An axis whose min and max are equal gives the int cast of infinity. */
	@Test
	public void emptyWorldAxis()
	{
		// Here x min and max are both 0, so mapping x 1 divides by zero, and the resulting
		// infinity casts to Integer.MAX_VALUE.
		ViewWorld vw = new ViewWorld(0f, 0f, 0f, 1f);
		assertEquals(Integer.MAX_VALUE, vw.convertToViewXQuadrant4(1));
	}
}
