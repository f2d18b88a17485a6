/*
 * MIDlet entry point. startApp builds the one game canvas on its first call only and makes it
 * current on every call, so a resume after a pause shows the same canvas.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class midlet extends MIDlet
{
	// The running MIDlet, for the SMS SDK and for the exit screen.
	public static midlet instance = null;

	private GameCanvas canvas = null;

	protected void startApp ()
	{
		if ( canvas == null ) {
			instance = this;
			canvas = new GameCanvas();
		}
		Display.getDisplay( this ).setCurrent( canvas );
	}

	protected void pauseApp ()
	{
	}

	protected void destroyApp ( boolean unconditional )
	{
	}
}
