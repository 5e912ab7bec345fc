/*
 * Static string helpers: whitespace trimming, null-tolerant equality, substring and prefix tests,
 * splitting and joining of tokens, and number parsing that falls back to a default. Several
 * methods build on others: trim chains rtrim, ltrim and itrim, and the quoting and integer-array
 * conversions split their input with tokenize2StringArray, so its rules on separators and empty
 * tokens carry over to them. The comparison methods return false on null input rather than
 * throwing, while the trimming and space-removal methods expect non-null text.
 */
package bsp.helper;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

public class StringHelper 
{
	/**
	 * Protected, so outside its package the class can only be created through a subclass.
	 */
	protected StringHelper()
	{
	}
	
	public static String freshSubstring(String s, int beginIndex, int endIndex)
	{
		// Wrapping in new String gives a distinct object; indices follow substring rules, so
		// out-of-range values throw.
		return new String(s.substring(beginIndex, endIndex));
	}
	
	public static String freshSubstring(String s, int beginIndex)
	{
		return new String(s.substring(beginIndex));
	}
	
	public static String paddedSingleDigitInt2String(int value)
	{
		// Values below 10 get a leading zero: 7 gives "07", while 12 gives "12".
		return ((value >= 10)? String.valueOf(value) : "0" + String.valueOf(value));
	}
	
	public static String ltrim(String source) 
	{
		return source.replaceAll("^\\s+", "");
	}

	public static String rtrim(String source) 
	{
		return source.replaceAll("\\s+$", "");
	}

	public static String itrim(String source)	// collapses runs of inner whitespace between words to a single space.
	{
		String ret = source;
		// Only runs of two or more whitespace characters with a word character on each side are
		// collapsed: "a   b" becomes "a b", but "a,   b" is kept because the comma gives no word
		// boundary, and a single tab between words stays a tab.
		ret = ret.replaceAll("\\b\\s{2,}\\b", " ");
		return ret;
	}

	public static String trim(String source) 
	{
		// rtrim runs first and ltrim next, so itrim only sees inner runs.
		return itrim(ltrim(rtrim(source)));
	}
	
	public static String lrtrim(String source) 
	{
		return ltrim(rtrim(source));
	}
	
	public static boolean compareStrings(String str1, String str2)
	{
		// Two nulls compare as unequal, as does null against any string.
		return ((str1 == null || str2 == null)? false : str1.equals(str2));
	}
	
	public static boolean containsSubstring(String text, String value)
	{
		boolean ret = false;
		if(text == null || value == null) 
			ret = false;
		else if(text.indexOf(value) == -1)
			ret = false;
		else
			ret = true;
		return ret;
	}

	public static boolean containsSubstringIgnoreCase(String text, String actualValue) 
	{
		boolean ret = false;
		if(text == null || actualValue == null)
		{
			ret = false;
		}
		else
		{
			// (?i) makes the match case-insensitive and (?s) lets .* cross line breaks, so a value
			// inside multi-line text still matches; Pattern.quote keeps regex characters in the
			// value literal. Case folding here covers ASCII letters only.
			String m = "(?is).*" + Pattern.quote(actualValue) + ".*";
			ret = text.matches(m);
		}
		return ret;
	}
	
	public static boolean stringBeginsWith(String text, String actualValue)
	{
		boolean ret = false;
		if(text == null || actualValue == null)
			ret = false;
		else
			ret = text.startsWith(actualValue);
		return ret;
	}
	
	public static boolean stringBeginsWithIgnoreCase(String text, String actualValue) 
	{
		boolean ret = false;
		if(text == null || actualValue == null)
		{
			ret = false;
		}
		else
		{
			// matches() must cover the whole text, so the value is tested as a prefix and the
			// trailing .* accepts any remainder, newlines included.
			String m = "(?is)" + Pattern.quote(actualValue) + ".*";
			ret = text.matches(m);
		}
		return ret;
	}
	
