/*
 * Switches the melody, the sounds and the language from the main menu's Options and checks the
 * GameScreen fields, the menu labels and what Strings returns in English and Russian.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

/* Job 3: Melody, Sounds and Language in the main menu's Options; the texts of both languages */
public class OptionsTest {

    /**
     * Read by reflection; null means the melody is off and no player is kept.
     */
    private static Player melody(Phone p) throws Exception {
        return (Player) Phone.get(p.gs, "melodyPlayer");
    }

    @Test
    public void melodySoundsAndLanguageSwitch() throws Exception {
        Phone p = Phone.named();
        assertEquals("the theme plays from the start", Player.STARTED, melody(p).getState());
        p.choose("Back");
        p.choose("Options");
        p.choose("Melody.ON");
        assertFalse(p.gs.Melody);
        assertNull(melody(p));
        p.choose("Melody.OFF");
        assertEquals(Player.STARTED, melody(p).getState());

        p.choose("Sounds.ON");
        assertFalse(p.gs.Sounds);
        // A label shows the current state, so choosing Sounds.ON turns it into Sounds.OFF.
        assertEquals("Sounds.OFF", p.item(1));

        p.choose("Language");
        p.choose("Русский");
        assertEquals("ru", p.gs.st.locale);
        p.choose("Back");
        assertEquals("Продолжить", p.item(0));
        p.choose("Options");
        assertEquals("Мелодия.вкл", p.item(0));
        assertEquals("Звуки.выкл", p.item(1));
    }

    @Test
    public void textsAreRussianTheKeyItselfInEnglishAndMarkedWhereMissing() throws Exception {
        // In English get returns the key itself; in Russian a missing key gives ###, and the poker
        // texts are only there after init runs with game set to 3.
        Phone p = Phone.start();
        Strings st = p.gs.st;
        assertEquals("Exit", st.get("Exit"));
        assertEquals("no such text", st.get("no such text"));
        st.locale = "ru";
        assertEquals("Выход", st.get("Exit"));
        assertEquals("###", st.get("no such text"));
        assertEquals("### : the poker texts come with the poker", "###", st.get("bank"));
        p.gs.game = 3;
        st.init();
        assertEquals("ru", st.locale);
        assertEquals("банк", st.get("bank"));
    }
}
