/*
 * Tests Klondike on the running game, with cards planted in cardValues before the first move, and
 * on a separate Game from table whose rules canPlaceRight, canPlaceLeft and checkFourKings are
 * called directly. The deck is handCards, turned from index 23 down into cell [1][0], with the
 * stock at [0][0]. In cellStates 0 is empty, 1 face down, 2 face up and 3 picked.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 6: Klondike; its moves, its deck and its prizes */
public class SolitaireTest {

    private static int[][] values(Phone p) throws Exception {
        return (int[][]) Phone.get(p.gs.gm, "cardValues");
    }

    private static int[][] states(Phone p) throws Exception {
        return (int[][]) Phone.get(p.gs.gm, "cellStates");
    }

    private static Phone start(String... modes) throws Exception {
        String[] items = new String[modes.length + 2];
        items[0] = "Solitaire";
        System.arraycopy(modes, 0, items, 1, modes.length);
        items[items.length - 1] = "Start";
        return Phone.playing(items);
    }

    @Test
    public void firstMoveCostsFiftyTheDeckTurnsAndACardMovesOntoAColumn() throws Exception {
        Phone p = start();
        // handCards is the deck; its last entry, index 23, is turned first.
        int[] stock = (int[]) Phone.get(p.gs.gm, "handCards");
        int top = stock[23];
        values(p)[0][1] = 307;  // a chosen deal: a 7 alone in the first column,
        values(p)[1][2] = 106;  // a 6 of the other colour open on the second
        // Key 3 and select turn a card from the deck; this first move takes the 50 for the deal.
        p.press('3');
        p.press(Phone.FIRE);
        assertEquals(450, p.gs.plScores);
        assertEquals(top, values(p)[1][0]);
        assertEquals(2, states(p)[1][0]);

        p.press(Phone.DOWN);
        p.press(Phone.RIGHT);
        // Select picks up the 6 in column 1, LEFT moves to the 7's column and select drops it
        // there.
        p.press(Phone.FIRE);
        assertEquals("picked", 3, states(p)[1][2]);
        p.press(Phone.LEFT);
        p.press(Phone.FIRE);
        // The move is animated and polet stays on until it ends, so the cells are read afterwards.
        Phone.until("the card's flight", () -> !p.gs.gm.polet);
        assertEquals(106, values(p)[0][2]);
        assertEquals(2, states(p)[0][2]);
        assertEquals(0, states(p)[1][2]);
        // The second move takes nothing more.
        assertEquals("one payment a deal", 450, p.gs.plScores);
    }

    /** A table of its own beside the running game: cards put where a rule needs them. */
    private static Game table(Phone p) throws Exception {
        // Seven columns of 19 rows and 13 selected cards, the arrays the rules read.
        Game g = new Game(p.gs);
        Phone.set(g, "cardValues", new int[7][19]);
        Phone.set(g, "cellStates", new int[7][19]);
        Phone.set(g, "selCards", new int[13]);
        return g;
    }

    private static void put(Game g, int col, int row, int card) throws Exception {
        ((int[][]) Phone.get(g, "cardValues"))[col][row] = card;
        ((int[][]) Phone.get(g, "cellStates"))[col][row] = card == 0 ? 0 : 2;
    }

    private static boolean fits(Game g, String rule, int card) throws Exception {
        ((int[]) Phone.get(g, "selCards"))[0] = card;
        return (Boolean) Phone.call(g, rule, new Class[0]);
    }

    @Test
    public void aColumnTakesOneLowerOfTheOtherColourAndAnEmptyOneAKing() throws Exception {
        Game g = table(Phone.start());
        Phone.set(g, "cursorCol", 2);
        Phone.set(g, "cursorRow", 1);
        put(g, 2, 1, 307);
        assertTrue(fits(g, "canPlaceRight", 106));
        assertTrue(fits(g, "canPlaceRight", 206));
        assertFalse("same colour", fits(g, "canPlaceRight", 406));
        assertFalse("not one lower", fits(g, "canPlaceRight", 105));
        assertFalse("not one lower", fits(g, "canPlaceRight", 108));
        ((int[][]) Phone.get(g, "cellStates"))[2][1] = 1;
        assertFalse("never on a face-down card", fits(g, "canPlaceRight", 106));
        put(g, 2, 1, 307);
        put(g, 2, 2, 211);
        assertFalse("only on the last card", fits(g, "canPlaceRight", 106));
        put(g, 2, 2, 0);
        put(g, 2, 1, 114);
        assertFalse("never on an ace", fits(g, "canPlaceRight", 313));
        put(g, 2, 1, 0);
        assertTrue(fits(g, "canPlaceRight", 213));
        assertFalse("only a king on an empty column", fits(g, "canPlaceRight", 212));
        // Row 18 is the last of 19, so nothing fits below it.
        Phone.set(g, "cursorRow", 18);
        put(g, 2, 18, 307);
        assertFalse("no room below the last row", fits(g, "canPlaceRight", 106));
    }

