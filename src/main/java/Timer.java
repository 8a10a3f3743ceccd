/*Таймер кадров: вызывает GameScreen.draw() и ждет столько миллисекунд, сколько она вернула*/
public class Timer extends Thread {

    private GameScreen gs = null;

    public Timer(GameScreen gs) {
        this.gs = gs;
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(gs.draw());
            } catch (InterruptedException e) {
            }
        }
    }
}
