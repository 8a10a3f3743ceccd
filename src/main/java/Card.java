import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/*MIDlet: запускает игру*/
public class Card extends MIDlet {

    private GameScreen screen = null;  // экран игры

    /**
     * Запуск и возобновление после паузы
     */
    protected void startApp() {
        if (screen == null) {
            screen = new GameScreen(this);
        }
        Display.getDisplay(this).setCurrent(screen);
    }

    /**
     * Пауза
     */
    protected void pauseApp() {
    }

    /**
     * Завершение
     */
    protected void destroyApp(boolean unconditional) {
    }
}
