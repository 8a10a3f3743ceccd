/*
 * Plays Lucky 5 by writing the next card into the private pendingCards array and pressing select,
 * so every row holds a chosen hand. Rows are scored as poker hands by evalPartial, and the tests
 * cover the cost of a game, cleared and blocked rows, the level rules of On.time and performance,
 * and the free Practice mode. states and paused read the board and the popup pause by reflection.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 7: Lucky 5, the poker square; its rows' values and how each mode scores */
public class LuckyFiveTest {

    /**
     * PAIR makes a scoring row, NOTHING a row that is blocked, and FLUSH counts toward a different
     * performance task than PAIR.
     */
    private static final int[] PAIR = {102, 202, 305, 407, 109};
    private static final int[] NOTHING = {102, 204, 306, 408, 110};
    private static final int[] FLUSH = {102, 104, 106, 108, 111};

    private static int[][] states(Phone p) throws Exception {
        return (int[][]) Phone.get(p.gs.gm, "cellStates");
    }

    private static boolean paused(Phone p) throws Exception {
        return (Boolean) Phone.get(p.gs.gm, "pause");
    }

    /** The next card chosen, then put on the place under the cursor. */
    private static void place(Phone p, int card) throws Exception {
        // Waits for any popup to close and play to accept keys, then overwrites the first pending
        // card so select places exactly this card.
        Phone.until("the popup to close", () -> !paused(p) && p.gs.gm.play());
        ((int[]) Phone.get(p.gs.gm, "pendingCards"))[0] = card;
        p.press(Phone.FIRE);
    }

    /** The cursor's row filled from the left. */
    private static void row(Phone p, int[] cards) throws Exception {
        // Four presses left take the cursor from the last column to the first before the row is
        // filled from there.
        for (int i = 0; i < 4; i++) p.press(Phone.LEFT);
        for (int i = 0; i < 5; i++) {
            if (i > 0) p.press(Phone.RIGHT);
            place(p, cards[i]);
        }
    }

    @Test
    public void aCardIsPlacedAFullRowWithAPairScoresAndOneWithoutIsBlocked() throws Exception {
        Phone p = Phone.playing("Lucky.5", "On.time");
        place(p, PAIR[0]);
        // The first placed card takes the game's cost of 100 from the 500 points.
        assertEquals("a game costs 100", 400, p.gs.plScores);
        assertEquals(PAIR[0], ((int[][]) Phone.get(p.gs.gm, "cardValues"))[0][0]);
        // State 2 marks a placed card; a scoring row goes back to 0 once its popup is gone, a
        // blocked row to 4.
        assertEquals(2, states(p)[0][0]);
        for (int x = 1; x < 5; x++) {
            p.press(Phone.RIGHT);
            place(p, PAIR[x]);
        }
        assertEquals(10, p.gs.gm.wscores);
        Phone.until("the row to clear", () -> !paused(p));
        for (int x = 0; x < 5; x++) assertEquals(0, states(p)[x][0]);

        p.press(Phone.DOWN);
        row(p, NOTHING);
        for (int x = 0; x < 5; x++) assertEquals("blocked", 4, states(p)[x][1]);
        // skraz counts the blocked rows.
        assertEquals(1, p.gs.gm.skraz);
        assertEquals(400, p.gs.plScores);
    }

