/*
 * Runs a full-screen MIDP canvas whose drawing all goes into a 176x220 off-screen image that paint
 * copies to the display. keyPressed only stores the latest key code; draw() takes it, sends it to
 * the Game while inGame is set or to the Menu otherwise, lets that screen draw, then repaints and
 * returns a frame delay. gameAction moves between menu and game and swaps the background music.
 * Settings and a ten-entry high-score table with five-character names persist in one record of the
 * "CardHouse_records" store, read in the constructor and written by writeRecords. Text is drawn
 * from bitmap glyphs cut out of image sheets by loadFont.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/*Класс для работы с экраном устройства*/
public class GameScreen extends Canvas {

    /**
     * Delay that draw returns whenever the active Game or Menu draw returns 0.
     */
    private static final short FRAME_DELAY = 100;
    final private static int LETTER_A_CODE = 'A';
    /**
     * Equals Graphics.BOTTOM | Graphics.LEFT (32 + 4), so glyphs hang upward from their y
     * baseline.
     */
    private static final int ANCHOR_BOTTOM_LEFT = 36;
    /**
     * Equals Graphics.TOP | Graphics.LEFT (16 + 4).
     */
    private static final int ANCHOR_TOP_LEFT = 20;

    /**
     * Ten names of five characters each; entry k fills indices 5k to 5k+4 and pairs with
     * highScores[k].
     */
    public char[] Names = new char[50];   // Имена
    /**
     * Raw key codes compared against the key in draw, not game actions.
     */
    public static final byte SK1 = -6; //left soft key code
    public static final byte SK2 = -7; //right soft key code
    /**
     * Kept in descending order by addRecord, with index 0 as the best score.
     */
    private int[] highScores = new int[10];   // Очки


    private Card midlet = null;  // ссылка на MIDlet
    public byte dif = 0;
    public byte fonn = 1;
    public byte game;
    public static final byte GAME_CREATE = 0;
    public static final byte GAME_DELETE = 1;
    public static final byte GAME_GAMEOVER = 2;
    public int plScores = 10;
    public char[] plName = new char[5];
    public byte rubaha = 1;
    public Graphics scrGrap = null;
    public static final int scrH = 220;
    public Image scrImg = null;
    public static final int scrW = 176;
    private Image[] latinLetters;
    private Image[] cyrillicLetters;
    private Image[] digits;
    private Image dashImage;
    private Image questionImage;
    private Image blankImage;
    private Timer timer = null;
    public Game gm = null;
    public Menu mn = null;
    public Strings st = null;
    private boolean inGame = false;
    /**
     * Latest unhandled key code, where 0 means none; a second press before the next draw replaces
     * the first.
     */
    private int pendingKey = 0;

    public Font fs;
    public static final byte strH = 11;
    /**
     * Horizontal step between characters in drawString; loadFont sets it to the glyph width.
     */
    public byte strW = 14;
    private Player melodyPlayer;
    public byte rezhfive = 3;
    public byte level = 1;
    public byte levelp = 1;
    public boolean Sounds = true;
    public boolean Melody = true;
    public boolean savedGame =  false;
    public boolean newgame = false;

    public boolean hard = false;
    public boolean draw1 = true;


/**** Конструктор     ****/

    public GameScreen(Card md) {
        game = 1;
        latinLetters = new Image[32];
        cyrillicLetters = new Image[32];
        digits = new Image[10];
        melodyPlayer = null;
        midlet = md;
        setFullScreenMode(true); // включить полноэкранный режим
        try {
            scrImg = Image.createImage(scrW, scrH);
            scrGrap = scrImg.getGraphics();
        } catch (Exception e) {
        }
        // Strings must exist before readRecords, because readRecords sets st.locale.
        st = new Strings(this);
        mn = new Menu(this);
        mn.setActive(Menu.TYPE_LOGO);
        scrGrap.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        fs = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        timer = new Timer(this);
        // Defaults and saved settings, including Melody, are loaded before sndStart decides
        // whether to play music.
        readRecords();
        // Sets strW and the glyph images that drawString and drawLoading depend on.
        loadFont();
        if (!savedGame) {
            newgame = true;
        }
        timer.start(); // стартуем таймер
        sndStart();
    }

