/*
 * Tests Helper's static utilities with plain JUnit. The calls covered are interruptible sleep,
 * construction by class name, date and calendar parsing and formatting by pattern, typed lookups
 * in LinkedHashMaps with and without defaults, and integer and double checks on strings. In every
 * failure case shown, the result is false or null and nothing is thrown.
 */
package bsp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import org.junit.Test;

/**
 * Helper.
 */
public class HelperTest
{
	/** Sleep, instance by class name, dates, typed map fields, number checks, time in ms. */
	@Test
	public void generalCalls()
	{
		// A sleep that completes returns true.
		assertTrue(Helper.sleep(1));
		// The named class is loaded and built through its no-argument constructor.
		assertTrue(Helper.getInstanceFromClass("java.util.ArrayList") instanceof ArrayList);
		
		// Parsing with one pattern and formatting with another must keep the same day.
		Date date = Helper.getDateFromString("2024-03-07", "yyyy-MM-dd");
		assertEquals("07.03.2024", Helper.convertDateToString(date, "dd.MM.yyyy"));
		Calendar cal = Helper.getCalendarFromString("2024-03-07", "yyyy-MM-dd");
		assertEquals("2024/03/07", Helper.convertCalendarToString(cal, "yyyy/MM/dd"));
		// These two month-name patterns are accepted; the numeric pattern at the null check is
		// not.
		assertEquals("07-Mar-2024", Helper.convertDateToStringBipin(cal, "dd-MMM-yyyy"));
		assertEquals("2024-Mar-07", Helper.convertDateToStringBipin(cal, "yyyy-MMM-dd"));
		
		LinkedHashMap<String, Integer> ints = new LinkedHashMap<String, Integer>();
		ints.put("n", 5);
		assertEquals(5, Helper.getIntegerField(ints, "n"));
		assertTrue(Helper.isStringAnInteger("12"));
		assertTrue(Helper.isStringADouble("1.5"));
		
		// Both helper reads are bracketed by system clock reads, so the four values must not
		// decrease in call order.
		long before = System.currentTimeMillis();
		long calendarTime = Helper.getCalendarTimeMilliSeconds();
		long systemTime = Helper.getSystemTimeMilliSeconds();
		assertTrue(before <= calendarTime && calendarTime <= systemTime && systemTime <= System.currentTimeMillis());
	}
	
	@Test
	public void failuresGiveNullOrFalse()
	{
		// With an interrupt pending, sleep returns false instead of throwing.
		Thread.currentThread().interrupt();
		assertFalse(Helper.sleep(1000));
		assertNull(Helper.getInstanceFromClass("no.such.Type"));
		// Integer has no no-argument constructor.
		assertNull(Helper.getInstanceFromClass("java.lang.Integer"));
		// Text that does not fit the pattern gives null for both the Date and the Calendar parser.
		assertNull(Helper.getDateFromString("7th March", "yyyy-MM-dd"));
		assertNull(Helper.getCalendarFromString("7th March", "yyyy-MM-dd"));
		// Date.toString starts with the day's name, which "yyyy-MM-dd" cannot read.
		assertNull(Helper.convertDate(new Date(), "yyyy-MM-dd"));
		assertNull(Helper.convertDateToStringBipin(Calendar.getInstance(), "dd/MM/yyyy"));
	}
	
	@Test
	public void mapFieldDefaults()
	{
		LinkedHashMap<String, Boolean> bools = new LinkedHashMap<String, Boolean>();
		bools.put("b", true);
		assertTrue(Helper.getBooleanField(bools, "b"));
		// A missing boolean key reads as false unless a default is given.
		assertFalse(Helper.getBooleanField(bools, "missing"));
		assertTrue(Helper.getBooleanFieldDefault(bools, "missing", true));
		
		LinkedHashMap<String, String> strings = new LinkedHashMap<String, String>();
		strings.put("s", "v");
		strings.put("null", null);
		assertEquals("v", Helper.getStringField(strings, "s"));
		assertNull(Helper.getStringField(strings, "missing"));
		assertEquals("d", Helper.getStringFieldDefault(strings, "missing", "d"));
		// A key present with a null value gives null, not the default, so the default only applies
		// to absent keys.
		assertNull(Helper.getStringFieldDefault(strings, "null", "d"));
		
		// A missing integer key reads as 0.
		assertEquals(0, Helper.getIntegerField(new LinkedHashMap<String, Integer>(), "missing"));
		assertEquals(9, Helper.getIntegerFieldDefault(new LinkedHashMap<String, Integer>(), "missing", 9));
	}
	
	@Test
	public void numberChecks()
	{
		// A leading space is rejected, and so is 2147483648, one past Integer.MAX_VALUE, so
		// overflow counts as not an integer.
		assertFalse(Helper.isStringAnInteger(" 1"));
		assertFalse(Helper.isStringAnInteger("2147483648"));
		assertFalse(Helper.isStringAnInteger(null));
		// The double check accepts surrounding spaces, a d suffix and NaN, but rejects a comma as
		// the decimal mark.
		assertTrue(Helper.isStringADouble(" 1d "));
		assertTrue(Helper.isStringADouble("NaN"));
		assertFalse(Helper.isStringADouble("1,5"));
	}
}
