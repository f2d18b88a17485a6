/*
 * Covers the way into play for a locked game. The sound question, state 16, leads to the SMS
 * screen, state 50, or, when the static iswin is set, to the intro, state 10. Three reported sends
 * unlock the game and store it in bbb. The intro scrolls on a counter until it moves to loading,
 * state 11.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UnlockTest extends DeviceTest
{
	@Test
	public void startingAGameAsksForSoundThenLeadsToTheSmsScreenOrTheIntro ()
	{
		canvas.state = 16;
		press( -2 );
		assertEquals( 1, canvas.drawoptionSelect );
		press( -5 );
		assertEquals( 50, canvas.state );

		GameCanvas.iswin = true;
		canvas.state = 16;
		press( -5 );
		assertEquals( 10, canvas.state );
	}

	@Test
	public void aFailedSendCountsNothing ()
	{
		canvas.state = 50;
		paint();
		// -6 sends. The stub reports the result at once, so it is in place before the next
		// assertion.
		press( -6 );
		assertEquals( 2, canvas.bMainSendMsgInfo );
		assertEquals( 0, canvas.dxpcount );
		paint();
		assertEquals( 50, canvas.state );
		assertFalse( canvas.fbisunlock );
	}

	@Test
	public void threeSentUnlockTheGameForGood () throws Exception
	{
		canvas.state = 50;
		paint();
		press( -2 );
		paint();
		// Stage 3 is set first to show that -7 from the SMS screen returns to the menu with the
		// stage reset to 1.
		canvas.stagecounters = 3;
		press( -7 );
		assertEquals( 1, canvas.state );
		assertEquals( 1, canvas.stagecounters );

		com.sina.utils.wma.a.reportSuccess( true );
		canvas.state = 50;
		// Each round paints one frame and then sends. After three successes, bMainSendMsgInfo is
		// 1, and the next frame unlocks the game, stores stage 1 and starts loading.
		for ( int i = 0; i < 3; i++ ) {
			paint();
			press( -6 );
		}
		assertEquals( 1, canvas.bMainSendMsgInfo );
		paint();
		assertEquals( 11, canvas.state );
		assertTrue( canvas.fbisunlock );
		assertEquals( 1, unlockedStage() );

		// A restart reads the unlock back from store bbb and skips the screen.
		GameCanvas.iswin = false;
		com.sina.utils.wma.a.reportSuccess( false );
		canvas = new GameCanvas();
		assertTrue( canvas.fbisunlock );
		canvas.state = 16;
		press( -5 );
		paint();
		assertEquals( 11, canvas.state );
	}

	@Test
	public void theIntroScrollsFasterAfterTheLeftSoftKeyAndCanBeSkipped ()
	{
		canvas.state = 10;
		paint();
		// At normal speed the counter rises 2 per frame. After -6 a frame adds 10, so 2 becomes
		// 12, and 93 more frames reach 942. The next frame, at 952, ends the intro and resets the
		// counter.
		assertEquals( 2, canvas.counter );
		press( -6 );
		paint();
		assertEquals( 12, canvas.counter );
		paint( 93 );
		assertEquals( 10, canvas.state );
		paint();
		assertEquals( 11, canvas.state );
		assertEquals( 0, canvas.counter );

		canvas.state = 10;
		paint();
		// -7 skips the intro at once, with no frame needed.
		press( -7 );
		assertEquals( 11, canvas.state );
		assertEquals( 0, canvas.counter );
	}
}
