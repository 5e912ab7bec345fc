/*
 * Holds a world window in float coordinates and a view rectangle in int coordinates, and maps
 * points and rectangles between them by scaling each axis linearly. Constructors and update
 * methods set the two rectangles, optionally shrinking the view by padding; the convert methods
 * read the current fields on every call, so an update takes effect on the next conversion. The
 * Quadrant4 methods keep the y direction, the Quadrant1 view methods reflect world y within its
 * range first, and the convertToWorld methods map view coordinates back linearly on both axes. An
 * origin point is stored with the world window and moves with it.
 */
package bsp.helper.viewworld;

/**
 * Every mapping divides by max minus min on an axis, so each world and view range needs a non-zero
 * width; a zero span gives infinity or NaN, which the int casts turn into Integer extremes or 0.
 */
public class ViewWorld 
{
	/**
	 * World bounds: min is the value sent to the view min, so a pair given with min above max
	 * mirrors that axis.
	 */
	protected float mWorldYMin;
	protected float mWorldXMin;
	protected float mWorldYMax;
	protected float mWorldXMax;
	/**
	 * View bounds in integer units; after the padding constructor they already hold the shrunk
	 * area.
	 */
	protected int mViewYMin;
	protected int mViewXMin;
	protected int mViewYMax;
	protected int mViewXMax;
	protected float mOriginY;
	/**
	 * Origin point returned by getWorldOrigin and changed by updateWorldDimensions and
	 * updateWorldDimensionsByOffset.
	 */
	protected float mOriginX;
	
	/* Padding for clip of the each view: */
	protected int mBottomPadding;	
	/**
	 * Set only by the padding constructor; other constructors zero them, and the padded
	 * updateViewDimensions leaves them as they are.
	 */
	protected int mRightPadding;
	protected int mTopPadding;
	protected int mLeftPadding;

	public ViewWorld()
	{
		// The unit world square maps onto view 0..100 on both axes, so one world unit spans 100
		// view units.
		mWorldYMin = mWorldXMin = 0.0f;
		mWorldYMax = mWorldXMax = 1.0f;
		mViewYMin = mViewXMin = 0;
		mViewYMax = mViewXMax = 100;	// default values
		mOriginY = mOriginX = 0.0f;	// default origin 0,0

		mBottomPadding = mRightPadding = mTopPadding = mLeftPadding = 0;	// default padding.
	}
	
	// Specify view dimensions
	public ViewWorld(int viewStartX, int viewStartY, int viewEndX, int viewEndY)
	{
		// Only the view is given; the world defaults to the unit square.
		mWorldYMin = mWorldXMin = 0.0f;
		mWorldYMax = mWorldXMax = 1.0f;
		mViewXMin = viewStartX;
		mViewYMin = viewStartY;
		mViewXMax = viewEndX;
		mViewYMax = viewEndY;
		mOriginY = mOriginX = 0.0f;	// default origin 0,0

		mBottomPadding = mRightPadding = mTopPadding = mLeftPadding = 0;	// default padding.
	}

	// Specify world data dimensions
	public ViewWorld(float worldStartX, float worldStartY, float worldEndX, float worldEndY)
	{
		mWorldXMin = worldStartX;
		mWorldYMin = worldStartY;
		mWorldXMax = worldEndX;
		mWorldYMax = worldEndY;
		// Only the world is given; the view defaults to 0..100 on both axes.
		mViewYMin = mViewXMin = 0;
		mViewYMax = mViewXMax = 100;
		mOriginY = mOriginX = 0.0f;	// default origin 0,0

		mBottomPadding = mRightPadding = mTopPadding = mLeftPadding = 0;	// default padding.
	}

	// Specify world data dimensions and screen dimensions
	public ViewWorld(float worldStartX, float worldStartY, float worldEndX, float worldEndY, int viewStartX, int viewStartY, int viewEndX, int viewEndY)
	{
		mWorldXMin = worldStartX;
		mWorldYMin = worldStartY;
		mWorldXMax = worldEndX;
		mWorldYMax = worldEndY;
		mViewXMin = viewStartX;
		mViewYMin = viewStartY;
		mViewXMax = viewEndX;
		mViewYMax = viewEndY;
		mOriginY = mOriginX = 0.0f;	// default

		mBottomPadding = mRightPadding = mTopPadding = mLeftPadding = 0;	// default padding.
	}

	// Specify world data dimensions, origin, and screen dimensions
	public ViewWorld(float worldStartX, float worldStartY, float worldEndX, float worldEndY, float originX, float originY, int viewStartX, int viewStartY, int viewEndX, int viewEndY)
	{
		mWorldXMin = worldStartX;
		mWorldYMin = worldStartY;
		mWorldXMax = worldEndX;
		mWorldYMax = worldEndY;
		mViewXMin = viewStartX;
		mViewYMin = viewStartY;
		mViewXMax = viewEndX;
		mViewYMax = viewEndY;
		mOriginX = originX;
		mOriginY = originY;

		mBottomPadding = mRightPadding = mTopPadding = mLeftPadding = 0;	// default padding.
	}
	