	public static String removeNewlineUsingReader(String str)
	{
		String retVal = null;
		StringBuffer outStr = new StringBuffer(5*1000);
		try
		{
			StringReader sr = new StringReader(str);
			BufferedReader br = new BufferedReader(sr);
			while(true)
			{
				// readLine splits on \n, \r or \r\n and drops the terminators, so lines are joined
				// with nothing between them: "a\r\nb" gives "ab". If anything throws, the trace is
				// printed and null is returned.
				String s = br.readLine();
				if(s == null)
					break;
				outStr.append(s);
			}
			
			br.close();
			sr.close();
			retVal = outStr.toString();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		return retVal;
	}
	
	public static String removeSpaces(String str)
	{
		// Only the plain space is a delimiter, so tabs and newlines survive: "a b\tc" gives
		// "ab\tc".
		StringTokenizer st = new StringTokenizer(str, " ", false);
		StringBuffer t = new StringBuffer(5*1000);
		while(st.hasMoreElements())
			t.append(st.nextElement());
		return t.toString();
	}
	
	public static String replaceBySingleSpace(String str)
	{
		StringTokenizer st = new StringTokenizer(str, " ", false);
		StringBuffer t = new StringBuffer(5*1000);
		while(st.hasMoreElements())
			t.append(" ").append(st.nextElement());
		// Each token gets a leading space and the final trim drops the first one: "  a   b " gives
		// "a b". Tabs are not delimiters, so "a\t\tb" is unchanged.
		return t.toString().trim();
	}
	
	public static String[] tokenize2StringArray(String src, String separator)
	{
		String[] tokenList = null;
		// The separator is a set of delimiter characters, each used alone: ",;" splits on either
		// one.
		if(separator == null)
			separator = " ";
		if(src != null)
		{
			ArrayList<String> list = new ArrayList<String>();
			StringTokenizer tok = new StringTokenizer(src, separator);
			while(tok.hasMoreTokens()) 
			{
				String str = tok.nextToken();
				if(str != null)
					str = str.trim();
				// StringTokenizer never yields empty tokens, so "a,,b" gives two; a
				// whitespace-only token is trimmed to "" and kept: "a, ,b" gives "a", "", "b".
				list.add(str);
			}
			
			int size = list.size();
			tokenList = new String[size];
			for(int i = 0; i < size; i++)
			{
				tokenList[i] = new String(list.get(i));
			}
		}
		// A null src gives null, not an empty array.
		return tokenList;
	}

	public static String serializeStringArray(String[] tok, String fieldSep)
	{
		StringBuffer outStr = new StringBuffer(5*1000);
		if(tok != null)
		{
			for(int i = 0; i < tok.length; i++)
			{
				// The separator goes only between elements; a null array gives "" and a null
				// element is appended as "null".
				if(i > 0) outStr.append(fieldSep);
				outStr.append(tok[i]);
			}
		}
		String retVal = outStr.toString();
		return retVal;
	}
	
	public static String createStringFromTokens(String[] tok, String sep, int index)
	{
		StringBuffer str = new StringBuffer(5*1000);
		if(tok != null && tok.length > 0)
		{
			// Starts at index, so index 1 on {"cmd","a","b"} with " " gives "a b"; an index at or
			// past the end gives "".
			for(int i = index; i < tok.length; i++)
			{
				if(i > index) str.append(sep);
				str.append(tok[i]);
			}
		}
		String retVal = str.toString(); 
		return retVal;
	}
		
	public static int[] convertStringToIntegerArray(String src, String separator)
	{
		int[] tokenList = null;
		if(src != null && separator != null)
		{
			String[] tok = tokenize2StringArray(src, separator);
			tokenList = new int[tok.length];
			for(int i = 0; i < tok.length; i++)
			{
				try
				{
					tokenList[i] = Integer.parseInt(tok[i]);
				}
				catch(NumberFormatException e)
				{
					// An unparsable token becomes -1, so "1,x,3" gives {1,-1,3} and a real -1
					// looks the same.
					tokenList[i] = -1;
				}
			}
		}
		return tokenList;
	}
	
	public static String convertIntegerArrayToString(int[] array, String separator)
	{
		StringBuffer str = new StringBuffer(5*1000);
		if(array != null && array.length > 0)
		{
			for(int i = 0; i < array.length; i++)
			{
				if(i > 0) str.append(separator);
				str.append(String.valueOf(array[i]));
			}
		}
		String retVal = str.toString(); 
		return retVal;
	}
	
	public static String[] convertTokenArray2TokenPair(String[] tokens, String separator)
	{
		String[] arr = null;
		if(separator == null)
			separator = ",";
		if(tokens != null)
		{
			// Requires at least one token. Element 0 is the first half and the rest are rejoined
			// with the separator, default ",": {"k","a","b"} gives {"k","a,b"}; a one-element
			// array leaves the second half null.
			arr = new String[2];
			arr[0] = new String(tokens[0]);
			int len = tokens.length;
			for(int i = 1; i < len; i++)
			{
				if(i == 1)
				{
					arr[1] = tokens[i];
				}
				else
				{
					arr[1] = arr[1] + separator + tokens[i]; 
				}
			}
		}
		return arr;
	}
	
	public static String quoteStringTokens(String data, String separator, String quote)
	{
		String[] sTok = tokenize2StringArray(data, separator);
		StringBuffer stemp = new StringBuffer(5*1000);
		// Tokens are wrapped but not separated: "a,b" with "," and "'" gives "'a''b'". data must
		// not be null, since the tokenizer then returns null.
		for(int i = 0; i < sTok.length; i++)
		{
			stemp.append(quote).append(sTok[i]).append(quote);
		}
		String retVal = stemp.toString();
		return retVal;
	}
	
	public static String quoteStringTokensWithSeparator(String data, String separator, String quote)
	{
		String[] sTok = tokenize2StringArray(data, separator);
		StringBuffer stemp = new StringBuffer(5*1000);
		for(int i = 0; i < sTok.length; i++)
		{
			// The whole separator string goes back between tokens: "a;b" with ";" and "'" gives
			// "'a';'b'".
			if(i > 0) stemp.append(separator);
			stemp.append(quote).append(sTok[i]).append(quote);
		}
		String retVal = stemp.toString();
		return retVal;
	}

	public static String getTokenValue(String token, String exclude, String value)
	{
		// A null token gives null; a token equal to exclude gives the fallback value; any other
		// token is returned.
		if(token == null)
			value = null;
		else if(!token.equals(exclude))
			value = token;
		return value;
	}
	
	public static int strToInt(String str, int defValue)
	{
		int retVal = defValue;
		if(str != null)
		{
			int value = defValue;
			try
			{
				// A null string returns defValue without a trace; a parse failure prints the trace
				// and also returns defValue. parseInt rejects surrounding spaces, so " 5" yields
				// defValue.
				value = Integer.parseInt(str);
			}
			catch(NumberFormatException ex)
			{
				ex.printStackTrace();
				value = defValue;
			}
			retVal = value;
		}
		return retVal;
	}
	
	public static float strToFloat(String str, float defValue)
	{
		float retVal = defValue;
		if(str != null)
		{
			float value = defValue;
			try
			{
				// Unlike parseInt, parseFloat ignores leading and trailing whitespace, so " 2.5 "
				// parses.
				value = Float.parseFloat(str);
			}
			catch(NumberFormatException ex)
			{
				ex.printStackTrace();
				value = defValue;
			}
			retVal = value;
		}
		return retVal;
	}

	public static double strToDouble(String str, double defValue)
	{
		double retVal = defValue;
		if(str != null)
		{
			double value = defValue;
			try
			{
				// Same fallback rules as strToFloat.
				value = Double.parseDouble(str);
			}
			catch(NumberFormatException ex)
			{
				ex.printStackTrace();
				value = defValue;
			}
			retVal = value;
		}
		return retVal;
	}
}
