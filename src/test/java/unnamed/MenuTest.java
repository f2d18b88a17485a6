/*
 * Checks the front end of the canvas state machine: the two logo screens and their timing, the
 * five-entry main menu, and the options, help, about and exit screens. Each screen is entered by
 * setting canvas.state directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MenuTest extends DeviceTest
{
	@Test
	public void startShowsBothLogosThenTheMenu ()
	{
		assertTrue( started instanceof GameCanvas );

		Image frame = paint();
		assertEquals( 0xffffff, pixel( frame, 0, 0 ) );
		assertEquals( 0x3060c0, pixel( frame, 160, 120 ) );
		// Frames 2 to 9 pass here, and the tenth already shows the second logo. Frames 11 to 14
		// stay in state 0, and the fifteenth moves to the menu, state 1.
		paint( 8 );
		frame = paint();
		assertEquals( 0, canvas.state );
		assertEquals( 0xe08020, pixel( frame, 160, 120 ) );
		paint( 4 );
		assertEquals( 0, canvas.state );
		paint();
		assertEquals( 1, canvas.state );
	}

	@Test
	public void menuWrapsAndOpensEachEntry ()
	{
		canvas.state = 1;
		// Up from the first of the five entries wraps to the last, index 4, and down from there
		// wraps back to 0.
		press( -1 );
		assertEquals( 4, canvas.drawmenuSelect );
		press( -2 );
		assertEquals( 0, canvas.drawmenuSelect );

		// In entry order, the entries open 16 (the sound question before a game), 3, 4, 5 and 6.
		// Opening any entry resets the selection to 0.
		int[] opened = { 16, 3, 4, 5, 6 };
		for ( int entry = 0; entry < 5; entry++ ) {
			canvas.state = 1;
			for ( int i = 0; i < entry; i++ ) {
				press( -2 );
			}
			press( -5 );
			assertEquals( opened[entry], canvas.state );
			assertEquals( 0, canvas.drawmenuSelect );
		}
	}

	@Test
	public void optionsSwitchSoundAndGoBack ()
	{
		canvas.state = 3;
		press( -2 );
		assertEquals( 1, canvas.drawoptionSelect );
		// The highlighted row is drawn yellow, at y 95 for the second option and y 55 for the
		// first.
		assertEquals( 0xffff00, pixel( paint(), 95, 95 ) );
		press( -1 );
		assertEquals( 0, canvas.drawoptionSelect );
		assertEquals( 0xffff00, pixel( paint(), 95, 55 ) );
		press( -7 );
		assertEquals( 1, canvas.state );
	}

	@Test
	public void helpTurnsPagesWithinItsLength ()
	{
		canvas.state = 4;
		paint();
		// Ten presses right stop the page counter at 5, and one press left goes back a page.
		for ( int i = 0; i < 10; i++ ) {
			press( -4 );
		}
		assertEquals( 5, canvas.counter );
		press( -3 );
		assertEquals( 4, canvas.counter );
		press( -7 );
		assertEquals( 1, canvas.state );
	}

	@Test
	public void aboutShowsThePublisherAndGoesBack ()
	{
		canvas.state = 5;
		paint();
		assertEquals( "示例公司", canvas.aboutLines[1] );
		press( -7 );
		assertEquals( 1, canvas.state );
	}

	@Test
	public void exitEndsTheMidlet ()
	{
		canvas.state = 6;
		paint();
		// After the exit screen, the emulator no longer reports this MIDlet as current.
		assertNotSame( midlet.instance, org.microemu.MIDletBridge.getCurrentMIDlet() );
	}
}
