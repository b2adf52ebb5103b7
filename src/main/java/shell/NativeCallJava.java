package shell;

/**
 * Events that the Java side hands to the game engine.
 */
public class NativeCallJava {

    public static void analysisEvent(String event, String param) {
        GameContext.GAME_VIEW.callScript("analysisEvent", event, param);
    }

    public static void keycodeBack() {
        GameContext.GAME_VIEW.callScript("keycodeBack");
    }
}
