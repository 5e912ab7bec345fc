/*
 * Tests for the static string utilities of StringHelper, each test calling them directly with
 * small literal inputs and sharing no state. Together they fix the expected outputs for trimming
 * and whitespace collapsing, literal and case-insensitive searching, splitting and joining of
 * token arrays, quoting, parsing numbers with a fallback default, and splitting token arrays into
 * pairs. Much of the weight is on edge cases: null, empty or repeated separators, unparsable
 * numbers and null arguments.
 */
package bsp.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * StringHelper.
 */
public class StringHelperTest
{
	/** Trimming, comparing, searching, tokenizing, joining, quoting and number parsing. */
	@Test
	public void stringCalls()
	{
		// Both ends are stripped and the inner run of three spaces collapses to one.
		assertEquals("a b", StringHelper.trim("  a   b  "));
		assertTrue(StringHelper.compareStrings("ab", "ab"));
		assertTrue(StringHelper.containsSubstringIgnoreCase("Hello", "ELL"));
		assertTrue(StringHelper.stringBeginsWith("Hello", "He"));
		// Each token is trimmed after splitting, so " a " becomes "a".
		assertArrayEquals(new String[] {"a", "b", "c"}, StringHelper.tokenize2StringArray(" a , b ,c", ","));
		assertEquals("a;b", StringHelper.serializeStringArray(new String[] {"a", "b"}, ";"));
		assertEquals("a,b,c", StringHelper.createStringFromTokens(new String[] {"a", "b", "c"}, ",", 0));
		// Unlike quoteStringTokens, which is checked in nullsAndEmptyInputs and gives "'a''b'",
		// this form puts the separator back between the quoted tokens.
		assertEquals("'a' 'b'", StringHelper.quoteStringTokensWithSeparator("a b", " ", "'"));
		assertEquals(42, StringHelper.strToInt("42", 0));
	}
	
	/** A join from a later index starts with that token, not with a separator. */
	@Test
	public void joinFromIndex()
	{
		// Starting at index 1 skips "a", and the result opens directly with "b".
		assertEquals("b,c", StringHelper.createStringFromTokens(new String[] {"a", "b", "c"}, ",", 1));
		assertEquals("c", StringHelper.createStringFromTokens(new String[] {"a", "b", "c"}, ",", 2));
	}
	
	/** The searched text is taken literally, and a newline in the text does not hide a match. */
	@Test
	public void ignoreCaseSearchIsLiteral()
	{
		// The parentheses match as plain characters, and the next line's "." does not act as a
		// wildcard, so "abc" does not contain "a.c".
		assertTrue(StringHelper.containsSubstringIgnoreCase("f(x) = 1", "F(X"));
		assertFalse(StringHelper.containsSubstringIgnoreCase("abc", "a.c"));
		assertTrue(StringHelper.containsSubstringIgnoreCase("one\ntwo", "TWO"));
		assertTrue(StringHelper.stringBeginsWithIgnoreCase("(a) b", "(A)"));
		assertTrue(StringHelper.stringBeginsWithIgnoreCase("Hello\nworld", "hello"));
	}
	
	@Test
	public void trimmingRules()
	{
		// ltrim keeps the trailing spaces, rtrim keeps the leading ones, and lrtrim strips both
		// ends but leaves the inner double space.
		assertEquals("a  ", StringHelper.ltrim("  a  "));
		assertEquals("  a", StringHelper.rtrim("  a  "));
		assertEquals("a  b", StringHelper.lrtrim(" a  b "));
		// Inner runs collapse only between two word characters.
		assertEquals("a b,  c", StringHelper.itrim("a   b,  c"));
		assertEquals("a b", StringHelper.trim("a \t b"));
		// Only spaces are removed; the tab survives.
		assertEquals("a\tbc", StringHelper.removeSpaces("a\tb  c"));
		assertEquals("a b", StringHelper.replaceBySingleSpace("  a   b "));
		// Both CRLF and bare LF line ends are dropped, and a null input comes back as null.
		assertEquals("abc", StringHelper.removeNewlineUsingReader("a\r\nb\nc"));
		assertNull(StringHelper.removeNewlineUsingReader(null));
		assertEquals("07", StringHelper.paddedSingleDigitInt2String(7));
		assertEquals("10", StringHelper.paddedSingleDigitInt2String(10));
	}
	
