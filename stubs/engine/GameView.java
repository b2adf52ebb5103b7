/*
 * Stand-in for the native game engine, which is not served anywhere: its GL view and the script
 * calls through which the Java side hands events to the game. The "GL thread" is the main looper;
 * the script calls are kept in order and logged, not run.
 */
package engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shell.GameContext;

public class GameView extends View {

    private static final String TAG = "GameView";

    /** Each script call: the function's name, then its values. */
    public final List<List<String>> calls = new ArrayList<>();

    private final Handler glThread = new Handler(Looper.getMainLooper());

    public GameView(Context context) {
        super(context);
    }

    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }

    public void callScript(String function, String... values) {
        List<String> call = new ArrayList<>();
        call.add(function);
        call.addAll(Arrays.asList(values));
        calls.add(call);
        Log.i(TAG, "script call " + call);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Once shown, the engine comes up on its GL thread.
        runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "engine up");
                GameContext.GAME_ENGINE_INIT_COMPLETED = true;
            }
        });
    }
}
