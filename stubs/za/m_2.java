/* Stand-in for a Firebase internal (Firebase can't be had here): the direct executor, running each task in place. */
package za;

import java.util.concurrent.Executor;

public enum m_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
