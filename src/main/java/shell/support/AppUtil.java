package shell.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Process;

import shell.GameContext;

public class AppUtil {

    /** The application's label from the manifest. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Decodes the image file at the path; null when it cannot be read. */
    public static Bitmap createWBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** Finishes the game's Activity and ends the process. */
    public static void exitGame() {
        GameContext.CONTEXT.finish();
        Process.killProcess(Process.myPid());
    }

    /** Finishes the activity, handing data back as its result. */
    public static void activityFinish(Activity activity, Intent data) {
        activity.setResult(Activity.RESULT_CANCELED, data);
        activity.finish();
    }
}
