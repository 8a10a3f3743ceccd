/*
 * Plays one run from name entry to Exit with Yes, then restarts Card on the same phone and checks
 * that the stored records come back: the name and points, language, sound and melody switches, the
 * Solitaire modes, level, fonn, rubaha and the top row of the score table. It also checks that No
 * on the exit question returns to the main menu, and that a restored game skips name entry.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 5: Exit asks, Yes stores the player, the settings and the table, and the next start reads them back */
public class ExitTest {

    @Test
    public void yesStoresTheRecordsAndTheNextStartReadsThemBack() throws Exception {
        Phone p = Phone.atMenu();
        // Two taps on key 2 give B as the first letter; the other four stay as dots, which is the
        // name read back after the restart.
        p.type("22");
        p.press(Phone.FIRE);
        p.choose("Back");
        p.choose("Exit");
        assertEquals(Menu.TYPE_ASK, p.gs.mn.type);
        p.choose("No");
        assertEquals(Menu.TYPE_MAIN, p.gs.mn.type);

        p.choose("Continue");
        p.choose("Solitaire");
        // Standard and Draw.1 each switch their value once, so hard comes back on and draw1 off.
        p.choose("Standard");
        p.choose("Draw.1");
        p.choose("Back");
        p.choose("Options");
        p.choose("Sounds.ON");
        p.choose("Melody.ON");
        p.choose("Language");
        p.choose("Русский");
        p.choose("Back");
        // Set directly, with no menu step, so the values seen after the restart can only come from
        // the stored records.
        p.gs.level = 3;
        p.gs.fonn = 2;
        p.gs.rubaha = 4;
        p.choose("Exit");
        p.choose("Yes");
        assertEquals(Menu.TYPE_SCORES, p.gs.mn.type);
        // A key on the score table closes it before the restart.
        p.press(Phone.FIRE);

        Phone q = Phone.restart();
        assertNotSame(p.gs, q.gs);
        assertEquals("B....", new String(q.gs.plName));
        assertEquals(500, q.gs.plScores);
        assertEquals("ru", q.gs.st.locale);
        assertFalse(q.gs.Sounds);
        assertFalse(q.gs.Melody);
        assertTrue(q.gs.hard);
        assertFalse(q.gs.draw1);
        assertEquals(3, q.gs.level);
        assertEquals(2, q.gs.fonn);
        assertEquals(4, q.gs.rubaha);
        assertEquals(500, ((int[]) Phone.get(q.gs, "highScores"))[0]);
        assertEquals("B....", new String(q.gs.Names, 0, 5));
        Phone.until("logo", () -> q.gs.mn.type == Menu.TYPE_LOGO);
        q.press(Phone.FIRE);
        assertEquals("no name entry on a saved game", Menu.TYPE_MAIN, q.gs.mn.type);
        q.choose("Continue");
        assertEquals(Menu.TYPE_NEWGAMES, q.gs.mn.type);
    }
}
