/*
 * Stand-in for the SMS sender of the SMS billing SDK, which can't be had here. It sends nothing:
 * every send is reported to the canvas as failed. Only a test's own call to reportSuccess switches
 * it to report success.
 */
package com.sina.utils.wma;

import unnamed.GameCanvas;

public class a
{
	private static boolean succeeds = false;

	private final GameCanvas canvas;
	private String url = "";

	public a ( GameCanvas canvas )
	{
		this.canvas = canvas;
	}

	public static void reportSuccess ( boolean value )
	{
		succeeds = value;
	}

	public void a ( String url )
	{
		this.url = url;
	}

	public void a ( String number, String text, Object listener )
	{
		canvas.onSmsResult( "sms", url + number, succeeds ? null : "not sent", succeeds );
	}
}
