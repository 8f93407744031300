// Stand-in for androidx.core.provider.RequestExecutor.HandlerExecutor (core) under its shrunk
// name, as called by the app: runs work on a Handler's thread.
package k.i.n;

import android.os.Handler;

import java.util.concurrent.Executor;

public class k_2 implements Executor {

    public final Handler handler;

    public k_2(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
