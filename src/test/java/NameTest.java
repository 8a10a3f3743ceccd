/*
 * Types a name on the digit keys, multi-tap, and checks the name array, the 500 starting points
 * and the move to the list of games.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 2: the name is typed with the digit keys, multi-tap, and select opens the games with 500 points */
public class NameTest {

    @Test
    public void digitKeysSpellTheNameAndSelectOpensTheGames() throws Exception {
        Phone p = Phone.atMenu();
        p.type("226");
        // With no key for a while the cursor moves on by itself; after B and M it stands on the
        // third letter.
        Phone.until("a pause moves on", () -> (Byte) Phone.get(p.gs.mn, "selected") == 2);
        // Four taps on 9 run W, X, Y and land on Z.
        p.type("9999");
        p.press(Phone.FIRE);
        assertEquals("BMZ..", new String(p.gs.plName));
        assertEquals(500, p.gs.plScores);
        assertEquals(Menu.TYPE_NEWGAMES, p.gs.mn.type);
        assertFalse(p.gs.newgame);
    }

    @Test
    public void aKeyRunsThroughItsLettersToItsDigitAndTheFifthLetterWrapsToTheFirst() throws Exception {
        Phone p = Phone.atMenu();
        // Four taps on 2 pass A, B and C and land on the digit; another key starts the next
        // letter.
        p.type("2222");
        assertEquals('2', p.gs.plName[0]);
        p.type("0");
        assertEquals(' ', p.gs.plName[1]);
        p.type("345");
        assertEquals("2 DGJ", new String(p.gs.plName));
        // The name holds five letters, so the sixth overwrites position 0, turning the digit 2
        // into M.
        p.type("6");
        assertEquals("M DGJ", new String(p.gs.plName));
    }
}
