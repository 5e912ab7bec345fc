/*
 * Tests both forms of ObjectHelper.makeStringPair, one taking a char separator and one taking a
 * String separator, reading the two fields of the returned StringPair through assertPair. The text
 * is split only at the first separator and each half is trimmed. A missing or empty second half
 * becomes null, and a null input still yields a pair with both fields null.
 */
package bsp.helper.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/**
 * ObjectHelper.makeStringPair.
 */
public class ObjectHelperTest
{
	protected static void assertPair(String one, String two, StringPair sp)
	{
		assertEquals(one, sp.one);
		assertEquals(two, sp.two);
	}
	
	/** Both forms split at the first separator and trim the halves. */
	@Test
	public void splitsAtFirstSeparator()
	{
		assertPair("k", "v = w", ObjectHelper.makeStringPair(" k = v = w ", '='));
		assertPair("a", "b::c", ObjectHelper.makeStringPair("a :: b::c", "::"));
	}
	
	@Test
	public void trailingMissingAndNull()
	{
		assertPair("k", null, ObjectHelper.makeStringPair("k =", '='));
		// With no separator the whole text becomes the first half, and its inner run of spaces
		// collapses to one.
		assertPair("k v", null, ObjectHelper.makeStringPair(" k   v ", '='));
		assertPair(null, null, ObjectHelper.makeStringPair(null, '='));
		assertPair("a", null, ObjectHelper.makeStringPair("a::", "::"));
		assertPair("a", null, ObjectHelper.makeStringPair("a", "::"));
		StringPair sp = ObjectHelper.makeStringPair(null, "::");
		assertNull(sp.one);
		assertNull(sp.two);
	}
}
