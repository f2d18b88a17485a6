/*
 * Base for the JUnit tests. The emulator is launched headless once per JVM, and every test then
 * works on its own GameCanvas. Tests call paint and the key methods directly rather than through
 * the display, so each paint call is one frame of game logic.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts the MIDlet in the emulator once, then gives each test a fresh record store and a canvas
 * of its own, driven by keys and paints as the device drives the current one.
 */
public abstract class DeviceTest
{
	/** What the MIDlet made current when the emulator started it. */
	protected static Object started;

	protected GameCanvas canvas;

	@BeforeClass
	public static void startEmulator () throws InterruptedException
	{
		// midlet.instance is set by startApp, so later test classes in the same JVM skip the
		// launch.
		if ( midlet.instance == null ) {
			org.microemu.app.Headless.main( new String[] { "--rms", "memory", "--appclassloader", "system", "unnamed.midlet" } );
			// The display shows the MIDlet's canvas from its own event thread.
			for ( int i = 0; i < 50 && started == null; i++ ) {
				Thread.sleep( 100 );
				started = Display.getDisplay( midlet.instance ).getCurrent();
			}
		}
	}

	@Before
	public void newRun () throws Exception
	{
		// Deleting both stores clears stored progress and the unlock. A store that does not exist
		// throws, and that is ignored.
		String[] stores = { "bbb", "clmx" };
		for ( int i = 0; i < stores.length; i++ ) {
			try {
				RecordStore.deleteRecordStore( stores[i] );
			} catch ( Exception missing ) {
			}
		}
		// iswin and the stub's success flag are static and would otherwise carry over from the
		// previous test.
		GameCanvas.iswin = false;
		com.sina.utils.wma.a.reportSuccess( false );
		canvas = new GameCanvas();
	}

	/** One frame; returns what was drawn. */
	protected Image paint ()
	{
		// Each frame is painted into a fresh 320 by 240 mutable image, so pixels from earlier
		// frames never show through.
		Image frame = Image.createImage( 320, 240 );
		canvas.paint( frame.getGraphics() );
		return frame;
	}

	protected void paint ( int frames )
	{
		for ( int i = 0; i < frames; i++ ) {
			paint();
		}
	}

	protected void press ( int keyCode )
	{
		// Press and release come together, so a move key gives only the single step taken on
		// press, and a later frame does not walk on.
		canvas.keyPressed( keyCode );
		canvas.keyReleased( keyCode );
	}

	protected static int pixel ( Image frame, int x, int y )
	{
		int[] rgb = new int[1];
		frame.getRGB( rgb, 0, 1, x, y, 1, 1 );
		// Drops the alpha byte, so colours compare as 0xRRGGBB.
		return rgb[0] & 0xffffff;
	}

	/** Reads the one byte record of store clmx, the highest unlocked stage. */
	protected static int unlockedStage () throws Exception
	{
		// The store is opened without creating it, and record 1 must exist, so this throws if
		// nothing has been saved yet.
		RecordStore store = RecordStore.openRecordStore( "clmx", false );
		byte[] record = store.getRecord( 1 );
		store.closeRecordStore();
		return record[0];
	}
}