    /**
     * Добавление в список рекордов
     */
    public int addRecord() {
        // Finds the first slot whose score plScores strictly beats, so a tie goes below the
        // existing entry. For example, with scores 50, 40, 30 and plScores 40, i is 2: entries 2
        // to 8 shift down one place, the old tenth entry is dropped, and slot 2 takes the new
        // score and plName. Returns -1 when no slot is beaten, for example when plScores is 0.
        int ret = -1;
        for (int i = 0; i < 10; i++) {
            if (plScores > highScores[i]) {
                ret = i;
                // Shifts from the bottom up so that each entry is copied before it is overwritten.
                for (int k = 9; k > i; k--) {
                    highScores[k] = highScores[k - 1];
                    Names[5 * k] = Names[5 * (k - 1)];
                    Names[5 * k + 1] = Names[5 * (k - 1) + 1];
                    Names[5 * k + 2] = Names[5 * (k - 1) + 2];
                    Names[5 * k + 3] = Names[5 * (k - 1) + 3];
                    Names[5 * k + 4] = Names[5 * (k - 1) + 4];
                }
                highScores[i] = plScores;
                Names[5 * i] = plName[0];
                Names[5 * i + 1] = plName[1];
                Names[5 * i + 2] = plName[2];
                Names[5 * i + 3] = plName[3];
                Names[5 * i + 4] = plName[4];
                break;
            }
        }
        return ret;
    }

    /**
     * Очистка рекордов
     */
    public void deleteRecords() {
        try {
            // Errors are ignored, for example when the store does not exist; the next readRecords
            // recreates it empty.
            RecordStore.deleteRecordStore("CardHouse_records");
        } catch (Exception ignored) {
        }
    }

    /**
     * Отрисовка
     */
    public int draw() {
        int key;
        // keyPressed is synchronized on this object, so the key is read and cleared under the same
        // lock and a press is neither lost halfway nor handled twice.
        synchronized (this) { key = pendingKey; pendingKey = 0; }
        if (key != 0) {
            if (inGame) {
                // While gm.polet is set, the key is taken and discarded.
                if (!gm.polet) {

                    if (key == SK1) {
                        // The left soft key becomes action 0 with '3' when game is 1, and FIRE
                        // with '5' otherwise.
                        if (game==1){
                            gm.keyPressed(0, '3');}
                        else {
                            gm.keyPressed(Canvas.FIRE, '5');
                        }
                    } else {
                        if (key == SK2) {
                            // When gm.play() returns true, the current draw1, hard and rezhfive
                            // are stored in the game's old fields before switching to the in-game
                            // menu.
                            if (gm.play()) {
                                gm.olddraw = draw1;
                                gm.oldhard = hard;
                                gm.oldrezh = rezhfive;
                                inGame = false;
                                mn.setActive(Menu.TYPE_INGAME);
                            }
                        } else {
                            gm.keyPressed(getGameAction(key), key);
                        }
                    }

                }
            } else {
                // In the menu, the left soft key acts as FIRE and the right soft key calls
                // commandAction(false).
                if (key == SK1) {
                    mn.keyPressed(Canvas.FIRE, key);
                } else {
                    if (key == SK2) {
                        mn.commandAction(false);
                    } else {
                        mn.keyPressed(getGameAction(key), key);
                    }
                }
            }
        }
        int ret = 0;
        if (inGame) ret = gm.draw();
        else ret = mn.draw();
        // serviceRepaints blocks until paint has copied the finished buffer, so the frame is shown
        // before draw returns.
        repaint(); // запрашиваем перерисовку экрана
        serviceRepaints(); // перерисовываем экран
        if (ret == 0) ret = FRAME_DELAY;
        return ret;
    }

    /**
     * Загрузка
     */
    public void drawLoading(byte indent) {
        // The 100-pixel bar starts at x 38 and is centred on the 176-pixel screen ((176 - 100) /
        // 2); indent is the red filled width, from 0 to 100.
        scrGrap.setColor(0xffffff);
        scrGrap.fillRect(38, 110, 100, 5);
        scrGrap.setColor(0xff0000);
        scrGrap.fillRect(38, 110, indent, 5);
        scrGrap.setColor(0xffffff);
        // With clean set, drawString adds 104 to y, so the text sits just above the bar.
        drawString(st.get("Loading"), 0, 0, true, true);
        repaint(); // запрашиваем перерисовку экрана
        serviceRepaints(); // перерисовываем экран
    }

