/*
 * Keeps the player figure's pixel position and facing on the stage map. reset puts it on the
 * stage's start tile, a key press turns it and moves it one 20-pixel tile at once, and each draw
 * moves it one more tile while the key is held. Every move asks the canvas whether the target is
 * blocked. A draw that finds the figure on a door tile ends the stage by changing the canvas's
 * stage counter and state, so drawing also advances game logic.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Hero
{
	// 每关的起点 {列, 行}, 第0项不用. In stage 8 only the door can be entered, so the hero
	// starts beside it.
	private static final byte[][] starts = {
		{ 0, 0 },
		{ 1, 1 }, { 3, 2 }, { 1, 1 }, { 1, 1 }, { 1, 1 },
		{ 1, 1 }, { 1, 1 }, { 7, 6 }, { 1, 1 }, { 1, 1 }
	};

	private final GameCanvas canvas;
	// 四个朝向的图片: 0 上, 1 下, 2 左, 3 右
	private final Image[] heroImages;

	// 在地图上的位置(像素)
	int x = 0;
	int y = 0;
	int facing = 1;
	// 方向键按住时一直走
	boolean walking = false;

	public Hero ( GameCanvas canvas )
	{
		this.canvas = canvas;
		heroImages = canvas.loadImageArray( "hero.viagra" );
	}

	// 站到本关的起点
	public void reset ()
	{
		// Start cells are {column, row}, and times 20 they give pixels: stage 8's {7, 6} puts the
		// hero at x 140, y 120. stagecounters must lie in 0 to 10, or the lookup throws.
		x = starts[canvas.stagecounters][0]*20;
		y = starts[canvas.stagecounters][1]*20;
		facing = 1;
		walking = false;
	}

	// -1 to -4 turn the hero that way and walk one tile at once. Other keys are not the hero's.
	public void pressKey ( int keyCode )
	{
		if ( keyCode < -4 || keyCode > -1 ) {
			return;
		}
		// Key -1 gives facing 0 (up), -2 gives 1 (down), -3 gives 2 (left) and -4 gives 3 (right),
		// the same order as the images.
		facing = -1 - keyCode;
		walking = true;
		step();
	}

	public void releaseKey ()
	{
		walking = false;
	}

	// One tile in the facing direction, unless that tile is blocked.
	private void step ()
	{
		int nx = x;
		int ny = y;
		switch ( facing ) {
			case 0: ny -= 20; break;
			case 1: ny += 20; break;
			case 2: nx -= 20; break;
			case 3: nx += 20; break;
		}
		// The test is made on the target's pixel position. A blocked target keeps the old
		// position, but facing has already turned.
		if ( !canvas.isBlocked( nx, ny ) ) {
			x = nx;
			y = ny;
		}
	}

	public void draw ( Graphics g )
	{
		// The door test uses the position reached before this frame, so the stage ends on the draw
		// after the step onto the door. Walking is cleared so that a held key does not carry the
		// hero on.
		if ( canvas.tileAt( x, y ) == TileMap.DOOR ) {
			// 过关: after stage 10 the ending, before it the next stage through state 50.
			walking = false;
			if ( canvas.stagecounters >= 10 ) {
				canvas.counter = 0;
				canvas.isFast = false;
				canvas.state = 9;
			} else {
				canvas.stagecounters++;
				canvas.state = 50;
			}
		} else if ( walking ) {
			step();
		}
		// The map position is shifted by the canvas's scroll offsets mapx and mapy, and anchor 0
		// draws from the image's top-left corner.
		g.drawImage( heroImages[facing], x + canvas.mapx, y + canvas.mapy, 0 );
	}
}
