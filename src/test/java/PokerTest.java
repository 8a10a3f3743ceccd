/*
 * Tests Texas Hold'em two ways: on the running screen, pressing keys and waiting for the
 * opponent's answers, and on a separate Game from table, whose private stavki, evalHand, showdown
 * and logikasop are called directly. deal writes chosen cards into row 0 of cardValues so hands
 * and outcomes are fixed. maxsc holds the opponent's chips and plScores the player's.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 8: Texas Hold'em against John or Arni; bets, the opponent's answers and the showdown */
public class PokerTest {

    /** The player's two cards, the opponent's two, the five on the table: suit * 100 + value. */
    private static final int[] PLAYER_WINS = {114, 214, 109, 209, 314, 413, 107, 204, 302};

    private static boolean waiting(Phone p) throws Exception {
        // The player may act only with play on and razmes, logika and the popup pause all off.
        return p.gs.gm.play() && !p.gs.gm.razmes && !p.gs.gm.logika && !(Boolean) Phone.get(p.gs.gm, "pause");
    }

    /** A key once the opponent has answered and the cards have been dealt. */
    private static void act(Phone p, int key) throws Exception {
        // until also checks that the state holds a frame later, so the key is not taken by a frame
        // still dealing.
        Phone.until("the player's turn", () -> waiting(p));
        p.press(key);
    }

    private static void deal(Game g, int[] cards) throws Exception {
        int[][] values = (int[][]) Phone.get(g, "cardValues");
        // The nine cells are, in order, the player's two cards, the opponent's two and the five on
        // the table.
        for (int i = 0; i < 9; i++) values[i][0] = cards[i];
    }

    /** Calls until the showdown. */
    private static void callToTheEnd(Phone p) throws Exception {
        do {
            act(p, Phone.FIRE);
            Phone.until("the hand to go on", () -> waiting(p) || !p.gs.gm.play());
        } while (p.gs.gm.play() && !p.gs.gm.newp);
        assertFalse("no fold", p.gs.gm.newp);
    }

    @Test
    public void blindsAFoldAndAHandToTheShowdown() throws Exception {
        Phone p = Phone.playing("Poker", "Table.1");
        // Table.1 gives John 350 chips.
        assertEquals(350, p.gs.gm.maxsc);
        act(p, Phone.FIRE);
        Phone.until("the deal", () -> waiting(p));
        // The player's small blind is 10 and John's big blind 20, a pot of 30.
        assertEquals("small blind", 490, p.gs.plScores);
        assertEquals("big blind", 330, p.gs.gm.maxsc);
        assertEquals(30, Phone.get(p.gs.gm, "pot"));
        // LEFT and select fold, and the 30 goes to John: 330 + 30.
        act(p, Phone.LEFT);
        act(p, Phone.FIRE);
        assertEquals("the pot to John", 360, p.gs.gm.maxsc);
        assertEquals(490, p.gs.plScores);
        assertTrue(p.gs.gm.newp);

        int player, john;
        // Deals repeat until John does not fold at once; the chips both held before the deal are
        // kept for the final sum.
        do {
            player = p.gs.plScores;
            john = p.gs.gm.maxsc;
            act(p, Phone.FIRE);
            Phone.until("the deal and John's answer", () -> waiting(p));
        } while (p.gs.gm.newp);
        deal(p.gs.gm, PLAYER_WINS);
        callToTheEnd(p);
        assertEquals("Three", Phone.get(p.gs.gm, "popupText2"));
        Phone.until("the next deal", () -> waiting(p));
        assertTrue("the pot to the player", p.gs.plScores > player);
        // No chips are made or lost: the two stacks sum to what they held before the deal.
        assertEquals(player + john, p.gs.plScores + p.gs.gm.maxsc);
    }

    @Test
    public void anOpponentWithNoChipsLeftIsReplacedByTheNext() throws Exception {
        Phone p = Phone.playing("Poker", "Table.1");
        // With only 40 chips John loses them all in this hand, which brings Arni in at level 2
        // with 500 more chips than the player.
        p.gs.gm.maxsc = 40;
        act(p, Phone.FIRE);
        Phone.until("the deal", () -> waiting(p));
        deal(p.gs.gm, PLAYER_WINS);
        callToTheEnd(p);
        Phone.until("Arni", () -> p.gs.rezhfive == 2);
        assertEquals(2, p.gs.levelp);
        assertEquals(p.gs.plScores + 500, p.gs.gm.maxsc);
    }

    /** A table of its own beside the screen, for the rules under the game. */
    private static Game table(Phone p) throws Exception {
        // Only the arrays these rules read are set up, nine cells of one row and seven hand cards;
        // pickRow 0, newp off and skraz 0 make a fresh hand.
        Game g = new Game(p.gs);
        Phone.set(g, "cardValues", new int[9][1]);
        Phone.set(g, "cellStates", new int[9][1]);
        Phone.set(g, "handCards", new int[7]);
        Phone.set(g, "pickRow", 0);
        g.newp = false;
        g.skraz = 0;
        return g;
    }