    /**
     * Отрисовка записей
     */
    public void drawRecords(byte stat) {
        String scores, sc, padded;
        // Bottom edge of the first row; each row is 14 pixels lower, giving rows at 33 to 159.
        int place = 33;
        if (stat != 0) {
            drawString(st.get("HI-Scores"), 0, 15, true, false);
            for (int i = 0; i < 10; i++) {
                scores = "00000";
                sc = highScores[i] + "";
                // Pads to five digits, so 42 becomes "000" + "42" = "00042"; this needs a score of
                // at most five digits.
                padded = scores.substring(0, 5 - sc.length()) + sc;
                // Row format is rank, space, padded score, then the five-character name with no
                // gap.
                scores = (i + 1) + " " + padded + new String(Names, i * 5, 5);
                drawString(scores, 2, place, false, false);
                sc = null;
                padded = null;
                scores = null;
                place += 14;
            }
        } else {
            // With stat 0, only the current player's name is drawn.
            drawString("  " + new String(plName), 38, 66, false, false);
        }
    }

    /**
     * Отрисовка строки
     */
    public void drawString(String str, int x, int y, boolean cent, boolean clean) {
        int x1 = x;
        int y1 = y;
        if (cent) {
            // Centres using the first Latin glyph's width, e.g. 10 characters at 14 pixels give
            // (176 - 140) >> 1 = 18.
            int l = (scrW - (str.length() * latinLetters[0].getWidth())) >> 1;
            x1 += l;
        }
        if (clean) y1 += 104;
        try {
            for (int i = 0; i < str.length(); i++) {
                char currentChar = str.charAt(i);
                // Every cell first gets the blank image, so characters with no glyph, such as a
                // space, leave an empty cell.
                scrGrap.drawImage(blankImage, x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                // Upper and lower case share the same 26 Latin images, with 'a' or 'A' at index 0.
                if (currentChar >= 'a' && currentChar <= 'z') {
                    int letterIndex = currentChar - 'a';
                    scrGrap.drawImage(latinLetters[letterIndex], x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                } else {
                    if (currentChar >= 'A' && currentChar <= 'Z') {
                        int letterIndex = currentChar - LETTER_A_CODE;
                        scrGrap.drawImage(latinLetters[letterIndex], x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                    }
                }
                // 'а' to 'я' are the 32 contiguous Unicode Cyrillic lowercase letters that match
                // the 32 loaded images; 'ё' lies outside the range and stays blank.
                if (currentChar >= 'а' && currentChar <= 'я') {
                    int letterIndex = currentChar - 'а';
                    scrGrap.drawImage(cyrillicLetters[letterIndex], x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                } else {
                    if (currentChar >= 'А' && currentChar <= 'Я') {
                        int letterIndex = currentChar - 'А';
                        scrGrap.drawImage(cyrillicLetters[letterIndex], x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                    }
                }
                if (currentChar >= '0' && currentChar <= '9') {
                    int numIndex = currentChar - '0';
                    scrGrap.drawImage(digits[numIndex], x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                }

                if (currentChar == '-') {
                    scrGrap.drawImage(dashImage, x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                } else {
                    if (currentChar == '?') {
                        scrGrap.drawImage(questionImage, x1 + strW * i, y1, ANCHOR_BOTTOM_LEFT);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Отрисовка треугольника
     */
    public void drawTriangle(int x, int y, int rot, int size) {
        // Draws size lines, each half-width one wider than the last, from the apex at (x, y). rot
        // 0 points up, 1 points down, 2 points left and 3 points right. Any other rot, or a size
        // of 0, draws nothing.
        for (byte size2 = 0; size2 < size; size2++) {
            switch (rot) {
                case 0: {
                    scrGrap.drawLine(x - size2, y + size2, x + size2, y + size2);
                    break;
                }
                case 1: {
                    scrGrap.drawLine(x - size2, y - size2, x + size2, y - size2);
                    break;
                }
                case 2: {
                    scrGrap.drawLine(x + size2, y - size2, x + size2, y + size2);
                    break;
                }
                case 3: {
                    scrGrap.drawLine(x - size2, y - size2, x - size2, y + size2);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Действия
     */
    public void gameAction(byte action) {
        switch (action) {
            case GAME_CREATE: {
                // An existing game is kept, so returning from the in-game menu resumes it; music
                // is swapped only when a new Game is built.
                if (gm == null) {
                    gm = new Game(this);
                    sndStop();
                    gm.sndLoad();
                }
                inGame = true;
                break;
            }
            case GAME_DELETE: {
                // Drops the game, returns to the logo menu and restarts the menu music.
                if (gm != null) gm = null;
                mn.setActive(Menu.TYPE_LOGO);
                inGame = false;
                sndStart();
                break;
            }
            case GAME_GAMEOVER: {
                // The menu gets the new rank, or -1 when the score made no place, and the finished
                // game is released.
                newgame = true;
                mn.setPlace(addRecord());
                gm = null;
                inGame = false;
                break;
            }
        }
    }

    /**
     * Проверка, создана ли игра
     */
    public boolean gameCreated() {
        if (gm == null) return false;
        return true;
    }

    /**
     * Действия при нажатии
     */
    public synchronized void keyPressed(int keyCode) {
        // Runs on the event thread and only records the key; draw handles it on the next frame.
        pendingKey = keyCode;
    }

    /**
     * Действия при отпускании
     */
    public void keyReleased(int keyCode) {
    }

    /**
     * Загрузка шрифта
     */
 public void loadFont() {
        // The Latin sheet holds 26 glyphs in two rows of 13 and the Cyrillic sheet 32 glyphs in
        // two rows of 16; cell size is the sheet size divided by those counts, so a 182-pixel-wide
        // Latin sheet gives 14-pixel cells.
        final String latinPath = "/img/letters_en.png";
        final String cyrillicPath = "/img/letters_ru.png";
        final int latinCount = 26;
        final int cyrillicCount = 32;
        final int lCols = 13;
        final int cCols = 16;

        Image latinSheet = null;
        Image cyrillicSheet = null;

        try {
            latinSheet = Image.createImage(latinPath);
            cyrillicSheet = Image.createImage(cyrillicPath);
        } catch (Exception ignored) {
        }

        // This is outside the try, so a sheet that failed to load makes loadFont throw
        // NullPointerException here.
        int latinW = latinSheet.getWidth() / lCols;
        int latinH = latinSheet.getHeight() / 2;
        int cyrillicW = cyrillicSheet.getWidth() / cCols;
        int cyrillicH = cyrillicSheet.getHeight() / 2;

        try {
            for (byte i = 0; i < latinCount; i++) {
                // Glyph i sits at column i % cols and row i / cols, so Latin glyph 15 is at column
                // 2, row 1.
                int x = (i % lCols) * latinW;
                int y = (i / lCols) * latinH;
                latinLetters[i] = Image.createImage(latinSheet, x, y, latinW, latinH, 0);
            }
        } catch (Exception ignored) {
        }
        latinSheet = null;

        try {
            for (byte i = 0; i < cyrillicCount; i++) {
                int x = (i % cCols) * cyrillicW;
                int y = (i / cCols) * cyrillicH;
                cyrillicLetters[i] = Image.createImage(cyrillicSheet, x, y, cyrillicW, cyrillicH, 0);
            }

            // All character spacing follows the first Latin glyph's width.
            strW = (byte) latinLetters[0].getWidth();
            cyrillicSheet = null;

            Image numbersImage = Image.createImage("/img/numbers.png");
            // The digit sheet is one row of ten equal cells, '0' to '9'.
            int digWidth = numbersImage.getWidth() / 10;
            int digHeight = numbersImage.getHeight();
            for (byte i = 0; i < 10; i++) {
                digits[i] = Image.createImage(numbersImage, digWidth * i, 0, digWidth, digHeight, 0);
            }
            numbersImage = null;
            dashImage = Image.createImage("/img/atire.png");
            questionImage = Image.createImage("/img/aznak.png");
            blankImage = Image.createImage("/img/apusto.png");
        } catch (Exception ignored) {
        }
    }

    /**
     * Отрисовка объектов
     */
    protected void paint(Graphics g) {
        // Only copies the buffer; everything visible is drawn into scrGrap beforehand.
        g.drawImage(scrImg, 0, 0, ANCHOR_TOP_LEFT);
    }

    /**
     * Завершение
     */
    public void quit() {
        midlet.destroyApp(false);
        midlet.notifyDestroyed();

    }

    /**
     * Чтение рекордов
     */
    public void readRecords() {
        // Resets to defaults first, with zero scores and space-filled names, so a missing or empty
        // store still gives a blank table.
        StringBuffer bufName = new StringBuffer(50);
        StringBuffer bufPlName = new StringBuffer(5);
        for (byte i = 0; i < 10; i++) {
            highScores[i] = 0;
            bufName.append("     ");
        }
        bufPlName.append("     ");
        new String(bufName).getChars(0, 50, Names, 0);
        new String(bufPlName).getChars(0, 5, plName, 0);
        bufName = null;
        bufPlName = null;
        try {
            RecordStore records = RecordStore.openRecordStore("CardHouse_records", true);
            // Reads only when the store holds exactly one record, and must read fields in exactly
            // the order writeRecords writes them. A failure partway leaves the fields already read
            // in place.
            if (records.getNumRecords() == 1) {
                RecordEnumeration renum = records.enumerateRecords(null, null, true);
                ByteArrayInputStream bais = new ByteArrayInputStream(records.getRecord(renum.nextRecordId()));
                DataInputStream dis = new DataInputStream(bais);
                // Locale byte 0 means English; any other value means Russian.
                if (dis.readByte() == 0) st.locale = "en";
                else st.locale = "ru";

                savedGame = dis.readBoolean();
                plScores = dis.readInt();
                draw1 = dis.readBoolean();
                hard = dis.readBoolean();
                level = dis.readByte();

                fonn = dis.readByte();
                rubaha = dis.readByte();
                Sounds = dis.readBoolean();
                Melody = dis.readBoolean();
                for (byte i = 0; i < 10; i++) {
                    highScores[i] = dis.readInt();
                }
                String name = dis.readUTF();
                // getChars needs at least 50 characters; writeRecords always writes exactly 50.
                name.getChars(0, 50, Names, 0);
                String plname = dis.readUTF();
                plname.getChars(0, 5, plName, 0);
                dis = null;
                bais = null;
            }
            records.closeRecordStore();
            records = null;
        } catch (Exception e) {
        }
    }

    /**
     * Запуск звуков
     */
    public void sndStart() {
        // Builds a new MIDI player that loops without limit; nothing plays when Melody is false.
        if (Melody) {
            try {
                melodyPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sounds/tema.mid"), "audio/midi");
                melodyPlayer.setLoopCount(-1); // повторять без ограничений
                melodyPlayer.start();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Остановка звуков
     */
    public void sndStop() {
        // Closing releases the player, and clearing the field lets the next sndStart build a fresh
        // one.
        try {
            if (melodyPlayer != null) {
                melodyPlayer.stop();
                melodyPlayer.close();
                melodyPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Serializes settings, scores and names in the order readRecords expects, and marks savedGame
     * true before writing it.
     */
    public void writeRecords() {
        try {
            savedGame = true;
            RecordStore records = RecordStore.openRecordStore("CardHouse_records", true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(baos);
            if (st.locale == "en") dos.writeByte(0);
            else dos.writeByte(1);


            dos.writeBoolean(savedGame);
            dos.writeInt(plScores);
            dos.writeBoolean(draw1);
            dos.writeBoolean(hard);
            dos.writeByte(level);

            dos.writeByte(fonn);
            dos.writeByte(rubaha);
            dos.writeBoolean(Sounds);
            dos.writeBoolean(Melody);
            for (byte i = 0; i < 10; i++) {
                dos.writeInt(highScores[i]);
            }
            dos.writeUTF(new String(Names, 0, 50));
            dos.writeUTF(new String(plName, 0, 5));

            byte[] b = baos.toByteArray();
            // The store keeps a single record: it is added on the first save and overwritten on
            // later saves.
            if (records.getNumRecords() == 0) {
                records.addRecord(b, 0, b.length);
            } else {
                RecordEnumeration renum = records.enumerateRecords(null, null, true);
                records.setRecord(renum.nextRecordId(), b, 0, b.length);
            }
            b = null;
            baos = null;
            dos = null;
            records.closeRecordStore();
            records = null;
        } catch (Exception e) {
        }
    }
}