    @Test
    public void theFourPlacesTakeAcesAndThenTheirSuitInOrder() throws Exception {
        Game g = table(Phone.start());
        // Columns 3 to 6 of row 0 are the four places; canPlaceLeft stores in pickCol the place a
        // card goes to, the first free one for an ace or its suit's pile otherwise.
        assertFalse("a two with no ace of its suit up", fits(g, "canPlaceLeft", 102));
        assertTrue(fits(g, "canPlaceLeft", 114));
        assertEquals(3, Phone.get(g, "pickCol"));
        put(g, 3, 0, 114);
        assertTrue(fits(g, "canPlaceLeft", 214));
        assertEquals("the next free place", 4, Phone.get(g, "pickCol"));
        assertTrue("the two on its ace", fits(g, "canPlaceLeft", 102));
        assertEquals(3, Phone.get(g, "pickCol"));
        assertFalse(fits(g, "canPlaceLeft", 103));
        put(g, 3, 0, 102);
        assertTrue(fits(g, "canPlaceLeft", 103));
        assertFalse("another suit", fits(g, "canPlaceLeft", 203));
        // With skv at 2 the move is refused, since only one card goes up at a time.
        g.skv = 2;
        assertFalse("one card at a time", fits(g, "canPlaceLeft", 103));
    }

    @Test
    public void drawOneTurnsACardAtATimeAndStandardTakesTheDeckBack() throws Exception {
        Phone p = start();
        int[] stock = (int[]) Phone.get(p.gs.gm, "handCards");
        int first = stock[23];
        p.press('3');
        // In the default mode each select turns one card, from stock[23] down to stock[0].
        for (int i = 23; i >= 0; i--) {
            int next = stock[i];
            p.press(Phone.FIRE);
            assertEquals(next, values(p)[1][0]);
        }
        assertEquals("the deck is empty", 0, states(p)[0][0]);
        // Select on the empty stock takes the turned cards back face down, and the next turn
        // starts again from stock[23].
        p.press(Phone.FIRE);
        assertEquals("taken back", 1, states(p)[0][0]);
        assertEquals(0, states(p)[1][0]);
        p.press(Phone.FIRE);
        assertEquals("in the same order", first, values(p)[1][0]);
    }

    @Test
    public void selectOnAnEmptyDeckWithEveryTurnedCardPlayedLeavesTheGameRunning() throws Exception {
        Phone p = start();
        // bet -1 and skrjadom 0, with both cells emptied, leave no deck and no turned card; the
        // cursor still moves afterwards, so the game goes on.
        Phone.set(p.gs.gm, "bet", -1);
        p.gs.gm.skrjadom = 0;
        states(p)[0][0] = 0;
        states(p)[1][0] = 0;
        p.press('3');
        p.press(Phone.FIRE);
        assertEquals(0, states(p)[0][0]);
        p.press(Phone.DOWN);
        assertEquals(1, Phone.get(p.gs.gm, "cursorRow"));
    }

    @Test
    public void difficultDrawThreeTurnsThreeAtATimeThroughTheDeckThreeTimes() throws Exception {
        // Standard and Draw.1 switch on hard and three cards a turn; skrjadom counts the cards
        // turned in this pass, 3 after the first select, with stock[21] on top.
        Phone p = start("Standard", "Draw.1");
        assertTrue(p.gs.hard);
        assertFalse(p.gs.draw1);
        int[] stock = (int[]) Phone.get(p.gs.gm, "handCards");
        int third = stock[21];
        p.press('3');
        p.press(Phone.FIRE);
        assertEquals(third, values(p)[1][0]);
        assertEquals(3, p.gs.gm.skrjadom);
        for (int pass = 1; pass <= 3; pass++) {
            while (states(p)[0][0] != 0) p.press(Phone.FIRE);
            assertEquals(24, p.gs.gm.skrjadom);
            p.press(Phone.FIRE);
            // The first two passes are taken back, skrjadom going to 0; after the third the stock
            // stays empty and skrjadom stays 24.
            assertEquals(pass < 3 ? 0 : 24, p.gs.gm.skrjadom);
            if (pass < 3) p.press(Phone.FIRE);
        }
        assertEquals("no fourth pass", 0, states(p)[0][0]);
        assertEquals(2, states(p)[1][0]);
    }

    @Test
    public void allFourKingsUpWinsThePrizeOfTheMode() throws Exception {
        Phone p = start();
        // Three kings are up on places 3 to 5 and a queen on place 6; the last king is open at
        // column 0, row 1, so DOWN and two selects move it up.
        values(p)[3][0] = 113;
        values(p)[4][0] = 213;
        values(p)[5][0] = 313;
        values(p)[6][0] = 412;
        values(p)[0][1] = 413;
        p.press(Phone.DOWN);
        p.press(Phone.FIRE);
        p.press(Phone.FIRE);
        // The default mode's prize of 250 comes on top of the 450 left after the deal's cost.
        Phone.until("the prize", () -> p.gs.plScores == 450 + 250);
        Phone.until("a new deal", () -> p.gs.gm.play() && p.gs.gm.plata);

        Game g = table(p);
        // i * 100 - 187 gives 113, 213, 313 and 413, a king on each of places 3 to 6.
        for (int i = 3; i < 7; i++) put(g, i, 0, i * 100 - 187);
        // Each row is hard, draw1 and the prize expected in wscores after checkFourKings.
        int[][] prizes = {{0, 1, 250}, {0, 0, 750}, {1, 1, 2500}, {1, 0, 5000}};
        for (int[] prize : prizes) {
            p.gs.hard = prize[0] == 1;
            p.gs.draw1 = prize[1] == 1;
            Phone.call(g, "checkFourKings", new Class[0]);
            assertEquals(prize[2], g.wscores);
        }
    }
}