    @Test
    public void aRowIsValuedAsAPokerHand() throws Exception {
        Phone p = Phone.start();
        // A Game built beside the running screen lets evalPartial be called on each row directly,
        // with no board.
        Game g = new Game(p.gs);
        Object[][] rows = {
            {new int[] {101, 111, 121, 131, 141}, "Royal.Flush", 160},
            {new int[] {52, 62, 72, 82, 92}, "Str.Flush", 48},
            {new int[] {51, 52, 53, 54, 131}, "Four", 24},
            {new int[] {51, 52, 53, 131, 132}, "Full.House", 16},
            {new int[] {21, 51, 71, 91, 131}, "Flush", 1},
            {new int[] {51, 62, 73, 84, 91}, "Straight", 12},
            {new int[] {21, 32, 43, 54, 141}, "Straight", 12},
            {new int[] {51, 52, 53, 84, 131}, "Three", 8},
            {new int[] {51, 52, 83, 84, 131}, "Pairs", 4},
            {new int[] {51, 52, 83, 104, 131}, "Pair", 2},
            {new int[] {21, 52, 83, 104, 131}, "High.Card", 0},
        };
        for (Object[] row : rows) {
            int code = (Integer) Phone.call(g, "evalPartial", new Class[] {int[].class, boolean[].class, boolean.class},
                    row[0], new boolean[5], true);
            assertEquals(row[1], Phone.get(g, "popupText"));
            assertEquals(row[2], Phone.get(g, "handPts"));
            // The returned code is above 114 for every hand with points; Flush is worth only 1 but
            // still counts.
            assertEquals("a pair or better scores", (Integer) row[2] > 0, code > 114);
        }
    }

    @Test
    public void onTimeReachesTheNextLevelByScoreAndEndsItWhenTheTimeRunsOut() throws Exception {
        Phone p = Phone.playing("Lucky.5", "On.time");
        // Starting wscores at 50 makes the single pair row enough to reach level 2.
        p.gs.gm.wscores = 50;
        row(p, PAIR);
        Phone.until("the next level", () -> p.gs.level == 2 && p.gs.gm.play() && !paused(p));
        // Reaching level 2 pays level * 10 on top of the 400 left after the game's cost.
        assertEquals("the cost, then level * 10", 400 + 10, p.gs.plScores);
        assertEquals(57, Phone.get(p.gs.gm, "timeLeft"));

        place(p, 102);
        // With one tick left the clock runs out: the level falls back to 1 and the card just
        // placed at column 4 is cleared.
        Phone.set(p.gs.gm, "timeLeft", 1);
        Phone.until("the time to run out", () -> p.gs.level == 1 && states(p)[4][0] == 0);
    }

    @Test
    public void performanceReachesTheNextLevelByItsTasks() throws Exception {
        Phone p = Phone.playing("Lucky.5", "performance");
        // zadan holds the tasks per level; the pair row raises [0][1] from 1 to 2 and the flush
        // row [1][0], and the second pair row completes level 1.
        byte[][] tasks = p.gs.gm.zadan;
        assertEquals(1, tasks[0][0]);
        assertEquals(1, tasks[0][1]);
        assertEquals(1, tasks[1][0]);
        row(p, PAIR);
        assertEquals(2, tasks[0][1]);
        assertEquals(1, tasks[0][0]);
        row(p, FLUSH);
        assertEquals(2, tasks[1][0]);
        row(p, PAIR);
        Phone.until("the next level", () -> p.gs.level == 2 && p.gs.gm.play() && !paused(p));
        assertEquals("the cost, then level * 20", 400 + 20, p.gs.plScores);
        assertEquals("the tasks of level 2", 1, p.gs.gm.zadan[2][0]);
    }

    @Test
    public void practiceIsFreeHasNoClockAndFourBlockedRowsEndIt() throws Exception {
        Phone p = Phone.playing("Lucky.5", "Practice");
        // The clock is read first, so its staying the same after four rows shows that Practice has
        // no timer.
        int time = (Integer) Phone.get(p.gs.gm, "timeLeft");
        for (int y = 0; y < 4; y++) {
            // Each NOTHING row is blocked and DOWN moves to the next row; the fourth blocked row
            // brings popup 10 and then a new table.
            row(p, NOTHING);
            p.press(Phone.DOWN);
        }
        assertEquals(500, p.gs.plScores);
        assertEquals(time, Phone.get(p.gs.gm, "timeLeft"));
        assertEquals(10, Phone.get(p.gs.gm, "popupType"));
        Phone.until("a new table", () -> !paused(p) && states(p)[0][0] == 0);
    }
}
