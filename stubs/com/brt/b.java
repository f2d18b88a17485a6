/*
 * Stand-in for a helper of the SMS billing SDK, which can't be had here. It does nothing.
 */
package com.brt;

import javax.microedition.midlet.MIDlet;

public class b
{
	public static void a ( String resource, MIDlet midlet )
	{
	}

	public static void a ( int value )
	{
	}
}