	// Specify world data dimensions, origin, screen dimensions and padding; the view is shrunk by the padding.
	public ViewWorld(float worldStartX, float worldStartY, float worldEndX, float worldEndY, float originX, float originY, int viewStartX, int viewStartY, int viewEndX, int viewEndY, int leftPadding, int topPadding, int rightPadding, int bottomPadding)
	{
		mWorldXMin = worldStartX;
		mWorldYMin = worldStartY;
		mWorldXMax = worldEndX;
		mWorldYMax = worldEndY;
		mLeftPadding = leftPadding;
		mTopPadding = topPadding;
		mRightPadding = rightPadding;
		mBottomPadding = bottomPadding;
		// Padding is applied once: start edges move in by left and top, end edges by right and
		// bottom; view 0..100 with left 10 and right 5 gives x 10..95. The unpadded bounds are not
		// kept.
		mViewXMin = mLeftPadding + viewStartX;
		mViewYMin = mTopPadding + viewStartY;
		mViewXMax = viewEndX - mRightPadding;
		mViewYMax = viewEndY - mBottomPadding;
		mOriginX = originX;
		mOriginY = originY;
	}
	
	public RectFloat getWorldDimensions()
	{
		// A new rectangle each call, with left and top holding the mins and right and bottom the
		// maxes; editing it does not change this object.
		RectFloat rf = new RectFloat();
		rf.left = mWorldXMin;
		rf.top = mWorldYMin;
		rf.right = mWorldXMax;
		rf.bottom = mWorldYMax;
		return rf;
	}
	
	/**
	 * Replaces the window and origin together; the view is unchanged, so later conversions use the
	 * new scale.
	 */
	public void updateWorldDimensions(float minx, float miny, float maxx, float maxy, float originX, float originY)
	{
		mWorldXMin = minx;
		mWorldYMin = miny;
		mWorldXMax = maxx;
		mWorldYMax = maxy;
		mOriginX = originX;
		mOriginY = originY;
	}
	
	public void updateWorldDimensionsByOffset(float offsetx, float offsety) 
	{
		// Pans: both corners and the origin move by the same offset, keeping size and scale;
		// window 0..1 shifted by 0.5 sends world x 0.5 to the view min.
		mWorldXMin += offsetx;
		mWorldYMin += offsety;
		mWorldXMax += offsetx;
		mWorldYMax += offsety;
		mOriginX += offsetx;
		mOriginY += offsety;
	}

	public Point2DFloat getWorldOrigin()
	{
		Point2DFloat origin = new Point2DFloat();
		origin.mX = mOriginX;
		origin.mY = mOriginY;
		return origin;
	}
	
	public RectInt getViewDimensions()
	{
		RectInt rf = new RectInt();
		rf.left = mViewXMin;
		rf.top = mViewYMin;
		rf.right = mViewXMax;
		rf.bottom = mViewYMax;
		return rf;
	}
	
	/**
	 * Sets the bounds as given, with no padding applied.
	 */
	public void updateViewDimensions(int minx, int miny, int maxx, int maxy)
	{
		mViewXMin = minx;
		mViewYMin = miny;
		mViewXMax = maxx;
		mViewYMax = maxy;
	}
	
	public void updateViewDimensions(int minx, int miny, int maxx, int maxy, int leftPadding, int topPadding, int rightPadding, int bottomPadding)
	{
		// Applies padding to the given bounds as the padding constructor does.
		mViewXMin = minx + leftPadding;
		mViewYMin = miny + topPadding;
		mViewXMax = maxx - rightPadding;
		mViewYMax = maxy - bottomPadding;
	}

	public void updateViewDimensionsByOffset(int offsetx, int offsety)
	{
		// Moves the view rectangle without resizing it, so the scale stays and each mapped point
		// shifts by the offset.
		mViewXMin += offsetx;
		mViewYMin += offsety;
		mViewXMax += offsetx;
		mViewYMax += offsety;
	}
	
	public int convertToViewXQuadrant4(double worldX)
	{
		// The view span is divided by the float world span, so the scale is fractional; the int
		// cast truncates toward zero, so with defaults world x 0.257 gives 25.7 and then 25.
		return (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (worldX - mWorldXMin) + mViewXMin);
	}
	
	public int convertToViewYQuadrant4(double worldY)
	{
		// No flip: the world y min lands on the view y min and y grows in the same direction in
		// both.
		return (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (worldY - mWorldYMin) + mViewYMin);
	}
	
