package bsp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * MathHelper.
 */
public class MathHelperTest
{
	@Before
	public void setUp()
	{
		// The rounding helpers print with the default locale's decimal point.
		Locale.setDefault(Locale.US);
	}
	
	/** Equality, degree/radian conversion, rounding and normalize. */
	@Test
	public void mathCalls()
	{
		assertTrue(MathHelper.isEqual(1.5f, 1.5f, 0f));
		assertTrue(MathHelper.isEqualWithinTolerance(1.0f, 1.05f, 0.1f));
		assertEquals(Math.PI, MathHelper.convertDegreeToRadians(180f), 1e-9);
		assertEquals(180.0, MathHelper.convertRadiansToDegree((float)Math.PI), 1e-4);
		assertEquals("12.3" + System.lineSeparator(), MathHelper.getRoundedNumber("3", 12.345));
		assertEquals("12.35" + System.lineSeparator(), MathHelper.getRoundedNumber(4, 12.345));
		assertEquals("3.14", MathHelper.getRoundedNumber2Digits(3.14159));
		assertEquals(3.14, MathHelper.roundTo2Decimals(3.14159), 0);
		assertEquals(125.0, new MathHelper().normalize(0, 10, 2.5, 100, 200, -1), 1e-9);
	}
	
	@Test
	public void equalityRules()
	{
		// The tolerance of isEqual is not used.
		assertFalse(MathHelper.isEqual(1.0f, 1.05f, 0.1f));
		// A gap equal to the tolerance is not within it, so a tolerance of 0 is never met.
		assertFalse(MathHelper.isEqualWithinTolerance(1.0f, 1.5f, 0.5f));
		assertFalse(MathHelper.isEqualWithinTolerance(1.0f, 1.0f, 0f));
		assertTrue(MathHelper.isEqualWithinTolerance(Float.NaN, 1.0f, 0.1f));
		assertEquals("2", MathHelper.getRoundedNumber2Digits(2.0));
	}
	
	@Test
	public void normalizeClampsAndRejectsBadRanges()
	{
		MathHelper math = new MathHelper();
		assertEquals(200.0, math.normalize(0, 10, 11, 100, 200, -1), 0);
		assertEquals(100.0, math.normalize(0, 10, -1, 100, 200, -1), 0);
		assertEquals(-1.0, math.normalize(10, 10, 5, 100, 200, -1), 0);
		assertEquals(-1.0, math.normalize(0, 10, 5, 200, 100, -1), 0);
	}
}
