package shell;

import android.app.Activity;
import android.os.Handler;

import engine.GameView;

/**
 * Shared state of the game shell: the running Activity, its main-looper Handler, the engine's view
 * and the flags that the channel and the game read and write.
 */
public class GameContext {
    public static Activity CONTEXT;
    public static Handler HANDLER;
    public static GameView GAME_VIEW;

    public static String CHANNEL_ID;
    public static String CHANNEL_SUB;
    public static String CHANNEL_BI_KEY;
    public static String NEW_DEVICE_ID;
    public static int CIVIC_TYPE;
    public static int SHARE_TYPE;

    public static boolean LEBIAN_PLATFORM;
    public static boolean SDK_INIT_SUCCESS;
    public static boolean SDK_INIT_FAIL;
    public static boolean GAME_LOGIN;
    public static boolean USER_LOGIN;
    public static boolean GAME_ENGINE_INIT_COMPLETED;
}