	/*
	 * Quadrant 4 mapping: world y grows in the same direction as view y,
	 * so both axes are scaled linearly from the world range to the view range.
	 */
	public Point2DInt convertToViewQuadrant4(double worldX, double worldY)
	{
		Point2DInt retPt = new Point2DInt();
		// worldX is a double, so this expression is evaluated in double before the cast.
		retPt.mX = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (worldX - mWorldXMin) + mViewXMin);
		retPt.mY = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (worldY - mWorldYMin) + mViewYMin);
		return retPt;
	}

	public Point2DInt convertToViewQuadrant4(Point2DFloat pt)
	{
		Point2DInt retPt = new Point2DInt();
		// Same formula as the double overload, evaluated in float.
		retPt.mX = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (pt.mX - mWorldXMin) + mViewXMin);
		retPt.mY = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (pt.mY - mWorldYMin) + mViewYMin);
		return retPt;
	}
	
	public RectInt convertToViewQuadrant4(RectFloat world)
	{
		RectInt ret = new RectInt();
		// Each edge maps on its own, so a world rectangle with top below bottom keeps that order
		// in the view.
		ret.left = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (world.left - mWorldXMin) + mViewXMin); 
		ret.top = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (world.top - mWorldYMin) + mViewYMin); 
		
		ret.right = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (world.right - mWorldXMin) + mViewXMin);

		ret.bottom = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (world.bottom - mWorldYMin) + mViewYMin);
		return ret;
	}

	
	public int convertToViewYQuadrant1(double worldY)
	{
		// Reflection sends world max to the view min: with defaults, world y 0.25 becomes 0.75 and
		// then view y 75.
		worldY = mWorldYMax + mWorldYMin - worldY;
		return (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (worldY - mWorldYMin) + mViewYMin);
	}

	/*
	 * Quadrant 1 mapping: world y is reflected within its range, to mWorldYMax + mWorldYMin - worldY,
	 * before being scaled to the view, so larger world y values end up higher in the view.
	 */
	public Point2DInt convertToViewQuadrant1(double worldX, double worldY)
	{
		Point2DInt retPt = new Point2DInt();
		retPt.mX = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (worldX - mWorldXMin) + mViewXMin);
		worldY = mWorldYMax + mWorldYMin - worldY;
		retPt.mY = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (worldY - mWorldYMin) + mViewYMin);
		return retPt;
	}

	public Point2DInt convertToViewQuadrant1(Point2DFloat pt)
	{
		Point2DInt retPt = new Point2DInt();
		retPt.mX = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (pt.mX - mWorldXMin) + mViewXMin);
		float temp = mWorldYMax + mWorldYMin - pt.mY;
		retPt.mY = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (temp - mWorldYMin) + mViewYMin);
		return retPt;
	}
	
	public RectInt convertToViewQuadrant1(RectFloat world)
	{
		RectInt ret = new RectInt();
		ret.left = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (world.left - mWorldXMin) + mViewXMin);
		
		// Both y edges are reflected, so their order flips: with defaults, top 0.2 gives view 80
		// and bottom 0.6 gives view 40.
		float temp = mWorldYMax + mWorldYMin - world.top;
		ret.top = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (temp - mWorldYMin) + mViewYMin);

		ret.right = (int) ((mViewXMax - mViewXMin)/(mWorldXMax - mWorldXMin) * (world.right - mWorldXMin) + mViewXMin);

		temp = mWorldYMax + mWorldYMin - world.bottom;
		ret.bottom = (int) ((mViewYMax - mViewYMin)/(mWorldYMax - mWorldYMin) * (temp - mWorldYMin) + mViewYMin);
		return ret;
	}
	
	public float convertToWorldXQuadrant1(int viewX)
	{
		// The inverse of the x scaling: with defaults, view x 25 gives world x 0.25. The float
		// numerator makes the division fractional despite the int view span.
		return (mWorldXMax - mWorldXMin)/(mViewXMax - mViewXMin) * (float) (viewX - mViewXMin) + mWorldXMin;
	}

	public float convertToWorldYQuadrant1(int viewY)
	{
		// y maps back linearly with no reflection: with defaults, view y 25 gives world y 0.25.
		return (mWorldYMax - mWorldYMin)/(mViewYMax - mViewYMin) * (float) (viewY - mViewYMin) + mWorldYMin;
	}
	
	public Point2DFloat convertToWorldQuadrant1(int viewX, int viewY)
	{
		Point2DFloat retPt = new Point2DFloat();
		// Both axes use the plain linear inverse, as in the single-axis methods.
		retPt.mX = (mWorldXMax - mWorldXMin)/(mViewXMax - mViewXMin) * (float) (viewX - mViewXMin) + mWorldXMin;
		retPt.mY = (mWorldYMax - mWorldYMin)/(mViewYMax - mViewYMin) * (float) (viewY - mViewYMin) + mWorldYMin;
		return retPt;
	}
	
	public Point2DFloat convertToWorldQuadrant1(Point2DInt pt)
	{

		Point2DFloat retPt = new Point2DFloat();
		retPt.mX = (mWorldXMax - mWorldXMin)/(mViewXMax - mViewXMin) * (float) (pt.mX - mViewXMin) + mWorldXMin;
		retPt.mY = (mWorldYMax - mWorldYMin)/(mViewYMax - mViewYMin) * (float) (pt.mY - mViewYMin) + mWorldYMin;
		return retPt;
	
	}
}
