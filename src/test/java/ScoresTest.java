/*
 * Fills the table of the ten best scores through addRecord, which reads plName and plScores, and
 * checks its order, the five-letter names kept side by side in Names, and the HI-Scores screen.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/* Job 4: the table of the ten best scores with their names */
public class ScoresTest {

    private static void record(Phone p, String name, int scores) throws Exception {
        // addRecord takes the name from plName, so exactly five characters are copied in.
        name.getChars(0, 5, p.gs.plName, 0);
        p.gs.plScores = scores;
        p.gs.addRecord();
    }

    @Test
    public void hiScoresShowsTheTableAndAKeyGoesBack() throws Exception {
        Phone p = Phone.named();
        record(p, "ANNA ", 700);
        p.choose("Back");
        p.choose("HI-Scores");
        assertEquals(Menu.TYPE_SCORES, p.gs.mn.type);
        assertEquals(700, ((int[]) Phone.get(p.gs, "highScores"))[0]);
        assertEquals("ANNA ", new String(p.gs.Names, 0, 5));
        p.press(Phone.FIRE);
        assertEquals(Menu.TYPE_MAIN, p.gs.mn.type);
    }

    @Test
    public void aScoreTakesItsPlaceAndPushesTheLowerOnesDown() throws Exception {
        Phone p = Phone.start();
        // Ten records of 100 to 1000 fill the table, sorted from the highest.
        for (int i = 1; i <= 10; i++) record(p, "P" + (char) ('0' + i % 10) + "   ", i * 100);
        int[] table = (int[]) Phone.get(p.gs, "highScores");
        assertEquals(1000, table[0]);
        assertEquals(100, table[9]);
        p.gs.plScores = 550;
        "NEW  ".getChars(0, 5, p.gs.plName, 0);
        // 550 lands at index 5, below 1000 to 600, and its name at Names offset 5 * 5 = 25; the
        // others move down one place.
        assertEquals(5, p.gs.addRecord());
        assertEquals(550, table[5]);
        assertEquals("NEW  ", new String(p.gs.Names, 25, 5));
        assertEquals(500, table[6]);
        assertEquals("P5   ", new String(p.gs.Names, 30, 5));
        assertEquals("the lowest drops out", 200, table[9]);
        p.gs.plScores = 200;
        // A score equal to the last one, 200, does not enter and -1 comes back.
        assertEquals("a tie with the last place does not enter", -1, p.gs.addRecord());
    }
}
