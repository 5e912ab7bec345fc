package bsp.helper.objects;

import bsp.helper.StringHelper;

public class ObjectHelper
{
	protected ObjectHelper()
	{
	}

	/**
	 * Splits the trimmed src at the first separator and trims both halves: "k = v" with '=' gives
	 * "k" and "v". A trailing separator or no separator leaves two null. A null src returns the
	 * pair as constructed.
	 */
	public static StringPair makeStringPair(String src, char separator)
	{
		StringPair sp = new StringPair();
		if(src != null)
		{
			String s = StringHelper.trim(src);
			int idx = s.indexOf(separator);
			// Found a separator char
			if(idx != -1)
			{
				// Ensure that separator is not the last char of the string
				if(idx == s.length() - 1)
				{
					// separator is the last char of the string. Take the part before it.
					sp.one = StringHelper.trim(StringHelper.freshSubstring(s, 0, idx));
					sp.two = null;
				}
				else	// separator is a char in the middle of the string.
				{
					sp.one = StringHelper.trim(StringHelper.freshSubstring(s, 0, idx)); // [0-idx)
					sp.two = StringHelper.trim(StringHelper.freshSubstring(s, idx + 1, s.length()));
				}
			}
			else	// no separator found, so string src is a simple string; treat it as it is.
			{
				sp.one = s;
				sp.two = null;
			}
		}
		return sp;
	}

	/**
	 * The second half starts separator.length() chars after idx, so "a::b" with "::" gives "a" and
	 * "b".
	 */
	public static StringPair makeStringPair(String src, String separator)
	{
		StringPair sp = new StringPair();
		if(src != null)
		{
			// Trim whitespace first
			String s = StringHelper.trim(src);
			// Get index of separator in the string
			int idx = s.indexOf(separator);
			// Found a separator
			if(idx != -1)
			{
				// Ensure that separator is not at the end of the string
				if(idx == s.length() - separator.length())
				{
					// separator is at the end of the string. Take the part before it.
					sp.one = StringHelper.trim(StringHelper.freshSubstring(s, 0, idx));
					sp.two = null;
				}
				else	// separator is in the middle of the string.
				{
					sp.one = StringHelper.trim(StringHelper.freshSubstring(s, 0, idx)); // [0-idx)
					sp.two = StringHelper.trim(StringHelper.freshSubstring(s, separator.length() + idx, s.length()));
				}
			}
			else	// no separator found, so string src is a simple string; treat it as it is.
			{
				sp.one = s;
				sp.two = null;
			}
		}
		return sp;
	}
}
