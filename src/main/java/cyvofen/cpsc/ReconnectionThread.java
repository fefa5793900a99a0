/*
 * Keeps calling connect() on a NotificationService for as long as it reports no connection,
 * sleeping a fixed 15 seconds before each attempt. The loop stops once the service is connected or
 * stopThread sets the shared done flag. Every exit path, an interrupt included, leaves done set,
 * so isDone also reports a finished run.
 */
package cyvofen.cpsc;

public class ReconnectionThread extends Thread {

    private boolean done = false;
    private final NotificationService xmppManager;
    private int waiting;

    public ReconnectionThread(NotificationService xmppManager) {
        this.xmppManager = xmppManager;
        this.waiting = 0;
    }

    @Override
    public void run() {
        try {
            while (!done && !xmppManager.isConnected()) {
                // waiting() always returns 15, so every attempt, the first one included, follows a
                // 15000 ms sleep.
                long waitTime = waiting() * 1000L;
                Thread.sleep(waitTime);
                // 待睡眠完毕后，检测thread是否已经停止,未停止则进行重连
                if (done) {
                    return;
                }
                xmppManager.connect();
                waiting++;
            }
        } catch (final InterruptedException e) {
            done = true;
        } 
        done = true;
    }

    /**
     * 停止重连线程
     */
    public void stopThread() {
        this.done = true;
    }

    /**
     * 判断是否停止了重连线程
     */
    public boolean isDone() {
        return done;
    }

    /**
     * 等待时间（秒）
     */
    private int waiting() {
        // 固定的重连间隔
        return 15;

    }
}
