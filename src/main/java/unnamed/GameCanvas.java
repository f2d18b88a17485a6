/*
 * Runs a tile-based game as a frame-driven state machine. A background thread repaints every 100
 * ms, paint draws the one screen selected by the byte state, and keyPressed moves between states
 * and selection indexes. The field counter is shared by the logo, loading, scrolling text, help
 * paging and transition screens, so each screen sets it back to 0 when it hands off. Progress
 * lives in two record stores: "clmx" keeps the highest unlocked stage in record 1, and "bbb" keeps
 * the sent-message count and unlock flag. tileAt, tileIndexAt and isBlocked map pixel positions to
 * 20-pixel cells of the current stage.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Implements Runnable so the constructor can start its own repaint loop in run().
 */
public final class GameCanvas extends Canvas
		implements Runnable
{
	// 加速滚动文字
	public boolean isFast = false;

	/**
	 * Holds the first logo, then the second, while state is 0. drawLogo nulls it before loading
	 * the next image and again once the logo sequence ends.
	 */
	public Image logoImage = null;
	/**
	 * Frame counter shared by several screens. The logo, loading, intro, ending and transition
	 * screens advance it once or twice per paint, and the help screen uses it as the page index.
	 * Whoever changes state after using it resets it to 0.
	 */
	public int counter = 0;

	/**
	 * Static, so it starts false on every launch. It is set only in drawSendUI once the count
	 * reaches defaultcount. While true, confirming on the state 16 screen goes to the intro
	 * instead of the message screen.
	 */
	public static boolean iswin = false;
	/**
	 * Screen selector read by paint and keyPressed: 0 logo, 1 main menu, 2 play, 3/14/16 option
	 * screen, 4 help, 5 about, 6 exit, 7 in-game menu, 9 ending, 10 intro, 11 loading, 12
	 * transition, 13 stage select, 15 paused, 50 message screen.
	 */
	public byte state = 0;

	/**
	 * Current stage number. initializeGame and isBlocked act on 1..10, and tileAt uses it as the
	 * row index into tileMap.levelSizes.
	 */
	public byte stagecounters = 1;
	// 选关界面的当前选中项
	public byte stageselect = 0;

	/**
	 * Map offsets set by initializeGame: -60,-40 for stage 2 and -20,-20 for stages 1 and 3..10.
	 */
	public int mapx = 0;
	public int mapy = 0;

	/**
	 * Main-menu background, loaded on first use in drawSelect and dropped in releaseMenuImages.
	 */
	private Image jianghu = null;
	/**
	 * Main-menu highlight images from "t.viagra". drawSelect maps drawmenuSelect 0,1,2,3,4 to
	 * indexes 0,2,1,3,4.
	 */
	public Image[] menuImages = null;
	/**
	 * Ten stage thumbnails from "s.viagra", loaded on the first stage-select frame and kept
	 * afterwards.
	 */
	public Image[] stageImages = null;

	/**
	 * Selection index shared by the main menu (0..4) and the in-game menu (0..3). Both reset it to
	 * 0 after a confirm.
	 */
	public byte drawmenuSelect = 0;

	/**
	 * Text for the message screen. initsms wraps it once at 320 pixels into welcomeLines.
	 */
	public String welcome = "兔女郎是不是已经引发了你的头脑风暴？无尽挑战就在眼前，美女等着你来营救。精心的关卡设计，疯狂滚，TNT炸药，每个都是过关的线索，铁门后的女郎已经发出苦苦的呻吟，还等什么！只需6元就能拥有2009最新最酷炫的推箱子游戏，一次激活永久使用，游戏中不再收取任何费用。（2元/条，共计3条，不含基本通信费）客服电话000-00000000                            ";

	/**
	 * Created in loadMusic. loadMusic stops any previous player and closes the previous stream
	 * before replacing them.
	 */
	Player player;
	InputStream stream;

	/**
	 * Either 0 or 1 on the option screens. paint plays music in state 2 only while it is 0, the
	 * row labelled 开.
	 */
	byte drawoptionSelect = 0;
	TileMap tileMap;
	Hero hero;
	//是否发送成功
	boolean issend;
	/**
	 * Wrapped lines of welcome. drawSendUI shows them five per page.
	 */
	String welcomeLines[];
	/**
	 * Destination and body for sendsms. initsms appends the contents of /sms.txt to the body.
	 */
	public String dxpnumber    = "YOUR_SMS_NUMBER";
	public String dxpcontent   = "YOUR_SMS_CODE0001";
	/**
	 * Messages sent so far. It is restored from "bbb", incremented on each successful send and
	 * saved again.
	 */
	public byte   dxpcount     = 0;
	/**
	 * Number of successful sends needed to unlock. drawSendUI shows defaultcount - dxpcount as the
	 * remaining count.
	 */
	public int    defaultcount = 3;
	//每页的索引
	private int welcomePage = 0;
	//短信发送的主界面信息
	public byte bMainSendMsgInfo = 0;
	/**
	 * Created in initsms with this canvas. sendsms sends through it.
	 */
	private com.sina.utils.wma.a smsc;

	//是否解锁完毕
	public boolean fbisunlock = false;
	//当前完成的关卡
	public byte sbcunlock = 1;

	public boolean bflag = true;

	/**
	 * Order matters: initsms builds welcomeLines and loadDefaultCount restores the saved count
	 * before the thread starts. The repaint loop starts last, after tileMap and hero exist.
	 */
	public GameCanvas()
	{
		setFullScreenMode(true);
		loadMusic("/mu.mid");

		//初始化短信
		initsms();

		//初始化数据
		defaultcount = 3;
		// Overwrites dxpcount and fbisunlock with the values in "bbb" when a record exists, so
		// defaultcount above stays the only fixed value.
		loadDefaultCount();

		tileMap = new TileMap(this);
		hero = new Hero(this);

		Thread t = new Thread(this);
		t.start();
	}

	/**
	 * Steps run in order inside one try. An exception in any step skips the later ones, including
	 * wrapping welcome and reading /sms.txt, and makes the method return false.
	 */
	private boolean initsms () {
		// 初始化短信类
		try {
			smsc = new com.sina.utils.wma.a(this);
			smsc.a ("sms://");
			com.brt.b.a("/sinfo", midlet.instance );

			welcomeLines = wrapText(welcome, Font.getDefaultFont(), 320);
			com.brt.b.a(0);
			//初始化短信内容
			dxpcontent = "YOUR_SMS_CODE" + readTextResource("/sms.txt");

			return true;

		} catch ( Exception ex ) {
			ex.printStackTrace();
		}
		return false;
	}

	// 读文本资源
	private static String readTextResource(String resourceName) {
		String res = null;
		Object o = new Object();
		try {
			InputStream in = o.getClass().getResourceAsStream(resourceName);//标明从类包处取Resources
			if ( in != null ) {//资源是否存在
				ByteArrayOutputStream bout = new ByteArrayOutputStream();
				int ch;
				while ( (ch = in.read()) != -1 ) {
					bout.write(ch);
				}
				byte[] buff = bout.toByteArray();
				bout.close();
				res = new String(buff, "UTF-8");//标明编码
				in.close();
			}
		} catch ( Exception ex ) {}
		return res;
	}

	//用户短信
	private void sendsms () {
		//短信需付费
		smsc.a ( dxpnumber, dxpcontent, null);
	}

	/**
	 * Only _succ is used. Success raises dxpcount, shows the success text and saves the count at
	 * once. Failure only switches the on-screen message and leaves the count unchanged.
	 */
	public final void onSmsResult (String type, String url, String errMsg, boolean _succ) {
		issend = _succ;

		if ( issend) {
			//保存信息
			dxpcount+=1;

			bMainSendMsgInfo = 1;
			saveDefaultCount();

		} else {
			bMainSendMsgInfo = 2;
		}
	}

	/**
	 * Paints the paged message text, the sent and remaining counts and the send status. If
	 * fbisunlock is already true, typically restored from "bbb", it skips the screen: it saves the
	 * current stage and goes straight to loading. After a restart iswin is false again, so an
	 * unlocked player still passes through here on the way to state 11.
	 */
	private void drawSendUI (Graphics g) {
		if(fbisunlock) {
			saveLocalData(stagecounters);
			counter = 0;
			state =11;
			return;
		}
		g.setColor( 0);//fill  a black background
		g.fillRect( 0, 0, 320, 240);
		g.setColor( 0xffffff);

		g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN,Font.SIZE_SMALL));
		//设置文本的内容

		pageCount = (welcomeLines.length-2)/5+1;
		// Wraps welcomePage into range. With 3 pages, a value of 3 becomes (3+3)%3 = 0 and -1
		// becomes 2.
		if(welcomePage >=pageCount ||welcomePage <0){
			welcomePage =(welcomePage+pageCount)%pageCount;
		}

		int firstLine=welcomePage*5;

		// Stops one line short of the end of welcomeLines.
		for(int n=0;n<5&&firstLine+n<welcomeLines.length-1;n++){
			g.drawString( welcomeLines[firstLine+n], 160, 5+n*20, Graphics.HCENTER | Graphics.TOP );
		}

		g.drawString( "下键翻页", 160, 145, Graphics.HCENTER | Graphics.BOTTOM );

		g.drawString( "已发送" +dxpcount +"条短信", 160, 220, Graphics.HCENTER | Graphics.BOTTOM );
		g.drawString( "返回", 320, 235, Graphics.RIGHT | Graphics.BOTTOM );

		g.drawString( "发送",0, 235, Graphics.LEFT | Graphics.BOTTOM);
		g.drawString( "还需发送"+(defaultcount-dxpcount)+"条短信" , 160, 235, Graphics.HCENTER | Graphics.BOTTOM);
		g.setColor( 0xff0000);

		if(bMainSendMsgInfo == 0){
			g.drawString("是否发送短信？", 160, 120, Graphics.HCENTER | Graphics.BOTTOM );
		}else if(bMainSendMsgInfo == 2){
			g.drawString("发送失败", 160, 120, Graphics.HCENTER | Graphics.BOTTOM );
		}else if(bMainSendMsgInfo == 1){
			g.drawString("发送成功", 160, 120, Graphics.HCENTER | Graphics.BOTTOM );
		}

		// Reaching the required count sets both unlock flags, saves the stage and the count, and
		// moves to loading with counter reset. The check is equality, so it fires on the frame
		// where the counts match.
		if(dxpcount == defaultcount){
			iswin = true;
			fbisunlock = true;
			saveLocalData(stagecounters);
			counter = 0;
			state  = 11;
			saveDefaultCount();
		}
	}

	//保存已发送的短信条数
	private  void saveDefaultCount ()
	{
		// 保存游戏的相关数据
		RecordStore recordstore = null;// 申明一个游戏记录的对象

		// The record id overwritten here. The first addRecord in an empty store is expected to
		// produce this id.
		byte bindex = 1;
		/* 记录的编号, 一般从1开始*/

		//打开RecrodStore表
		try
		{
			recordstore = RecordStore.openRecordStore( "bbb", true);
		}
		catch ( Exception e )
		{
			/* print the error infomation*/
			System.out.println( "open error = " + e);
		}

		// 下面开始写数据
		try
		{
			/* 判断表中是否已保存有游戏数据*/
			if ( recordstore.getNumRecords() > 0 )
			{
				/* 生成一个字节的数组输出流*/
				ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
				DataOutputStream dataOutputStream = new DataOutputStream( bytearrayoutputstream);
				dataOutputStream.writeByte(dxpcount);
				dataOutputStream.writeBoolean(fbisunlock);

				/* get the array from buffer*/
				byte record[] = bytearrayoutputstream.toByteArray();

				/*
				 * close the buffer
				 */
				bytearrayoutputstream.close();

				dataOutputStream.close();

				/* 将保存了游戏数据的字节数组往记录表中写	*/
				recordstore.setRecord( bindex, record, 0, record.length);

				/*
				 * cllose the RecordStore
				 */
				recordstore.closeRecordStore();

				// Requests garbage collection after the temporary streams are released, as the
				// other load and save paths do.
				System.gc();
				return;
			}

			/* 表中还没有记录时新增一条*/
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			DataOutputStream dataOutputStream = new DataOutputStream( bytearrayoutputstream);
			dataOutputStream.writeByte(dxpcount);
			dataOutputStream.writeBoolean(fbisunlock);

			byte record[] = bytearrayoutputstream.toByteArray();

			bytearrayoutputstream.close();

			dataOutputStream.close();

			recordstore.addRecord( record, 0, record.length);

			recordstore.closeRecordStore();

			System.gc();
			return;
		}
		catch ( Exception e )
		{
			System.out.println( "read error = " + e);
			try
			{
				recordstore.closeRecordStore();
			}
			catch ( Exception d )
			{
				System.out.println( "ssssssssss");
			}
		}
	}

	//获取完成的次数
	private  void loadDefaultCount ()
	{
		RecordStore recordstore = null;
		/*申明一个游戏记录的对象 */
		try
		{
			/*打开RecrodStore表*/
			recordstore = RecordStore.openRecordStore( "bbb", true);
		}
		catch ( Exception e )
		{
			/* print the error infomation*/
			System.out.println( "open error = " + e);
		}

		try
		{
			byte byteRead[];
			if ( recordstore.getNumRecords()> 0 )
			{
				byteRead = recordstore.getRecord(1);// 获取编号为1的游戏记录数据

				ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream( byteRead);
				DataInputStream datainputstream = new DataInputStream( bytearrayinputstream);

				dxpcount = datainputstream.readByte();
				fbisunlock = datainputstream.readBoolean();

				/*
				 * 关闭输入流
				 */
				bytearrayinputstream.close();
				datainputstream.close();

				recordstore.closeRecordStore();

				System.gc();
				return;
			}
			recordstore.closeRecordStore();

		} catch (Exception e) {
			System.out.println( "read error = " + e);
			try{
				recordstore.closeRecordStore();
			} catch(Exception ex) {
				System.out.println( "ssssssssss");
			}
		}
	}

	// 初始化关卡
	private void initializeGame()
	{
		//initialize the parameters
		switch ( stagecounters ) {
			// Every stage from 1 to 10 except 2 shares these offsets.
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				mapx = -20;
				mapy = -20;
				break;
			case 2:
				mapx = -60;
				mapy = -40;
				break;
			// A stage outside 1..10 returns before tileMap.reset and hero.reset, so the previous
			// map and hero state stay in place.
			default:
				return;
		}
		tileMap.reset();
		hero.reset();
	}

	/**
	 *
	 * Overrides the paint method in Canvas
	 *
	 */
	protected final void paint ( Graphics g ) {

		System.out.println(state);

		// Called on every frame, so music runs only while playing with sound row 0 selected and is
		// stopped on all other screens.
		if(state == 2 && drawoptionSelect ==0){
			playMusic((byte)1);
		}else{
			playMusic((byte)0);
		}

		// Resets the clip and clears the 320x240 area before the per-state drawing, because
		// screens such as the pause text draw only part of it.
		g.setClip(0,0, 320, 240);
		g.setColor( 0, 0, 0);
		g.fillRect( 0, 0, 320, 240);

		switch ( state ){
			case 0:
				fillScreen( g, 0x000000);
				drawLogo(g);

				System.gc();
				return;
			case 1:
				fillScreen( g, 0x00);
				try
				{
					drawSelect(g);
				}
				catch ( Exception e ) {
					System.out.println( "iiiiiiii"+e );
				}
				System.gc();
				return;
			case 2:
				try
				{
					// The hero is drawn after the map and before drawForeground, so foreground
					// tiles paint over it.
					tileMap.drawMap( g);//画地图

					hero.draw( g);//画人

					tileMap.drawForeground( g);
				}
				catch ( Exception e ) {
					System.out.println( "33333333333333333333333dddddddddddddddddddd"+e );
				}
				return;
			case 3:
			case 14:
			case 16:
				drawoption ( g);
				return;
			case 4:
				drawhelp ( g );
				return;
			case 5:
				drawAbout ( g);
				return;
			case 6:
				// State 6 ends the application from inside paint, once either menu's exit item
				// sets it.
				midlet.instance.notifyDestroyed();
				return;
			case 7:
				drawGameMenu ( g);
				break;
			case 9:
				drawEnding (g);
				return;
			case 10:
				//释放掉图片
				releaseMenuImages ();
				fillScreen( g, 0x00);
				drawIntroduction(g);
				return;
			case 11:
				drawloading (g);
				return;
			case 12:
				drawTransition( g);
				return;
			case 13:
				drawxuanguan (g);
				return;
			case 15:
				g.setColor( 0x00ffff);
				g.drawString( "暂停中....", 160, 120, Graphics.HCENTER | Graphics.TOP );
				return;
			case 50:
				drawSendUI (g);
				return;
		}
	}

	/**
	 * Clearing both references makes drawSelect load them again the next time the main menu is
	 * painted.
	 */
	private void releaseMenuImages () {
		if ( jianghu != null ) {
			jianghu = null;
		}
		if ( menuImages != null ) {
			menuImages = null;
		}
	}

	// 读取已解锁的关卡
	private void jiazaiduqu  () {

		RecordStore recordstore = null;
		// 记录的编号
		byte bIndex = 1;
		// 打开RecrodStore表, 若不存在则创建
		try
		{
			recordstore = RecordStore.openRecordStore("clmx", false);
		}
		catch ( Exception e )
		{
			try{
				recordstore = RecordStore.openRecordStore("clmx", true);

				byte[] firstRecord = { 1 };

				recordstore.addRecord(  firstRecord, 0,firstRecord.length );

				System.out.println( "ioioioioioioioioioioioioioioioioioioioioioioioioioioio");

			}catch(Exception exc ){
				System.out.println( "1sdfsdfsdf");
			}
		}

		try
		{
			byte byteRead[] = recordstore.getRecord(bIndex);// 获取编号为bIndex的游戏记录数据
			ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream( byteRead);
			DataInputStream datainputstream = new DataInputStream( bytearrayinputstream);

			sbcunlock = datainputstream.readByte();

			// 关闭输入流
			bytearrayinputstream.close();
			datainputstream.close();
			// 关闭记录
			recordstore.closeRecordStore();
			return;
		}
		catch ( Exception e )
		{// 异常处理
			System.out.println( "sssdddddddddddddddddddd = " + e);
			return;
		}
	}

	// 保存已解锁的关卡
	private  void saveLocalData ( byte bIndex) {

		// Saved progress is never lowered: a stage below the stored unlocked one is not written.
		jiazaiduqu ();
		if (bIndex <sbcunlock) {
			return;
		}

		// 保存游戏的相关数据
		RecordStore recordstore = null;

		try
		{
			try
			{
				/*
				 * 打开记录表，若不存在，则创建
				 */
				recordstore = RecordStore.openRecordStore("clmx", false);
			}
			catch ( Exception notFound )
			{
				recordstore = RecordStore.openRecordStore("clmx", true);

				byte[] placeholder = {0};

				try{
					recordstore.addRecord( placeholder, 0, placeholder.length);
				}catch ( Exception ex ) {
				}
			}

			/* 生成一个字节的数组输出流*/
			ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
			DataOutputStream dataoutputstream = new DataOutputStream( bytearrayoutputstream);

			// Record 1 holds this single byte, the format jiazaiduqu reads back.
			dataoutputstream.writeByte(bIndex);

			byte byteSaveArray[] = bytearrayoutputstream.toByteArray();
			recordstore.setRecord( 1, byteSaveArray, 0, byteSaveArray.length);

			// 关闭
			recordstore.closeRecordStore();
		}
		catch ( Exception e )
		{// 异常处理
			System.out.println( "ssssssssssssssssssssssssssssssssssss = "+ e);
		}
	}

	// 选关界面
	private void drawxuanguan (Graphics g) {

		jiazaiduqu ();

		// The frame that loads the images draws nothing else, so the grid first appears on the
		// next repaint.
		if(stageImages==null)
		{
			stageImages = loadImageArray("s.viagra");
		}
		else{

			for(int i=0;i<10;i++) {

				g.setColor ( 0x2cf2bc);
				g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

				if(i <=3){
					g.drawImage(stageImages[i],54,16+i*58, 0);
					g.setColor ( 0x00ffff);
					g.drawString ( "第", 0,20+i*58, 0 );
					g.drawString ( String.valueOf(i+1), 15,20+i*58, 0 );
					g.drawString ( "关",25, 20+i*58,0 );

					if(i>=sbcunlock)
					{
						g.setColor ( 0xff0000);
						g.drawString ( "未打开", 0,30+i*58+10, 0 );
					}
				}

				else if(i<=7){

					g.drawImage(stageImages[i],155,16+(i-5)*58+51+3+2*2 , 0);

					g.drawString ( "第", 111,20+(i-5)*58+55, 0 );
					g.drawString ( String.valueOf(i+1), 128,20+(i-5)*58+55, 0 );
					g.drawString ( "关",139,20+(i-5)*58+55, 0 );

					if(i>=sbcunlock)
					{
						g.setColor ( 0xff0000);
						g.drawString ( "未打开", 111,30+(i-5)*58+10+55, 0 );
					}
				}

				else if(i<=9){

					g.drawImage(stageImages[i],259,16+(i-8)*58+51+3+2*2-58 , 0);

					g.drawString ( "第", 208,20+(i-8)*58-58+55+2 , 0 );
					g.drawString ( String.valueOf(i+1), 220,20+(i-8)*58, 0 );
					g.drawString ( "关",228,20+(i-8)*58-58+55+2, 0);

					if(i>=sbcunlock)
					{
						g.setColor ( 0xff0000);
						g.drawString ( "未打开", 207,30+(i-8)*58+10-58+55, 0 );
					}
				}
			}
			//画选中关卡的格子
			if(stageselect<=3){
				g.setColor(0xffff);
				g.drawRect(50,12+stageselect*58,46,51);//x,y ,宽度，高度
			}
			else if(stageselect<=7){
				g.setColor(0xffff);
				g.drawRect(151,12+(stageselect-5)*58+51+3+2*2,46,51);//x,y ,宽度，高度
			}
			else if(stageselect<=9){
				g.setColor(0xffff);
				g.drawRect(255,12+(stageselect-8)*58,46,51);//x,y ,宽度，高度
			}
		}
	}

	/**
	 * On the first call (counter 0), initializeGame sets up the current stage. Each call then
	 * raises counter, and the call that lifts it to 9 switches to the transition screen with
	 * counter reset. At 100 ms per repaint, that is about nine frames of the loading text.
	 */
	private void drawloading (Graphics g) {

		g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));

		g.setColor ( 0x00);

		g.fillRect ( 0, 0, 320, 240);

		g.setColor ( 0x00ffff);

		g.drawString ( "加载中...", 160, 120, Graphics.HCENTER | Graphics.BOTTOM );

		//初始化函数加载
		if(counter==0)
		{
			initializeGame();
		}

		if(++counter >8)
		{
			counter = 0;
			state = 12;
			return;
		}

		g.setColor ( 0x00ffff);

		g.drawString ( "加载中...", 160, 120, Graphics.HCENTER | Graphics.BOTTOM );
	}

	/**
	 * Shows the first logo on white, then the second on black, then opens the main menu. Frames
	 * with counter 0..8 on entry show the first logo. From counter 9 onward counter rises by 2 per
	 * call, so the second logo shows on entries 9, 11, 13, 15 and 17. The call entering at 19 ends
	 * the sequence.
	 */
	private void drawLogo(Graphics g)
	{
		if( counter == 0 ){
			if( logoImage == null ){
				try {
					logoImage= Image.createImage("/logo.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		if( ++counter < 10 ){

			g.setClip( 0, 0, 320, 240);

			g.setColor( 0xffffff);

			g.fillRect( 0, 0, 320, 240);

			g.drawImage(logoImage, 160,120, Graphics.HCENTER | Graphics.VCENTER);

			return;
		}

		else if (counter == 10  ){
			// Clearing the reference first makes the following null check load the second image.
			logoImage = null;

			if( logoImage == null ){
				try {
					logoImage=Image.createImage("/logo1.png");
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		if( ++counter < 20 ){

			g.setColor( 0x000000);

			g.fillRect( 0, 0, 320, 240);

			g.drawImage(logoImage, 160,120, Graphics.HCENTER | Graphics.VCENTER);

			return;
		}

		logoImage = null;//回收
		//到菜单
		state = 1;
		counter= 0;
	}

	/**
	 * Both images load lazily. The call that loads menuImages returns before drawing the
	 * highlight, so the highlight appears from the next frame.
	 */
	private void drawSelect( Graphics g){

		if( jianghu == null ){
			try {
				jianghu=Image.createImage("/jianghu.png");

			} catch (IOException ex) {
				ex.printStackTrace();
			}
		}

		g.drawImage(jianghu, 160, 120, Graphics.HCENTER | Graphics.VCENTER);

		if( menuImages == null ){
			try{
				menuImages = loadImageArray("t.viagra" );
			}catch (Exception exc ) {
				System.out.println( "菜单按键出错"+exc);
			}

			return;
		}
		g.setColor ( 0xff0000);
		if(drawmenuSelect ==0){
			g.drawImage(menuImages[0],245, 67,Graphics.LEFT | Graphics.TOP);
		}else if(drawmenuSelect ==1){
			g.drawImage(menuImages[2],245, 67,Graphics.LEFT | Graphics.TOP);
		}else if(drawmenuSelect ==2){

			g.drawImage(menuImages[1],245, 67,Graphics.LEFT | Graphics.TOP);
		}else if(drawmenuSelect ==3){

			g.drawImage(menuImages[3],245, 67,Graphics.LEFT | Graphics.TOP);
		}else if(drawmenuSelect ==4){

			g.drawImage(menuImages[4],245, 67,Graphics.LEFT | Graphics.TOP);
		}
	}

	/**
	 * Items are 30 pixels apart with their bottoms at 50, 80, 110 and 140. The box top is 25 +
	 * selection*30 with height 25, so selection 2 spans 85..110 and frames the item ending at 110.
	 */
	private void  drawGameMenu ( Graphics  g ) {

		g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
		g.setColor ( 0x00ffff);

		g.drawString( "继续游戏", 160, 50, Graphics.HCENTER | Graphics.BOTTOM );

		g.drawString( "游戏设置", 160, 80, Graphics.HCENTER | Graphics.BOTTOM );
		g.drawString( "回主菜单", 160, 110, Graphics.HCENTER | Graphics.BOTTOM );
		g.drawString( "退出游戏", 160, 140, Graphics.HCENTER | Graphics.BOTTOM );
		//选中时
		g.setColor( 0xffff00);
		g.drawRect( 160-55, 25+(drawmenuSelect)*30  , 110, 25);
	}

	/**
	 * Uses -1/-2 to step selections, -3/-4 to change help pages, -5 to confirm, -6 for pause, send
	 * and faster scrolling, and -7 to go back or open the menu, matching the soft-key lines in the
	 * help text. The -7 and -6 handling above the switch runs first, so the switch sees the state
	 * it may just have set.
	 */
	protected final void keyPressed ( int keyCode )
	{
		// From the intro, -7 skips to loading. From help, about or the state 3 option screen, it
		// returns to the main menu, and case 1 then ignores the -7.
		if ( keyCode == -7 ) {

			if(state ==10){
				counter = 0;
				state = 11;
			}else if( state ==4 || state ==5|| state ==3){
				state = 1;
			}
		}else if(keyCode == -6){

			// -6 in any state turns on fast scrolling. It is cleared only when state 16 starts the
			// intro.
			isFast = true;

		}

		switch ( state ){
			case 1:

				switch( keyCode ){

					case -2:

						// Wraps down from the last item: 4 + 1 = 5 is out of range and becomes 0.
						if(drawmenuSelect <=4){
							drawmenuSelect+=1;
							if( drawmenuSelect<5)
							{
								return;
							}
							drawmenuSelect = 0;
						}
						return;

					case -1:
						// Wraps up from the first item: 0 - 1 = -1 becomes 4.
						if(drawmenuSelect >=0){
							drawmenuSelect-=1;
							if( drawmenuSelect <0)
							{
								drawmenuSelect = 4;
								return;
							}
						}
						return;

					case -5:
						// Item 0 goes to the state 16 option screen, which leads to the message
						// screen or the intro. Item 1 goes to the state 3 option screen, 2 to
						// help, 3 to about and 4 to exit.
						if(drawmenuSelect ==0){

							state = 16;
						}else if(drawmenuSelect ==1){

							state = 3;
						}else if(drawmenuSelect ==2){

							state = 4;
						}
						else if(drawmenuSelect ==3){

							state = 5;
						}else if(drawmenuSelect ==4){

							state = 6;
						}
						drawmenuSelect = 0;
						return;
				}

				return;

			case 2:
				// The hero receives every key first, including soft and select keys, before those
				// keys switch away from play.
				hero.pressKey( keyCode );
				switch ( keyCode )
				{
					case -7:
						state = 7;
						return;
					case -6:
						state = 15;
						return;
					case -5:
						// Select during play opens stage selection.
						state = 13;
						return;
				}
				return;
			case 3:

				switch ( keyCode )
				{
					// Toggles between rows 0 and 1 in either direction.
					case -1:
						if (drawoptionSelect >=0 ) {
							drawoptionSelect--;
							if(drawoptionSelect <0){
								drawoptionSelect = 1;
								return;
							}
							return;
						}
					case -2:
						if ( drawoptionSelect  <=1 ) {
							drawoptionSelect++;
							if ( drawoptionSelect  >1) {

								drawoptionSelect  =0;
							}
							return;
						}
						return;

				}
				return;

			case 4:

				switch ( keyCode ) {

					case -3: // 上翻

						// Help pages step by counter. drawhelp wraps any out-of-range value, so no
						// lower bound beyond 0 is needed here.
						if (counter > 0) {
							counter--;
							return;
						}
						return;

					case -4: // 下翻
						// pageCount is shared with the SMS screen, so it holds the page count of
						// whichever of the two screens was painted last.
						if (counter < pageCount - 1) {
							counter++;
							return;
						}
						return;
				}
				break;
			case  5:

				break;

			case  10:
				return;

			case 13:

				switch ( keyCode ){
					case -7:
						state = 2;
						return;

					case -5: // 确定，进入选中的关卡
						//判断能否进入
						jiazaiduqu ();

						// A stage opens only if its number is at most sbcunlock. With sbcunlock 3,
						// stageselect 0..2 load and higher indexes do nothing.
						if ( stageselect+1 <=sbcunlock ) {

							stagecounters = (byte)(stageselect+1);
							state = 11;
							stageselect = 0;
						}
						return;

					case -2:
						// Moves down through 0..9 without wrapping, so -2 at 9 and -1 at 0 do
						// nothing.
						if ( stageselect < 9 ) {
							stageselect++;
							if ( stageselect > 9 ) {
								stageselect = 0;
							}
						}
						return;

					case -1:
						if ( stageselect > 0 ) {
							stageselect--;
							if ( stageselect < 0 ) {
								stageselect = 0;
							}
						}
						return;
				}
				return;

			case 14:

				switch ( keyCode ){
					case -7:
						state  = 7;
						break;

					case -2:
						drawoptionSelect++;
						if ( drawoptionSelect  >1) {
							drawoptionSelect  =0;
						}
						break;

					case -1:
						drawoptionSelect--;
						if(drawoptionSelect <0){
							drawoptionSelect = 1;
						}
						break;
				}
				return;

			case 16:

				switch ( keyCode ){
					case -5:
						// With iswin set, confirming plays the intro at normal speed. Otherwise it
						// goes to the message screen, where drawSendUI sends an already unlocked
						// player straight to loading.
						if(iswin)
						{
							isFast = false;
							state = 10 ;
						} else {
							state = 50;
						}
						break;

					case -2:
						drawoptionSelect++;
						if ( drawoptionSelect  >1) {
							drawoptionSelect  =0;
						}
						break;

					case -1:
						drawoptionSelect--;
						if(drawoptionSelect <0){
							drawoptionSelect = 1;
						}
						break;
				}
				return;

			case 7:

				switch( keyCode ){
					case -2:
						if(drawmenuSelect <=3){
							drawmenuSelect+=1;
							if( drawmenuSelect<4)
							{
								return;
							}
							drawmenuSelect = 0;
						}
						return;
					case -1:
						if(drawmenuSelect >=0){
							drawmenuSelect-=1;
							if( drawmenuSelect <0)
							{
								drawmenuSelect = 3;
								return;
							}
						}
						return;
					case -5:

						if(drawmenuSelect ==0){

							state = 2;
						}else if(drawmenuSelect ==1){

							state = 14;
						}else if(drawmenuSelect ==2){

							state = 1;
						}else if(drawmenuSelect ==3){

							state = 6;
						}
						drawmenuSelect = 0;
						return;
				}
				return;

			case 50:
				switch ( keyCode ){

					// Back to the main menu, with the stage reset to 1.
					case -7:
						state = 1;
						stagecounters =1;
						return;
					case -5:
					case -1:

						return;

					case -2:

						// Advances a page and wraps to 0 after the last one, using the pageCount
						// computed by drawSendUI.
						if(welcomePage < pageCount-1)
						{
							welcomePage+=1;
							return;

						}
						welcomePage=0;
						return;
					case -6:

						// Sends only while no more than defaultcount messages have been counted as
						// sent.
						if ( dxpcount <=defaultcount ) {
							sendsms ();
						}
						break;

				}
				return;

			case 15:

				switch ( keyCode )
				{
					// Only -6 leaves the pause screen. showNotify does nothing, so returning to
					// the app stays paused.
					case -6:
						state = 2;
						break;
				}
				break;
		}
	}

	//按键释放函数
	protected final void keyReleased ( int keyCode ) {
		if(state  ==2 ){
			hero.releaseKey();//放键时
		}
	}

	//图片数组
	public final Image[] loadImageArray(String filename) {

		Image[] tempimage = null;
		DataInputStream input = null;

		DataInputStream datainputstream = null;
		ByteArrayInputStream bytearrayinputstream = null;

		try{
			input = new DataInputStream(getClass().getResourceAsStream(filename));

			// This buffer also holds the size table, so wPictureNum * 2 must not exceed 1000,
			// which caps the count at 500.
			byte[] data = new byte[1000];

			char filesize;
			char wPictureNum;
			int i;
			input.readFully(data, 0, 4);

			// The XOR below runs after this stream is built. ByteArrayInputStream reads straight
			// from the array, so readChar sees the unmasked bytes.
			bytearrayinputstream = new ByteArrayInputStream(data);

			datainputstream = new DataInputStream(bytearrayinputstream);

			//解码文件头
			for(i = 0 ; i < 4 ; i++)
			{
				data[i] ^= 0xed;
			}

			filesize = datainputstream.readChar();

			wPictureNum = datainputstream.readChar();

			int[] pictureSizes = new int[wPictureNum];
			// One buffer is reused for every picture, so each pictureSizes entry must be no larger
			// than filesize.
			byte[] picture = new byte[filesize];
			System.gc();

			input.readFully(data, 0, wPictureNum * 2);

			bytearrayinputstream = new ByteArrayInputStream(data);

			datainputstream = new DataInputStream(bytearrayinputstream);

			for(i = 0 ; i < wPictureNum * 2 ; i++)
			{
				data[i] ^= 0xba;
			}
			for(i = 0;i < wPictureNum; i++)
			{
				pictureSizes[i] = datainputstream.readChar();
			}

			System.gc();
			tempimage = new Image[wPictureNum];
			for(i = 0; i<wPictureNum; i++)
			{
				tempimage[i] = null;
			}

			for (i = 0; i < wPictureNum; i++) {
				if(tempimage[i] == null)
				{
					input.readFully(picture, 0, pictureSizes[i]);

					for(int l = 0;l < pictureSizes[i] ; l++)
					{
						picture[l] ^= 0xcd;
					}

					// createImage uses only the first pictureSizes[i] bytes, so leftover bytes
					// from a larger earlier picture are ignored.
					tempimage[i] = Image.createImage(picture, 0, pictureSizes[i]);
				}
			}

		}catch(Exception ex){
			System.out.println("image array new" +ex.getMessage());
		}finally{
			try{
				input.close();
			}catch(Exception ex){
			}
		}

		return tempimage;
	}

	/**
	 * Called when the canvas is hidden. A game in progress moves to the pause screen with music
	 * stopped, and other screens keep their state.
	 */
	public final void hideNotify() {
		if (state == 2) {
			state = 15;
			playMusic((byte)0);
		}
	}

	public final void showNotify() {
	}

	/**
	 * Always fills the full 320x240 area in the given color.
	 */
	private static void fillScreen( Graphics g, int color)
	{
		final int width = 320;
		final int height = 240;
		g.setColor( color);
		g.fillRect( 0, 0, width, height);
	}

	/**
	 * Converts pixels to 20-pixel cells and indexes tileMap.tiles row by row. The second
	 * levelSizes entry of the current stage is the number of tiles per row. With 16 per row, (45,
	 * 30) gives column 2, row 1, index 2 + 16 = 18. The index is checked only against the whole
	 * array, and -1 is returned outside it. Integer division truncates toward zero, so x or y from
	 * -19 to -1 still count as cell 0.
	 */
	public final int tileAt ( int _x, int _y )
	{
		int h   = _x / 20;
		int v   = _y / 20;
		int num = h + v * tileMap.levelSizes[stagecounters][1];

		if ( num >= 0 && num < tileMap.tiles.length) {
			return tileMap.tiles[num];
		}
		return -1;
	}

	/**
	 * Same cell arithmetic as tileAt, but returns the array index instead of the tile value, or -1
	 * outside the array.
	 */
	public final int tileIndexAt( int _x, int _y ) {
		int h   = _x / 20;
		int v   = _y / 20;
		int num = h + v * tileMap.levelSizes[stagecounters][1];

		if( num >=0 && num < tileMap.tiles.length ) {
			return num;
		}
		return -1;
	}

	/**
	 * Each stage lists the tile values that can be walked on, and any other value counts as
	 * blocked. That includes -1 from tileAt outside the map and every tile on stages outside
	 * 1..10. Value 41 is walkable in every listed stage, and stage 8 allows only 41.
	 */
	public final boolean isBlocked ( int _x, int _y ) {
		switch ( stagecounters )
		{
			case 1:
				if  ( this.tileAt ( _x, _y ) == 14 ||
				      this.tileAt ( _x, _y ) == 15 ||
				      this.tileAt ( _x, _y ) == 16 ||
				      this.tileAt ( _x, _y ) == 17 ||
				      this.tileAt ( _x, _y ) == 18 ||
				      this.tileAt ( _x, _y ) == 19 ||
				      this.tileAt ( _x, _y ) == 41) {
					return false;
				}
				break;
			case 2:
				if  ( this.tileAt ( _x, _y ) == 21||
				      this.tileAt ( _x, _y ) == 24||
				      this.tileAt ( _x, _y ) == 41) {
					return false;
				}
				break;
			case 3:
			case 10:
				if  ( this.tileAt ( _x, _y ) == 14 ||
				      this.tileAt ( _x, _y ) == 15 ||
				      this.tileAt ( _x, _y ) == 16 ||
				      this.tileAt ( _x, _y ) == 17 ||
				      this.tileAt ( _x, _y ) == 18 ||
				      this.tileAt ( _x, _y ) == 19 ||
				      this.tileAt ( _x, _y ) == 41) {
					return false;
				}
				break;

			case 4:
			case 5:
			case 9:
				if  ( this.tileAt ( _x, _y ) == 14 ||
				      this.tileAt ( _x, _y ) == 15 ||
				      this.tileAt ( _x, _y ) == 16 ||
				      this.tileAt ( _x, _y ) == 17 ||
				      this.tileAt ( _x, _y ) == 18 ||
				      this.tileAt ( _x, _y ) == 19 ||
				      this.tileAt ( _x, _y ) == 21 ||
				      this.tileAt ( _x, _y ) == 22 ||
				      this.tileAt ( _x, _y ) == 23 ||
				      this.tileAt ( _x, _y ) == 24 ||
				      this.tileAt ( _x, _y ) == 25 ||
				      this.tileAt ( _x, _y ) == 26 ||
				      this.tileAt ( _x, _y ) == 41   	) {
					return false;
				}
				break;
			case 6:
				if  ( this.tileAt ( _x, _y ) == 14 ||
				      this.tileAt ( _x, _y ) == 15 ||
				      this.tileAt ( _x, _y ) == 16 ||
				      this.tileAt ( _x, _y ) == 17 ||
				      this.tileAt ( _x, _y ) == 18 ||
				      this.tileAt ( _x, _y ) == 19 ||
				      this.tileAt ( _x, _y ) == 20 ||
				      this.tileAt ( _x, _y ) == 41 ) {
					return false;
				}
				break;
			case 7:
				if  ( this.tileAt ( _x, _y ) == 21 ||
				      this.tileAt ( _x, _y ) == 22 ||
				      this.tileAt ( _x, _y ) == 23 ||
				      this.tileAt ( _x, _y ) == 24 ||
				      this.tileAt ( _x, _y ) == 25 ||
				      this.tileAt ( _x, _y ) == 26 ||
				      this.tileAt ( _x, _y ) == 41) {
					return false;
				}
				break;

			case 8:
				if  ( this.tileAt ( _x, _y ) == 41 ) {
					return false;
				}
				break;

			default:
				break;
		}
		return true;
	}

	/**
	 * 在新线程中的线程体
	 */
	public final void run() {
		while (true) {
			try {
				while (true) {
					Thread.sleep(100);
					repaint(0, 0, 320, 240);
				}
			} catch (InterruptedException e) {
				System.out.println("this is sleep time error = " + e);
			}
		}
	}

	// 游戏的故事背景
	String[] introLines;

	/**
	 *
	 * Method: drawIntroduction
	 *
	 * @param g
	 *
	 * 描述: 滚动绘出游戏的故事背景
	 *
	 */
	private void drawIntroduction(Graphics g) {

		try {

			g.setColor(0x2cf2bc);

			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL));
			if (introLines == null) {

				introLines = new String[]{ "     故 事 背 景     ", "                    ", "啊达博士是一位", "宝藏猎人，探索", "秘境、寻找宝藏", "是他毕生的爱好", "这一日他收到了", "一个来自东方的", "神秘邀请。一个", "匿名的雇主要求", "啊达博士帮助寻", "回隐匿在中国古", "老遗迹中的圣物", "“龙之心”并附", "上了简单的地图", "传说”龙之心”", "是目前世上所知", "最具有强大魔力", "的物品。啊达博", "士既然已经得到", "了地图，当然要", "一探究竟。不过", "旅途永远不会这", "么简单，阴险的", "敌人凶猛的野兽", "致命的陷阱，都", "在等待啊达博士", "挑战。同时啊达", "博士还需要深入", "地底世界，在一", "连串的考验中找", "回这神秘的”龙", "之心”并利用自", "己的智慧逃离险", "境。", ""};
			}
			// 调整坐标、输出文字

			if ((220 - counter + introLines.length * 20) > 0) {
				for (int i = 0; i < introLines.length; i++) {
					g.setColor(0x2cf2bc);

					g.drawString(introLines[i], 160, 220 - counter
							+ i * 20, Graphics.HCENTER | Graphics.TOP);
				}
				// Scrolls 2 pixels per frame, or 10 once the -6 key is pressed during it. The scroll
				// ends when 220 - counter + length*20 <= 0. For the 36 lines here that is counter
				// 940, or 470 frames at normal speed.
				if (isFast) {
					counter += 10;
				} else {
					counter += 2;
				}
			} else {
				// Clearing the lines makes the next visit rebuild them and scroll from the bottom
				// again with counter at 0.
				introLines = null;
				counter = 0;

				state = 11;
			}
			// 遮丑用的黑色矩形
			g.setColor(0x000000);
			g.fillRect(0, 0, 320, 30);

		} catch (Exception _e) {
			System.out.println("ffffffffffffffffffffffff");
		}
	}

	//结束语
	String[] endingLines;

	/**
	 * Same scrolling as drawIntroduction with 8 lines, ending when 220 - counter + 160 <= 0, that
	 * is at counter 380. That takes 190 frames at 2 pixels per frame, after which the main menu
	 * returns.
	 */
	private void drawEnding(Graphics g) {
		try {

			g.setColor(0x2cf2bc);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL));
			if (endingLines == null) {

				endingLines = new String[] { "     结束语     ", "                ", "啊达博士经过了", "智力体力和精神",
						"等众多考验终于", "找回了龙之心。", "并利用自己的智", "逃离了险境。" };

			}
			// 调整坐标、输出文字

			if ((220 - counter + endingLines.length * 20) > 0) {
				for (int i = 0; i < endingLines.length; i++) {
					g.setColor(0x2cf2bc);

					g
							.drawString(endingLines[i], 160, 220 - counter
									+ i * 20, Graphics.HCENTER | Graphics.TOP);
				}
				if (isFast) {
					counter += 10;
				} else {
					counter += 2;
				}
			} else {
				endingLines = null;
				counter = 0;

				state = 1;
			}
			// 遮丑用的黑色矩形
			g.setColor(0x000000);
			g.fillRect(0, 0, 320, 30);

		} catch (Exception e2) {
			System.out.println("ffffffffffffffffffffffff");
		}
	}

	// 总页数
	int pageCount;

	//绘画帮助
	private void drawhelp (Graphics g) {
		final String helpLines[] = {  "  故 事 背 景 "
				,  "             "
				,  "啊达博士是一位"
				,  "宝藏猎人，探索"
				,  "秘境、寻找宝藏"
				,  "是他毕生的爱好"
				,  "这一日他收到了"
				,  "一个来自东方的"
				,  "神秘邀请。一个"
				,  "匿名的雇主要求"
				,  "啊达博士帮助寻"
				,  "回隐匿在中国古"
				,  "老遗迹中的圣物"
				,  "“龙之心”并附"
				,  "上了简单的地图"
				,  "传说”龙之心”"
				,  "是目前世上所知"
				,  "最具有强大魔力"
				,  "的物品。啊达博"
				,  "士既然已经得到"
				,  "了地图，当然要"
				,  "一探究竟。不过"
				,  "旅途永远不会这"
				,  "么简单，阴险的"
				,  "敌人凶猛的野兽"
				,  "致命的陷阱，都"
				,  "在等待啊达博士"
				,  "挑战。同时啊达"
				,  "博士还需要深入"
				,  "地底世界，在一"
				,  "连串的考验中找"
				,  "回这神秘的”龙"
				,  "之心”并利用自"
				,  "己的智慧逃离险"
				,  "境。"
				,  ""
				,  "　游 戏 规 则  "
				,  ""
				,  "通过有小红旗标"
				,  "示的们恭喜过关"
				,  ""
				,  " 操 作 指 导 "
				,  "方向键上下左右"
				,  "控制主角的移动"
				,  "左软键暂停游戏"
				,  "右软键呼出菜单"
				,  ""
		};

		g.setColor( 0x00);
		g.fillRect( 0, 0, 320, 240);

		pageCount = (helpLines.length-1)/(8)+1;

		// counter is shared with other screens and is not reset on entering help, so any
		// out-of-range value is wrapped into 0..pageCount-1 here.
		if(counter >=pageCount ||counter <0){
			counter =(counter +pageCount)%pageCount;
		}

		int firstLine=counter*8;

		g.setColor ( 0x2cf2bc);
		g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		// Each line is drawn in three layers, grey at 2 pixels off, light at 1 pixel off and dark
		// in the centre, the same outline as drawOutline. The last page stops at the end of the
		// array.
		for(int j=0;j<8&&firstLine+j<helpLines.length;j++){

			//描边
			//第三层
			g.setColor(0x918f8f);
			g.drawString( helpLines[firstLine+j], 160-2, 10+j*20, Graphics.HCENTER | Graphics.TOP );
			g.drawString( helpLines[firstLine+j], 160+2, 10+j*20, Graphics.HCENTER | Graphics.TOP );
			g.drawString( helpLines[firstLine+j], 160, 10+j*20-2, Graphics.HCENTER | Graphics.TOP );
			g.drawString( helpLines[firstLine+j], 160, 10+j*20+2, Graphics.HCENTER | Graphics.TOP );
			//第二层
			g.setColor(0xfdf9f9);
			g.drawString( helpLines[firstLine+j], 160-1, 10+j*20, Graphics.HCENTER | Graphics.TOP );
			g.drawString( helpLines[firstLine+j], 160+1, 10+j*20, Graphics.HCENTER | Graphics.TOP );
			g.drawString( helpLines[firstLine+j], 160, 10+j*20-1, Graphics.HCENTER | Graphics.TOP );
			g.drawString( helpLines[firstLine+j], 160, 10+j*20+1, Graphics.HCENTER | Graphics.TOP );
			//第一层
			g.setColor(0x241f20);

			g.drawString( helpLines[firstLine+j], 160, 10+j*20, Graphics.HCENTER | Graphics.TOP );
		}
		g.setColor(0xffffff);
		// The arrows show only where another page exists in that direction.
		if(counter !=0){
			// "<<" starts at x 160, and ">>" ends there.
			g.drawString( "<<", 160, 200, Graphics.LEFT | Graphics.TOP );
		}
		if(counter !=pageCount -1){
			g.drawString( ">>", 160, 200, Graphics.RIGHT | Graphics.TOP );
		}
	}

	//绘画游戏的关于
	String[] aboutLines;

	/**
	 * Builds the lines once and then draws each one outlined, 30 pixels apart starting at y 20,
	 * centred at x 160.
	 */
	private void drawAbout ( Graphics g) {

		if(aboutLines==null)
		{
			aboutLines = new String[] {
					"发行公司:"
					,  "示例公司"
					,  "客服电话："
					,  "8000000000"
					,  "客服邮箱："
					,  "support@mail.example"
			};
		}

		g.setColor( 0x00);

		g.fillRect( 0, 0, 176, 208);

		g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));

		for(int i=0;i<aboutLines.length;i++){
			drawOutline(g,aboutLines[i],160,20+i*30);
		}
	}

	/**
	 * 绘制描边文字
	 */
	private static void drawOutline( Graphics g ,String sz, int x, int y )
	{
		g.setColor( 0x918f8f);
		g.drawString( sz, x-2, y, Graphics.HCENTER | Graphics.TOP );
		g.drawString( sz, x+2, y, Graphics.HCENTER | Graphics.TOP );
		g.drawString( sz, x, y-2, Graphics.HCENTER | Graphics.TOP );
		g.drawString( sz, x, y+2, Graphics.HCENTER | Graphics.TOP );
		g.setColor( 0xfdf9f9);
		g.drawString( sz, x-1, y, Graphics.HCENTER | Graphics.TOP );
		g.drawString( sz, x+1, y, Graphics.HCENTER | Graphics.TOP );
		g.drawString( sz, x, y-1, Graphics.HCENTER | Graphics.TOP );
		g.drawString( sz, x, y+1, Graphics.HCENTER | Graphics.TOP );

		g.setColor( 0x241f20 );
		g.drawString( sz, x, y, Graphics.HCENTER | Graphics.TOP );
	}

	//声音
	private void loadMusic(String strMusicPath){
		try{
			if( player != null ){
				player.stop();
			}
			if( stream != null ){
				stream.close();
			}
			stream = strMusicPath.getClass().getResourceAsStream( strMusicPath );
			player=Manager.createPlayer( stream, "audio/midi");
			player.realize();
			player.setLoopCount( -1);
		}catch(Exception ex){
			System.out.println("this is LoadMusic Error"+ex);
		}
	}

	/**
	 * Mode 1 starts the player, and any other mode stops it. paint calls this on every frame with
	 * the mode for the current state. A missing player makes it do nothing.
	 */
	private void playMusic(byte mode){
		try{
			if( player == null ){
				return;
			}
			if( mode != 1 ){
				player.stop();
				return;
			}
			player.start();
		}catch(Exception ex){
			System.out.println("this is PlayMusic Error"+ex);
		}
	}

	//选项
	private void drawoption(Graphics g) {
		fillScreen( g, 0x000000);
		g.setFont ( Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE));
		//设置文本的颜色
		g.setColor ( 0x00ffff);

		g.drawString ( "声音", 120, 40+20, Graphics.HCENTER | Graphics.TOP );
		g.drawString ( "声音", 120, 40+60, Graphics.HCENTER | Graphics.TOP );
		g.drawString ( "开", 200, 40+20, Graphics.HCENTER | Graphics.TOP );
		g.drawString ( "关", 200, 40+60, Graphics.HCENTER | Graphics.TOP );

		if(drawoptionSelect ==0){
			g.setColor( 0xffff00);
			g.drawRect( 95, 55, 115, 30);
		}else {
			g.setColor( 0xffff00);

			g.drawRect( 95, 95, 115, 30);
		}
	}

	// 圆弧遮罩收拢后进入游戏
	private void drawTransition ( Graphics g ){

		g.setColor( 0x000000);
		g.fillRect( 0,0, 320, 240 );

		try{
			tileMap.drawMap( g );
		}
		catch ( Exception e ) {
			System.out.println( "3213213123213212= " + e );
		}

		if ( counter <= 24 ) {
			g.setColor( 0x000000);
		}

		if ( counter < 22 ) {
			for ( int i = 0; i < 4 ; i++ ) {
				g.fillArc( -80, -50, 460, 350, 360 - i*90, 90 - counter * 4 );
			}
		}
		counter +=2;

		if ( counter == 24) {
			//进入到游戏
			state = 2;
			counter = 0;
		}
	}

	/**
	 * Text before the first '#' is skipped. If there is none, wrapping starts at index 0, as it
	 * does for welcome. Each line grows one character at a time until it is wider than width in
	 * the given font. A '\n' also ends a line. The Vector grows by one element at a time and is
	 * copied into an array at the end.
	 */
	private static String[] wrapText(String text, Font font, int width) {
		// 放在Vector中,算好行数在转成String[]
		Vector v = new Vector(1, 1);

		int i = 0;
		int checkpoint = 0;// 取出段首#的位置
		int strInLine = 0; // 行内字串的位置
		for (i = 0; i < text.length(); i++) {
			if (text.charAt(i) == '#') {
				checkpoint = i + 1;
				break;
			}
		}
		// 循环处理所有字串,i当前字符的位置
		for (i = checkpoint; i < text.length();) {
			// Measures the current line including the character just added. If that is too wide,
			// the line ends before it, and that character starts the next line.
			if (font.stringWidth(text.substring(strInLine, ++i)) > width) { // 若超宽度
				i--;
				v.addElement(text.substring(strInLine, i));
				strInLine = i;
			}
			if (text.charAt(i) == '\n') { // 强制换行
				if (strInLine != i - 1) {
					v.addElement(text.substring(strInLine, i));
				}
				i++;// 处理下一个字符
				strInLine = i;
			}
			// 结尾换行
			if (i == (text.length() - 1)) {
				v.addElement(text.substring(strInLine, i - 1));
				break;
			}
		}
		String[] arr = new String[v.size()];
		for (i = 0; i < arr.length; i++) {
			arr[i] = (String) v.elementAt(i);
		}
		return arr;
	}
}
