import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.junit.Assert;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/* Starts Card in MicroEmulator's window-less mode and plays it as a player would: keys into GameScreen */
class Phone {
    /**
     * Negative codes for keys with no character. Digit keys are pressed as their chars, whose
     * codes 48 to 57 are the MIDP number keys.
     */
    static final int SK2 = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    interface Check {
        boolean ok() throws Exception;
    }

    final GameScreen gs;

    private Phone() throws Exception {
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        Assert.assertTrue("Card is the running MIDlet", midlet instanceof Card);
        // Card shows its screen some time after the start.
        until("the game's screen", () -> Display.getDisplay(midlet).getCurrent() instanceof GameScreen);
        gs = (GameScreen) Display.getDisplay(midlet).getCurrent();
    }

    /** A new phone with an empty record store, Card started on it. */
    static Phone start() throws Exception {
        // The record store lives in memory, so each start() begins empty. The system class loader
        // lets the test share the MIDlet's classes, without which the instanceof checks and casts
        // would fail.
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory", "Card"});
        return new Phone();
    }

    /** Card started again on the same phone, with the records it holds. */
    static Phone restart() throws Exception {
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        // A new Card instance on the same emulator, whose memory store still holds what the last
        // run saved.
        return new Phone();
    }

    /** Phone started and brought past the logo (a key on it). */
    static Phone atMenu() throws Exception {
        Phone p = start();
        until("logo", () -> p.gs.mn.type == Menu.TYPE_LOGO);
        p.press(FIRE);
        return p;
    }

    /** Past the name entry, with the 500 points it gives, in the list of games. */
    static Phone named() throws Exception {
        Phone p = atMenu();
        // Select on the name entry takes the name as it stands.
        p.press(FIRE);
        return p;
    }

    /** The text of the menu's item i. */
    String item(int i) throws Exception {
        // getItemText takes a byte, hence the cast.
        return (String) call(gs.mn, "getItemText", new Class[] {byte.class}, (byte) i);
    }

    /** A game picked from the list of games as the player picks it, past its loading screen. */
    static Phone playing(String... items) throws Exception {
        Phone p = named();
        for (String item : items) p.choose(item);
        // play() is false during the loading screen.
        until("game", () -> p.gs.gm != null && p.gs.gm.play());
        return p;
    }

    private static void poll(String what, Check check) throws Exception {
        // Gives up after 30 seconds instead of hanging the build.
        long end = System.currentTimeMillis() + 30000;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) Assert.fail("timed out waiting for " + what);
            Thread.sleep(10);
        }
    }

    /** A state reached and still there a frame later, when the frame that made it is over. */
    static void until(String what, Check check) throws Exception {
        // Checks again 150 ms later, and waits again if a frame has moved the state on.
        do {
            poll(what, check);
            Thread.sleep(150);
        } while (!check.ok());
    }

    /** A key pressed, taken by the next frame and handled once that frame has gone on to the screen. */
    void press(int key) throws Exception {
        // Fetched before the key, so the same frame thread is watched afterwards.
        Thread timer = (Thread) get(gs, "timer");
        gs.keyPressed(key);
        // pendingKey 0 means a frame took the key; handling() then shows that frame has finished
        // with it.
        poll("key " + key + " handled", () -> ((Integer) get(gs, "pendingKey")) == 0 && !handling(timer));
    }

    /** The frame thread in GameScreen.draw, and not yet waiting there for the screen to be painted. */
    private static boolean handling(Thread timer) {
        // Starts at 1 because the frame above draw is also read. Waiting inside serviceRepaints
        // counts as done; a thread not in draw is idle.
        StackTraceElement[] stack = timer.getStackTrace();
        for (int i = 1; i < stack.length; i++) {
            if (stack[i].getClassName().equals("GameScreen") && stack[i].getMethodName().equals("draw")) {
                return !stack[i - 1].getMethodName().equals("serviceRepaints");
            }
        }
        return false;
    }

    void type(String keys) throws Exception {
        for (char c : keys.toCharArray()) press(c);
    }

    /** The menu item with this text picked with the arrows and select. */
    void choose(String key) throws Exception {
        // Keys are translated in the current locale, so the same names work after switching to
        // Russian.
        String text = gs.st.get(key);
        int count = (Byte) get(gs.mn, "itemCount");
        for (int i = 0; i < count; i++) {
            if (text.equals(item(i))) {
                while ((Byte) get(gs.mn, "selected") < i) press(DOWN);
                while ((Byte) get(gs.mn, "selected") > i) press(UP);
                press(FIRE);
                return;
            }
        }
        // Only the items the menu shows are searched, as itemCount gives them.
        Assert.fail("no menu item " + key);
    }

    static Object get(Object o, String name) throws Exception {
        // Only fields declared on the object's own class are found, not inherited ones.
        Field f = field(o.getClass(), name);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o.getClass(), name).set(o, value);
    }

    private static Field field(Class c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    static Object call(Object o, String name, Class[] types, Object... args) throws Exception {
        // The parameter types must match the declaration exactly.
        Method m = o.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(o, args);
    }
}