    @Test
    public void sevenCardsAreRankedWithEveryStraightAmongThem() throws Exception {
        Game g = table(Phone.start());
        Object[][] hands = {
            {new int[] {41, 52, 63, 74, 81, 112, 123}, "Straight"},
            {new int[] {21, 32, 43, 54, 61, 92, 133}, "Straight"},
            {new int[] {21, 32, 43, 54, 92, 113, 141}, "Straight"},
            {new int[] {21, 32, 43, 84, 91, 102, 141}, "High.Card"},
            {new int[] {21, 72, 93, 104, 111, 122, 133}, "Straight"},
            {new int[] {33, 52, 62, 72, 82, 92, 132}, "Str.Flush"},
            {new int[] {33, 52, 62, 72, 82, 92, 142}, "Str.Flush"},
            {new int[] {21, 32, 103, 113, 123, 133, 143}, "Royal.Flush"},
            {new int[] {22, 32, 42, 52, 93, 114, 142}, "Str.Flush"},
        };
        for (Object[] hand : hands) {
            // evalHand picks the best five of the seven and names it in popupText; the cases
            // differ in where the run lies among the seven cards.
            Phone.call(g, "evalHand", new Class[] {int[].class, boolean.class}, hand[0], true);
            assertEquals(java.util.Arrays.toString((int[]) hand[0]), hand[1], Phone.get(g, "popupText"));
        }
    }

    @Test
    public void blindsGoByTurnAndAShortStackGoesAllIn() throws Exception {
        Phone p = Phone.start();
        Game g = table(p);
        p.gs.plScores = 500;
        g.maxsc = 500;
        // On the first deal the player posts 10 and John 20, a pot of 30, and skraz moves to 1.
        Phone.call(g, "stavki", new Class[] {int.class}, 0);
        assertEquals(490, p.gs.plScores);
        assertEquals(480, g.maxsc);
        assertEquals(30, Phone.get(g, "pot"));
        assertEquals(1, g.skraz);

        g.skraz = 0;
        g.mojhod = false;
        // With skraz reset and mojhod off the blinds swap, the player 20 and John 10, and John
        // speaks first.
        Phone.call(g, "stavki", new Class[] {int.class}, 0);
        assertEquals(470, p.gs.plScores);
        assertEquals(470, g.maxsc);
        assertTrue("John speaks first", g.logika);

        p.gs.plScores = 15;
        Phone.set(g, "bet", 40);
        // A bet of 40 against 15 left takes the player's last 15, the pot goes from 30 to 45, and
        // skraz 99 marks all in.
        Phone.call(g, "stavki", new Class[] {int.class}, 1);
        assertEquals(0, p.gs.plScores);
        assertEquals(45, Phone.get(g, "pot"));
        assertEquals("all in", 99, g.skraz);

        g.skraz = 2;
        g.maxsc = 25;
        p.gs.plScores = 100;
        // The same rule on John's side: his last 25 go in, the pot from 45 to 70, skraz 99.
        Phone.call(g, "stavki", new Class[] {int.class}, 2);
        assertEquals(0, g.maxsc);
        assertEquals(70, Phone.get(g, "pot"));
        assertEquals(99, g.skraz);
    }

    @Test
    public void johnRaisesOnAPairAndFoldsANothingAtTheRiver() throws Exception {
        Phone p = Phone.start();
        Game g = table(p);
        deal(g, PLAYER_WINS);
        g.maxsc = 500;
        g.skraz = 1;
        Phone.set(g, "pickCol", 1);
        Phone.set(g, "bet", 20);
        // logikasop is John's answer to a bet of 20; here he meets it and raises 20, 40 in all
        // from 500, and skraz 2 opens the flop with cell 4 in state 4.
        g.logikasop();
        assertEquals("rise 20", Phone.get(g, "popupText"));
        assertEquals(460, g.maxsc);
        assertEquals(40, Phone.get(g, "pot"));
        assertEquals("the flop", 2, g.skraz);
        assertEquals(4, ((int[][]) Phone.get(g, "cellStates"))[4][0]);

        deal(g, new int[] {114, 214, 113, 213, 302, 405, 107, 204, 309});
        g.maxsc = 500;
        g.skraz = 1;
        Phone.set(g, "pickCol", 1);
        Phone.set(g, "bet", 20);
        g.logikasop();
        assertEquals("a pair above ten raises 50", "rise 50", Phone.get(g, "popupText"));
        // 20 to meet the bet plus 50 raised: 500 - 70.
        assertEquals(430, g.maxsc);

        deal(g, new int[] {114, 214, 102, 207, 313, 412, 109, 205, 303});
        p.gs.plScores = 300;
        Phone.set(g, "pot", 80);
        g.skraz = 4;
        Phone.set(g, "pickCol", 1);
        // At skraz 4 John folds and the 80 pot goes to the player: 300 + 80.
        g.logikasop();
        assertEquals("fold", Phone.get(g, "popupText"));
        assertEquals("the pot to the player", 380, p.gs.plScores);
        assertTrue(g.newp);
    }

    @Test
    public void theShowdownGoesByTheHandsAndThenByTheCardsInHand() throws Exception {
        Game g = table(Phone.start());
        deal(g, PLAYER_WINS);
        // showdown compares the two hands; proigral stays off when the player wins.
        Phone.call(g, "showdown", new Class[0]);
        assertFalse("three aces beat a pair", g.proigral);

        deal(g, new int[] {103, 202, 304, 202, 114, 213, 312, 411, 110});
        Phone.call(g, "showdown", new Class[0]);
        assertEquals("Straight", Phone.get(g, "popupText2"));
        assertTrue("the same straight: the four in hand beats the three", g.proigral);
    }
}
