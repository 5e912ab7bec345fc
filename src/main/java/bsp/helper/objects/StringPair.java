package bsp.helper.objects;

/**
 * A mutable pair of strings; the no-arg constructor leaves both fields null.
 */
public class StringPair
{
	public String one;
	public String two;
	
	public StringPair()
	{
	}
}
