/*
 * Deals through the in-game menu until the points run out, then follows the game to its end, the
 * score table and a main menu with no Continue.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 10: with no points left a game shows GAME OVER, and then a name is asked for */
public class GameOverTest {

    @Test
    public void dealingWithNoPointsLeftEndsTheGame() throws Exception {
        Phone p = Phone.playing("Solitaire", "Start");
        // Each deal costs 50 of the starting 500, so ten deals bring the points to 0 and the
        // eleventh ends the game.
        for (int scores = 450; scores >= 0; scores -= 50) {
            p.press(Phone.SK2);
            p.choose("DEAL");
            assertEquals(scores, p.gs.plScores);
        }
        p.press(Phone.SK2);
        p.choose("DEAL");
        assertEquals("GAME OVER", (byte) 4, Phone.get(p.gs.gm, "state"));
        assertTrue(p.gs.newgame);
        Phone.until("the table", () -> p.gs.mn.type == Menu.TYPE_SCORES);
        assertNull(p.gs.gm);
        p.press(Phone.FIRE);
        assertEquals(Menu.TYPE_MAIN, p.gs.mn.type);
        assertEquals("no Continue", "New.Games", p.item(0));
        p.choose("New.Games");
        assertEquals(Menu.TYPE_ENTER_NAME, p.gs.mn.type);
    }
}