	@Test
	public void nullsAndEmptyInputs()
	{
		// Two nulls count as not equal.
		assertFalse(StringHelper.compareStrings(null, null));
		assertFalse(StringHelper.containsSubstring(null, "a"));
		assertFalse(StringHelper.containsSubstring("abc", "x"));
		// An empty needle is always found in a non-null text.
		assertTrue(StringHelper.containsSubstring("abc", ""));
		assertFalse(StringHelper.containsSubstringIgnoreCase(null, "a"));
		assertFalse(StringHelper.stringBeginsWith("abc", null));
		assertFalse(StringHelper.stringBeginsWithIgnoreCase(null, "a"));
		assertTrue(StringHelper.stringBeginsWithIgnoreCase("Hello", "hE"));
		assertNull(StringHelper.tokenize2StringArray(null, ","));
		// With a null separator the text is split on whitespace.
		assertArrayEquals(new String[] {"a", "b"}, StringHelper.tokenize2StringArray("a b", null));
		// The empty token between the two commas is dropped rather than kept as "".
		assertArrayEquals(new String[] {"a", "b"}, StringHelper.tokenize2StringArray("a,,b", ","));
		assertEquals("", StringHelper.serializeStringArray(null, ","));
		assertEquals("", StringHelper.createStringFromTokens(new String[0], ",", 0));
		assertEquals("", StringHelper.convertIntegerArrayToString(null, ","));
		assertEquals("'a''b'", StringHelper.quoteStringTokens("a b", " ", "'"));
	}
	
	@Test
	public void numberParsing()
	{
		// The leading space makes " 5" unparsable, so the default 7 is returned, whereas
		// strToFloat below accepts " 1.5 ".
		assertEquals(7, StringHelper.strToInt(" 5", 7));
		assertEquals(7, StringHelper.strToInt(null, 7));
		assertEquals(1.5f, StringHelper.strToFloat(" 1.5 ", 0f), 0f);
		assertEquals(2.0f, StringHelper.strToFloat("x", 2.0f), 0f);
		assertEquals(2.5, StringHelper.strToDouble("2.5", 0), 0);
		assertEquals(3.0, StringHelper.strToDouble("x", 3.0), 0);
		// The unparsable "x" turns into -1 in its own slot instead of failing the whole array, but
		// a null separator gives null.
		assertArrayEquals(new int[] {1, -1, 3}, StringHelper.convertStringToIntegerArray("1,x,3", ","));
		assertNull(StringHelper.convertStringToIntegerArray("1,2", null));
		assertEquals("1-2", StringHelper.convertIntegerArrayToString(new int[] {1, 2}, "-"));
	}
	
	@Test
	public void tokenPairsAndValues()
	{
		// The first token stands alone and the rest are joined with ",", which is used when the
		// separator is null; with a single token the second half is null.
		assertArrayEquals(new String[] {"a", "b,c"}, StringHelper.convertTokenArray2TokenPair(new String[] {"a", "b", "c"}, null));
		assertArrayEquals(new String[] {"a", null}, StringHelper.convertTokenArray2TokenPair(new String[] {"a"}, ";"));
		assertNull(StringHelper.convertTokenArray2TokenPair(null, ","));
		// The token is returned unchanged unless it equals the key "x", in which case the value
		// "v" replaces it. A null token gives null.
		assertNull(StringHelper.getTokenValue(null, "x", "v"));
		assertEquals("t", StringHelper.getTokenValue("t", "x", "v"));
		assertEquals("v", StringHelper.getTokenValue("x", "x", "v"));
	}
}
