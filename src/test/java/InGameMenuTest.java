/*
 * Drives the menu the right soft key opens during a game: dealing, options, help, returning and
 * exiting, and the mode and table items of Lucky 5 and Poker. inGame reads the screen's private
 * flag by reflection to tell whether the game or the menu takes the keys.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 9: the right soft key opens the game's own menu */
public class InGameMenuTest {

    private static boolean inGame(Phone p) throws Exception {
        return (Boolean) Phone.get(p.gs, "inGame");
    }

    @Test
    public void dealOptionsHelpReturnAndExit() throws Exception {
        Phone p = Phone.playing("Solitaire", "Start");
        p.press(Phone.SK2);
        assertEquals(Menu.TYPE_INGAME, p.gs.mn.type);
        // While the menu is open the game gets no keys; DEAL closes it and play resumes.
        assertFalse(inGame(p));
        assertEquals("Standard", p.item(2));
        assertEquals("Draw.1", p.item(3));
        p.choose("DEAL");
        assertTrue(inGame(p));
        assertEquals(450, p.gs.plScores);
        // plata is off once the deal's cost is taken, here 500 down to 450.
        assertFalse("the deal is paid", p.gs.gm.plata);

        p.press(Phone.SK2);
        p.choose("Options");
        assertEquals(Menu.TYPE_OPTIONS2, p.gs.mn.type);
        p.choose("Fon.1");
        p.choose("Deck.1");
        // Each item holds its current value, so choosing Fon.1 moves fonn to 2 and relabels the
        // item Fon.2.
        assertEquals(2, p.gs.fonn);
        assertEquals(2, p.gs.rubaha);
        assertEquals("Fon.2", p.item(0));
        p.choose("Back");
        assertEquals(Menu.TYPE_INGAME, p.gs.mn.type);

        p.choose("Help");
        assertEquals(Menu.TYPE_HELP_0, p.gs.mn.type);
        // RIGHT pages from the first help screen to the controls; select there goes back to the
        // in-game menu.
        p.press(Phone.RIGHT);
        assertEquals("the controls", Menu.TYPE_HELP_1, p.gs.mn.type);
        p.press(Phone.FIRE);
        assertEquals(Menu.TYPE_INGAME, p.gs.mn.type);
        p.choose("Return");
        assertTrue(inGame(p));

        p.press(Phone.SK2);
        p.choose("Exit");
        assertNull(p.gs.gm);
        Phone.until("the main menu, past the logo", () -> p.gs.mn.type == Menu.TYPE_MAIN);
    }

    @Test
    public void aNewDifficultyOrDrawDealsAgainOnReturnAndIsPaidForOnTheFirstMove() throws Exception {
        Phone p = Phone.playing("Solitaire", "Start");
        // Key 3 and select turn a card from the deck, the first move, which takes the 50 for the
        // deal.
        p.press('3');
        p.press(Phone.FIRE);
        assertEquals(450, p.gs.plScores);
        p.press(Phone.SK2);
        p.choose("Draw.1");
        p.choose("Return");
        assertFalse(p.gs.draw1);
        // A changed draw mode deals afresh on Return: plata is on again, bet is back at 23 for the
        // whole deck, and the next move takes another 50.
        assertTrue(p.gs.gm.plata);
        assertEquals("a new deal: the deck is whole", 23, Phone.get(p.gs.gm, "bet"));
        p.press(Phone.FIRE);
        assertEquals(400, p.gs.plScores);
    }

    @Test
    public void luckyFiveModesAndPokerTablesChangeFromTheGame() throws Exception {
        Phone p = Phone.playing("Lucky.5", "On.time");
        p.gs.level = 4;
        p.press(Phone.SK2);
        p.choose("Practice");
        // Practice sets rezhfive to 3 and puts the level back to 1 from 4, and the game goes on at
        // once.
        assertEquals(3, p.gs.rezhfive);
        assertEquals(1, p.gs.level);
        assertTrue(inGame(p));

        Phone q = Phone.playing("Poker", "Table.1");
        q.press(Phone.SK2);
        q.choose("Table.2");
        assertEquals("Arni", 2, q.gs.rezhfive);
        // The new opponent's stack is 500 + 2500.
        assertEquals(500 + 2500, q.gs.gm.maxsc);
        Phone.until("the new deal", () -> !q.gs.gm.newp && !q.gs.gm.razmes);
    }
}
