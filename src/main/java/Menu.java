/*
 * Runs the game's menu screens. A single Menu holds a screen type, a list of item codes with a
 * count, and a selection index. setActive builds the item list for a type and resets the
 * selection. draw skips repainting unless a redraw is pending or the screen animates, and
 * otherwise hands off by type to a renderer. keyPressed moves the selection, swaps help pages or
 * feeds multi-tap name entry; on FIRE it calls activateItem, which changes GameScreen settings or
 * starts a game. The fields selected, position and animTick mean different things on different
 * screens, and keyPressed and setActive both do nothing while inputEnabled is false.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Menu {

	/**
	 * Set by keyPressed and setActive; draw clears it when it paints and returns early while it is
	 * false, unless alwaysDraw is set.
	 */
	private boolean needRedraw;
	/**
	 * True for the logo, name-entry and help screens, which animate, so draw repaints them on
	 * every call whatever needRedraw says.
	 */
	private boolean alwaysDraw;
	/**
	 * While false, keyPressed and setActive both return at once; activateItem clears it around the
	 * melody and language toggles.
	 */
	private boolean inputEnabled;

	/**
	 * Number of draw calls that stage 3 of the splash sequence waits before the splash image is
	 * drawn.
	 */
	private static final int LOGO_PAUSE = 20;

	/**
	 * Item codes stored in items; getItemText turns each into a label and activateItem into an
	 * action, so the values only need to be distinct.
	 */
	private static final byte ITEM_ABOUT = 3;
	private static final byte ITEM_BACK = 7;
	private static final byte ITEM_PERFORMANCE = 13;
	private static final byte ITEM_FON = 26;
	private static final byte ITEM_DECK = 25;
	private static final byte ITEM_CONTINUE = 0;
	private static final byte ITEM_DEAL = 24;
	private static final byte ITEM_DRAW = 22;
	private static final byte ITEM_EXIT = 4;
	private static final byte ITEM_LUCKY5 = 18;
	private static final byte ITEM_DIFFICULTY = 21;
	private static final byte ITEM_HELP = 1;
	private static final byte ITEM_RUSSIAN = 20;
	private static final byte ITEM_LANGUAGE = 19;
	private static final byte ITEM_MELODY = 9;
	private static final byte ITEM_NEW_GAMES = 6;
	private static final byte ITEM_NO = 11;
	private static final byte ITEM_OPTIONS = 2;
	private static final byte ITEM_OPTIONS2 = 27;
	private static final byte ITEM_POKER = 17;
	private static final byte ITEM_PRACTICE = 14;
	private static final byte ITEM_RETURN = 8;
	private static final byte ITEM_HI_SCORES = 15;
	private static final byte ITEM_SOLITAIRE = 16;
	private static final byte ITEM_TABLE1 = 28;
	private static final byte ITEM_TABLE2 = 29;
	private static final byte ITEM_SOUNDS = 5;
	private static final byte ITEM_START = 23;
	private static final byte ITEM_ON_TIME = 12;
	private static final byte ITEM_YES = 10;
	/**
	 * On list screens, an index into items; on help screens, the first line shown; on name entry,
	 * the character column (0 to 4); on the logo screen, the splash stage (0 to 5).
	 */
	private byte selected = 0;

	/**
	 * Screen codes held in type. TYPE_HELP_0 and TYPE_HELP_1 are consecutive, which keyPressed
	 * depends on when it steps between help pages with type - 1 and type + 1.
	 */
	public static final byte TYPE_ASK = 15;
	public static final byte TYPE_CONTINUE = 17;
	public static final byte TYPE_DIFFICULTY = 7;
	public static final byte TYPE_ENTER_NAME = 11;
	public static final byte TYPE_FIVE = 10;
	public static final byte TYPE_FOPTION = 14;
	public static final byte TYPE_HELP_0 = 4;
	public static final byte TYPE_HELP_1 = 5;
	public static final byte TYPE_INGAME = 3;
	public static final byte TYPE_LANGUAGE = 12;
	public static final byte TYPE_LOADING = 19;
	public static final byte TYPE_LOGO = 0;
	public static final byte TYPE_MAIN = 1;
	public static final byte TYPE_NEWGAMES = 16;
	public static final byte TYPE_OPTIONS = 2;
	public static final byte TYPE_OPTIONS2 = 18;
	public static final byte TYPE_POKER = 9;
	public static final byte TYPE_SCORES = 6;
	public static final byte TYPE_SOLITAIRE = 8;
	public static final byte TYPE_SOPTION = 13;

	private GameScreen gameScreen;

	/**
	 * Number of help lines drawn per page; the controls page derives its scroll range from it in
	 * setActive.
	 */
	private byte visibleRows;
	/**
	 * Stays -1 from the constructor until the first setActive, and draw paints nothing for it.
	 */
	public byte type;

	private Image arrows;
	/**
	 * Number of valid entries in items on list screens. On help screens it is the scroll limit for
	 * selected, and on name entry it is the number of character columns (5).
	 */
	private byte itemCount;
	/**
	 * Nine slots; the largest list built is the eight-entry in-game menu for game 2.
	 */
	private byte[] items;
	private Image splash;
	public Image logo;

	/**
	 * Set once a record is saved through Yes; after that, FIRE on the scores screen calls
	 * gameScreen.quit instead of going back to the main menu.
	 */
	private boolean recordAdded;
	/**
	 * Time of the last digit pressed on name entry; -1 means no letter is pending, so draw's
	 * timeout does not advance the column.
	 */
	private long lastKeyTime;
	/**
	 * Previous digit key; pressing a different digit while a letter is pending moves on to the
	 * next column.
	 */
	private int lastKey;
	/**
	 * Counter for the splash stage timers, the bobbing help arrows and the name-entry cursor
	 * blink, and the step added to position in drawMenuList.
	 */
	private int animTick;
	/**
	 * The logo's y coordinate during the splash, the record row during name entry, and a bouncing
	 * value in drawMenuList.
	 */
	private int position;
	/**
	 * Milliseconds after which a pending multi-tap letter is committed and the cursor moves to the
	 * next column.
	 */
	private static final int KEY_DELAY = 1000;

	/**
	 * Loads the three images. A failed load is swallowed and leaves the remaining images null, and
	 * type stays -1 until setActive is called.
	 */
	public Menu(GameScreen gameScreen) {
		splash = null;
		arrows = null;
		logo = null;
		alwaysDraw = false;
		inputEnabled = true;
		needRedraw = false;
		recordAdded = false;
		lastKeyTime = 0L;
		lastKey = 0;
		animTick = 0;
		position = 0;
		// With 16 rows, the controls page gets itemCount 15 - 16 = -1 in setActive.
		visibleRows = 16;
		type = -1;
		items = new byte[9];
		itemCount = 0;
		this.gameScreen = gameScreen;

		try {
			logo = Image.createImage("/img/logo.png");
			splash = Image.createImage("/img/zastavka.png");
			arrows = Image.createImage("/img/strelki.png");
		} catch (Exception exception1) {
		}
	}

	/**
	 * Multi-tap editing of the current name character. Each digit key maps to a letter range from
	 * nextChar to lastChar plus the digit itself; a press steps the character forward, and after
	 * lastChar it wraps to the digit. Example for key '2' starting from '.': '/' is outside
	 * 'A'..'C', so the character becomes 'A', then 'B', then 'C', then '2'; the next press gives
	 * '3', which is out of range, so it wraps back to 'A'.
	 */
	private void cycleLetter(int keyCode) {
		int nextChar = ' ';
		int lastChar = ' ';
		int defaultChar = '0';

		switch (keyCode) {
		case '0':
			nextChar = ' ';
			lastChar = ' ';
			defaultChar = '0';
			break;

		// For '0' and '1' the range is the single character ' ', so presses alternate between a
		// space and the digit: '.' goes to '/', which is out of range, so it becomes ' '; the next
		// press turns ' ' into '1'.
		case '1':
			nextChar = ' ';
			lastChar = ' ';
			defaultChar = '1';
			break;

		case '2':
			nextChar = 'A';
			lastChar = 'C';
			defaultChar = '2';
			break;

		case '3':
			nextChar = 'D';
			lastChar = 'F';
			defaultChar = '3';
			break;

		case '4':
			nextChar = 'G';
			lastChar = 'I';
			defaultChar = '4';
			break;

		case '5':
			nextChar = 'J';
			lastChar = 'L';
			defaultChar = '5';
			break;

		case '6':
			nextChar = 'M';
			lastChar = 'O';
			defaultChar = '6';
			break;

		case '7':
			nextChar = 'P';
			lastChar = 'S';
			defaultChar = '7';
			break;

		case '8':
			nextChar = 'T';
			lastChar = 'V';
			defaultChar = '8';
			break;

		case '9':
			nextChar = 'W';
			lastChar = 'Z';
			// Falling into default has no effect, because default only breaks.
			defaultChar = '9';
			// fall through

		default:
			break;
		}

		// The slot is position * 3 + selected; with the row 0 that setPlace(0) sets, the columns
		// map to plName[0..4], the slots setPlace resets.
		if (gameScreen.plName[position * 3 + selected] == lastChar) {
			gameScreen.plName[position * 3 + selected] = (char) defaultChar;
		} else {
			gameScreen.plName[position * 3 + selected]++;

			if (gameScreen.plName[position * 3 + selected] < nextChar
					|| gameScreen.plName[position * 3 + selected] > lastChar) {
				gameScreen.plName[position * 3 + selected] = (char) nextChar;
			}
		}
	}

	/**
	 * Opens the main menu only when called from outside a game and GameScreen reports that no game
	 * exists; otherwise it does nothing.
	 */
	public void commandAction(boolean isInGame) {
		if (!isInGame && !gameScreen.gameCreated()) {
			setActive(TYPE_MAIN);
		}
	}

	private String getControlText(int i) {
		switch (i) {
		case 0:
			return gameScreen.st.get("2,UP-cursor up.");

		case 1:
			return gameScreen.st.get("8,DOWN-cursor down.");

		case 2:
			return gameScreen.st.get("4,LEFT-cursor left.");

		case 3:
			return gameScreen.st.get("6,RIGHT-cursor right.");

		default:
			switch (gameScreen.game) {
			case 1:
				switch (i) {
				case 4:
					return gameScreen.st.get("5,OK-Choose card,");

				case 5:
					return gameScreen.st.get("Move the chosen card");

				case 6:
					return gameScreen.st.get("to the cursor,");

				case 7:
					return gameScreen.st.get("Flip card (turn it).");

				case 8:
					return gameScreen.st.get("3-move cursor on a pack.");

				default:
					return null;
				}

			case 2:
				switch (i) {
				case 4:
					return gameScreen.st.get("5,OK-Move the card ");

				case 5:
					return gameScreen.st.get("to the cursor");

				default:
					return null;
				}

			case 3:
				switch (i) {
				case 4:
					return gameScreen.st.get("5,OK-Choice of action");

				case 5:
					return gameScreen.st.get("    ");

				default:
					return null;
				}

			default:
				return null;
			}
		}
	}

	/**
	 * Paints the current screen when needed and returns 30 only while the logo screen is active,
	 * otherwise 0. Types with no case here (-1, TYPE_CONTINUE, TYPE_LOADING) paint nothing.
	 */
	public int draw() {
		// Screens without alwaysDraw repaint once for each setting of needRedraw.
		if (!alwaysDraw) {
			if (!needRedraw) {
				return 0;
			}

			needRedraw = false;
		}

		switch (type) {
		case TYPE_ASK:
			drawConfirm();
			break;

		case TYPE_ENTER_NAME:
			// multi-tap timeout: move to the next letter
			if (lastKeyTime != -1L
					&& KEY_DELAY < System.currentTimeMillis() - lastKeyTime) {
				// A letter has been pending for more than 1000 ms, so it is committed by moving to
				// the next column (wrapping after the fifth), and lastKeyTime is reset so this
				// happens only once per letter.
				selected++;
				if (selected >= itemCount) {
					selected = 0;
				}

				lastKeyTime = -1L;
			}

			drawEnterName();
			break;

		case TYPE_SCORES:
			drawHighScores();
			break;

		case TYPE_HELP_1:
		case TYPE_HELP_0:
			drawHelp();
			break;

		case TYPE_OPTIONS2:
		case TYPE_INGAME:
			drawMenuList();
			break;

		case TYPE_LOGO:
			drawSplash();
			return 30;

		case TYPE_MAIN:
		case TYPE_OPTIONS:
		case TYPE_DIFFICULTY:
		case TYPE_SOLITAIRE:
		case TYPE_POKER:
		case TYPE_FIVE:
		case TYPE_LANGUAGE:
		case TYPE_NEWGAMES:
			drawMenuItems();
			break;

		default:
			break;
		}

		return 0;
	}

	/**
	 * Draws the Yes/No list over the splash, then the question 35 pixels above the bottom edge.
	 */
	private void drawConfirm() {
		drawMenuItems();
		gameScreen.drawString(gameScreen.st.get("Are.you.sure?"), 10,
				GameScreen.scrH - 35, false, false);
	}

	/**
	 * Paints a black page with a title, then up to visibleRows lines starting at line index
	 * selected, so selected works as the scroll offset. The loop stops at the first null line.
	 * Arrows show whether scrolling up or down is possible, and animTick runs from 0 to 9 so they
	 * bob by 0 to 4 pixels.
	 */
	private void drawHelp() {
		gameScreen.scrGrap.setColor(0);
		gameScreen.scrGrap.fillRect(0, 0, GameScreen.scrW, GameScreen.scrH);
		int titleY = GameScreen.strH << 1;
		int lineH = GameScreen.strH;

		switch (type) {
		case TYPE_HELP_0:
			gameScreen.drawString(gameScreen.st.get("Help"), 0, titleY, true,
					false);
			break;

		case TYPE_HELP_1:
			gameScreen.drawString(gameScreen.st.get("Controls"), 0, titleY,
					true, false);
			break;
		}

		titleY += GameScreen.strH;

		for (byte b = 0; b < visibleRows; b++) {
			String s = null;

			switch (type) {
			case TYPE_HELP_0:
				s = getHelpText(selected + b);
				break;

			case TYPE_HELP_1:
				s = getControlText(selected + b);
				break;
			}

			// y advances before the null check, so the first text line sits two rows below the
			// title.
			titleY += lineH;
			if (s == null) {
				break;
			}

			gameScreen.scrGrap.setColor(0xffffff);
			gameScreen.scrGrap.drawString(s, 5, titleY, Graphics.TOP
					| Graphics.LEFT);
		}

		gameScreen.scrGrap.setColor(0xffffff);
		if (selected > 0 && itemCount > 0) {
			gameScreen.drawTriangle(GameScreen.scrW >> 1, (GameScreen.strH << 1) + 5
					- (animTick >> 1), 0, 5);
		}

		// On the controls page itemCount is -1, so this test is always false and no down arrow
		// appears; moveSelection cannot scroll that page either.
		if (selected < itemCount - 1) {
			gameScreen.drawTriangle(GameScreen.scrW >> 1, ((visibleRows + 1) * lineH)
					+ 30 + (animTick >> 1), 1, 5);
		}

		animTick++;
		if (animTick >= 10) {
			animTick = 0;
		}
	}

	/**
	 * Draws the in-game list as a box 160 pixels wide, centred on the screen, with a highlight bar
	 * under the selected row while input is enabled.
	 */
	private void drawMenuList() {
		int menuW = 160;
		int menuH = (itemCount * GameScreen.strH) + 12;
		// The top row is placed from the height computed from itemCount; the TYPE_OPTIONS2
		// override below changes only the frame, which then uses a seven-row height.
		int menuY = ((GameScreen.scrH - menuH) + 10) >> 1;

		if (type == TYPE_OPTIONS2) {
			menuH = 7 * GameScreen.strH + 10;
		}

		gameScreen.scrGrap.setColor(0);
		gameScreen.scrGrap.fillRect((GameScreen.scrW - menuW) >> 1,
				(GameScreen.scrH - menuH) >> 1, menuW, menuH + 4);

		for (byte b = 0; b < itemCount; b++) {
			if (b == selected && inputEnabled) {
				gameScreen.scrGrap.setColor(0xaaaa77);
				gameScreen.scrGrap.fillRect((GameScreen.scrW - menuW) >> 1, menuY, menuW,
						GameScreen.strH);
				// Adds animTick to position and reverses the step at the ends, so from 2 with step
				// 1 it goes 3, 4, 5, then flips and falls back to 1.
				position += animTick;
				if (position >= 5 || position <= 1) {
					animTick = -animTick;
				}
			}

			// menuY advances before the label is drawn, so each label sits one row below the y
			// where its highlight bar starts.
			menuY += GameScreen.strH;
			gameScreen.drawString(getItemText(b), 0, menuY, true, false);
		}

		gameScreen.scrGrap.setColor(0xffffff);
		gameScreen.scrGrap.drawRect((GameScreen.scrW - menuW) >> 1, (GameScreen.scrH - menuH) >> 1, menuW, menuH + 2);
	}

	/**
	 * Six-stage splash sequence driven by selected, one step per draw call. Stage 0 reloads the
	 * logo, clears the screen and places the logo half its height below the bottom edge. Stage 1
	 * raises it one pixel per call until its centre reaches mid-screen, then drops it. Stage 2
	 * reloads the splash, stage 3 waits LOGO_PAUSE calls, stage 4 draws the splash once, and stage
	 * 5 waits 100 calls before opening the main menu.
	 */
	private void drawSplash() {
		switch (selected) {
		case 0:
			try {
				// Reloaded here because stage 1 and a keypress on the logo screen both set logo to
				// null.
				logo = Image.createImage("/img/logo.png");
			} catch (Exception exception1) {
			}

			gameScreen.scrGrap.setColor(0);
			gameScreen.scrGrap.fillRect(0, 0, GameScreen.scrW, GameScreen.scrH);
			position = GameScreen.scrH + (logo.getHeight() >> 1);
			selected++;
			break;

		case 1:
			gameScreen.scrGrap.drawImage(logo, GameScreen.scrW >> 1, position, Graphics.HCENTER | Graphics.VCENTER);
			position--;
			if (position <= GameScreen.scrH >> 1) {
				logo = null;
				selected++;
			}
			break;

		case 2:
			try {
				splash = Image.createImage("/img/zastavka.png");
			} catch (Exception exception) {
			}

			animTick = 0;
			selected++;
			break;

		case 3:
			animTick++;
			if (animTick >= LOGO_PAUSE) {
				selected++;
			}
			break;

		case 4:
			gameScreen.scrGrap.drawImage(splash, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
			animTick = 0;
			selected++;
			break;

		case 5:
			animTick++;
			if (animTick >= 100) {
				setActive(TYPE_MAIN);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Draws the splash, then stacks the labels at x = 15 so that the last item sits one line above
	 * the bottom and the earlier ones above it. Example with itemCount 5: item 0 is at scrH - strH
	 * - 4 * strH and item 4 at scrH - strH. The arrows image is anchored bottom-right at (25, y +
	 * 3) of the selected row.
	 */
	private void drawMenuItems() {
		int textX = 15;
		int lineH = GameScreen.strH;
		int baseY = 0;

		gameScreen.scrGrap.drawImage(splash, GameScreen.scrW >> 1, GameScreen.scrH >> 1,
				Graphics.HCENTER | Graphics.VCENTER);

		for (byte b = 0; b < itemCount; b++) {
			baseY = GameScreen.scrH - lineH - (GameScreen.strH * ((itemCount - b) - 1));
			gameScreen.drawString(getItemText(b), textX, baseY, false, false);
		}

		baseY = GameScreen.scrH - lineH - (GameScreen.strH * ((itemCount - selected) - 1));
		gameScreen.scrGrap.drawImage(arrows, textX + 10, baseY + 3,
				Graphics.BOTTOM | Graphics.RIGHT);
	}

	/**
	 * Draws the splash, the records table (mode 0), the prompt and a blinking underline. The
	 * underline shows while animTick / 5 is even, which gives 5 calls on and 5 calls off.
	 */
	private void drawEnterName() {
		gameScreen.scrGrap.drawImage(splash, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
		gameScreen.drawRecords((byte) 0);
		gameScreen.drawString(gameScreen.st.get("Enter.Name"), 0, GameScreen.strH << 1, true, false);
		animTick++;
		if ((animTick / 5) % 2 == 0) {
			gameScreen.scrGrap.setColor(0xffffff);

			// The cursor x is scrW / 2 + selected * strW - 22. The y starts six text lines down
			// and steps strH + 3 per record row, taken from position % 10.
			gameScreen.scrGrap.fillRect((GameScreen.scrW >> 1) + (selected * gameScreen.strW) - 22,
					GameScreen.strH * 6 + (position % 10) * (GameScreen.strH + 3) + 1,
					gameScreen.strW, 2);
		}
	}

	/**
	 * Same background as the other list screens; the records table is drawn in mode 1 rather than
	 * the name-entry mode 0.
	 */
	private void drawHighScores() {
		gameScreen.scrGrap.drawImage(splash, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
		gameScreen.drawRecords((byte) 1);
	}

	/**
	 * Maps the code in items[i] to its label. Toggle items show the current GameScreen setting, so
	 * a flip in activateItem appears on the next redraw. Deck and background labels append the
	 * current number, and unknown codes give null.
	 */
	private String getItemText(byte i) {
		switch (items[i]) {
		case ITEM_CONTINUE:
			return gameScreen.st.get("Continue");

		case ITEM_HELP:
			return gameScreen.st.get("Help");

		case ITEM_OPTIONS:
		case ITEM_OPTIONS2:
			return gameScreen.st.get("Options");

		case ITEM_ABOUT:
			return gameScreen.st.get("About");

		case ITEM_EXIT:
			return gameScreen.st.get("Exit");

		case ITEM_SOUNDS:
			return gameScreen.Sounds ? gameScreen.st.get("Sounds.ON") : gameScreen.st.get("Sounds.OFF");

		case ITEM_NEW_GAMES:
			return gameScreen.st.get("New.Games");

		case ITEM_BACK:
			return gameScreen.st.get("Back");

		case ITEM_RETURN:
			return gameScreen.st.get("Return");

		case ITEM_MELODY:
			return gameScreen.Melody ? gameScreen.st.get("Melody.ON") : gameScreen.st.get("Melody.OFF");

		case ITEM_YES:
			return gameScreen.st.get("Yes");

		case ITEM_NO:
			return gameScreen.st.get("No");

		case ITEM_ON_TIME:
			return gameScreen.st.get("On.time");

		case ITEM_PERFORMANCE:
			return gameScreen.st.get("performance");

		case ITEM_PRACTICE:
			return gameScreen.st.get("Practice");

		case ITEM_HI_SCORES:
			return gameScreen.st.get("HI-Scores");

		case ITEM_SOLITAIRE:
			return gameScreen.st.get("Solitaire");

		case ITEM_POKER:
			return gameScreen.st.get("Poker");

		case ITEM_LUCKY5:
			return gameScreen.st.get("Lucky.5");

		case ITEM_LANGUAGE:
			return gameScreen.st.get("Language");

		case ITEM_RUSSIAN:
			return gameScreen.st.get("\u0420\u0443\u0441\u0441\u043A\u0438\u0439"); // "Русский"

		case ITEM_DIFFICULTY:
			return gameScreen.hard ? gameScreen.st.get("Difficult") : gameScreen.st.get("Standard");

		case ITEM_DRAW:
			return gameScreen.draw1 ? gameScreen.st.get("Draw.1") : gameScreen.st.get("Draw.3");

		case ITEM_START:
			return gameScreen.st.get("Start");

		case ITEM_DEAL:
			return gameScreen.st.get("DEAL");

		case ITEM_DECK:
			return gameScreen.st.get("Deck.") + gameScreen.rubaha;

		case ITEM_FON:
			return gameScreen.st.get("Fon.") + gameScreen.fonn;

		case ITEM_TABLE1:
			return gameScreen.st.get("Table.1");

		case ITEM_TABLE2:
			return gameScreen.st.get("Table.2");
		}
		return null;
	}

	/**
	 * Returns line i of the rules page for the current game, or null past the end, which stops
	 * drawHelp. Some indices return an empty string directly as spacer lines. setActive limits
	 * scrolling to 28, 53 or 46 for games 1, 2 and 3.
	 */
	private String getHelpText(int i) {
		switch (gameScreen.game) {
		case 1:
			switch (i) {
			case 30:
				return "";

			case 0:
				return gameScreen.st.get("Stack all cards by colours");

			case 1:
				return gameScreen.st.get("starting with aces,then 2\u2019s");

			case 2:
				return gameScreen.st.get(" and finishing with kings.");

			case 3:
				return gameScreen.st.get("Cards are dealt in groups of ");

			case 4:
				return gameScreen.st.get("3 or dealt in singles.");

			case 5:
				return gameScreen.st.get("You can only put cards on ");

			case 6:
				return gameScreen.st.get("cards of higher value ");

			case 7:
				return gameScreen.st.get("(queen on a king, etc.),");

			case 8:
				return gameScreen.st.get("alternating black and red.");

			case 9:
				return gameScreen.st.get("You can only put a king");

			case 10:
				return gameScreen.st.get(" on an empty place.");

			case 11:
				return gameScreen.st.get(" ");

			case 12:
				return gameScreen.st.get("  ");

			case 13:
				return gameScreen.st.get("   ");

			case 14:
				return gameScreen.st.get("    ");

			case 15:
				return gameScreen.st.get("     ");

			case 16:
				return gameScreen.st.get("    Modes: ");

			case 17:
				return gameScreen.st.get("Draw 1 - Deal by one card.");

			case 18:
				return gameScreen.st.get("Draw 3 - Deal by three cards.");

			case 19:
				return gameScreen.st.get("Standard - game without");

			case 20:
				return gameScreen.st.get("restrictions on cycles ");

			case 21:
				return gameScreen.st.get("through the deck.");

			case 22:
				return gameScreen.st.get("Difficult-game with limitation");

			case 23:
				return gameScreen.st.get("of cycles through the deck ");

			case 24:
				return gameScreen.st.get("(if the mode <Draw 1>");

			case 25:
				return gameScreen.st.get("is chosen, then you can cycle");

			case 26:
				return gameScreen.st.get("through the deck, the mode");

			case 27:
				return gameScreen.st.get("<Draw 3> then you can");

			case 28:
				return gameScreen.st.get("cycle through the deck ");

			case 29:
				return gameScreen.st.get("3 times).");

			case 31:
				return gameScreen.st.get("bet = 50");

			case 32:
				return gameScreen.st.get("Prize :");

			case 33:
				return gameScreen.st.get("Standard");

			case 34:
				return gameScreen.st.get("Draw 1  = 250");

			case 35:
				return gameScreen.st.get("Draw 3  = 750");

			case 36:
				return gameScreen.st.get("Difficult");

			case 37:
				return gameScreen.st.get("Draw 1  = 2500");

			case 38:
				return gameScreen.st.get("Draw 3  = 5000");
			}
			return null;

		case 2:
			switch (i) {
			case 20:
			case 33:
				return "";

			case 0:
				return gameScreen.st.get("There are 4 rows by 5");

			case 1:
				return gameScreen.st.get("places for cards.");

			case 2:
				return gameScreen.st.get("In each row you have to");

			case 3:
				return gameScreen.st.get("collect combinations of");

			case 4:
				return gameScreen.st.get("cards in the same way as");

			case 5:
				return gameScreen.st.get("in poker.");

			case 6:
				return gameScreen.st.get("You can place a card on any");

			case 7:
				return gameScreen.st.get("empty space, but then");

			case 8:
				return gameScreen.st.get("you can\u2019t move it.");

			case 9:
				return gameScreen.st.get("When the row is filled and");

			case 10:
				return gameScreen.st.get("a combination has occurred,");

			case 11:
				return gameScreen.st.get("the row is disappearing and");

			case 12:
				return gameScreen.st.get("points are totalled.");

			case 13:
				return gameScreen.st.get("You can move cards to");

			case 14:
				return gameScreen.st.get("empty spaces then.");

			case 15:
				return gameScreen.st.get("If the row is filled and");

			case 16:
				return gameScreen.st.get("there is no combination,then");

			case 17:
				return gameScreen.st.get("this row becomes blocked.");

			case 18:
				return gameScreen.st.get("When all rows are blocked,");

			case 19:
				return gameScreen.st.get("the game is over.");

			case 21:
				return gameScreen.st.get("Modes:");

			case 22:
				return gameScreen.st.get("On time - You have to get");

			case 23:
				return gameScreen.st.get("a combination in a given");

			case 24:
				return gameScreen.st.get("amount of time.With each");

			case 25:
				return gameScreen.st.get("level the time decreases.");

			case 26:
				return gameScreen.st.get("Practice - ");

			case 27:
				return gameScreen.st.get("Without time and tasks.");

			case 28:
				return gameScreen.st.get("Performance - You have to");

			case 29:
				return gameScreen.st.get("make certain combinations.");

			case 30:
				return gameScreen.st.get("With each next level");

			case 31:
				return gameScreen.st.get("the combinations become");

			case 32:
				return gameScreen.st.get("more difficult.");

			case 34:
				return gameScreen.st.get("Royal Flush - Ace, king,queen,");

			case 35:
				return gameScreen.st.get("jack,10 of the same suit.");

			case 36:
				return gameScreen.st.get("Straight Flush - 5");

			case 37:
				return gameScreen.st.get("sequential cards of");

			case 38:
				return gameScreen.st.get("the same suit..");

			case 39:
				return gameScreen.st.get("Four of a kind - 4 ");

			case 40:
				return gameScreen.st.get("cards of the same value.");

			case 41:
				return gameScreen.st.get("Full House - 2 cards");

			case 42:
				return gameScreen.st.get("of same value together");

			case 43:
				return gameScreen.st.get("with three cards of");

			case 44:
				return gameScreen.st.get("another value.");

			case 45:
				return gameScreen.st.get("Flush - 5 cards of");

			case 46:
				return gameScreen.st.get("the same suit.");

			case 47:
				return gameScreen.st.get("Straight - 5 cards of");

			case 48:
				return gameScreen.st.get("sequential value,any suit.");

			case 49:
				return gameScreen.st.get("Three of a kind - 3 cards");

			case 50:
				return gameScreen.st.get("of the same value..");

			case 51:
				return gameScreen.st.get("Two pairs - 2 cards of");

			case 52:
				return gameScreen.st.get("same value together");

			case 53:
				return gameScreen.st.get("with two cards");

			case 54:
				return gameScreen.st.get("of another value.");

			case 55:
				return gameScreen.st.get("A pair - 2 cards ");

			case 56:
				return gameScreen.st.get("of the same value.");

			case 57:
				return gameScreen.st.get("High card - Highest");

			case 58:
				return gameScreen.st.get("card in your combination.");

			case 59:
				return "                ";

			case 60:
				return gameScreen.st.get("bet = 100");

			case 61:
				return gameScreen.st.get("Prize :");

			case 62:
				return gameScreen.st.get("On time = level * 10");

			case 63:
				return gameScreen.st.get("Performance =");

			case 64:
				return gameScreen.st.get("(level * 20)+bonus");
			}
			return null;

		case 3:
			switch (i) {
			case 30:
			case 31:
				return "";

			case 0:
				return gameScreen.st.get("Each player gets two cards.");

			case 1:
				return gameScreen.st.get("These cards will make a");

			case 2:
				return gameScreen.st.get("combination with five");

			case 3:
				return gameScreen.st.get("common cards which will");

			case 4:
				return gameScreen.st.get("be dealt in the");

			case 5:
				return gameScreen.st.get("following rounds of game.");

			case 6:
				return gameScreen.st.get("Make ante. Or quit");

			case 7:
				return gameScreen.st.get("the game - fold cards.");

			case 8:
				return gameScreen.st.get("To match the bet -call,");

			case 9:
				return gameScreen.st.get("or to raise it - raise.");

			case 10:
				return gameScreen.st.get("Bets are accumulated in");

			case 11:
				return gameScreen.st.get("the pot and the following");

			case 12:
				return gameScreen.st.get("stage of the game begins.");

			case 13:
				return gameScreen.st.get("On the table three cards");

			case 14:
				return gameScreen.st.get("are dealt. Now you");

			case 15:
				return gameScreen.st.get("should make a combination ");

			case 16:
				return gameScreen.st.get("of cards using your cards");

			case 17:
				return gameScreen.st.get("and these three cards.");

			case 18:
				return gameScreen.st.get("The second round of bets.");

			case 19:
				return gameScreen.st.get("You can accept the bet,");

			case 20:
				return gameScreen.st.get("raise or fold cards.");

			case 21:
				return gameScreen.st.get("Four cards on the table");

			case 22:
				return gameScreen.st.get("the last round of bets.");

			case 23:
				return gameScreen.st.get("Players show their cards.");

			case 24:
				return gameScreen.st.get("Whoever has the");

			case 25:
				return gameScreen.st.get("strongest combination");

			case 26:
				return gameScreen.st.get("wins the pot.");

			case 27:
				return gameScreen.st.get(" ");

			case 28:
				return gameScreen.st.get("  ");

			case 29:
				return gameScreen.st.get("   ");

			case 32:
				return gameScreen.st.get("Royal Flush - Ace, king,queen,");

			case 33:
				return gameScreen.st.get("jack,10 of the same suit.");

			case 34:
				return gameScreen.st.get("Straight Flush - 5");

			case 35:
				return gameScreen.st.get("sequential cards of");

			case 36:
				return gameScreen.st.get("the same suit..");

			case 37:
				return gameScreen.st.get("Four of a kind - 4 ");

			case 38:
				return gameScreen.st.get("cards of the same value.");

			case 39:
				return gameScreen.st.get("Full House - 2 cards");

			case 40:
				return gameScreen.st.get("of same value together");

			case 41:
				return gameScreen.st.get("with three cards of");

			case 42:
				return gameScreen.st.get("another value.");

			case 43:
				return gameScreen.st.get("Flush - 5 cards of");

			case 44:
				return gameScreen.st.get("the same suit.");

			case 45:
				return gameScreen.st.get("Straight - 5 cards of");

			case 46:
				return gameScreen.st.get("sequential value,any suit.");

			case 47:
				return gameScreen.st.get("Three of a kind - 3 cards");

			case 48:
				return gameScreen.st.get("of the same value..");

			case 49:
				return gameScreen.st.get("Two pairs - 2 cards of");

			case 50:
				return gameScreen.st.get("same value together");

			case 51:
				return gameScreen.st.get("with two cards");

			case 52:
				return gameScreen.st.get("of another value.");

			case 53:
				return gameScreen.st.get("A pair - 2 cards ");

			case 54:
				return gameScreen.st.get("of the same value.");

			case 55:
				return gameScreen.st.get("High card - Highest");

			case 56:
				return gameScreen.st.get("card in your combination.");
			}
			return null;
		}
		return null;
	}

	/**
	 * Carries out items[selected]. Most entries either switch screens through setActive, which
	 * resets selected to 0, or flip a GameScreen setting and stay on the same screen.
	 */
	private void activateItem() {
		switch (items[selected]) {
		case ITEM_CONTINUE:
			// Continue opens the game-type list; it does not resume a game.
			setActive(TYPE_NEWGAMES);
			break;

		case ITEM_HELP:
			setActive(TYPE_HELP_0);
			break;

		case ITEM_OPTIONS:
			setActive(TYPE_OPTIONS);
			break;

		case ITEM_ABOUT:
			// Replays the logo sequence from stage 0, because setActive resets selected.
			setActive(TYPE_LOGO);
			break;

		case ITEM_SOUNDS:
			gameScreen.Sounds = !gameScreen.Sounds;
			break;

		case ITEM_YES:
			// Yes exists only on the confirmation screen that Exit opens outside a game. It saves
			// and writes the record, then sets recordAdded so that FIRE on the scores screen
			// quits.
			gameScreen.addRecord();
			gameScreen.writeRecords();
			recordAdded = true;
			setActive(TYPE_SCORES);
			break;

		case ITEM_EXIT:
			if (type == TYPE_INGAME) {
				gameScreen.gameAction(GameScreen.GAME_DELETE);
			} else {
				setActive(TYPE_ASK);
			}
			break;

		case ITEM_NEW_GAMES:
			// Clears the first five name characters and opens name entry for record row 0.
			setPlace(0);
			break;

		case ITEM_RETURN:
			// Solitaire is redealt with plata set only when the draw or difficulty setting differs
			// from olddraw or oldhard; Lucky 5 is redealt only when its mode changed. In every
			// case the game is then resumed through GAME_CREATE.
			if (gameScreen.game == 1) {
				if (gameScreen.gm.olddraw != gameScreen.draw1 || gameScreen.gm.oldhard != gameScreen.hard) {
					gameScreen.gm.plata = true;
					gameScreen.gm.razdacha1();
				}
			} else if (gameScreen.game == 2
					&& gameScreen.gm.oldrezh != gameScreen.rezhfive) {
				gameScreen.gm.razdacha2();
			}

			gameScreen.gameAction(GameScreen.GAME_CREATE);
			break;

		case ITEM_HI_SCORES:
			setActive(TYPE_SCORES);
			break;

		case ITEM_BACK:
		case ITEM_NO:
			// From the in-game options list, Back returns to the in-game menu; Back and No on any
			// other screen return to the main menu.
			if (type != TYPE_OPTIONS2) {
				setActive(TYPE_MAIN);
			} else {
				setActive(TYPE_INGAME);
			}
			break;

		case ITEM_MELODY:
			// Input stays blocked while the melody starts or stops, so keys and setActive calls
			// made in that span are dropped.
			inputEnabled = false;
			gameScreen.Melody = !gameScreen.Melody;
			if (gameScreen.Melody) {
				gameScreen.sndStart();
			} else {
				gameScreen.sndStop();
			}

			inputEnabled = true;
			break;

		case ITEM_SOLITAIRE:
			setActive(TYPE_SOLITAIRE);
			break;

		case ITEM_POKER:
			setActive(TYPE_POKER);
			break;

		case ITEM_LUCKY5:
			setActive(TYPE_FIVE);
			break;

		case ITEM_LANGUAGE:
			setActive(TYPE_LANGUAGE);
			break;

		case ITEM_RUSSIAN:
			inputEnabled = false;
			// Switches gameScreen.st.locale between "en" and "ru", with input blocked during the
			// change.
			if (gameScreen.st.locale == "en") {
				gameScreen.st.locale = "ru";
			} else {
				gameScreen.st.locale = "en";
			}

			inputEnabled = true;
			break;

		case ITEM_DIFFICULTY:
			if (gameScreen.hard) {
				gameScreen.hard = false;
			} else {
				gameScreen.hard = true;
			}
			break;

		case ITEM_DRAW:
			if (gameScreen.draw1) {
				gameScreen.draw1 = false;
			} else {
				gameScreen.draw1 = true;
			}
			break;

		case ITEM_START:
			gameScreen.game = 1;
			gameScreen.st.init();
			gameScreen.gameAction(GameScreen.GAME_CREATE);
			gameScreen.newgame = false;
			break;

		case ITEM_DEAL:
			switch (gameScreen.game) {
			case 1:
				// Each solitaire deal costs 50 and needs a positive score; the score is clamped at
				// 0, so 30 becomes -20 and then 0. With no score left, gameOver is called instead,
				// and GAME_CREATE follows either way.
				if (gameScreen.plScores > 0) {
					gameScreen.plScores -= 50;
					gameScreen.gm.plata = false;
					gameScreen.gm.razdacha1();
					if (gameScreen.plScores < 0) {
						gameScreen.plScores = 0;
					}
				} else {
					gameScreen.gm.gameOver();
				}
				break;

			case 2:
				gameScreen.gm.razdacha2();
				break;
			}

			gameScreen.gameAction(GameScreen.GAME_CREATE);
			break;

		case ITEM_DECK:
			// Cycles the deck back through 1 to 4, with 5 wrapping to 1; srubahi is then called on
			// gm with the new value.
			gameScreen.rubaha++;
			if (gameScreen.rubaha == 5) {
				gameScreen.rubaha = 1;
			}

			gameScreen.gm.srubahi();
			break;

		case ITEM_FON:
			// Cycles the background number through 1 to 3, with 4 wrapping to 1, then calls sfona.
			gameScreen.fonn++;
			if (gameScreen.fonn == 4) {
				gameScreen.fonn = 1;
			}

			gameScreen.gm.sfona();
			break;

		case ITEM_OPTIONS2:
			setActive(TYPE_OPTIONS2);
			break;

		case ITEM_TABLE1:
			gameScreen.rezhfive = 1;
			startPoker();
			// maxsc is set after startPoker, from the score at that moment: 150 below it for table
			// 1, and 2500 above it for table 2.
			gameScreen.gm.maxsc = gameScreen.plScores - 150;
			break;

		case ITEM_TABLE2:
			gameScreen.rezhfive = 2;
			startPoker();
			gameScreen.gm.maxsc = gameScreen.plScores + 2500;
			break;

		case ITEM_ON_TIME:
			// The mode values match the help text: 2 for on time, 1 for performance, 3 for
			// practice.
			gameScreen.rezhfive = 2;
			startFive();
			break;

		case ITEM_PERFORMANCE:
			gameScreen.rezhfive = 1;
			startFive();
			break;

		case ITEM_PRACTICE:
			gameScreen.rezhfive = 3;
			startFive();
			break;
		}
	}

	/**
	 * Handles keys in a fixed order: the input gate; any key on the logo screen; digits on name
	 * entry; LEFT and RIGHT page swaps on help; then shared navigation and FIRE. Early returns
	 * skip the needRedraw at the end, except for the digit path, which sets it itself.
	 */
	public void keyPressed(int gameAction, int keyCode) {
		if (!inputEnabled) {
			return;
		}

		// Any key skips the splash and goes to name entry when newgame is set, otherwise to the
		// main menu.
		if (type == TYPE_LOGO) {
			logo = null;
			if (gameScreen.newgame) {
				setPlace(0);
			} else {
				setActive(TYPE_MAIN);
			}

			return;
		}

		if (type == TYPE_ENTER_NAME) {
			if (keyCode >= '0' && keyCode <= '9') {
				// A different digit while a letter is pending commits that letter and moves to the
				// next column, wrapping after the fifth; the same digit keeps cycling the current
				// column.
				if (lastKeyTime != -1L && keyCode != lastKey) {
					selected++;
					if (selected >= itemCount) {
						selected = 0;
					}
				}

				lastKey = keyCode;
				lastKeyTime = System.currentTimeMillis();
				cycleLetter(keyCode);
				needRedraw = true;
				return;
			}

			// A non-digit key drops any pending letter and then falls through, so FIRE can finish
			// the entry.
			lastKeyTime = -1L;
		}

		if (type == TYPE_HELP_0 || type == TYPE_HELP_1) {
			if (gameAction == Canvas.LEFT) {
				// There are only two help pages, so LEFT and RIGHT each switch to the other one;
				// this relies on the codes 4 and 5 being consecutive.
				setActive(type != TYPE_HELP_0 ? (byte) (type - 1)
						: TYPE_HELP_1);
				return;
			}

			if (gameAction == Canvas.RIGHT) {
				setActive(type != TYPE_HELP_1 ? (byte) (type + 1)
						: TYPE_HELP_0);
				return;
			}
		}

		switch (gameAction) {
		case Canvas.UP:
		case Canvas.LEFT:
			// On help screens these keys scroll, because selected is the first line shown.
			moveSelection(false);
			break;

		case Canvas.RIGHT:
		case Canvas.DOWN:
			moveSelection(true);
			break;

		case Canvas.FIRE:
			switch (type) {
			case TYPE_MAIN:
			case TYPE_OPTIONS:
			case TYPE_INGAME:
			case TYPE_OPTIONS2:
			case TYPE_DIFFICULTY:
			case TYPE_SOLITAIRE:
			case TYPE_POKER:
			case TYPE_FIVE:
			case TYPE_LANGUAGE:
			case TYPE_ASK:
			case TYPE_NEWGAMES:
			case TYPE_CONTINUE:
				activateItem();
				break;

			case TYPE_HELP_0:
			case TYPE_HELP_1:
				// FIRE on a help page calls gm.draw and then returns to the in-game menu.
				gameScreen.gm.draw();
				setActive(TYPE_INGAME);
				break;

			case TYPE_SCORES:
				if (!recordAdded) {
					setActive(TYPE_MAIN);
				} else {
					gameScreen.quit();
				}
				break;

			case TYPE_ENTER_NAME:
				// The name is already in plName; finishing entry sets the starting score to 500
				// and opens the game-type list.
				gameScreen.newgame = false;
				gameScreen.plScores = 500;
				setActive(TYPE_NEWGAMES);
				break;
			}
			break;
		}

		needRedraw = true;
	}

	/**
	 * Starts Lucky 5 (game 2) with the mode already set in rezhfive, and zeroes wscores. Only when
	 * launched from the in-game menu does it also reset the level to 1 and redeal.
	 */
	private void startFive() {
		gameScreen.game = 2;
		gameScreen.st.init();
		gameScreen.gameAction(GameScreen.GAME_CREATE);
		gameScreen.gm.wscores = 0;
		gameScreen.newgame = false;
		gameScreen.gm.newp = true;
		if (type == TYPE_INGAME) {
			gameScreen.level = 1;
			gameScreen.gm.razdacha2();
		}
	}

	/**
	 * Clamps within 0 to itemCount - 1 without wrapping, so lists of one entry or fewer cannot
	 * move down.
	 */
	private void moveSelection(boolean down) {
		if (down) {
			if (selected < itemCount - 1) {
				selected++;
			}
		} else if (selected > 0) {
			selected--;
		}
	}

	/**
	 * Starts poker (game 3) at level 1. When launched from the in-game menu it also calls sopload
	 * and sets razmes.
	 */
	private void startPoker() {
		gameScreen.game = 3;
		gameScreen.levelp = 1;
		gameScreen.st.init();
		gameScreen.gameAction(GameScreen.GAME_CREATE);
		gameScreen.newgame = false;
		gameScreen.gm.newp = true;
		if (type == TYPE_INGAME) {
			gameScreen.gm.sopload();
			gameScreen.gm.razmes = true;
		}
	}

	/**
	 * Switches to screen id and builds its item list. It returns while input is disabled, so calls
	 * made during the melody or language toggles are dropped. itemCount and selected are reset
	 * first, so types with no case below end up with an empty list.
	 */
	public void setActive(byte id) {
		if (!inputEnabled) {
			return;
		}

		inputEnabled = true;
		needRedraw = true;
		// Cleared for every screen; the animated screens below set it again.
		alwaysDraw = false;
		type = id;
		itemCount = 0;
		selected = 0;

		switch (id) {
		case TYPE_LOGO:
			alwaysDraw = true;
			break;

		case TYPE_MAIN: {
			animTick = 1;
			position = 2;

			int offset = 0;
			// Continue is offered only when no new game is pending and the score is positive; it
			// then takes slot 0 and shifts the other entries down, giving 6 entries instead of 5.
			if (!gameScreen.newgame && gameScreen.plScores > 0) {
				offset = 1;
				items[0] = ITEM_CONTINUE;
			}

			items[0 + offset] = ITEM_NEW_GAMES;
			items[1 + offset] = ITEM_OPTIONS;
			items[2 + offset] = ITEM_HI_SCORES;
			items[3 + offset] = ITEM_ABOUT;
			items[4 + offset] = ITEM_EXIT;
			itemCount = (byte) (5 + offset);
			break;
		}

		case TYPE_OPTIONS:
			animTick = 1;
			position = 2;
			items[0] = ITEM_MELODY;
			items[1] = ITEM_SOUNDS;
			items[2] = ITEM_LANGUAGE;
			items[3] = ITEM_BACK;
			itemCount = 4;
			break;

		case TYPE_SOLITAIRE:
			animTick = 1;
			position = 2;
			items[0] = ITEM_START;
			items[1] = ITEM_DIFFICULTY;
			items[2] = ITEM_DRAW;
			items[3] = ITEM_BACK;
			itemCount = 4;
			break;

		case TYPE_ASK:
			items[0] = ITEM_YES;
			items[1] = ITEM_NO;
			itemCount = 2;
			break;

		case TYPE_POKER:
			animTick = 1;
			position = 2;
			items[0] = ITEM_TABLE1;
			items[1] = ITEM_TABLE2;
			items[2] = ITEM_BACK;
			itemCount = 3;
			break;

		case TYPE_FIVE:
			animTick = 1;
			position = 2;
			items[0] = ITEM_ON_TIME;
			items[1] = ITEM_PERFORMANCE;
			items[2] = ITEM_PRACTICE;
			items[3] = ITEM_BACK;
			itemCount = 4;
			break;

		case TYPE_ENTER_NAME:
			alwaysDraw = true;
			itemCount = 5;
			// Five character columns, with no letter pending at the start.
			lastKeyTime = -1L;
			lastKey = 0;
			break;

		case TYPE_INGAME:
			// Builds the list for the current game; for any game other than 1 to 3, itemCount
			// stays 0.
			switch (gameScreen.game) {
			case 1:
				items[0] = ITEM_RETURN;
				items[1] = ITEM_DEAL;
				items[2] = ITEM_DIFFICULTY;
				items[3] = ITEM_DRAW;
				items[4] = ITEM_OPTIONS2;
				items[5] = ITEM_HELP;
				items[6] = ITEM_EXIT;
				itemCount = 7;
				break;

			case 2:
				items[0] = ITEM_RETURN;
				items[1] = ITEM_DEAL;
				items[2] = ITEM_ON_TIME;
				items[3] = ITEM_PERFORMANCE;
				items[4] = ITEM_PRACTICE;
				items[5] = ITEM_OPTIONS2;
				items[6] = ITEM_HELP;
				items[7] = ITEM_EXIT;
				itemCount = 8;
				break;

			case 3:
				items[0] = ITEM_RETURN;
				items[1] = ITEM_TABLE1;
				items[2] = ITEM_TABLE2;
				items[3] = ITEM_OPTIONS2;
				items[4] = ITEM_HELP;
				items[5] = ITEM_EXIT;
				itemCount = 6;
				break;
			}
			break;

		case TYPE_NEWGAMES:
			animTick = 1;
			position = 2;
			items[0] = ITEM_SOLITAIRE;
			items[1] = ITEM_POKER;
			items[2] = ITEM_LUCKY5;
			items[3] = ITEM_BACK;
			itemCount = 4;
			break;

		case TYPE_OPTIONS2: {
			animTick = 1;
			position = 2;
			int offset = 0;
			// Background and deck entries are left out for poker (game 3), leaving only Sounds and
			// Back.
			if (gameScreen.game != 3) {
				items[0] = ITEM_FON;
				items[1] = ITEM_DECK;
				offset = 2;
			}
			items[0 + offset] = ITEM_SOUNDS;
			items[1 + offset] = ITEM_BACK;
			itemCount = (byte) (2 + offset);
			break;
		}

		case TYPE_HELP_0:
			alwaysDraw = true;
			animTick = 0;
			// itemCount here is the scroll limit for the rules page of each game; other game
			// values leave it at 0.
			switch (gameScreen.game) {
			case 1:
				itemCount = 28;
				break;

			case 2:
				itemCount = 53;
				break;

			case 3:
				itemCount = 46;
				break;
			}
			break;

		case TYPE_HELP_1:
			alwaysDraw = true;
			animTick = 0;
			// With visibleRows 16 this gives -1, so the controls page cannot scroll.
			itemCount = (byte) (15 - visibleRows);
			break;

		// No items are built; the screen is drawn only through drawRecords.
		case TYPE_SCORES:
			itemCount = 5;
			break;

		case TYPE_LANGUAGE:
			animTick = 1;
			position = 2;
			items[0] = ITEM_RUSSIAN;
			items[1] = ITEM_BACK;
			itemCount = 2;
			break;
		}
	}

	/**
	 * For m other than -1, stores m as the record row in position, resets the first five name
	 * characters to '.', and opens name entry; for -1 it shows the scores screen.
	 */
	public void setPlace(int m) {
		if (m != -1) {
			position = m;
			for (int i = 0; i < 5; i++) {
				gameScreen.plName[i] = '.';
			}

			setActive(TYPE_ENTER_NAME);
		} else {
			setActive(TYPE_SCORES);
		}
	}

}
