import static org.junit.Assert.*;

import org.junit.Test;

/* Job 1: the logo rises, the title shows, then the main menu; a key on the logo of a first start asks for a name; About shows the logo */
public class StartTest {

    @Test
    public void logoRisesIntoTheMainMenu() throws Exception {
        Phone p = Phone.start();
        assertEquals(Menu.TYPE_LOGO, p.gs.mn.type);
        Phone.until("main menu", () -> p.gs.mn.type == Menu.TYPE_MAIN);
        assertTrue("first start", p.gs.newgame);
        // Five items means the menu holds no Continue entry, since a first start has no saved
        // game.
        assertEquals("no Continue without a saved game", (byte) 5, Phone.get(p.gs.mn, "itemCount"));
        p.choose("About");
        assertEquals(Menu.TYPE_LOGO, p.gs.mn.type);
    }

    @Test
    public void keyOnTheLogoOfAFirstStartOpensTheNameEntry() throws Exception {
        // On a first start, a key on the logo leads to name entry instead of the main menu.
        Phone p = Phone.atMenu();
        assertEquals(Menu.TYPE_ENTER_NAME, p.gs.mn.type);
        assertEquals(".....", new String(p.gs.plName));
    }
}
