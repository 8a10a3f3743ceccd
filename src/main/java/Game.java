import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Game {
    // Коды комбинаций (старшая часть веса руки)
    static final int CD_0 = 0;
    /**
     * These codes are compared as plain numbers once packed, so their order is the ranking: 500,
     * 411, 401, 400, 320, 311, 302, 301, 300, 220. The draw codes 211 and 201 sit above a pair
     * (200), so they must never reach a comparison between finished hands.
     */
    static final int CD_2 = 200;
    static final int CD_22 = 220;
    static final int CD_3 = 300;
    static final int CD_32 = 320;
    static final int CD_4 = 400;
    static final int CD_FL = 311;
    static final int CD_FL4 = 211;
    static final int CD_KSF = 401;
    static final int CD_KST = 301;
    static final int CD_RF = 500;
    static final int CD_SF = 411;
    static final int CD_ST = 302;
    static final int CD_ST4 = 201;

    private static final byte STATE_WIN        = 2;
    private static final byte STATE_GAME_OVER  = 4;
    private static final byte STATE_LOSE       = 3;
    private static final byte STATE_LOADING    = 0;
    private static final byte STATE_PLAY       = 1;
    
    private static final byte CARD_H    = 36;
    private static final byte CARD_W    = 23;

    // Экран игры
    public GameScreen gs = null;

    private byte state;

    private byte substate;

    private int timer;

    private int cursorCol, cursorRow;

    // Координаты летящих карт; endY в техасском режиме - кадр переворота карты
    private int curX, curY, startX, startY, endX, endY;

    // Шаг перемещения летящих карт
    private int stepX = 8, stepY = 8;

    private Image   tabImg,
    		        tab2Img,
    		        viborImg,
    		        slotImg,
    		        cursorImg,
    		        sheetImg;                // Лист с картами во время нарезки

    private Image[] razmesImages,            // Кадры перемешивания
                    sopImages,               // Изображения соперника
                    pereImages,              // Кадры переворота карты
                    cardImages,              // Изображения карт (52 - рубашка)
                    tabImages;               // Таблички и надписи

    // Кнопки и отметки заданий
    private Image btn1Img, btn2Img;

    // Фон игры
    private Image bgImage = null,
    			  stickImg = null,                      // Изображение палки
    			  chipsImg = null;                      // Изображение фишек

    private int deck[],                                 // Колода
                handCards[],                            // Карты для оценки руки / колода пасьянса
                pendingCards[],                         // Открытые карты колоды / следующая карта
                selCards[];                             // Выбранные карты

    /**
     * Seconds left in poker square. Hold'em reuses it as the opponent picture index 0..2.
     */
    private int timeLeft = 59;                          // Таймер

    private int handPts,                                // Очки последней оцененной комбинации
                pot,                                    // Банк; при полете карт - направление
                bet;                                    // Текущая ставка

    /**
     * In hold'em pickCol counts actions on the current street and pickRow holds an all-in amount.
     * In solitaire they mark the drop target.
     */
    private int pickCol = -1, pickRow = -1,             // Куда можно положить карты
                selCol = -1,  selRow = -1;              // Откуда взяты выбранные карты

    private int cmpValue,                               // Вес руки соперника
                handValue;                              // Вес руки игрока

    private int popupType;

    private boolean[] heldFlags;

    private Player musicPlayer = null,
                   svistPlayer = null;

    private String popupText,
                   popupText2;

    private int[][] cellStates,
                    cardValues;

    private long now = 0L;
    private long lastTick = 0L;

    private Random rnd = null;

    public boolean konec;
    public boolean logika;
    /**
     * Hold'em: the opponent's stack. Poker square: the target score.
     */
    public int maxsc;
    public byte mhc;
    public boolean moi;
    public boolean mojhod = true;
    public boolean newp = true;
    public boolean next;
    public boolean olddraw;
    public boolean oldhard;
    public byte oldrezh;
    /**
     * Solitaire: the number of fanned waste cards (1..3). Hold'em: the raise step (0..4).
     */
    public byte ost;
    public boolean pause;
    public boolean perevorot;
    public boolean plata = true;
    public boolean pol2;
    public boolean polet;
    public boolean proigral;
    public int rank;
    public int rank2;
    public boolean razmes;
    public byte shc;
    /**
     * Solitaire: redeals left. Poker square: rows without a combination. Hold'em: the street
     * (0..4, 99 after an all-in).
     */
    public byte skraz = 100;
    /**
     * Number of cards in the waste, pendingCards[0..skrjadom-1], with the top card last.
     */
    public byte skrjadom;
    /**
     * Number of selected cards. The hold'em deal also uses it as a cell index.
     */
    public byte skv;
    public int subr;
    public int subr2;
    public boolean timeon;
    /**
     * Points waiting to be paid on the win screen, and the running score in poker square modes 2
     * and 3.
     */
    public int wscores;
    public byte[][] zadan;

    public Game(GameScreen gs) {
        this.gs = gs;

        rnd = new Random();

        // Resources for gs.game load over the first frames of draw(), through drawLoading.
        this.state = STATE_LOADING;
        this.substate = 0;
    }

    // Конец игры: нет очков
    public void gameOver() {
        try {
            // The game-over picture replaces gs.mn.logo. If it fails to load, the previous logo
            // stays.
            gs.mn.logo = Image.createImage("/img/looser.png");
        }
        catch (Exception ex) {
        }
        // The next start is a new game, and any saved game is dropped.
        gs.newgame = true;
        gs.savedGame = false;
        playMusic(1);
        state = STATE_GAME_OVER;
    }

    // Сброс отсчета секунд
    public void sbros() {
        // Restarts the one-second count from the last sampled time, not from a fresh clock
        // reading.
        lastTick = now;
    }

    // Покадровое обновление
    public int draw() {
        switch (state) {
            case STATE_LOADING: {
                    drawLoading();
                    break;
                }
            case STATE_PLAY: {
                    switch (this.gs.game) {
                        // Пасьянс
                        case 1: {
                                drawGame1();
                                break;
                            }
                        // Покерный квадрат
                        case 2: {
                                drawGame2();
                                if (pause) {
                                    timer++;
                                    // Poker square popups last 11 frames. Popup 10 deals a fresh
                                    // game, popup 2 advances the level, next shows popup 2 first,
                                    // and otherwise the scored row is emptied to be filled again.
                                    if (timer > 10) {
                                        timer = 0;
                                        if (popupType == 10) {
                                            pause = false;
                                            razdacha2();
                                            popupType = 1;
                                        }
                                        else if (popupType == 2) {
                                            pause = false;
                                            next = false;
                                            gs.level++;
                                            razdacha2();
                                            popupType = 1;
                                        }
                                        else if (next) {
                                            popupType = 2;
                                            next = false;
                                        }
                                        else {
                                            pause = false;
                                            popupType = 1;
                                            clearRow(selRow);
                                            selRow = 0;
                                        }
                                    }
                                }
                                else if (gs.rezhfive < 3) {
                                    // The clock runs only in modes 1 and 2, and only after the
                                    // first card has set timeon.
                                    if (timeon) tickTimer();
                                }
                                break;
                            }
                        // Техасский холдем
                        case 3: {
                                // logika is set by bets that pass the move on, and the opponent
                                // answers at most once per frame.
                                if (logika) {
                                    logikasop();
                                }
                                drawGame3();
                                tickOpponentFrame();
                                if (pause) {
                                    timer++;
                                    // Hold'em popups last 14 frames.
                                    if (timer > 13) {
                                        pause = false;
                                        timer = 0;
                                        popupType = 0;
                                    }
                                }
                                break;
                            }
                    }
                    break;
                }
            case STATE_WIN: {
                    updateWin();
                    break;
                }
            case STATE_LOSE: {
                    updateLose();
                    break;
                }
            case STATE_GAME_OVER: {
                    updateGameOver();
                    break;
                }
        }
        return 0;
    }

    // Экран победы
    private void updateWin() {
        switch (substate) {
            // Загрузка палки и фишек
            case 0: {
                    try {
                        stickImg = Image.createImage("/img/palka.png");
                        chipsImg = Image.createImage("/img/fishki.png");
                    }
                    catch (Exception ex) {
                    }

                    timer = 0;

                    substate++;
                    break;
                }
            // Движение фишек
            case 1: {
                    if (this.gs.game == 1) drawGame1();
                    else if (this.gs.game == 2) drawGame2();
                    else if (this.gs.game == 3) drawGame3();
                    // plScores + wscores stays constant while the chips fly, moving 10 per frame.
                    // The remainder, even a negative one, is added in step 2, so the player gets
                    // exactly the starting wscores.
                    if (wscores > 0) {
                        this.gs.plScores += 10;
                        wscores -= 10;
                    }
                    if (this.gs.game != 2) {
                        this.gs.scrGrap.drawImage(tabImages[0], GameScreen.scrW >> 1, 7 + ((GameScreen.scrH - GameScreen.strH) >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        this.gs.scrGrap.drawImage(tabImages[0], GameScreen.scrW >> 1, 19 + ((GameScreen.scrH - GameScreen.strH) >> 1), Graphics.HCENTER | Graphics.VCENTER);
                        this.gs.drawString(this.gs.st.get("You.Win"), 0, 12 + ((GameScreen.scrH - GameScreen.strH) >> 1), true, false);
                        this.gs.drawString("" + wscores, 0, 25 + ((GameScreen.scrH - GameScreen.strH) >> 1), true, false);
                    }
                    this.gs.scrGrap.drawImage(chipsImg, timer, GameScreen.scrH - 27, Graphics.HCENTER | Graphics.VCENTER);
                    this.gs.scrGrap.drawImage(stickImg, timer - 70, GameScreen.scrH - 38, Graphics.HCENTER | Graphics.VCENTER);
                    timer += 3;

                    // timer rises by 3 from 0, so the chips run for 41 frames at x = timer, with
                    // the stick 70 px behind.
                    if (timer > 120) {
                        substate++;
                    }
                    break;
                }
            // Перейти к следующей раздаче или уровню
            case 2: {
                    this.gs.plScores += wscores;

                    stickImg = null;
                    chipsImg = null;

                    // A new solitaire deal, with plata set so that its first press charges the fee
                    // again.
                    if (this.gs.game == 1) {
                        razdacha1();
                        plata = true;
                        state = STATE_PLAY;
                        substate = 0;
                        timer = 0;
                    }
                    else
                    if (this.gs.game == 2) {
                        razdacha2();
                        wscores = 0;
                        state = STATE_PLAY;
                        substate = 0;
                        timer = 0;
                    }
                    else {
                        // At 30 or less the opponent counts as broke. Play switches to the other
                        // opponent (rezhfive 1 and 2 alternate), gives it the player's stack plus
                        // 500, and reloads the table so its pictures change.
                        if (maxsc <= 30) {
                            // Соперник разорен - следующий соперник
                            if (this.gs.rezhfive == 2) this.gs.rezhfive = 1;
                            else this.gs.rezhfive = 2;

                            this.gs.levelp++;
                            this.gs.newgame = false;

                            maxsc = this.gs.plScores + 500;
                            razmes = true;

                            state = STATE_LOADING;
                            popupText = null;
                            popupText2 = null;

                            substate = 0;
                            timer = 14;
                            newp = true;
                        }
                        else {
                            newp = true;
                            state = STATE_PLAY;
                            substate = 0;
                            timer = 14;
                        }
                    }
                    break;
                }
        }
    }

    // Экран окончания игры
    private void updateGameOver() {
        // Waits 11 frames, draws the game-over screen once, keeps it for 21 more frames, then
        // hands control to GameScreen.
        switch (substate) {
            case 0: {
                    if (timer > 10) {
                        substate++;
                    }
                    else {
                        timer++;
                    }
                    break;
                }
            case 1: {
                    this.gs.scrGrap.setColor(0x000000);
                    this.gs.scrGrap.fillRect(0, 0, GameScreen.scrW, GameScreen.scrH);
                    this.gs.scrGrap.setColor(0xFFFFFF);
                    this.gs.drawString(this.gs.st.get("GAME.OVER"), 0, 30, true, false);
                    this.gs.scrGrap.drawImage(this.gs.mn.logo, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
                    timer = 0;
                    substate++;
                    break;
                }
            case 2: {
                    if (timer > 20) {
                        substate++;
                    }
                    else {
                        timer++;
                    }
                    break;
                }
            case 3: {
                    this.gs.gameAction(GameScreen.GAME_GAMEOVER);
                    break;
                }
        }
    }

    // Сортировка массива карт по возрастанию
    private void sortAsc(int[] a) {
        int l = a.length;

        for (int k=0; k < l - 1; k ++) {
        	for (int m = l-1; m > k ; m--) {
        		if(a[k] > a[m]) {
        			int temp = a[m];
        			a[m]     = a[k];
        			a[k]     = temp;
        		}
        	}
        }
    }

    // Экран загрузки ресурсов
    public void drawLoading() {
        switch (substate) {
            case 0: {
                    this.gs.scrGrap.setColor(0x000000);
                    this.gs.scrGrap.fillRect(0, 0, GameScreen.scrW, GameScreen.scrH);
                    this.gs.drawLoading((byte) 5);
                    substate++;
                    break;
                }
            case 1: {
                    this.gs.drawLoading((byte) 10);
                    switch (this.gs.game) {
                        case 1: {
                                loadGame1();
                                break;
                            }
                        case 2: {
                                loadGame2();
                                break;
                            }
                        case 3: {
                                loadGame3();
                                break;
                            }
                    }
                    substate++;
                    break;
                }
            case 2: {
                    this.gs.drawLoading((byte) 80);
                    timer = 0;
                    substate++;
                    break;
                }
            case 3: {
                    this.gs.drawLoading((byte) 90);
                    // Holds the 90% screen for 10 more frames before play starts.
                    if (timer > 9) {
                        state = STATE_PLAY;
                        timer = 0;
                        substate = 0;
                    }
                    else {
                        timer++;
                    }
                    break;
                }
        }
    }

    // Экран поражения
    private void updateLose() {
        switch (substate) {
            case 0: {
                    timer = 0;
                    substate++;
                    break;
                }
            case 1: {
                    drawGame3();
                    this.gs.scrGrap.drawImage(tabImages[0], GameScreen.scrW >> 1, 13 + ((GameScreen.scrH - GameScreen.strH) >> 1), Graphics.HCENTER | Graphics.VCENTER);
                    this.gs.drawString(this.gs.st.get("YOU.LOSE"), 0, 20 + ((GameScreen.scrH - GameScreen.strH) >> 1), true, false);

                    timer += 3;
                    if (timer > 120) {
                        substate++;
                    }
                    break;
                }
            case 2: {
                    // The lost pot goes to the opponent's stack.
                    maxsc += wscores;

                    newp = true;

                    state = STATE_PLAY;
                    substate = 0;
                    timer = 0;
                    
                    break;
                }
        }
    }

    // Отрисовка пасьянса
    private void drawGame1() {
        int top = 2;
        int left = 3;
        int gap = 1;
        int stackX = 19;

        // Waste fan offset. With ost 3 its cards sit at x 27, 35 and 43 (stackX 19), with ost 2 at
        // 27 and 35, and a single card at 27 like any other cell.
        if (ost == 2) stackX = 11;
        else if (ost < 2) stackX = 3;

        try {
            // Текущий фон
            this.gs.scrGrap.drawImage(bgImage, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);

            // Текущее количество очков у игрока
            try {
                this.gs.drawString(this.gs.st.get("Scores ") + this.gs.plScores, 2, GameScreen.scrH - 2, false, false);
            }
            catch (Exception ex) {
            }

            // Места для стопок по мастям
            for(byte x = 3; x < 7; x++) {
                this.gs.scrGrap.drawImage(slotImg, x * (CARD_W + gap) + left, 0 + top, Graphics.TOP | Graphics.LEFT);
            }

            // Место колоды
            if (skraz != 0) this.gs.scrGrap.drawImage(slotImg, left, 0 + top, Graphics.TOP | Graphics.LEFT);
            else this.gs.scrGrap.drawImage(tabImg, left, 0 + top, Graphics.TOP | Graphics.LEFT);

            for(int x = 0; x < 7; x++) {
            	for(int y = 0; y < 19; y++) {
            		int dy;
            		int dh;

            		// Row 0 holds stock, waste and suit piles at full height. Tableau rows
            		// overlap, so row y of 1 or more is drawn at 8 * y + 40, e.g. row 3 at 64.
            		if (y == 0) {
            			dy = 2;
            			dh = 0;
            		}
            		else {
            			dy = 40;
            			dh = -28;
            		}

            		switch(cellStates[x][y]) {
            			// Закрытая карта
            			case 1: {
            					this.gs.scrGrap.drawImage(cardImages[52], x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                        // Открытая карта
                        case 2: {
                                // Image index from a suit*100 + value code is 13 * (suit - 1) +
                                // (value - 2), e.g. 314 gives 26 + 12 = 38. Index 52 is the card
                                // back.
                                int charpos = 13 * (cardValues[x][y] / 100 - 1) + (cardValues[x][y] % 100 - 2);

                                if(this.gs.draw1) {
                                	this.gs.scrGrap.drawImage(cardImages[charpos], x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    break;
                                }
                                // Открытые карты колоды веером
                                if(x == 1 && y == 0) {
                                    if (ost == 3) {
                                        int imageIndex = 13 * (pendingCards[skrjadom - 3] / 100 - 1) + (pendingCards[skrjadom - 3] % 100 - 2);
                                        this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + stackX - 16, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (ost >= 2) {
                                        int imageIndex = 13 * (pendingCards[skrjadom - 2] / 100 - 1) + (pendingCards[skrjadom - 2] % 100 - 2);
                                        this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + stackX - 8, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    }
                                    int imageIndex = 13 * (cardValues[x][y] / 100 - 1) + (cardValues[x][y] % 100 - 2);
                                    this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + stackX, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    break;
                                }
                                this.gs.scrGrap.drawImage(cardImages[charpos], x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                        // Выбранная карта
                        case 3: {
                                int charpos = 13 * (cardValues[x][y] / 100 - 1) + (cardValues[x][y] % 100 - 2);

                                if(this.gs.draw1) {
                                	this.gs.scrGrap.drawImage(cardImages[charpos], x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                	this.gs.scrGrap.drawImage(viborImg, x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    break;
                                }
                                if(x == 1 && y == 0) {
                                    if (ost == 3) {
                                        int imageIndex = 13 * (pendingCards[skrjadom - 3] / 100 - 1) + (pendingCards[skrjadom - 3] % 100 - 2);
                                        this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + stackX - 16, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    }
                                    if (ost >= 2) {
                                        int imageIndex = 13 * (pendingCards[skrjadom - 2] / 100 - 1) + (pendingCards[skrjadom - 2] % 100 - 2);
                                        this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + stackX - 8, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    }
                                    int imageIndex = 13 * (cardValues[x][y] / 100 - 1) + (cardValues[x][y] % 100 - 2);
                                    this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + stackX, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    this.gs.scrGrap.drawImage(viborImg, x * (CARD_W + gap) + stackX, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                    break;
                                }
                                this.gs.scrGrap.drawImage(cardImages[charpos], x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                this.gs.scrGrap.drawImage(viborImg, x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                        // Выделенное место
                        case 4: {
                        	try {
                                this.gs.scrGrap.drawImage(viborImg, x * (CARD_W + gap) + left, y * (CARD_H + dh) + dy, Graphics.TOP | Graphics.LEFT);
                        	} catch(Exception ex) {}
                            break;
                        }
                    }
                }
            }

            // Если карты летят
            if (polet) {
                animateMove();
            }

            int cy;
            int ch;
            if (cursorRow == 0) {
                cy = 2;
                ch = 0;
            }
            else {
                cy = 40;
                ch = -28;
            }

            // On the fanned waste the cursor follows the top card at stackX.
            if (!this.gs.draw1 && cursorCol == 1 && cursorRow == 0) {
                left = stackX;
            }

            // Рисование курсора
            this.gs.scrGrap.drawImage(cursorImg, cursorCol * (CARD_W + gap) + left - 12 + 11, cursorRow * (CARD_H + ch) + cy, Graphics.TOP | Graphics.LEFT);
        }
        catch (Exception ex) {
        }
    }
    
    // Отрисовка покерного квадрата
    private void drawGame2() {
        int top = 5;
        int left = 3;
        int gap = 1;
        int rowGap = 0;

        try {
            // Текущий фон
            this.gs.scrGrap.drawImage(bgImage, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);

            // Текущее количество очков у игрока
            try {
                this.gs.drawString(this.gs.st.get("Scores ") + this.gs.plScores, 2, GameScreen.scrH - 2, false, false);
            }
            catch (Exception ex) {
            }

            // Следующая карта и колода
            int imageIndex = 13 * (pendingCards[0] / 100 - 1) + (pendingCards[0] % 100 - 2);
            this.gs.scrGrap.drawImage(cardImages[imageIndex], GameScreen.scrW - 49, 0 + top, Graphics.TOP | Graphics.LEFT);
            this.gs.scrGrap.drawImage(cardImages[52], GameScreen.scrW - 26, 0 + top, Graphics.TOP | Graphics.LEFT);

            for(int x = 0; x < 5; x++) {
                for(int y = 0; y < 4; y++) {
                    switch(cellStates[x][y]) {
                        // Пустое место
                        case 0: {
                                this.gs.scrGrap.drawImage(slotImg, x * (CARD_W + gap) + left, y * (CARD_H + rowGap) + top, Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                        // Карта
                        case 2: {
                                imageIndex = 13 * (cardValues[x][y] / 100 - 1) + (cardValues[x][y] % 100 - 2);
                                this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + left, y * (CARD_H + rowGap) + top, Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                        // Карта в ряду без комбинации
                        case 4: {
                                imageIndex = 13 * (cardValues[x][y] / 100 - 1) + (cardValues[x][y] % 100 - 2);
                                this.gs.scrGrap.drawImage(cardImages[imageIndex], x * (CARD_W + gap) + left, y * (CARD_H + rowGap) + top, Graphics.TOP | Graphics.LEFT);
                                this.gs.scrGrap.drawImage(viborImg, x * (CARD_W + gap) + left, y * (CARD_H + rowGap) + top, Graphics.TOP | Graphics.LEFT);
                                break;
                            }
                    }
                }
            }

            this.gs.scrGrap.drawImage(cursorImg, cursorCol * (CARD_W + gap) + left - 12 + 11, cursorRow * (CARD_H + rowGap) + top, Graphics.TOP | Graphics.LEFT);
            switch (this.gs.rezhfive) {
                case 1: {
                        this.gs.scrGrap.drawImage(tab2Img, GameScreen.scrW - 54, 42, Graphics.TOP | Graphics.LEFT);
                        drawZadan();
                        this.gs.drawString(this.gs.st.get("level"), 2, GameScreen.scrH - 45, false, false);
                        this.gs.drawString("" + this.gs.level, 30, GameScreen.scrH - 35, false, false);
                        this.gs.drawString(this.gs.st.get("time"), 2, GameScreen.scrH - 24, false, false);
                        // Mode 1 shows minutes and seconds, e.g. 75 s as "01" and ".15", and 65 s
                        // as "01" and ".05".
                        if (timeLeft > 59) {
                            this.gs.drawString("0" + (timeLeft / 60), 2, GameScreen.scrH - 13, false, false);
                            if ((timeLeft % 60) > 9) {
                                this.gs.drawString("." + (timeLeft % 60), 30, GameScreen.scrH - 13, false, false);
                            }
                            else {
                                this.gs.drawString(".0" + (timeLeft % 60), 30, GameScreen.scrH - 13, false, false);
                            }
                        }
                        else if (timeLeft > 9) {
                            this.gs.drawString("00." + timeLeft, 2, GameScreen.scrH - 13, false, false);
                        }
                        else {
                            this.gs.drawString("00.0" + timeLeft, 2, GameScreen.scrH - 13, false, false);
                        }
                        break;
                    }
                case 2: {
                        this.gs.drawString(this.gs.st.get("level"), 2, GameScreen.scrH - 45, false, false);
                        this.gs.drawString("" + this.gs.level, 30, GameScreen.scrH - 35, false, false);

                        this.gs.drawString(this.gs.st.get("next"), 74, GameScreen.scrH - 45, false, false);
                        this.gs.drawString("" + maxsc, 88, GameScreen.scrH - 35, false, false);

                        this.gs.drawString(this.gs.st.get("You"), 81, GameScreen.scrH - 23, false, false);
                        this.gs.drawString("" + wscores, 95, GameScreen.scrH - 13, false, false);

                        this.gs.drawString(this.gs.st.get("time"), 2, GameScreen.scrH - 23, false, false);
                        this.gs.drawString("" + timeLeft, 16, GameScreen.scrH - 13, false, false);

                        break;
                    }
                case 3: {
                        this.gs.drawString(this.gs.st.get("next.level"), 2, GameScreen.scrH - 45, false, false);

                        this.gs.drawString("" + maxsc, 58, GameScreen.scrH - 35, false, false);

                        this.gs.drawString(this.gs.st.get("You"), 2, GameScreen.scrH - 23, false, false);
                        this.gs.drawString("" + wscores, 16, GameScreen.scrH - 13, false, false);

                        break;
                    }
            }
            if (pause) {
                switch (popupType) {
                    case 1: {
                            this.gs.scrGrap.drawImage(tabImg, 2, selRow * (CARD_H + rowGap) + top + 7, Graphics.TOP | Graphics.LEFT);
                            this.gs.drawString("" + popupText, 10, selRow * (CARD_H + rowGap) + top + 20, false, false);
                            if (this.gs.rezhfive == 2) {
                                // In mode 2 the points (handPts * 5) go on the row below, or on
                                // the row above when the scored row is not row 0.
                                if (selRow == 0) {
                                    this.gs.scrGrap.drawImage(tabImg, 2, (selRow + 1) * (CARD_H + rowGap) + top + 7, Graphics.TOP | Graphics.LEFT);
                                    this.gs.drawString(this.gs.st.get("scores ") + (handPts * 5), 10, (selRow + 1) * (CARD_H + rowGap) + top + 20, false, false);
                                }
                                else {
                                    this.gs.scrGrap.drawImage(tabImg, 2, (selRow - 1) * (CARD_H + rowGap) + top + 7, Graphics.TOP | Graphics.LEFT);
                                    this.gs.drawString(this.gs.st.get("scores ") + (handPts * 5), 10, (selRow - 1) * (CARD_H + rowGap) + top + 20, false, false);
                                }
                            }
                            break;
                        }
                    case 2: {
                            this.gs.scrGrap.drawImage(tabImg, GameScreen.scrW >> 1, (GameScreen.scrH >> 1) - 12, Graphics.HCENTER | Graphics.VCENTER);
                            this.gs.drawString(" " + this.gs.level + this.gs.st.get(" completed"), 2, 0, true, true);
                            break;
                        }
                    case 10: {
                            this.gs.scrGrap.drawImage(tabImg, GameScreen.scrW >> 1, (GameScreen.scrH >> 1) - 12, Graphics.HCENTER | Graphics.VCENTER);
                            this.gs.drawString(this.gs.st.get("GAME.OVER"), 2, 0, true, true);
                            break;
                        }
                }
            }
        }
        catch (Exception ex) {
        }
    }
    
    // Отрисовка техасского холдема
    private void drawGame3() {
        try {
            this.gs.scrGrap.drawImage(bgImage, GameScreen.scrW >> 1, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);

            try {
                this.gs.drawString(this.gs.st.get("bank"), GameScreen.scrW - 57, 16, false, false);
                this.gs.drawString("" + pot, GameScreen.scrW - 57, 30, false, false);

                this.gs.drawString(this.gs.st.get("bet"), GameScreen.scrW - 57, 46, false, false);
                this.gs.drawString("" + bet, GameScreen.scrW - 57, 60, false, false);

                this.gs.drawString(this.gs.st.get("You") + this.gs.plScores, 2, GameScreen.scrH - 2, false, false);

                if (this.gs.rezhfive == 2) this.gs.drawString(this.gs.st.get("arni"), 52, 16, false, false);
                else this.gs.drawString(this.gs.st.get("john"), 52, 16, false, false);
                this.gs.drawString("" + maxsc, 52, 30, false, false);

            } catch (Exception ex) { }

            // Соперник
            this.gs.scrGrap.drawImage(sopImages[0 + timeLeft], 2, 2, Graphics.TOP | Graphics.LEFT);

            // 0-1 - карты игрока, 2-3 - карты соперника, 4-8 - общие карты
            for (int x = 0; x < 9; x++) {
                switch(cellStates[x][0]) {
                    // Карта рубашкой вверх
                    case 0: {
                            switch (x) {
                                case 0:
                                case 1:
                                    // Player's cards are at the bottom and the opponent's at y 45.
                                    // The board fills the middle row at x 28..128, 25 px apart.
                                    this.gs.scrGrap.drawImage(cardImages[52], x * 25 + 56, GameScreen.scrH - 80, Graphics.TOP | Graphics.LEFT);
                                    break;
                                case 2:
                                case 3:
                                    this.gs.scrGrap.drawImage(cardImages[52], (x - 2) * 25 + 56, 45, Graphics.TOP | Graphics.LEFT);
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    this.gs.scrGrap.drawImage(cardImages[52], (x - 4) * 25 + 28, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
                                    break;
                            }
                        	break;
                        }
                    // Открытая карта
                    case 2: {
                            int charpos = 13 * (cardValues[x][0] / 100 - 1) + (cardValues[x][0] % 100 - 2);
                            switch (x) {
                                case 0:
                                case 1:
                                    this.gs.scrGrap.drawImage(cardImages[charpos], x * 25 + 56, GameScreen.scrH - 80, Graphics.TOP | Graphics.LEFT);
                                    break;
                                case 2:
                                case 3:
                                    this.gs.scrGrap.drawImage(cardImages[charpos], (x - 2) * 25 + 56, 45, Graphics.TOP | Graphics.LEFT);
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    this.gs.scrGrap.drawImage(cardImages[charpos], (x - 4) * 25 + 28, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
                                    break;
                            }
                        	break;
                        }
                    // Переворачиваемая карта
                    case 4: {
                            // State 4 shows the flip frames while perevorot is set and becomes a
                            // face-up card on the first frame after it ends.
                            if (!perevorot) {
                                cellStates[x][0] = 2;
                            }
                            switch (x) {
                                case 0:
                                case 1:
                                    if (perevorot) {
                                        this.gs.scrGrap.drawImage(pereImages[endY], x * 25 + 56, GameScreen.scrH - 80, Graphics.TOP | Graphics.LEFT);
                                    }
                                    break;
                                case 2:
                                case 3:
                                    if (perevorot) {
                                        this.gs.scrGrap.drawImage(pereImages[endY], (x - 2) * 25 + 56, 45, Graphics.TOP | Graphics.LEFT);
                                    }
                                    break;
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                    if (perevorot) {
                                        this.gs.scrGrap.drawImage(pereImages[endY], (x - 4) * 25 + 28, GameScreen.scrH >> 1, Graphics.HCENTER | Graphics.VCENTER);
                                    }
                                    break;
                            }
                        	break;
                        }
                }
            }

            // In hold'em endY is the flip frame counter. Frames run 0..2, and after the third the
            // flip is over.
            endY++;
            if (endY == 3) {
                endY = 0;
                perevorot = false;
            }

            if (!newp) {
                // Three buttons sit 42 px apart and are matched by cursorCol 0..2. The cursor is
                // drawn at 42 * cursorCol + 10.
                int x = 0;

                this.gs.scrGrap.drawImage(btn1Img, 2 + x * 42, GameScreen.scrH - 18, Graphics.BOTTOM | Graphics.LEFT);
                x++;
                this.gs.scrGrap.drawImage(tab2Img, 2 + x * 42, GameScreen.scrH - 18, Graphics.BOTTOM | Graphics.LEFT);
                x++;
                this.gs.scrGrap.drawImage(btn2Img, 2 + x * 42, GameScreen.scrH - 18, Graphics.BOTTOM | Graphics.LEFT);

                // Меню выбора повышения
                if (cursorCol == 2) {
                    this.gs.scrGrap.setColor(0x000000);
                    this.gs.scrGrap.fillRect(2 + x * 42, GameScreen.scrH - 78, 39, 59);
                    this.gs.scrGrap.setColor(0xFFFFFF);
                    this.gs.scrGrap.drawRect(2 + x * 42 - 1, GameScreen.scrH - 79, 41, 61);
                    this.gs.scrGrap.setColor(0xAAAA77);
                    // The highlight moves 12 px per step, from the "0" row at scrH - 30 (ost 0) up
                    // to the "ALL" row at scrH - 78 (ost 4).
                    this.gs.scrGrap.fillRect(2 + x * 42, GameScreen.scrH - 30 - ost * 12, 40, 12);

                	this.gs.scrGrap.setColor(0xFFFFFF);
                    this.gs.scrGrap.drawString(this.gs.st.get("ALL"), 2 + x * 52 - (this.gs.fs.stringWidth(this.gs.st.get("ALL")) >> 1), GameScreen.scrH - 78, Graphics.TOP | Graphics.LEFT);
                    this.gs.scrGrap.drawString("100", 2 + x * 52 - (this.gs.fs.stringWidth("100") >> 1), GameScreen.scrH - 66, Graphics.TOP | Graphics.LEFT);
                    this.gs.scrGrap.drawString("50" , 2 + x * 52 - (this.gs.fs.stringWidth("50") >> 1), GameScreen.scrH - 54, Graphics.TOP | Graphics.LEFT);
                    this.gs.scrGrap.drawString("20" , 2 + x * 52 - (this.gs.fs.stringWidth("20") >> 1), GameScreen.scrH - 42, Graphics.TOP | Graphics.LEFT);
                    this.gs.scrGrap.drawString("0"  , 2 + x * 52 - (this.gs.fs.stringWidth("0") >> 1), GameScreen.scrH - 30, Graphics.TOP | Graphics.LEFT);
                }
            }
            else this.gs.scrGrap.drawImage(viborImg, 128, GameScreen.scrH - 18, Graphics.BOTTOM | Graphics.LEFT);

            this.gs.scrGrap.drawImage(cursorImg, (cursorCol * 42) + 10, GameScreen.scrH - 25, Graphics.TOP | Graphics.LEFT);

            if (pause) {
                switch (popupType) {
                    case 1: {
                            // The opponent's words go near the top and the player's combination
                            // near the bottom.
                            if (popupText != null) {
                                this.gs.scrGrap.drawImage(tabImages[0], GameScreen.scrW >> 1, 70, Graphics.HCENTER | Graphics.VCENTER);
                                this.gs.drawString("" + popupText, 0, 77, true, false);
                            }
                            if (popupText2 != null) {
                                this.gs.scrGrap.drawImage(tabImages[0], GameScreen.scrW >> 1, GameScreen.scrH - 55, Graphics.HCENTER | Graphics.VCENTER);
                                this.gs.drawString("" + popupText2, 0, GameScreen.scrH - 50, true, false);
                            }
                            break;
                        }
                }
            }

            // Анимация перемешивания
            if (razmes) {
                // pickRow doubles as the shuffle frame counter. Each of the 6 pictures shows for 3
                // frames, and at 18 the hand is dealt with the cursor on call.
                this.gs.scrGrap.drawImage(razmesImages[pickRow / 3], GameScreen.scrW - 32, GameScreen.scrH - 32, Graphics.HCENTER | Graphics.VCENTER);
                pickRow++;

                if (pickRow / 3 == 6) {
                    pickRow = 0;
                    razmes = false;
                    razdacha3();
                    cursorCol = 1;
                }
            }
        }
        catch (Exception ex) {
        }
    }

    // Ход игрока в техасском холдеме
    private void playBettingRound() {
        // cursorCol picks the button: 0 fold, 1 call, 2 raise, 3 new deal, which acts only while
        // newp is set.
        switch (cursorCol) {
            // Пас
            case 0:
                endRound(1);
                break;
            // Уравнять
            case 1:
                // mojhod decides who acts first on each street. pickCol counts actions already
                // made on the street and decides whether the street closes here.
                if (mojhod) {
                    if (skraz < 4) {
                        if (pickCol == 0) {
                            stavki(1);
                            break;
                        }
                        if (pickCol == 2) {
                            stavki(1);
                            skraz++;
                            razdacha3();
                        }
                        break;
                    }
                    skraz = 99;
                    stavki(1);
                    break;
                }
                if (skraz <= 4) {
                    stavki(1);
                    skraz++;
                    razdacha3();
                    logika = true;
                    break;
                }
                stavki(1);
                skraz = 99;
                showdown();
                break;
            // Повысить
            case 2: {
                    int d = 0;
                    // Player raise steps: 1 = 20, 2 = 50, 3 = 100, 4 = everything. Only step 1
                    // falls back to all-in when short; steps 2 and 3 then add nothing, and step 0
                    // is a plain call.
                    switch (ost) {
                        case 1:
                            if (gs.plScores >= 20) {
                                d = 20;
                                break;
                            }
                            skraz = 99;
                            d = gs.plScores;
                            break;
                        case 2:
                            if (gs.plScores >= 50) {
                                d = 50;
                            }
                            break;
                        case 3:
                            if (gs.plScores >= 100) {
                                d = 100;
                            }
                            break;
                        case 4:
                            d = gs.plScores;
                            skraz = 99;
                            break;
                    }
                    bet += d;
                    cursorCol = 1;
                    if (mojhod) {
                        if (skraz < 4) {
                            if (pickCol == 0) {
                                stavki(1);
                                break;
                            }
                            if (pickCol == 2) {
                                stavki(1);
                                skraz++;
                                razdacha3();
                            }
                            break;
                        }
                        stavki(1);
                        break;
                    }
                    if (skraz < 4) {
                        stavki(1);
                        pickCol++;
                        logika = true;
                        break;
                    }
                    skraz = 99;
                    stavki(1);
                    pickCol++;
                    logika = true;
                    break;
                }
            // Новая раздача
            case 3:
                if (newp) {
                    razmes = true;
                }
                break;
        }
    }

    // Конец раздачи по пасу; loser == 2 - спасовал соперник
    private void endRound(int loser) {
        // The whole pot goes to the side that did not fold: loser 2 pays the player, otherwise it
        // goes to the opponent's stack. The next hand swaps who acts first and leaves the cursor
        // on the new-deal button (3).
        wscores = pot;
        pot = 0;
        if (loser == 2) {
            gs.plScores += wscores;
            playMusic(0);
        }
        else {
            playMusic(1);
            maxsc += wscores;
        }
        mojhod = !mojhod;
        pickCol = 0;
        pickRow = 0;
        skraz = 0;
        bet = 20;
        newp = true;
        cursorCol = 3;
    }
    
    // Логика соперника
    public void logikasop() {
        logika = false;
        // 0 - пас, 1 - уравнять, 2 - повысить
        int action = 1;
        // skraz is the street: 1 before the flop, 2 flop, 3 turn, 4 river, 99 after an all-in.
        // Cells 2 and 3 are the opponent's hole cards, followed by the board.
        switch(skraz) {
            case 1: {
                    for(int i = 0; i < 2; i++) {
                        handCards[i] = cardValues[i + 2][0];
                    }
                }
                break;
            case 2: {
                    for(int i = 0; i < 5; i++) {
                        handCards[i] = cardValues[i + 2][0];
                    }
                }
                break;
            case 3: {
                    for(int i = 0; i < 6; i++) {
                        handCards[i] = cardValues[i + 2][0];
                    }
                }
                break;
            case 4:
            case 5:
            case 6:
            case 99: {
                    for(int i = 0; i < 7; i++) {
                        handCards[i] = cardValues[i + 2][0];
                    }
                }
                break;
        }

        // Rotation and sort cover all seven slots, zero slots included.
        rotateCards(7);
        sortAsc(handCards);

        // At skraz 1 only the two hole cards are copied. With the other slots zero, sorting leaves
        // them at indices 5 and 6.
        if(skraz == 1) {
            // A pocket pair raises: 50 for tens or better, 20 otherwise.
            if((handCards[5] / 10) == (handCards[6] / 10)) {
                action = 2;
                if((handCards[6] / 10) > 9) this.ost = 2;
                else this.ost = 1;
            }
            else if((handCards[5] % 10) == (handCards[6] % 10)) action = 1;
            else if(((handCards[5] / 10 - 1) != (handCards[6] / 10)) && ((handCards[5] / 10 + 1) != (handCards[6] / 10))) {
                // Unconnected cards: an ace with a jack or queen calls. Anything else folds when
                // the random value is 2 of 0..2, about one hand in three.
                if((handCards[6] / 10 == 14) && ((handCards[5] / 10 == 11) || (handCards[5] / 10 == 12))) action = 1;
                else if( Math.abs(rnd.nextInt() % 3) > 1) action = 0;
                else action = 1;
            }
            else action = 1;
        }
        else {
            evalHand(handCards, false);
        	cmpValue = handPts;
            switch(skraz) {
                case 2: {
                        // cmpValue is handPts. Over 8, except the draw scores 11 and 13, means a
                        // straight or better, which raises 100. A flush (1), two pairs (4) or
                        // three of a kind (8) raise 50.
                        if (cmpValue > 8 && cmpValue != 11 && cmpValue != 13) { action = 2; ost = 3; }
                        else if((cmpValue == 1) || (cmpValue == 4) || (cmpValue == 8)) { action = 2; ost = 2; }
                        else action = 1;
                    }
                    break;
                case 3: {
                        if (cmpValue > 8 && cmpValue != 11 && cmpValue != 13) { action = 2; ost = 3; }
                        else if((cmpValue == 1) || (cmpValue == 4) || (cmpValue == 8)) { action = 2; ost = 2; }
                        else action = 1;
                    }
                    break;

                case 4:
                case 5:
                case 6:
                case 99: {
                        // From the river on, straights and better raise, going all-in above 23
                        // (four of a kind and straight flushes). A wheel straight (12), three of a
                        // kind or a flush raise 50, two pairs raise 20, a pair calls, and
                        // everything else folds.
                        if (cmpValue > 13) {
                            action = 2;
                            if (cmpValue > 23) {
                                ost = 4;
                            }
                            else {
                                ost = 3;
                            }
                        }
                        else if((cmpValue == 8) || (cmpValue == 12) || (handPts == 1)) { action = 2; ost = 2; }
                        else if((cmpValue == 4)) { action = 2; ost = 1; }
                        else if((cmpValue == 2)) action = 1;
                        else action = 0;
                    }
                    break;
            }
        }

        if(action != 0) {
            switch(action) {
                case 1: {
                        popupType = 1;
                        if (mojhod) {
                            if (skraz < 4) {
                                popupText = this.gs.st.get("call");
                                if (pickCol == 1) {
                                    stavki(2);
                                    skraz++;
                                    razdacha3();
                                }
                            }
                            else {
                                skraz = 99;
                                stavki(2);
                                showdown();
                            }
                        } else {
                            if (skraz <= 4) {
                                popupText = this.gs.st.get("call");
                                if (pickCol == 0) stavki(2);
                                else
                                if (pickCol == 2) {
                                    stavki(2);
                                    skraz++;
                                    razdacha3();
                                }
                            }
                            else {
                                skraz = 99;
                                stavki(2);
                                showdown();
                            }
                        }
                    }
                    break;
                case 2: {
                        int d = 0;

                        // Raise steps 1..3 are 20, 50 and 100. If the opponent has less, it goes
                        // all-in with maxsc and skraz becomes 99.
                        switch (ost) {
                            case 0:
                                popupText = this.gs.st.get("rise 0");
                                break;
                            case 1:
                                if(maxsc >= 20) { d = 20; popupText = this.gs.st.get("rise 20"); }
                                else { skraz = 99; d = maxsc; popupText = this.gs.st.get("rise ALL"); }
                                break;
                            case 2:
                                if(maxsc >= 50) { d = 50; popupText = this.gs.st.get("rise 50"); }
                                else { skraz = 99; d = maxsc; popupText = this.gs.st.get("rise ALL"); }
                                break;
                            case 3:
                                if(maxsc >= 100) { d = 100; popupText = this.gs.st.get("rise 100"); }
                                else { skraz = 99; d = maxsc; popupText = this.gs.st.get("rise ALL"); }
                                break;
                            case 4:
                                d = maxsc;
                                skraz = 99;
                                popupText = this.gs.st.get("rise ALL");
                                break;
                        }

                        bet += d;
                        cursorCol = 1;

                        if (mojhod) {
                            if (skraz < 4) {
                                if (pickCol == 1) {
                                    stavki(2);
                                    skraz++;
                                    razdacha3();
                                }
                            }
                            else {
                                skraz = 99;
                                stavki(2);
                                showdown();
                            }
                        } else {
                            if (skraz <= 4) {
                                if (pickCol == 0) stavki(2);
                                else
                                if (pickCol == 2) {
                                    stavki(2);
                                    skraz++;
                                    razdacha3();
                                }
                            }
                            else {
                                skraz = 99;
                                stavki(2);
                                showdown();
                            }
                        }
                    }
                    break;
            }            
        }
        else {
            popupText = this.gs.st.get("fold");
            endRound(2);
        }
        // Player input is refused while pause is set (see keyPressed), and draw() clears it after
        // 14 frames.
        timer = 0;
        popupType = 1;
        pause = true;
    }

    // Очистить ряд покерного квадрата
    private void clearRow(int row) {
        for(int x = 0; x < 5; x++) {
            cellStates[x][row] = 0;
            cardValues[x][row] = 0;
        }
    }

    private void clearTable() {
        for (int y = 0; y < 4; y++) {
            clearRow(y);
        }

        // In poker square skraz counts rows without a combination, so a new table starts at 0.
        pendingCards[0] = 0;
        skraz = 0;
    }

    // Начать игру сначала
    private void resetLevel() {
        // pause with popup 10 makes draw() show the game-over popup and then deal a fresh game at
        // level 1.
        pause = true;
        timeLeft = 59;
        gs.level = 1;
        popupType = 10;
        wscores = 0;
        newp = true;
        skraz = 0;
    }

    // Сбросить состояние раунда
    private void resetRound() {
        polet = false;

        try {
        	for (int x = 0; x < 7; x++) {
        		for (int y = 0; y < 19; y++) {
                    cellStates[x][y] = 0;
                    cardValues[x][y] = 0;
                }
            }
        }
        catch (Exception ex) {
        }

        try {
            for (int x = 0; x < 24; x++) {
                handCards[x] = 0;
                pendingCards[x] = 0;
            }
        }
        catch (Exception ex) {
        }

        clearHeld();

        // bet is the index of the top stock card. 23 matches the 24 cards razdacha1 puts in the
        // stock, and -1 means the stock is empty.
        bet = 23;
        skrjadom = 0;
        cursorCol = 0;
        cursorRow = 0;
        ost = 0;

        // Redeal allowance: none for hard draw-one, two for hard draw-three, 100 otherwise.
        if (gs.hard) {
            if (gs.draw1) skraz = 0;
            else skraz = 2;
        }
        else skraz = 100;
    }

    // Очистка массива выбранных карт
    private void clearHeld() {
        skv = 0;
        try {
            for(int x = 0; x < 13; x++) {
                selCards[x] = 0;
            }
        }
        catch (Exception ex) {
        }
    }

    private void clearZadan() {
        for(int y = 0; y < 9; y++) {
            for(int x = 0; x < 3; x++) {
                zadan[y][x] = 0;
            }
        }
    }  

    // Удалить карты из ячейки
    private void removeCards(int col, int row) {
        try {
            for(int y = row; y < row + skv; y++) {
                // Taking from the waste (1,0) uncovers the card beneath it (pendingCards[skrjadom
                // - 2]) and shortens the waste by one. Any other cell is just emptied row by row.
                if((col == 1) && (row == 0)) {
                    if((skrjadom != 1) && (cardValues[1][0] != 0)) {
                        cardValues[1][0] = pendingCards[skrjadom - 2];
                        cellStates[1][0] = 2;
                    }
                    else {
                        cardValues[col][y] = 0;
                        cellStates[col][y] = 0;
                    }

                    pendingCards[skrjadom - 1] = 0;

                    skrjadom--;
                } else {
                    cardValues[col][y] = 0;
                    cellStates[col][y] = 0;
                }
            }
        }
        catch (Exception ex) {
        }
    }    

    // Снять выделение со всех карт
    private void downgradeSelected() {
        for (int x = 0; x < 7; x++) {
            for (int y = 0; y < 19; y++) {
                // 3 is a selected card and 4 a highlighted empty place. Both fall back to their
                // plain state.
                if (cellStates[x][y] == 3) {
                    cellStates[x][y] = 2;
                } else if (cellStates[x][y] == 4) {
                    cellStates[x][y] = 0;
                }
            }
        }
    }

    // Оценка руки из 5 карт (значение*10 + масть, по возрастанию); keep - какие карты менять
    private int evalPartial(int hand[], boolean keep[], boolean dead) {
        // hand holds five sorted value*10 + suit codes. keep[x] ends true for a card to replace
        // and false for one that belongs to the found group or draw. With dead set, every entry
        // ends false.
        for (int x = 0; x <= 4; x++) {
            keep[x] = true;
        }

        int missing = 0;
        rank = 1;
        subr = 0;
        rank2 = 1;
        subr2 = 0;
        boolean firstGroup = false;

        // Поиск одинаковых карт
        int last = hand[4 - missing] / 10;
        // Scans from the top card down, counting equal neighbours in rank2. The first group that
        // ends moves to rank/subr, and a later group stays in rank2/subr2.
        for (int x = 3 - missing; x >= 0; x--) {
            int value = hand[x] / 10;
            if (last == value) {
                rank2++;
                keep[x] = false;
                keep[x + 1] = false;
                subr2 = value;
            }
            else if (!firstGroup && rank2 > 1) {
                rank = rank2;
                subr = subr2;
                rank2 = 1;
                subr2 = 0;
                firstGroup = true;
            }
            last = value;
        }

        if (rank == 1) {
            rank = rank2;
            subr = subr2;
            rank2 = 1;
            subr2 = 0;
        }
        // A triple found after a pair is swapped to the front. Example 3 3 3 9 9: the nines end
        // first (rank 2), the threes follow (rank2 3), and after the swap rank 3 / rank2 2 reads
        // as a full house of threes.
        if (rank == 2 && rank2 == 3) {
            int r = rank2;
            int s = subr2;
            rank2 = rank;
            subr2 = subr;
            rank = r;
            subr = s;
        }
        if (rank == 1) {
            subr = hand[4 - missing] / 10;
        }
        if (missing == 0) {
            // missing is 0, so subr gains 100, e.g. a pair of nines gives 109 and an ace high
            // gives 114.
            subr += 100;
        }
        rank += missing;

        // Поиск стрита; aceMode == 1 - стрит от десятки, 5 - туз как единица
        int gaps = missing;
        int prev = hand[4 - missing] / 10;
        boolean straight = true;
        int aceMode = 0;
        // With an ace on top, a lowest card of 10 marks a possible royal (aceMode 1). A lowest
        // card under 6 lifts every card below 6 by 13 values (130 in code form), e.g. A 2 3 4 5
        // becomes 14 15 16 17 18, so the ordinary run check finds the wheel.
        if (prev == 14) {
            if (hand[0] / 10 == 10) {
                aceMode = 1;
            }
            else if (hand[0] / 10 < 6) {
                aceMode = 5;
                for (int x = 3; x >= 0; x--) {
                    if (hand[x] / 10 < 6) {
                        hand[x] += 130;
                    }
                }
                sortAsc(hand);
                prev = hand[4] / 10;
            }
        }
        // gaps starts at missing, which is 0, so any step other than 1 rules out a straight,
        // including a repeated value.
        for (int x = 3; x >= 0; x--) {
            int value = hand[x] / 10;
            if (prev - value != 1) {
                if (prev - value > 1 && prev - value <= gaps + 1 && gaps > 0) {
                    gaps -= prev - value - 1;
                }
                else {
                    straight = false;
                }
            }
            prev = value;
        }
        // Removes the lift and sorts again, so the hand leaves in normal ascending order.
        if (aceMode == 5) {
            aceMode = 0;
            for (int x = 4; x >= 0; x--) {
                if (hand[x] / 10 > 14) {
                    hand[x] -= 130;
                }
            }
            sortAsc(hand);
        }

        // Поиск флеша
        int[] suits = {0, 0, 0, 0, 0};
        // Only slots 1..4 of suits are real suits, and the scan below never reads slot 0.
        for (int x = 0; x <= 4 - missing; x++) {
            suits[hand[x] % 10]++;
        }
        int flushSuit = 0;
        int maxSuit = suits[4];
        int maxSuitIdx = 4;
        for (int s = 3; s >= 1; s--) {
            if (suits[s] > maxSuit) {
                maxSuit = suits[s];
                maxSuitIdx = s;
            }
        }
        if (maxSuit == 5 - missing) {
            flushSuit = maxSuitIdx;
        }

        // Поиск дро на флеш и стрит
        boolean straightDraw = false;
        int flushDraw = 0;
        // Draws are only looked for when dead is false and the hand holds at most one group, of
        // subr 108 or less (eights or lower, or a high card of eight or lower).
        if (!dead && rank - missing <= 2 && subr <= 108 && rank2 <= 1) {
            if (maxSuit == 4 - missing) {
                flushDraw = maxSuitIdx;
                for (int x = 0; x <= 4 - missing; x++) {
                    if (hand[x] % 10 == flushDraw) {
                        keep[x] = false;
                    }
                    else {
                        keep[x] = true;
                    }
                }
            }
            if (flushDraw == 0) {
                int p = hand[3 - missing] / 10;
                if (p != 13) {
                    straightDraw = true;
                    for (int x = 2 - missing; x >= 0; x--) {
                        int value = hand[x] / 10;
                        if (p - value != 1) {
                            if (p - value > 1 && p - value <= gaps + 1 && gaps > 0) {
                                gaps -= p - value - 1;
                            }
                            else {
                                straightDraw = false;
                            }
                        }
                        p = value;
                    }
                    if (straightDraw) {
                        for (int x = 0; x <= 3 - missing; x++) {
                            keep[x] = false;
                        }
                        keep[4 - missing] = true;
                    }
                }
                if (!straightDraw) {
                    int p2 = hand[4 - missing] / 10;
                    if (hand[0] / 10 != 2) {
                        straightDraw = true;
                        for (int x = 3 - missing; x >= 1; x--) {
                            int value = hand[x] / 10;
                            if (p2 - value != 1) {
                                if (p2 - value > 1 && p2 - value <= gaps + 1 && gaps > 0) {
                                    gaps -= p2 - value - 1;
                                }
                                else {
                                    straightDraw = false;
                                }
                            }
                            p2 = value;
                        }
                        if (straightDraw) {
                            keep[0] = true;
                            for (int x = 1; x <= 4 - missing; x++) {
                                keep[x] = false;
                            }
                        }
                    }
                }
            }
        }

        // A made straight or flush holds every card. With nothing made and no draw, the two
        // highest cards are held (keep false) and the rest are marked for replacing.
        if (flushSuit > 0 || straight || dead) {
            for (int x = 0; x <= 4; x++) {
                keep[x] = false;
            }
        }
        else if (rank - missing <= 1 && flushDraw == 0 && !straightDraw) {
            keep[4] = false;
            keep[3] = false;
            if (missing == 2) {
                keep[2] = false;
            }
        }

        int rezult;
        // The order of checks is the ranking. Here a flush scores 1 handPts while a straight
        // scores 12, and markZadan relies on these exact numbers.
        if (straight && aceMode == 1 && flushSuit > 0) {
            rezult = CD_RF;
            popupText = gs.st.get("Royal.Flush");
            handPts = 160;
        }
        else if (straight && flushSuit > 0) {
            rezult = CD_SF;
            popupText = gs.st.get("Str.Flush");
            handPts = 48;
        }
        else if (rank == 4 || rank == 5) {
            rezult = CD_4;
            popupText = gs.st.get("Four");
            handPts = 24;
        }
        else if (rank == 3 && rank2 == 2) {
            rezult = CD_32;
            popupText = gs.st.get("Full.House");
            handPts = 16;
        }
        else if (flushSuit > 0) {
            rezult = CD_FL;
            popupText = gs.st.get("Flush");
            handPts = 1;
        }
        else if (straight) {
            rezult = CD_ST;
            popupText = gs.st.get("Straight");
            handPts = 12;
        }
        else if (rank == 3) {
            rezult = CD_3;
            popupText = gs.st.get("Three");
            handPts = 8;
        }
        else if (rank == 2 && rank2 == 2) {
            rezult = CD_22;
            popupText = gs.st.get("Pairs");
            handPts = 4;
        }
        else if (flushDraw > 0) {
            rezult = CD_FL4;
        }
        else if (straightDraw) {
            rezult = CD_ST4;
        }
        else if (rank == 2) {
            rezult = CD_2;
            popupText = gs.st.get("Pair");
            handPts = 2;
        }
        else {
            rezult = CD_0;
            popupText = gs.st.get("High.Card");
            handPts = 0;
        }
        // Packs category and tie-break into one int, e.g. a full house of nines is 320 * 1000 +
        // 109 = 320109. The draw codes 201 and 211 can only come out when dead is false.
        return 1000 * rezult + subr;
    }

    // Можно ли положить выбранные карты на столбец под курсором
    private boolean canPlaceRight() {
        boolean a = false;

        // A tableau move needs the target to be the open bottom card of its column (next cell
        // empty, row below 18). It must be one value higher than the moved card, not an ace, and
        // from the other suit group: suits 1-2 versus 3-4.
        if (cardValues[cursorCol][cursorRow] % 100 == selCards[0] % 100 + 1 && cardValues[cursorCol][cursorRow] % 100 != 14
                && cellStates[cursorCol][cursorRow] == 2 && cursorRow < 18 && cellStates[cursorCol][cursorRow + 1] == 0) {
            if (((cardValues[cursorCol][cursorRow] / 100 > 2) && (selCards[0] / 100 < 3)) ||
                ((cardValues[cursorCol][cursorRow] / 100 < 3) && (selCards[0] / 100 > 2))) {
                pickCol = cursorCol;
                pickRow = cursorRow;
                a = true;
            }
        }
        else if ((cellStates[cursorCol][cursorRow] == 0) && (selCards[0] % 100 == 13))  {
            pickCol = cursorCol;
            pickRow = cursorRow;
            a = true;
        }
        
        return a;
    }

    // Можно ли положить выбранную карту в стопку по масти
    private boolean canPlaceLeft() {
        // Only a single card can go to a suit pile.
        if (skv > 1) return false;
        byte cx = -1;

        // Suit piles are columns 3..6 of row 0. The first pile whose top card shares the suit is
        // the only candidate.
        for(int i = 3; i < 7; i++) {
            if(cardValues[i][0] / 100 == selCards[0] / 100) {
                cx = (byte) i;
                break;
            }
        }

        boolean a = false;

        if(cx != -1) {
            // Aces are 14, so a pile topped by an ace takes a 2 next; any other pile takes the
            // next value up.
            if(cardValues[cx][0] % 100 == 14) {
                if((selCards[0] % 100 == 2)) {
                    pickCol = cx;
                    pickRow = 0;
                    a = true;
                }
            }
            else if(cardValues[cx][0] % 100 + 1 == (selCards[0] % 100)) {
                a = true;
                pickCol = cx;
                pickRow = 0;
            }
        }
        else if((cx == -1) && (selCards[0] % 100 == 14)) {
            for(int i = 3; i < 7; i++) {
                if(cellStates[i][0] == 0) {
                   pickCol = i;
                   pickRow = 0;
                   return true;
                }
            }
        }

        return a;
    }

    // Отметить выполненное задание по очкам комбинации
    private void markZadan(int rezult) {
        // handPts selects the zadan row: pair (2) row 0, flush (1) row 1, two pairs (4) row 2,
        // three (8) row 3, straight (12) row 4, full house (16) row 5, four (24) row 6, straight
        // flush (48) row 7, royal (160) row 8. The rightmost open task in that row is ticked.
        switch (rezult) {
            case 1: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[1][i] == 1) {
                            zadan[1][i] = 2;
                            break;
                        }
                    }
                break;
            }
            case 2: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[0][i] == 1) {
                            zadan[0][i] = 2;
                            break;
                        }
                    }
                    break;
            }
            case 4: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[2][i] == 1) {
                            zadan[2][i] = 2;
                            break;
                        }
                    }
                    break;
            }
            case 8: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[3][i] == 1) {
                            zadan[3][i] = 2;
                            break;
                        }
                    }
                    break;
            }
            case 12: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[4][i] == 1) {
                            zadan[4][i] = 2;
                            break;
                        }
                    }
                    break;
            }
            case 16: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[5][i] == 1) {
                            zadan[5][i] = 2;
                            break;
                        }
                    }
                    break;
            }
            case 24: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[6][i] == 1) {
                            zadan[6][i] = 2;
                            break;
                        }
                    }
                    break;
                }
            case 48: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[7][i] == 1) {
                            zadan[7][i] = 2;
                            break;
                        }
                    }
                    break;
                }
            case 160: {
                    for(int i = 2; i >= 0; i--) {
                        if(zadan[8][i] == 1) {
                            zadan[8][i] = 2;
                            break;
                        }
                    }
                    break;
            }
        }

        // A level is done when no task is left at 1, and it pays level * 20. A level without tasks
        // therefore finishes on the first scored hand.
        boolean finish = true;

        for(int i = 0; i < 9; i++) {
            for(int j = 0; j < 3; j++) {
                if (zadan[i][j] == 1) {
                    finish = false;
                }
            }
        }

        // Все задания уровня выполнены
        if (finish) {
            wscores += (gs.level * 20);
            timeLeft = 59;
            popupType = 2;
            next = true;

            playMusic(0);
            state = STATE_WIN;
        }
        else {
            popupType = 1;
        }
    }

    // Открыть карты из колоды (pile == 1) или закрытую карту под курсором
    private void placeCard(int pile) {
    	try {
            downgradeSelected();
            clearHeld();

            if(pile == 1) {
                if (!gs.draw1) {
                    // ost is the number of fanned waste cards, at most three per draw.
                    ost = 3;

                    // bet is the top index, so bet 1 means two cards are left and ost becomes 2.
                    if(bet + 1 <= 3) ost = (byte) (bet + 1);

                    for(int i = 0; i < ost; i++) {
                    	// Cards come off the stock top downward, so the last one copied ends face
                    	// up in cell (1,0).
                    	pendingCards[(skrjadom + i)] = handCards[bet - i];
        				cardValues[1][0] = handCards[bet - i];
                    }
    				cellStates[1][0] = 2;

                    bet = bet - ost;
                    skrjadom += ost;

                    // bet of -1 means the stock is empty, and its place is then drawn without a
                    // card.
                    if(bet >= 0 && cardValues[0][0] != 0) { 
                        cellStates[0][0] = 1;
                    }
                    else {                     
                        cellStates[0][0] = 0;
                    }
                }
                else {                    
                    // One card moves from the stock top to the waste. The next card down becomes
                    // the visible stock card, or the stock place empties when bet was 0.
                    cardValues[1][0] = handCards[bet];

                    pendingCards[skrjadom] = handCards[bet];
                    cellStates[1][0] = 2;

                    if (bet != 0) {
                    	cardValues[0][0] = handCards[bet - 1];
                        cellStates[0][0] = 1;
                    }
                    else {                       
                        cellStates[0][0] = 0;
                    }

                    bet--;
                    skrjadom++;
                }
            }
            else {
                // Any pile value other than 1 turns over the face-down card under the cursor.
                cellStates[cursorCol][cursorRow] = 2;                
            }

            sndPlay(0);
        } catch (Exception ex) {  }
    }

    // Переместить выбранные карты под курсор или выбрать новые
    private void moveSelected() {
        // Pressing on the selection itself sends it to a suit pile when possible. Any placement
        // that fails becomes a new selection under the cursor.
        if (findSelected()) {
        	if(cursorCol == selCol && cursorRow == selRow) {
        		if(canPlaceLeft()) {
                    removeCards(selCol, selRow);
        			computeAnim();
        			polet = true;
        			pol2 = true;
        		}
        		else selectCard();
        	}
        	else
        	if(cursorRow == 0) {
        		if(canPlaceLeft()) {
                    removeCards(selCol, selRow);
        			computeAnim();
        			polet = true;
        			pol2 = true;
        		}
        		else selectCard();
        	}
        	else
        	if(canPlaceRight()) {
                removeCards(selCol, selRow);
        		computeAnim();
        		polet = true;
        		pol2 = true;
        	}
        	else selectCard();
        }
        else {
        	selectCard();
        }
    }

    // Вернуть открытые карты обратно в колоду
    private void takeBackCards() {
        // Turns the waste back into the stock. With waste a, b, c (c on top) bet becomes 2 and
        // handCards holds c, b, a, so a, the first card drawn, is on top again.
        bet = skrjadom - 1;
        skrjadom = 0;
        try {
            for(int i = 0; i < bet + 1; i++) {
                handCards[i] = pendingCards[bet - i];
                pendingCards[bet - i] = 0;
            }

            // The stock shows its top card face down, and the waste place is emptied.
            cardValues[0][0] = handCards[bet];
            cellStates[0][0] = 1;
            cellStates[1][0] = 0;
        }
        catch (Exception ex) {
        }
    }

    // Начальные и конечные координаты полета карт
    private void computeAnim() {
    	int left = 3;
    	int gap = 1;

        // Taking the top waste card in draw-three mode shrinks the fan by one, so the remaining
        // cards are drawn at their new places.
        if (!gs.draw1 && selCol == 1 && selRow == 0 && ost > 1) {
            ost--;
        }
        startX = selCol * (CARD_W + gap) + left;
        endX = pickCol * (CARD_W + gap) + left;
        curX = startX;

    	// Same rows as drawGame1: row 0 at y 2, row r at r * 8 + 40 (CARD_H - 28 = 8). Columns are
    	// 24 px apart from x 3.
    	if (pickRow < 1) {
            endY = pickRow * CARD_H + 2;
    	} else {
            endY = pickRow * (CARD_H - 28) + 40;
    	}

    	if (selRow < 1) {
            startY = selRow * CARD_H + 2;
    	} else {
            startY = selRow * (CARD_H - 28) + 40;
    	}
        curY = startY;
    }

    public boolean play() {
    	return state == STATE_PLAY;
	}

    // Победа, если во всех стопках по масти лежат короли
    private void checkFourKings() {
        // Kings on all four piles mean every pile ran from ace to king.
        byte kings = 0;
        for (int i = 3; i < 7; i++) {
            if (cardValues[i][0] % 100 == 13) {
                kings++;
            }
        }
        if (kings == 4) {
            // The prize depends on the mode: 5000 for hard draw-three, 2500 hard draw-one, 750
            // easy draw-three, 250 easy draw-one.
            if (!gs.draw1 && gs.hard) wscores = 5000;
            else if (gs.draw1 && gs.hard) wscores = 2500;
            else if (!gs.draw1 && !gs.hard) wscores = 750;
            else wscores = 250;
            
    		playMusic(0);
    		state = STATE_WIN;
    	}
    }

    // Начисление очков за собранную комбинацию
    private void scoreHand() {
        // Scoring by mode: 1 ticks off tasks, 2 counts points toward level * 60 and adds handPts
        // seconds, 3 counts points with no clock.
        switch (gs.rezhfive) {
            case 1: {
                    markZadan(handPts);
                    break;
                }
            case 2: {
                    // Example at level 2: the target is 120, and a full house (16 handPts) gives
                    // 80 points and 16 more seconds.
                    maxsc = gs.level * 60;
                    wscores += (handPts * 5);
                    if (wscores >= maxsc) {
                        // Reaching the target restarts the clock at 59 - level and pays level * 10
                        // as the win bonus.
                        timeLeft = 59 - gs.level;
                        maxsc = 0;
                        popupType = 2;
                        wscores = gs.level * 10;
                        next = true;

                        playMusic(0);
                        state = STATE_WIN;
                    }
                    else {
                        timeLeft += handPts;
                        popupType = 1;
                    }
                    break;
                }
            case 3: {
                    maxsc = gs.level * 60;
                    wscores += (handPts * 5);
                    if (wscores >= maxsc) {
                        maxsc = 0;
                        popupType = 2;
                        wscores = 0;

                        next = true;
                        playMusic(0);
                    }
                    popupType = 1;
                    break;
                }
        }
    }

    // Завершить раздачу после вскрытия карт
    private void endShowdown() {
        // skraz is still 99 here, so razdacha3 flips all nine cards before the counters are reset
        // for the next hand.
        razdacha3();
        wscores = pot;
        pot = 0;
        mojhod = !mojhod;
        pickCol = 0;
        pickRow = 0;
        skraz = 0;
        bet = 20;
        cursorCol = 3;
        
        // A win pays wscores to the player in updateWin, and a loss adds it to the opponent's
        // stack in updateLose.
        if (!proigral) {
            playMusic(0);
            state = STATE_WIN;
        }
        else {
            playMusic(1);
            state = STATE_LOSE;
        }
    }

    // Выбор случайной карты
    private int randomIndex() {
        // The remainder lies in -51..51, so abs gives an index of 0..51.
        return Math.abs(rnd.nextInt() % 52);
    }

    // Полет выбранных карт к месту назначения
    private void animateMove() {
        boolean end = false;

        if (pol2) {
        	// Steps are scaled so |stepX| + |stepY| is about 16 px per frame, e.g. dx 48 and dy
        	// -16 give k = 1024, stepX 12, stepY -4. k is 0 only when start and end coincide.
        	int k = ((Math.abs(endX - startX) + Math.abs(endY - startY)) << 8) / 16;
        	if (k != 0) {
        		stepX = ((endX - startX) << 8) / k;
        		stepY = ((endY - startY) << 8) / k;
        	} else {
        		stepX = 0;
        		stepY = 0;
        	}
            pol2 = false;

            // Направление полета по цифрам клавиатуры
            if(endX < startX) { 
            	if(endY < startY) pot = 1;
            	else if(endY > startY) pot = 7;
            	else pot = 4;
            }
            else if(endX > startX) {
            	if(endY < startY) pot = 3;
            	else if(endY > startY) { endY -= 10; pot = 9; }
            	else pot = 6;
            }
            else {
            	if(endY < startY) pot = 2;
            	else if(endY > startY) pot = 8;
            	else pot = 0;
            }
        }

        curX += stepX;
        curY += stepY;

        // Keeps the flying cards on screen: y never below 0, x within 1..scrW - 11. Only one of
        // the three checks runs per frame.
        if (curY < 0) {
        	curY = 0;
        } else if (curX > GameScreen.scrW - 11) {
        	curX = GameScreen.scrW - 11;
        } else if (curX <= 0) {
            curX = 1;
        }

        for (int i = 0; i < skv; i++) {
            int charpos = 13 * (selCards[i] / 100 - 1) + (selCards[i] % 100 - 2);
            this.gs.scrGrap.drawImage(cardImages[charpos], curX, curY + i * 5, Graphics.TOP | Graphics.LEFT);
        }

        switch (pot) {
            // Вверх и влево
            case 1: {
                    // Leftward and upward flights end a card's width or height early (endX +
                    // CARD_W + 1, endY + CARD_H), and the cards then snap to the target.
                    if((curX <= (endX + CARD_W + 1)) && (curY <= (endY + CARD_H))) {
                        end = true;
                    }
                    break;
            }
            // Вверх
            case 2: {
                    if(curY <= (endY + CARD_H)) {
                        end = true;
                    }
                    break;
            }
            // Вверх и вправо
            case 3: {
                    if((curX >= endX) && (curY <= endY + CARD_H)) {
                        end = true;
                    }
                    break;
            }
            // Влево
            case 4: {
                    if(curX <= (endX + CARD_W + 1)) {
                        end = true;
                    }
                    break;
            }
            // Вправо
            case 6: {
                    if(curX >= endX) {
                        end = true;
                    }
                    break;
            }
            // Вниз и влево
            case 7: {
                    if((curX <= (endX + CARD_W + 1)) && (curY >= endY - 10)) {
                        end = true;
                    }
                    break;
                }
            // Вниз
            case 8: {
                    if(curY >= endY) {
                        end = true;
                    }
                    break;
            }
            // Вниз и вправо
            case 9: {
                    if((curX >= endX) && (curY >= endY)) {
                        end = true;
                    }
                    break;
            }
        }

        // The stored target replaces the stepped position, and pol2 is set again so the next
        // flight recomputes its steps.
        if(end) {
            pol2 = true;
            polet = false;
            curX = endX;
            curY = endY;

            if(this.gs.game == 1) {
                // pickRow 0 is a suit pile, and pickRow 1 on an empty cell is an empty column, so
                // the cards go into that cell. Otherwise pickRow is the card being covered and the
                // cards go one row below it.
                if(pickRow == 0 || (pickRow == 1 && cellStates[cursorCol][cursorRow] == 0)) {
                    placeSelected(pickCol, pickRow);
                }
            	else {
            		placeSelected(pickCol, pickRow + 1);
            	}

                // Direction -1 fits the cursor to the column after the move, and checkFourKings
                // may then switch to STATE_WIN.
                moveCursor(-1, cursorCol, cursorRow);

                checkFourKings();
            }
        }
    }

    // Произвести движение курсора.
    // dir - направление (-1 - после хода, 2, 4, 6, 8)
    // x и y - координаты текущего расположения курсора
    private void moveCursor(int dir, int x, int y) {
        switch (gs.game) {
            case 1:
            	switch(dir) {
                    // After a move: row 1 stays, row 0 is left alone, and deeper rows step down if
                    // the next cell is occupied, otherwise up.
                    case -1: {
                            if (y != 1) {
                                if (y != 0) {
                                    if (cellStates[x][y + 1] != 0) cursorRow++;
                                    else cursorRow--;
                                }
                            }
                            else cursorRow = 1;
                            break;
                        }
                    case 2: {
                            // Up from the first tableau row of column 2 goes to the waste, since
                            // row 0 has no place in column 2.
                            if((y == 1) && (x == 2)) {
                                cursorCol--; 
                                cursorRow--;
                            }
                            else if (y != 0) { 
                                if (y == 1) cursorRow--;
                                else if (cellStates[x][y - 1] == 1) { cursorRow = 0; if(cursorCol == 2) cursorCol--; }
                                else cursorRow--;
                            }
                            if(cursorRow < 0) cursorRow = 0;
                            break;
                        }               
                    case 4: {
                    	    if(x != 0) {
                    	    	int c = 0;
                                // Sideways moves land on the last card of the target column: c
                                // counts its occupied rows, and an empty column gives row 1. In
                                // row 0, column 2 is skipped.
                                for(int i = 1; i < 19; i++) if(cellStates[x - 1][i] != 0) c++;
                            	cursorCol--;
                                if(cellStates[x - 1][1] == 0) c = 1;
                            	if(y != 0) cursorRow = c;
                            	else if(cursorCol == 2) cursorCol--;
                            }
                    	    else if(cursorCol < 0) cursorCol = 0;
                            break;
                        }                    
                    case 6: {
                    	    if(x != 6) {
                    	    	int c = 0;
                                for(int i = 1; i < 19; i++) if(cellStates[x + 1][i] != 0) c++;
                            	cursorCol++;
                                if(cellStates[x + 1][1] == 0) c = 1;
                            	if(y != 0) cursorRow = c;
                            	else if(cursorCol == 2) cursorCol++;
                            }
                    	    else if(cursorCol > 6) cursorCol = 6;
                            break;
                        }                  
                    case 8: {
                            // Down from row 0 goes to the last card of the same column.
                            if(y == 0) {       
                                int c = 0;
                                for(int i = 1; i < 19; i++) if(cellStates[x][i] != 0) c++;
                                if(cellStates[x][1] == 0) c = 1;
                                cursorRow = c;
                            } 
                            else if(y < 18) { 
                                if(cellStates[x][y + 1] != 0) cursorRow++;
                                else if(y == 0) cursorRow++;
                            }
                            else if(cursorRow > 19) cursorRow = 19;  
                      	    break;
                        }
                }
                break;
            case 2:
                switch(dir) {
                    // The 5x4 grid keeps the cursor within columns 0..4 and rows 0..3.
                    case 2:
                        if(y > 0)
                            cursorRow--;
                        break;
                    case 4:
                        if(x > 0)
                            cursorCol--;
                        break;
                    case 6:
                        if(x < 4)
                            cursorCol++;
                        break;
                    case 8:
                        if(y < 3)
                            cursorRow++;
                        break;
                }
                break;
            case 3: {
                if (!newp) {
                    switch(dir) {
                        // Выбор размера повышения
                        case 2: {
                        	    // Up raises the step and down lowers it, kept within 0..4, and
                        	    // only while the raise button is under the cursor.
                        	    if((cursorCol == 2) && ost < 4) ost++;
                                break;
                            }
                        case 4: {
                        	    if(x != 0)  cursorCol--;
                                break;
                            }
                        case 6: {
                                if(x < 3) cursorCol++;
                                break;
                            }
                        case 8: {
                        	    if((cursorCol == 2) && ost > 0) ost--;
                                break;
                            }
                    }
                }
                break;
            }
        }
    }

    // Вскрытие карт
    private void showdown() {
        // Player hand: hole cards in cells 0-1 plus the board in cells 4-8. The opponent then uses
        // cells 2-8, its hole cards plus the same board.
        handCards[0] = cardValues[0][0];
        handCards[1] = cardValues[1][0];
        for (int i = 2; i < 7; i++) {
            handCards[i] = cardValues[i + 2][0];
        }

        rotateCards(7);
        sortAsc(handCards);

        handValue = evalHand(handCards, true);
        // Keeps the player's combination name for the lower popup, because evaluating the opponent
        // overwrites popupText.
        popupText2 = popupText;

        for (int i = 0; i < 7; i++) {
            handCards[i] = cardValues[i + 2][0];
        }

        rotateCards(7);
        sortAsc(handCards);

        cmpValue = evalHand(handCards, true);

        int a1, a2, b1, b2;

        a1 = cardValues[0][0] % 100;
        a2 = cardValues[1][0] % 100;
        b1 = cardValues[2][0] % 100;
        b2 = cardValues[3][0] % 100;

        if (a1 < a2) {
            a1 = cardValues[1][0] % 100;
            a2 = cardValues[0][0] % 100;
        }
        if (b1 < b2) {
            b1 = cardValues[3][0] % 100;
            b2 = cardValues[2][0] % 100;
        }

        // Equal packed values are split by the hole cards: the higher card value first, then the
        // lower one, then their suits in the same order. A complete tie goes to the player.
        if (handValue == cmpValue) {
            // Равные комбинации - сравнить карты на руках
        	if(a1 > b1) {
                proigral = false;
                endShowdown();
        	}
        	else if(a1 < b1) {
        		proigral = true;
        		endShowdown();
        	}
        	else if(a2 > b2) {
                proigral = false;
                endShowdown();
        	}
        	else if(a2 < b2) {
        		proigral = true;
        		endShowdown();
        	}
        	else {
        		a1 = cardValues[0][0] / 100;
        		a2 = cardValues[1][0] / 100;
        		b1 = cardValues[2][0] / 100;
        		b2 = cardValues[3][0] / 100;

        		if (a1 < a2) {
        			a1 = cardValues[1][0] / 100;
        			a2 = cardValues[0][0] / 100;
                }
        		if (b1 < b2) {
        			b1 = cardValues[3][0] / 100;
        			b2 = cardValues[2][0] / 100;
                }

        		if(a1 > b1) {
                    proigral = false;
                    endShowdown();
            	}
            	else if(a1 < b1) {
            		proigral = true;
            		endShowdown();
            	}
            	else if(a2 > b2) {
                    proigral = false;
                    endShowdown();
            	}
            	else if(a2 < b2) {
            		proigral = true;
            		endShowdown();
            	}
            	else {
            		proigral = false;
            		endShowdown();
            	}
        	}        
        }
        else if (handValue < cmpValue) {
            proigral = true;
            endShowdown();
        }
        else {
            proigral = false;
            endShowdown();
        }
    }

    // Раздача пасьянса: 28 карт в 7 столбцов, остальные 24 в колоду
    public void razdacha1() {
        resetRound();
        shuffle();        

        byte cardIndex = 0;
        
        try {
        	// Column n gets n + 1 cards in rows 1..n+1, with only the last face up. 1 + 2 + ... +
        	// 7 = 28 cards use deck[0..27].
        	for (int position = 0; position < 7; position++) {
        		for (int y = 0; y < position + 1; y++) {
        			if (y < position) {
                        cellStates[position][y + 1] = 1;
        			} else {
                        cellStates[position][y + 1] = 2;
        			}
                    cardValues[position][y + 1] = deck[cardIndex];
                    cardIndex++;
        		}
        	}
        }
        catch (Exception ex) {
        }

        try {
            // The remaining 24 cards, deck[28..51], become the stock in handCards.
            for (int x = 0; x < 24; x++) {
                handCards[x] = deck[cardIndex];
                cardIndex++;
            }
        }
        catch (Exception ex) {
        }

        try {
            // cardIndex is 52 here, so this reads handCards[23], the top of the stock that bet =
            // 23 points to.
            cardValues[0][0] = handCards[cardIndex - 29];
            cellStates[0][0] = 1;
        }
        catch (Exception ex) {
        }
    }

    // Новая раздача в покерном квадрате
    public void razdacha2() {
        clearTable();
        shuffle();
        // A player with no points gets game over instead of a deal. The clock is 59 - level in
        // mode 2, and 119 - level in mode 1 with its task list.
        if (gs.plScores > 0) {
            maxsc = gs.level * 60;
            if(gs.rezhfive == 2) {
                timeLeft = 59 - gs.level;
            }
            else if(gs.rezhfive == 1) {
                loadZadan();
                timeLeft = 119 - gs.level;
            }

            // The clock waits for the first card.
            timeon = false;

            pendingCards[0] = deck[randomIndex()];
        }
        else {
            gameOver();
        }
    }

    // Раздача для режима игры "Техасский холдем"
    public void razdacha3() {
    	pickCol = 0;
    	pickRow = 0;
    	// Clears the evaluation slots so that partial hands read zeros in unused places.
    	for(int i = 0; i < 7; i++) {
        	handCards[i] = 0;
    	}
        // With newp set a fresh hand is dealt. Otherwise the call reveals the street in skraz: 2
        // flop (cells 4-6), 3 turn (7), 4 river (8), 99 every card.
        if (newp) {
            // Новая раздача
            popupText2 = null;
            newp = false;
            if (gs.plScores > 0) {
                try {
                    skraz = 0;
                    skv = 0;
                    pickCol = 0;

                    shuffle();

                    for(int i = 0; i < 9; i++) {
                        cardValues[i][0] = 0;
                        cellStates[i][0] = 0;
                    }

                    // Сдача 9 карт, открыты только карты игрока
                    for(int i = 0; i < 9; i++) {
                        if(i < 2) {
                            cardValues[skv][0] = deck[i];
                            cellStates[skv][0] = 2;
                            skv++;
                        }
                        else
                        if((i > 1) && (i < 4)) {
                            cardValues[skv][0] = deck[i];
                            cellStates[skv][0] = 0;
                            skv++;
                        }
                        else {
                            cardValues[skv][0] = deck[i];
                            cellStates[skv][0] = 0;
                            skv++;
                        }
                    }
                    // skraz is 0 at this point, so stavki posts the blinds.
                    stavki(0);
                }
                catch (Exception ex) {
                }
            }
            else gameOver();
        }
        else {
            // Открыть очередные общие карты
            switch(skraz) {
                case 2:
                    perevorot = true;
                    // Флоп
                    for(int i = 4; i < 7; i++) {
                    	cellStates[i][0] = 4;
                    }
                    break;
                case 3:
                    perevorot = true;
                    // Терн
                    cellStates[7][0] = 4;
                    break;
                case 4:
                    perevorot = true;
                    // Ривер
                    cellStates[8][0] = 4;
                    break;
                case 99: {
                        perevorot = true;
                        // Открыть все карты
                        for(int i = 0; i < 9; i++) {
                            cellStates[i][0] = 4;
                        }
                        break;
                    }
            }
        }
        System.out.println("Sound v razdache");
        sndPlay(0);
    }

    // Перемешать колоду
    private void shuffle() {
        if(gs.game == 3) sndPlay(1);

        // Each slot swaps with a random other slot; j never equals x.
        for (int x = 0; x < 52; x++) {
            int j;
            do {
                j = Math.abs( rnd.nextInt() % 52 );
            } 
            while( x == j );
            int temp = deck[x];
            deck[x] = deck[j];
            deck[j] = temp;
        }        
    }

    // Вырезать кадр w x h номер cellpos из листа
    public Image razrezka(Image img, int w, int h, int cellpos, int shift) {
        // createImage(w, h) gives a mutable image, which getGraphics requires.
        Image temp = Image.createImage(w, h);
        // The sheet is shifted left so frame cellpos lands at 0, e.g. frame 5 of width 23 starts
        // at x 115. shift moves the sheet vertically.
        temp.getGraphics().drawImage(img, -cellpos * w, shift, Graphics.TOP | Graphics.LEFT);
        return temp;
    }

    // Список заданий уровня с отметками выполнения
    private void drawZadan() {
    	byte j = 0;
        for(int y = 0; y < 9; y++) {
            if(zadan[y][0] != 0) {
                // Captions are drawn only for rows that have a task, since tasks always start in
                // column 0. Captions are spaced 22 px apart, and the ticks are placed right to
                // left, 12 px apart.
                this.gs.scrGrap.drawImage(tabImages[y], GameScreen.scrW - 26, 52 + j * 22, Graphics.HCENTER | Graphics.VCENTER);
                j++;
            }

            byte z = 1;
            for(int x = 0; x < 3; x++) {
                if(zadan[y][x] != 0) {
                	if(zadan[y][x] == 1) this.gs.scrGrap.drawImage(btn1Img, GameScreen.scrW - (z * 12), 40 + j * 22, Graphics.HCENTER | Graphics.VCENTER);
                	else this.gs.scrGrap.drawImage(btn2Img, GameScreen.scrW - (z * 12), 40 + j * 22, Graphics.HCENTER | Graphics.VCENTER);
                    z++;
                }
            }
        }
    }

    private void loadGame1() {
        gs.drawLoading((byte) 15);
        try {
        	tabImages = new Image[1];
        	tabImages[0] = Image.createImage("/img/tab1.png");
        	sfona();

            // Служебные изображения
            cursorImg = Image.createImage("/img/kursor.png");
            viborImg = Image.createImage("/img/vibor.png");
            slotImg = Image.createImage("/img/mesto.png");
            tabImg = Image.createImage("/img/mestox.png");
        }
        catch (Exception ex) {
        }

        gs.drawLoading((byte) 20);
        try {
            // Нарезка карт по мастям
        	cardImages = new Image[53];
            sheetImg = Image.createImage("/img/card1.png");
            // Each sheet card1..card4 holds one suit in deck order, value 2 in frame 0 and the ace
            // in frame 12. Frame 13 of a sheet is a card back (see srubahi).
            for(byte b = 0; b < 13; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b, 0 );                
            }
            // Each sheet reference is dropped after cutting, so only one sheet is held at a time.
            sheetImg = null;
        }
        catch (Exception ex) {
        }

        gs.drawLoading((byte) 30);
        try {
            sheetImg = Image.createImage("/img/card2.png");
            for(byte b = 13; b < 26; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 13, 0 );
        	}
            sheetImg = null;
            sheetImg = Image.createImage("/img/card3.png");
            for(byte b = 26; b < 39; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 26, 0 );
            }

            gs.drawLoading((byte) 40);

            sheetImg = null;
            sheetImg = Image.createImage("/img/card4.png");
            for(byte b = 39; b < 52; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 39, 0 );
            }
            gs.drawLoading((byte) 50);

            sheetImg = null;
            srubahi();
            gs.drawLoading((byte) 60);
        }
        catch (Exception ex) {
        }

        try {
        	// Solitaire grid is 7 columns by 19 rows: row 0 for stock, waste and suit piles, rows
        	// 1..18 for the tableau. There are 24 slots for stock and waste and up to 13 selected
        	// cards.
        	deck = new int[52];
            cardValues = new int[7][19];
            cellStates = new int[7][19];
        	handCards = new int[24];
        	pendingCards = new int[24];
        	selCards = new int [13];
            bet = 23;

            skrjadom = 0;

            initDeck();
            razdacha1();
            gs.drawLoading((byte) 70);
        }
        catch (Exception ex) {
        }
    }

    private void loadGame2() {
        gs.drawLoading((byte) 15);
        try {
            sfona();
            tabImages = new Image[9];
            for (int z = 0; z < 9; z++) {
                tabImages[z] = Image.createImage("/img/nadp" + z + ".png");
            }
            gs.drawLoading((byte) 20);
            cursorImg = Image.createImage("/img/kursor.png");
            viborImg = Image.createImage("/img/vibor.png");
            slotImg = Image.createImage("/img/mesto.png");
            tabImg = Image.createImage("/img/tab1.png");
            tab2Img = Image.createImage("/img/tab2.png");
            btn1Img = Image.createImage("/img/galka1.png");
            btn2Img = Image.createImage("/img/galka2.png");
            gs.drawLoading((byte) 30);
        }
        catch (Exception ex) {
        }
        try {
        	cardImages = new Image[53];
            sheetImg = Image.createImage("/img/card1.png");
            for(byte b = 0; b < 13; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b, 0 );                
            }
            sheetImg = null;
        }
        catch (Exception ex) {
        }

        gs.drawLoading((byte) 40);
        try {
            sheetImg = Image.createImage("/img/card2.png");
            for(byte b = 13; b < 26; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 13, 0 );
        	}
            sheetImg = null;
            sheetImg = Image.createImage("/img/card3.png");
            for(byte b = 26; b < 39; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 26, 0 );
            }
            gs.drawLoading((byte) 50);
            sheetImg = null;
            sheetImg = Image.createImage("/img/card4.png");
            for(byte b = 39; b < 52; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 39, 0 );
            }
            sheetImg = null;
            srubahi();
            gs.drawLoading((byte) 60);
        }
        catch (Exception ex) {
        }

        try {
            deck = new int[52];
            // Поле 5x4
            cardValues = new int[5][4];
            cellStates = new int[5][4];

            // Nine task rows of three slots each, one row per combination.
            zadan = new byte[9][3];

            handCards = new int[5];
            // Holds just one card, the next one to place.
            pendingCards = new int[1];
            selCards = new int [1];
            heldFlags = new boolean[5];
            bet = 0;
            skrjadom = 0;

            gs.drawLoading((byte) 70);

            skraz = 0;
            initDeck();
            razdacha2();
        }
        catch (Exception ex) {
        }
    }

    private void loadGame3() {
        gs.drawLoading((byte) 15);
        try {
            // Hold'em always uses the first background and, below, the first card back.
            gs.fonn = 1;
            sfona();
            sopload();
            razmesImages = new Image[6];
            Image img = Image.createImage("/img/razmes.png");
            for(int b = 0; b < 6; b++) {
                razmesImages[ b ] = razrezka(img, 64, 64, b, 0 );
            }

            gs.drawLoading((byte) 20);
            pereImages = new Image[3];
            for (int z = 0; z < 3; z++) {
                pereImages[z] = Image.createImage("/img/pere" + z + ".png");
            }

            tabImages = new Image[1];
            Image buttons = Image.createImage("/img/knopki.png");
            tab2Img = razrezka(buttons, 31, 12, 0, 0);
            btn1Img = razrezka(buttons, 31, 12, 1, 0);
            btn2Img = razrezka(buttons, 31, 12, 2, 0);
            viborImg = razrezka(buttons, 31, 12, 3, 0);
            tabImages[0] = Image.createImage("/img/tab1.png");

            cursorImg = Image.createImage("/img/kursor.png");

            slotImg = Image.createImage("/img/mesto.png");
        }
        catch (Exception ex) {
        }

        gs.drawLoading((byte) 30);
        try {
        	cardImages = new Image[53];
            sheetImg = Image.createImage("/img/card1.png");
            for(byte b = 0; b < 13; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b, 0 );
            }
            sheetImg = null;
        }
        catch (Exception ex) {
        }

        gs.drawLoading((byte) 40);
        try {
            sheetImg = Image.createImage("/img/card2.png");
            for(byte b = 13; b < 26; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 13, 0 );
        	}
            sheetImg = null;
            sheetImg = Image.createImage("/img/card3.png");
            for(byte b = 26; b < 39; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 26, 0 );
            }
            gs.drawLoading((byte) 50);
            sheetImg = null;
            sheetImg = Image.createImage("/img/card4.png");
            for(byte b = 39; b < 52; b++) {
                cardImages[ b ] = razrezka(sheetImg, CARD_W, CARD_H, b - 39, 0 );
            }
            sheetImg = null;
            gs.rubaha = 1;
            srubahi();
            gs.drawLoading((byte) 60);
        }
        catch (Exception ex) {
        }

        try {
        	deck = new int[52];
            // 9 карт в один ряд
            cardValues = new int[9][1];
            cellStates = new int[9][1];

        	// Seven evaluation slots: two hole cards and five board cards.
        	handCards = new int[7];
        	selCards = new int [5];
        	heldFlags = new boolean[7];
        	handPts = 0;
            cmpValue = 0;
            gs.drawLoading((byte) 70);

            skraz = 0;
            pot = 0;
            bet = 0;
            
            mojhod = true;
            initDeck();
            // Starts on the new-deal button. timeLeft is the opponent picture index here, and endY
            // the flip frame.
            cursorCol = 3;
            timeLeft = 0;
            pickRow = 0;
            endY = 0;
        }
        catch (Exception ex) {
        }
    }

    // Оценка руки из 7 карт (значение*10 + масть, по возрастанию)
    private int evalHand(int hand[], boolean complete) {
    	this.rank = 1;
    	this.subr = 0;
    	this.rank2 = 1;
    	this.subr2 = 0;
        int rank3 = 0;
        int subr3 = 0;
        boolean firstGroup = false;
        boolean secondGroup = false;

        // Поиск групп одинаковых карт
        int last = hand[6] / 10;
        // Scans down from the top card and skips zero slots, so hands with fewer than seven cards
        // work. Up to three groups are collected in rank, rank2 and rank3.
        for(int x = 5; x >= 0; x--) {
            if (hand[x] != 0) {
                int next = hand[x] / 10;

                if(last == next) {
                    this.rank2++;
                    this.subr2 = next;
                }
                else if(!firstGroup && (this.rank2 > 1)) {
                    this.rank = this.rank2;
                    this.subr = this.subr2;
                    this.rank2 = 1;
                    this.subr2 = 0;
                    firstGroup = true;
                }
                else if(!secondGroup && (this.rank2 > 1)) {
                    rank3 = this.rank2;
                    subr3 = this.subr2;
                    this.rank2 = 1;
                    this.subr2 = 0;
                    secondGroup = true;
                }

                last = next;
            }
        }

        // Reorders so that rank holds the largest group and rank2 the next largest.
        if(this.rank < this.rank2) {
            int t = this.rank, h = this.subr;
            this.rank = this.rank2;
            this.subr = this.subr2;
            this.rank2 = t;
            this.subr2 = h;
        }
        if(this.rank < rank3) {
            int t = this.rank, h = this.subr;
            this.rank = rank3;
            this.subr = subr3;
            rank3 = t;
            subr3 = h;
        }

        if(this.rank2 <= rank3) { this.rank2 = rank3; this.subr2 = subr3; }

        if(this.rank == 1) { this.rank = this.rank2; this.subr = this.subr2; this.rank2 = 1; this.subr2 = 0; }

        // With two pairs, subr is always the higher pair.
        if((this.rank == 2) && (this.rank2 == 2) && (this.subr < this.subr2)) {
            int e = this.subr2;
            this.subr2 = this.subr;
            this.subr = e;
        }
        // Тройка во второй группе - фулл хаус
        if((this.rank == 2) && (this.rank2 == 3)) {
            int r = this.rank2, s = this.subr2;
            this.rank2 = this.rank;
            this.subr2 = this.subr;
            this.rank = r;
            this.subr = s;
        }

        // Two triples count as a full house: the higher triple stays in subr and rank2 drops to 2.
        if ((this.rank == 3) && (this.rank2 == 3)) {
            if (this.subr < this.subr2) {
                int e = this.subr2;
                this.subr2 = this.subr;
                this.rank = 3;
                this.subr = e;
            }

            this.rank2 = 2;
        }

        // Without any group, subr is the top card value.
        if(this.rank == 1) {
            this.subr = hand[6] / 10;
        }

        boolean straightFlush = false;
        boolean wheel = false;                   // Стрит с тузом как единицей
        boolean straight = false;
        boolean straightDraw = false;            // Четыре карты подряд
        boolean aceHigh = false;
        int topValue = 0;
        int flushHigh = 0;

        // Подсчет мастей
        int[] suits = {0, 0, 0, 0, 0};
        for(int x = 0; x <= 6; x++) {
            suits[hand[x] % 10]++;
        }

        int flushSuit = 0;
        int maxSuit = suits[4];
        int maxSuitIdx = 4;
        for(int s = 3; s >= 1; s--) {
            if(suits[s] > maxSuit) { maxSuit = suits[s]; maxSuitIdx = s; }
        }
        // Five or more cards of one suit make a flush. maxSuit is capped at 5, and flushHigh
        // becomes the top card of that suit.
        if(maxSuit >= 5) {
            maxSuit = 5;
            flushSuit = maxSuitIdx;
        }

        if(flushSuit > 0) {
            // Флеш: поиск старшей карты и стрит-флеша
            for(int x = 6; x >= 0; x--) {
                if(hand[x] % 10 == flushSuit) {
                    flushHigh = hand[x] / 10;
                    break;
                }
            }
            int prev = -1;
            int cur = 0;
            int run = 1;
            // Walks the flush suit downward. run counts consecutive values and topValue tracks the
            // top of the current run; once run reaches 5 it is never reset, so the highest run
            // wins.
            for(int x = 6; x >= 0; x--) {
                if(hand[x] % 10 == flushSuit) {
                    if(prev == -1) {
                        prev = hand[x] / 10;
                        topValue = prev;
                        aceHigh = prev == 14;
                    } else {
                        cur = hand[x] / 10;
                        if(cur + 1 == prev) run++;
                        else if(run < 5) { run = 1; topValue = cur; }
                        prev = cur;
                    }
                }
            }
            if(run >= 5) {
                straightFlush = true;
                wheel = false;
                this.subr = topValue;
            }
            else {
                int low = -1;
                // Wheel check for the flush suit. It runs only when an ace is on top and the
                // lowest card of the suit is a 2, and it counts upward from 2 with the ace already
                // counted as one.
                if(aceHigh && cur == 2) {
                    run = 2;
                    for(int x = 0; x <= 6; x++) {
                        if(hand[x] % 10 == flushSuit) {
                            if(low == -1) low = hand[x] / 10;
                            else {
                                int value = hand[x] / 10;
                                if(value - 1 == low) { run++; low = value; }
                            }
                        }
                    }
                    if(run >= 5) {
                        straightFlush = true;
                        wheel = true;
                        this.subr = low;
                    }
                    else if((this.rank != 4) && ((this.rank != 3) || (this.rank2 != 2))) {
                        this.subr = flushHigh;
                    }
                }
                else {
                    this.subr = flushHigh;
                }
            }
        }
        else {
            // Поиск стрита
            int prev = -1;
            int cur = 0;
            int run = 1;
            // Same walk over all seven cards. Equal values neither extend nor reset the run, and
            // straightDraw is set as soon as four values in a row appear.
            for(int x = 6; x >= 0; x--) {
                if(prev == -1) {
                    prev = hand[x] / 10;
                    aceHigh = prev == 14;
                    topValue = prev;
                }
                else {
                    cur = hand[x] / 10;
                    if(cur + 1 == prev) { if(++run == 4) straightDraw = true; }
                    else if(cur != prev && run < 5) { run = 1; topValue = cur; }
                    prev = cur;
                }
            }

            if(run >= 5) {
                straight = true;
                this.subr = topValue;
            }
            else {
                int low = -1;
                // cur holds the lowest value here. With a zero slot it is 0, so the wheel is only
                // tried on full hands whose lowest card is a 2.
                if(aceHigh && cur == 2) {
                    run = 2;
                    for(int x = 0; x <= 6; x++) {
                        if(hand[x] != 0) {
                            if(low == -1) low = hand[x] / 10;
                            else {
                                int value = hand[x] / 10;
                                if(value - 1 == low) { run++; low = value; }
                            }
                        }
                    }
                    if(run >= 5) {
                        straight = true;
                        wheel = true;
                        this.subr = low;
                    }
                }
            }
        }

        int rezult;
        
        // A straight flush topped by an ace is royal. The wheel forms rank just below their plain
        // forms: 47 vs 48 handPts, and 12 vs 14 for straights.
        if(straightFlush && this.subr == 14 && !wheel) {
        	rezult = CD_RF;
        	popupText = gs.st.get("Royal.Flush");
        	handPts = 160;
        }
        else if(straightFlush) {
        	if(wheel) {
        		rezult = CD_KSF;
        		handPts = 47;
        	}
        	else {
        		handPts = 48;
        		rezult = CD_SF;
        	}
        	popupText = gs.st.get("Str.Flush");
        }
        else if(this.rank == 4) {
        	rezult = CD_4;
        	popupText = gs.st.get("Four");
        	handPts = 24;
        }
        else if((this.rank == 3) && (this.rank2 == 2)) {
        	rezult = CD_32;
        	popupText = gs.st.get("Full.House");
        	handPts = 16;
        }
        else if(flushSuit > 0) {
        	rezult = CD_FL;
        	popupText = gs.st.get("Flush");
        	handPts = 1;
        }
        else if(straight) {
        	if(wheel) {
        		rezult = CD_KST;
        		handPts = 12;
        	}
        	else {
        		rezult = CD_ST;
        		handPts = 14;
        	}
        	popupText = gs.st.get("Straight");
        }
        else if(this.rank == 3) {
        	rezult = CD_3;
        	popupText = gs.st.get("Three");
        	handPts = 8;
        }
        else if((this.rank == 2) && (this.rank2 == 2)) {
        	rezult = CD_22;
        	popupText = gs.st.get("Pairs");
        	handPts = 4;
        }
        else if(this.rank == 2) {
        	rezult = CD_2;
        	popupText = gs.st.get("Pair");
        	handPts = 2;
        }
        else if(maxSuit > 2 && !complete) {
        	rezult = CD_FL4;
        	handPts = 11;
        }
        else if(straightDraw && !complete) {
        	rezult = CD_ST4;
        	handPts = 13;
        }
        else {
        	rezult = CD_0;
        	popupText = gs.st.get("High.Card");
        	handPts = 0;
        }

        // Same packing as evalPartial, but subr carries no +100, e.g. three queens give 300 * 1000
        // + 12. showdown compares these ints directly.
        return 1000 * rezult + this.subr;
    }
    
    // Обработка нажатий клавиш
    public void keyPressed(int gameAction, int keyCode) {
        if(state == STATE_PLAY) {
            switch(gameAction) {
                // Вверх
    	        case Canvas.UP:
    	            moveCursor(2, cursorCol, cursorRow);
    	            break;
                // Влево
    	        case Canvas.LEFT:
    	            moveCursor(4, cursorCol, cursorRow);
    	            break;
                // Вправо
    	        case Canvas.RIGHT:
    	            moveCursor(6, cursorCol, cursorRow);
    	            break;
                // Вниз
    	        case Canvas.DOWN:
    	            moveCursor(8, cursorCol, cursorRow);
    	            break;
                // Огонь
    	        case Canvas.FIRE: {
    	                switch (gs.game) {
                            case 1:
                                // The first press of each deal costs 50 points, and with no points
                                // left the game ends. plata is set again when a won deal starts
                                // the next one.
                                if (plata) {
                                    if (gs.plScores > 0) {
                                        gs.plScores -= 50;
                                        pressAction();
                                        plata = false;
                                        if (gs.plScores < 0) gs.plScores = 0;
                                    }
                                    else {
                                        gameOver();
                                    }
                                }
                                else {
                                    pressAction();
                                }
                                break;
                            case 2: {
                                    // Timed modes charge 100 once per game, and the level clock
                                    // starts on the first card placed.
                                    if (newp) {
                                        newp = false;
                                        if (gs.rezhfive < 3) {
                                            gs.plScores -= 100;
                                            if (gs.plScores < 0) gs.plScores = 0;
                                        }
                                    }
                                    if (!pause) {
                                        if (!timeon) {
                                            timeon = true;
                                            sbros();
                                        }
                                        drawNewCard();
                                    }
                                    break;
                            }
                            case 3: {
                                    // Bets are refused during the shuffle animation and while a
                                    // popup is shown.
                                    if (!razmes && !pause) {
                                        playBettingRound();
                                    }
                                    break;
                            }
                    	}
                        break;
                    }
            }

            // Key '3' jumps the cursor to the stock in solitaire, checked separately from
            // gameAction.
            switch(keyCode) {
                // Клавиша 3 - курсор на колоду
                case '3': {
                        if (gs.game == 1) {
                            cursorCol = 0;
                            cursorRow = 0;
                        }
                        break;
                    }
            }
        }
    }

    // Перевод кода карты масть*100+значение в значение*10+масть
    private void rotateCards(int size) {
        int d1, d2;
        for(int i = 0; i < size; i++) {
        	d1 = handCards[i] / 100;
        	d2 = handCards[i] % 100;
        	// Turns suit*100 + value into value*10 + suit, e.g. 314 becomes 143, so an ascending
        	// sort orders cards by value and then by suit. A zero slot stays zero and sorts to the
        	// front.
        	handCards[i] = (d2 * 10 + d1);
        }
    }

    // Мелодия победы (0) или проигрыша (1)
    private void playMusic(int dest) {
        if(gs.Sounds) {
            // A running tune is closed before a new one starts, so there is at most one music
            // player.
            if (musicPlayer != null) musicPlayer.close();
            musicPlayer = null;
            try {
                switch (dest) {
                    case 0: {
                            musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sounds/pobeda.mid"), "audio/midi");
                            musicPlayer.prefetch();
                            musicPlayer.start();
                            break;
                        }
                    case 1: {
                            musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sounds/proigrish.mid"), "audio/midi");
                            musicPlayer.prefetch();
                            musicPlayer.start();
                            break;
                        }
                 }
            }
            catch (Exception ex) {
            }
        }
    }

    public void sndLoad() {
        if(gs.Sounds) {
            try {
                svistPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sounds/svist.mid"), "audio/midi");
                svistPlayer.realize();
            }
            catch (Exception ex) {
            }
        }
    }

    public void sndPlay(int w) {
        if(gs.Sounds) {
            try {
            	switch (w) {
                    case 0: {
                            // Music stops before the whistle. Sound 0 plays once; sound 1 rewinds
                            // if already playing and loops twice for the shuffle.
                            if(musicPlayer != null) { musicPlayer.close(); musicPlayer = null; }
                            svistPlayer.stop();
                            svistPlayer.setLoopCount(1);
                            svistPlayer.start();
                            break;
                        }
                    case 1: {
                            if(musicPlayer != null) { musicPlayer.close(); musicPlayer = null; }
                            if(svistPlayer.getState() == Player.STARTED) {
                                svistPlayer.stop();
                                svistPlayer.setMediaTime(0L);
                            }
                            svistPlayer.setLoopCount(2);
                            svistPlayer.start();
                            break;
                        }
                }
            }
            catch (Exception ex) {
            }
        }
    }

    // Загрузка изображений соперника
    public void sopload() {
        try {
        	sopImages = null;
        	sopImages = new Image[3];
            Image img;
            if(gs.rezhfive == 1) img = Image.createImage("/img/sop1.png");
            else img = Image.createImage("/img/sop2.png");
            for (int b = 0; b < 3; b++) {
                // Three 50x70 opponent frames. The sheet depends on gs.rezhfive, so this must run
                // again after it changes.
                sopImages[ b ] = razrezka(img, 50, 70, b, 0 );
            }
        }
        catch (Exception ex) {
        }
    }

    // Загрузка фона
    public void sfona() {
        try {
            // gs.fonn outside 1..3 falls back to the first background.
            if (gs.fonn < 4 && gs.fonn > 0) {
                bgImage = Image.createImage("/img/fon" + gs.fonn + ".png");
            } else {
                bgImage = Image.createImage("/img/fon1.png");
            }
        } catch (Exception ex) {
        }
    }

    // Колода: масть*100 + значение (2..14)
    private void initDeck() {
        // Codes are suit*100 + value with the ace as 14, e.g. the first suit holds 102..114. The
        // order matches cardImages, which is cut sheet by sheet in the same order.
        for (int i = 0; i < 13; i++) {
            deck[i] = 102 + i;
        }
        for (int i = 0; i < 13; i++) {
            deck[i+13] = 202 + i;
        }
        for (int i = 0; i < 13; i++) {
            deck[i+26] = 302 + i;
        }
        for (int i = 0; i < 13; i++) {
            deck[i+39] = 402 + i;
        }
    }

    // Загрузка рубашки карт
    public void srubahi() {
        try {
            if(gs.rubaha < 5 && gs.rubaha > 0) {
            	sheetImg = Image.createImage("/img/card" + gs.rubaha + ".png");
            } else {
            	sheetImg = Image.createImage("/img/card1.png");
            }
            // The back is frame 13 of the sheet chosen by gs.rubaha (1..4, else 1). cardImages
            // must already have its 53 slots.
            cardImages[52] = razrezka(sheetImg, CARD_W, CARD_H, 13, 0);
            sheetImg = null;
        } catch (Exception ex) {
    	}
    }

    // Ставки: 0 - блайнды, 1 - игрок, 2 - соперник
    public void stavki(int rez) {
        // skraz 0 marks a new hand. Blinds are 10 and 20 with a pot of 30, and the street moves to
        // 1. With mojhod the player posts 10; otherwise the player posts 20 and the opponent acts
        // first.
        if (skraz == 0) {
        	// Блайнды
        	skraz++;
        	bet = 20;
        	ost = 0;
        	pickRow = 0;
        	if (mojhod) {
        		maxsc -= 20;
        		gs.plScores -= 10;
        		pot = 30;
        	} else {
        		maxsc -= 10;
        		gs.plScores -= 20;
        		pot = 30;
        		logika = true;
    		}
        	if (maxsc < 0) {
        		maxsc = 0;
        	}
        	if (gs.plScores < 0) {
        		gs.plScores = 0;
        	}
    	}
        else {
    		switch (rez) {
    		case 1: {
                    // Ставка игрока
                    if (gs.plScores >= bet) {
                        if (pickRow == 0) {
                            gs.plScores -= bet;
                            pot += bet;
                        } else {
                            gs.plScores -= pickRow;
                            pot += pickRow;
                            skraz = 99;
                        }
                    } else {
                        // Short of the bet, the player goes all-in, capped at what the opponent
                        // can still cover (maxsc + pickRow). Both paths end betting.
                        if (gs.plScores <= (maxsc + pickRow)) {
                            pickRow = gs.plScores;
                            gs.plScores = 0;
                        } else {
                            pickRow = maxsc;
                            gs.plScores -= pickRow;
                        }
                        pot += pickRow;
                        skraz = 99;
                    }
                    // Unless pickCol is already 1, the player's bet counts as one action and hands
                    // the move to the opponent.
                    if (pickCol != 1) {
                    	pickCol++;
                    	logika = true;
                	}
                    break;
                }
    		case 2: {
                    // Ставка соперника
                    if (maxsc >= bet) {
                        if (pickRow == 0) {
                            maxsc -= bet;
                            pot += bet;
                        } else {
                            maxsc -= pickRow;
                            pot += pickRow;
                            skraz = 99;
                        }
                    } else {
                        if (maxsc <= (gs.plScores + pickRow)) {
                            pickRow = maxsc;
                            maxsc = 0;
                        } else {
                            pickRow = gs.plScores;
                            maxsc -= pickRow;
                        }
                        pot += pickRow;
                        skraz = 99;
                    }
                    // Every opponent bet counts as one action on the street.
                    pickCol++;
                    break;
                }
    		}
    		// Neither stack is ever left below zero.
    		if (maxsc < 0) {
                maxsc = 0;
            }
            if (gs.plScores < 0) {
            	gs.plScores = 0;
            }
        }
    }

    // Заполнен ли ряд целиком
    private boolean heldRow(int row) {
        // heldFlags marks the filled cells, and the row counts as complete only with all five.
        boolean a = false;
        int cnt = 0;
        for (int i = 0; i < 5; i++) {
            if (cellStates[i][row] != 0) {
                heldFlags[i] = true;
                cnt++;
            }
            else {
                heldFlags[i] = false;
            }
        }
        
        if (cnt == 5) {
        	a = true;
        }
        
        return a;
    }

    // Отсчет времени уровня
    private void tickTimer() {
        // Drops one second for each full 1000 ms since lastTick. At 0 the level restarts from
        // level 1.
        now = System.currentTimeMillis();
        
        if ((now - lastTick) >= 1000L) {
    	    sbros();
    	    timeLeft--;
    	}
    	
    	if (timeLeft <= 0) {
            playMusic(1);
            resetLevel();        
    	}
    }
    
    // Раз в секунду случайный кадр соперника
    private void tickOpponentFrame() {
        // Shares lastTick with sbros, so the picture changes at most once per second.
        now = System.currentTimeMillis();
        if ((now - lastTick) >= 1000L) {
            sbros();
            // In hold'em timeLeft is only the opponent picture index, 0..2.
            timeLeft = Math.abs(rnd.nextInt() % 3);
        }
    }
    
    // Выбрать карты для перемещения
    private void selectCard() {
        // Any earlier selection is cleared first, so only one group is ever in state 3.
        downgradeSelected();
        clearHeld();
        if (cursorRow != 0) { 
            if (cellStates[cursorCol][cursorRow] == 2) {
                // Выбрать карту и все открытые карты под ней
                for (int fi = cursorRow; fi < 19; fi++) {
                    if (cellStates[cursorCol][fi] == 2) {
                        cellStates[cursorCol][fi] = 3;
                        selCards[fi - cursorRow] = cardValues[cursorCol][fi];
                        selCol = cursorCol;
                        selRow = cursorRow;
                        skv++;
                    }
                }
            }
            else if (cellStates[cursorCol][cursorRow] == 1) {
                // A face-down card can be turned only when it is the last card of its column.
                if ((cursorRow != 18) && (cellStates[cursorCol][cursorRow + 1] == 0)) {
                    // Открыть нижнюю закрытую карту
                    placeCard(2);
                }
            }
        }
        else {
            if (cursorCol != 0) {
                // From row 0 only the waste card in column 1 can be picked up.
                if (cursorCol == 1 && cellStates[cursorCol][cursorRow] == 2) {
                    cellStates[cursorCol][cursorRow] = 3;
                    selCards[0] = cardValues[cursorCol][cursorRow];
                    selCol = cursorCol;
                    selRow = cursorRow;
                    skv = 1;
                }
            }            
        }
    }
    
    // Обработка нажатия кнопки в пасьянсе
    private void pressAction() {
        if(cursorRow == 0) {
            switch (cursorCol) {
                case 0: {
                    // Below 0 the stock is empty, so the press turns the waste back over if a
                    // redeal remains, using one up.
                    if(bet < 0) {
                        if(skraz > 0) {
                            skraz--;
                            takeBackCards();
                        }
                    }
                    else placeCard(1);
                    break;
                }
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    moveSelected();
                    break;
            }
        }
        else {
            moveSelected();
        }
    }

    // Положить следующую карту на пустое место под курсором
    private void drawNewCard() {
        // Only an empty cell takes a card. The next card is then drawn at random from all 52, so
        // the same card can appear more than once on the grid.
        if (cellStates[cursorCol][cursorRow] == 0) {
            sndPlay(0);
            selCol = cursorCol;
            selRow = cursorRow;
            selCards[0] = pendingCards[0];
            pendingCards[0] = deck[randomIndex()];
            skv = 1;
            placeSelected(cursorCol, cursorRow);
        }
    }

    // Найти выбранные карты на поле
    private boolean findSelected() {
        boolean a = false;
        selCol = -1;
        selRow = -1;
        // break leaves only the inner loop, so with selected cells in several columns the last
        // such column wins. Within it, selRow is the topmost selected row.
        for (int fx = 0; fx < 7; fx++) {
            for (int fy = 0; fy < 19; fy++) {
                if (cellStates[fx][fy] == 3 || cellStates[fx][fy] == 4) {
                    a = true;
                    selCol = fx;
                    selRow = fy;
                    break;
                }
            }
        }
        return a;
    }

    // Положить выбранные карты в указанное место поля
    private void placeSelected(int col, int row) {
    	try {
            // Copies selCards[0..skv-1] down the column from row, then clears the selection and
            // the drop target.
            for (int y = row; y < row + skv; y++) {
                cardValues[col][y] = selCards[y - row];
                cellStates[col][y] = 2;
                selCards[y - row] = 0;
            }

            skv = 0;
    		pickCol = 0;
            pickRow = 0;
            selCol = 0;
            selRow = 0;
        } catch (Exception ex) {  }

        // Покерный квадрат: оценка заполненного ряда
        if((gs.game == 2) && heldRow(cursorRow)) {
            for(int h = 0; h < 5; h++) { 
                handCards[h] = cardValues[h][cursorRow];
            }

            rotateCards(5);
            sortAsc(handCards);

            startX = 0;
            bet = evalPartial(handCards, heldFlags, true);

            // Есть комбинация не ниже пары
            if (bet > 114) {
                selRow = cursorRow;
                pause = true;
                scoreHand();
                return;
            }

            // A full row with no pair has its cells marked (state 4), and the fourth such row ends
            // the game through resetLevel.
            for(int i = 0; i < 5; i++) {
                cellStates[i][cursorRow] = 4;
                playMusic(1);
            }

            skraz++;
            if(skraz >= 4) {
                newp = true;
                resetLevel();
            }
        }
    }

    // Задания уровня: строка zadan - комбинация, 1 - не выполнено, 2 - выполнено
    private void loadZadan() {
        // Levels above 21 match no case and are left with every task cleared.
        clearZadan();
        switch (gs.level) {
            case 1: {
                    zadan[0][0] = 1;
                    zadan[0][1] = 1;
                    zadan[1][0] = 1;

                    break;
                }
            case 2: {
                    zadan[2][0] = 1;
                    zadan[1][0] = 1;
                    zadan[1][1] = 1;

                    break;
                }
            case 3: {
                    zadan[3][0] = 1;
                    zadan[4][0] = 1;
                    zadan[1][0] = 1;
                    zadan[1][1] = 1;

                    break;
                }
            case 4: {
                    zadan[2][0] = 1;
                    zadan[4][0] = 1;
                    zadan[5][0] = 1;    
                                        
                    break;
                }
            case 5: {
                    zadan[6][0] = 1;
                    zadan[4][0] = 1;
                    zadan[2][0] = 1;

                    break;
                }
            case 6: {
                    zadan[5][0] = 1;
                    zadan[6][0] = 1;
                    zadan[4][0] = 1;
                    zadan[3][0] = 1;

                    break;
                }
            case 7: {
                    zadan[7][0] = 1;
                    zadan[5][0] = 1;
                    zadan[5][1] = 1;
                    zadan[6][0] = 1;
                    zadan[6][1] = 1;
                    
                    break;
                }
            case 8: {
                    zadan[8][0] = 1;
                    zadan[0][0] = 1;
                    zadan[0][1] = 1;
                    zadan[0][2] = 1;
                    zadan[1][0] = 1;
                    zadan[1][1] = 1;
                    zadan[1][2] = 1;
                    zadan[3][0] = 1;
                    zadan[3][1] = 1;
                    
                    break;
                }
            case 9: {
                    zadan[7][0] = 1;
                    zadan[4][0] = 1;
                    zadan[4][1] = 1;
                    zadan[4][2] = 1;
                    zadan[5][0] = 1;
                    zadan[0][0] = 1;
                    zadan[0][1] = 1;
                    zadan[0][2] = 1;
                    zadan[1][0] = 1;
                    zadan[1][1] = 1;
                    
                    break;
                }
            case 10: {
                    zadan[8][0] = 1;
                    zadan[7][0] = 1;
                    zadan[7][1] = 1;
                    zadan[5][0] = 1;
                    zadan[5][1] = 1;
                    zadan[6][0] = 1;
                    zadan[6][1] = 1;

                    break;
                }
            case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: 
                zadan[3][0] = 1;
                zadan[3][1] = 1;
                zadan[3][2] = 1;
                zadan[8][0] = 1;
                zadan[8][1] = 1;
                zadan[7][0] = 1;
                zadan[7][1] = 1;
                zadan[7][2] = 1;
                zadan[5][0] = 1;
                zadan[5][1] = 1;
                zadan[5][2] = 1;
                zadan[6][0] = 1;
                zadan[6][1] = 1;
                zadan[6][2] = 1;

                break;
        }
    }
}
