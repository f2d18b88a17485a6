/*
 * Drives stages in play, state 2. play() sets fbisunlock and enters at loading, state 11, which
 * takes nine frames to reach transition state 12 and twelve more to reach play. The tests then
 * steer the hero by key codes and check position, stage, map size and stored progress. The long
 * walk strings are tile-by-tile routes from a stage's start to its door.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Play, begun where the unlocked game goes on. */
public class PlayTest extends DeviceTest
{
	/** Loading and transition into play of the given stage. */
	private void play ( int stage )
	{
		canvas.fbisunlock = true;
		canvas.stagecounters = (byte)stage;
		canvas.state = 11;
		paint( 9 );
		assertEquals( 12, canvas.state );
		paint( 12 );
		assertEquals( 2, canvas.state );
	}

	/** Walks a tile a key: U, D, L and R. */
	private void walk ( String path )
	{
		for ( int i = 0; i < path.length(); i++ ) {
			// indexOf turns U, D, L and R into 0 to 3, and -1 minus that gives the key codes -1 to
			// -4. Any other letter gives -1 - (-1) = 0, which the hero ignores. The paint after
			// each key lets the door check run.
			press( -1 - "UDLR".indexOf( path.charAt( i ) ) );
			paint();
		}
	}

	@Test
	public void loadingAndTransitionLeadIntoTheStage ()
	{
		play( 2 );
		// Stage 2 starts at {3, 2}, which is x 60, y 40. The offsets are the negatives of that, so
		// the hero is drawn at screen 0,0, the pixel checked below.
		assertEquals( -60, canvas.mapx );
		assertEquals( -40, canvas.mapy );
		assertEquals( 14*19, canvas.tileMap.tiles.length );
		assertEquals( 0xffff00, pixel( paint(), 0, 0 ) );
	}

	@Test
	public void theHeroWalksWhileTheKeyIsHeldAndWallsStopHim ()
	{
		play( 1 );
		// Stage 1 starts at x 20, y 20, and up is blocked, so this press only turns the hero.
		// keyPressed without a release steps to 40 at once, the next frame walks on to 60, and the
		// frame after that is stopped by a wall.
		press( -1 );
		assertEquals( 20, canvas.hero.y );
		canvas.keyPressed( -2 );
		assertEquals( 40, canvas.hero.y );
		paint();
		assertEquals( 60, canvas.hero.y );
		paint();
		assertEquals( 60, canvas.hero.y );
		canvas.keyReleased( -2 );
		// Right steps from x 20 to 40 on the press, and after the release the frame leaves the
		// hero in place.
		press( -4 );
		paint();
		assertEquals( 40, canvas.hero.x );
		assertEquals( 2, canvas.state );
	}

	@Test
	public void stageEightStartsBesideItsDoor ()
	{
		play( 8 );
		// Down never changes x, so x stays at the start's 140. One step right reaches the door,
		// and the next frame moves to state 50 with stage 9.
		press( -2 );
		assertEquals( 7*20, canvas.hero.x );
		walk( "R" );
		assertEquals( 50, canvas.state );
		assertEquals( 9, canvas.stagecounters );
	}

	@Test
	public void clearingAStageSavesProgressAndLoadsTheNext () throws Exception
	{
		play( 1 );
		walk( "DDRRDDDDRRRRUURRDDRRUURRRRDDDDDDLLLLLLUULLDDLLLLLLUURRRR" );
		assertEquals( 50, canvas.state );
		assertEquals( 2, canvas.stagecounters );
		// One frame in state 50 stores stage 2 in clmx. With the game unlocked, it then leads into
		// loading, and nine more frames set up stage 2's map.
		paint();
		assertEquals( 2, unlockedStage() );
		paint( 9 );
		assertEquals( -60, canvas.mapx );
		assertEquals( 14*19, canvas.tileMap.tiles.length );
	}

	@Test
	public void clearingStageTenPlaysTheEndingThenTheMenu ()
	{
		play( 10 );
		walk( "RRDDDDLLDDDDRRRRUUUURRUUUURRDDRRUURRDDDDLLLLDDRRDDLLDDRRRRUUUURRUUUUUU" );
		assertEquals( 9, canvas.state );
		// The ending stays in state 9 for 190 frames, and the 191st frame returns to the menu.
		paint( 190 );
		assertEquals( 9, canvas.state );
		paint();
		assertEquals( 1, canvas.state );
	}

	@Test
	public void theRightSoftKeyOpensTheInGameMenu ()
	{
		play( 1 );
		// The right soft key -7 opens the in-game menu, state 7, and its second entry opens the
		// options, state 14.
		press( -7 );
		assertEquals( 7, canvas.state );
		press( -2 );
		press( -5 );
		assertEquals( 14, canvas.state );
		press( -2 );
		assertEquals( 1, canvas.drawoptionSelect );
		press( -7 );
		press( -5 );
		assertEquals( 2, canvas.state );

		int[] chosen = { 1, 6 };
		for ( int i = 0; i < chosen.length; i++ ) {
			canvas.state = 7;
			// Two presses up select the entry that returns to the main menu, state 1, and one
			// press down from there selects exit, state 6.
			press( -1 );
			press( -1 );
			for ( int j = 0; j < i; j++ ) {
				press( -2 );
			}
			press( -5 );
			assertEquals( chosen[i], canvas.state );
		}
	}

	@Test
	public void theLeftSoftKeyAndHidingPause ()
	{
		play( 1 );
		press( -6 );
		assertEquals( 15, canvas.state );
		// -6 toggles between pause, state 15, and play. hideNotify, called when the canvas loses
		// the screen, also pauses.
		press( -6 );
		assertEquals( 2, canvas.state );
		canvas.hideNotify();
		assertEquals( 15, canvas.state );
	}

	@Test
	public void stageSelectEntersOnlyUnlockedStages () throws Exception
	{
		play( 1 );
		// Fire in play opens stage select, state 13. With only stage 1 unlocked, choosing a later
		// stage keeps the select screen.
		press( -5 );
		assertEquals( 13, canvas.state );
		paint();
		press( -2 );
		press( -5 );
		assertEquals( 13, canvas.state );
		press( -7 );
		assertEquals( 2, canvas.state );

		// Unlocks stage 2 as clearing stage 1 does.
		canvas.stagecounters = 2;
		canvas.state = 50;
		paint();
		play( 1 );
		// With clmx now holding 2, fire twice enters loading, and the stage loaded is 2.
		press( -5 );
		press( -5 );
		assertEquals( 11, canvas.state );
		paint( 9 );
		assertEquals( 2, canvas.stagecounters );
		assertEquals( -60, canvas.mapx );
	}

	@Test
	public void startingAGameKeepsTheStoredProgress () throws Exception
	{
		// A frame in state 50 writes stagecounters, here 6, to clmx.
		canvas.fbisunlock = true;
		canvas.stagecounters = 6;
		canvas.state = 50;
		paint();
		assertEquals( 6, unlockedStage() );

		// The second help page leaves counter at 1, and loading still sets the stage up.
		canvas = new GameCanvas();
		canvas.fbisunlock = true;
		canvas.state = 4;
		paint();
		press( -4 );
		press( -7 );
		press( -5 );
		press( -5 );
		paint();
		// Going through the menu into a new game leaves clmx at 6 instead of resetting it.
		assertEquals( 11, canvas.state );
		assertEquals( 6, unlockedStage() );
		paint( 9 );
		assertEquals( 13*17, canvas.tileMap.tiles.length );
	}
}
