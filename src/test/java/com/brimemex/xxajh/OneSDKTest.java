/*
 * Robolectric tests that drive the real MainActivity and its OneSDK channel, then read back what
 * each side received: the OneSDKAPI's recorded orders, user infos and events, the EASdkPlatform
 * call list and the GameView's list of script calls. start resets the static flags and the EA
 * calls, then builds and sets up the Activity so that onCreate initialises the channel. idle
 * advances the paused main looper so that delayed posts run. login and accountAfter check that the
 * game received setAccountString followed by setDeviceMsg, and return the parsed account.
 */
package com.brimemex.xxajh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.brimemex.onesdk.onesdkcore.onesdk.OneSDKAPI;
import com.brimemex.onesdk.onesdkcore.onesdk.OneSDKManagerAPI;
import com.brimemex.onesdk.onesdkcore.openonesdk.OneSDKOrderParams;
import com.brimemex.onesdk.onesdkcore.openonesdk.OneSDKUserInfo;
import com.wanmei.easdk_lib.EASdkPlatform;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import shell.GameContext;

/** The jobs of the channel, run from the Activity that Robolectric starts. */
@RunWith(RobolectricTestRunner.class)
public class OneSDKTest {

    /**
     * Gives each test a fresh directory, removed afterwards, for the PNG that image() writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private OneSDKAPI sdk;
    /**
     * start clears this object's calls list, so each test sees only its own EA calls.
     */
    private final EASdkPlatform ea = EASdkPlatform.getInstance();

    @Before
    public void start() {
        ShadowLog.stream = System.out;
        // GameContext fields are static and outlive a test, so these flags are reset before setup.
        // startInitialisesTheChannel then shows that setup itself sets them true again.
        GameContext.SDK_INIT_SUCCESS = false;
        GameContext.GAME_ENGINE_INIT_COMPLETED = false;
        ea.calls.clear();
        // setup drives create, start and resume and makes the Activity visible, which attaches its
        // window. That is why the channel's event list begins with onCreate, onStart, onResume and
        // onAttachedToWindow.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // getOneSDKAPI returns only what initOneSDKAPI stored, so this read must come after setup,
        // where the channel created the API.
        sdk = OneSDKManagerAPI.INSTANCE.getOneSDKAPI();
        // Runs the tasks already due on the paused main looper without moving the clock, so
        // zero-delay posts made during setup finish before a test starts.
        idle(0);
    }

    private void idle(long millis) {
        // The paused looper runs only what becomes due as the clock moves by millis. Calling
        // idle(799) and then idle(1) is how the 800 ms boundary is tested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private List<List<String>> engine() {
        return GameContext.GAME_VIEW.calls;
    }

    private List<String> lastEngineCall() {
        // Throws IndexOutOfBoundsException when no script call has been recorded yet.
        return engine().get(engine().size() - 1);
    }

    private List<Object> lastEaCall() {
        return ea.calls.get(ea.calls.size() - 1);
    }

    /** Waits, then returns the account JSON that the game received, followed by setDeviceMsg. */
    private JSONObject accountAfter(long millis) throws Exception {
        idle(millis);
        assertEquals(Arrays.asList("setDeviceMsg", "{}"), lastEngineCall());
        // The account must be the call just before setDeviceMsg, hence size() - 2. Its second
        // element is the JSON text.
        List<String> account = engine().get(engine().size() - 2);
        assertEquals("setAccountString", account.get(0));
        return new JSONObject(account.get(1));
    }

    /** Logs in and returns the account JSON that the game received. */
    private JSONObject login() throws Exception {
        activity.channel.login(activity, 0);
        // The 800 ms wait is the delay that loginHandsTheSdkAccountToTheGameAfter800ms pins down.
        return accountAfter(800);
    }

    @Test
    public void startInitialisesTheChannel() {
        assertSame(activity, GameContext.CONTEXT);
        assertSame(GameContext.GAME_VIEW, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(0, sdk.appId);
        assertEquals("YOUR_ONESDK_APP_KEY", sdk.appKey);
        assertFalse(sdk.debug);
        assertEquals("hkg", GameContext.CHANNEL_SUB);
        assertEquals("hk", GameContext.CHANNEL_BI_KEY);
        assertTrue(GameContext.LEBIAN_PLATFORM);
        assertTrue(GameContext.SDK_INIT_SUCCESS);
        assertEquals("hkLebian", GameContext.CHANNEL_ID);
        assertTrue(GameContext.GAME_ENGINE_INIT_COMPLETED);
    }

    @Test
    public void loginHandsTheSdkAccountToTheGameAfter800ms() throws Exception {
        activity.channel.login(activity, 0);
        assertTrue(sdk.onesdkIsHasLogin());
        assertEquals(Arrays.asList("analysisEvent", "SDKLoginSuccess", ""), lastEngineCall());
        assertFalse(GameContext.GAME_LOGIN);
        assertTrue(GameContext.USER_LOGIN);
        // SDKLoginSuccess reaches the game at once, but the account is held back. At 799 ms the
        // last call is still that analysisEvent, and one more millisecond brings setAccountString
        // and setDeviceMsg.
        idle(799);
        assertEquals("analysisEvent", lastEngineCall().get(0));
        JSONObject json = accountAfter(1);
        // pfSub equals CHANNEL_BI_KEY ("hk") and pl equals CHANNEL_SUB ("hkg") as set at start.
        // mac is EA's UDID and deviceToken is empty.
        assertEquals("oneiw", json.getString("pf"));
        assertEquals(2, json.getInt("os"));
        assertEquals(sdk.onesdkGetUserId(), json.getString("userId"));
        assertEquals(sdk.onesdkGetToken(), json.getString("token"));
        assertEquals("hk", json.getString("pfSub"));
        assertEquals(ea.getUDID(activity), json.getString("mac"));
        assertEquals("", json.getString("deviceToken"));
        assertEquals(Build.MODEL, json.getString("model"));
        assertEquals("hkg", json.getString("pl"));
        assertEquals(GameContext.CIVIC_TYPE, json.getInt("civicType"));
    }

    @Test
    public void loginWithAnSdkSessionReusesItsUserAndToken() throws Exception {
        JSONObject first = login();
        engine().clear();
        // OneSDKAPI.onesdkLogin makes new random ids each time it runs. The same userId and token
        // here, with no second SDKLoginSuccess, therefore show that the channel reuses the open
        // session instead of logging in again.
        JSONObject again = login();
        assertEquals(first.getString("userId"), again.getString("userId"));
        assertEquals(first.getString("token"), again.getString("token"));
        assertFalse(engine().contains(Arrays.asList("analysisEvent", "SDKLoginSuccess", "")));
    }

    @Test
    public void logoutEndsTheSessionAndTellsTheGame() throws Exception {
        login();
        activity.channel.logout(activity);
        assertFalse(sdk.onesdkIsHasLogin());
        assertTrue(GameContext.GAME_LOGIN);
        assertFalse(GameContext.USER_LOGIN);
        // The flags flip at once, but accountChange is checked only after idle(0) has run the due
        // looper tasks.
        idle(0);
        assertEquals(Arrays.asList("accountChange"), lastEngineCall());
    }

    @Test
    public void payHandsOneOrderToTheSdk() throws Exception {
        String userId = login().getString("userId");
        // The role report comes first because the order takes roleName, roleId and serverName from
        // the last report; see nonNumericZoneThrowsBeforeTheRoleChanges.
        activity.channel.submitUserInfo(activity, 2, "r1", "Hero", "3", "S3", 20, 5, "", "{}");
        activity.channel.pay(activity, "A1", "Gems", 60, "7", 3);

        assertEquals(1, sdk.orders.size());
        OneSDKOrderParams order = sdk.orders.get(0);
        assertTrue(order.orderNum, order.orderNum.matches(userId + "-\\d+"));
        assertEquals(60, order.price);
        assertEquals(3, order.serverId);
        // From pay("A1", "Gems", 60, "7", 3): productId is the order SN "A1", both name and
        // description are "Gems", the exchange rate is fixed at 10 and ext is JSON built from the
        // order SN, humanID and zone.
        assertEquals(10, order.exchangeRate);
        assertEquals("A1", order.productId);
        assertEquals("Gems", order.productName);
        assertEquals("Gems", order.productDesc);
        assertEquals(1, order.productCount);
        assertEquals("{\"orderSn\": \"A1\", \"humanId\": \"7\", \"serverId\" : \"3\"}", order.ext);
        assertEquals("Hero", order.roleName);
        assertEquals("r1", order.roleId);
        assertEquals("S3", order.serverName);
        assertEquals("XXAJH", order.appName);
    }

    @Test
    public void roleReportsTrackTheMatchingEvent() throws Exception {
        String userId = login().getString("userId");
        String gold = "{\"goldLeft\":\"100\",\"ip\":\"127.0.0.1\",\"port\":\"8000\"}";
        activity.channel.submitUserInfo(activity, 1, "r1", "Hero", "3", "S3", 20, 5, "", gold);
        // dataType 1 reports role creation to EA only. The values sent are userId, roleId, zone
        // "3", vipLevel "5", roleLevel "20", then ip and port read from the gold JSON. OneSDK gets
        // no user info.
        assertEquals(Arrays.asList("trackEventRoleCreate", userId, "r1", "3", "5", "20", "127.0.0.1", "8000"), lastEaCall());
        assertTrue(sdk.userInfos.isEmpty());

        activity.channel.submitUserInfo(activity, 2, "r1", "Hero", "3", "S3", 20, 5, "", gold);
        assertEquals(Arrays.asList("trackEventRoleLogin", userId, "r1", "3", "5", "20", "127.0.0.1", "8000"), lastEaCall());
        // dataType 2 also submits an OneSDKUserInfo. Its zone is parsed to 3 and its balance is
        // goldLeft "100". The empty unionName becomes the word "unionName", and roleCreateTime is
        // "0".
        OneSDKUserInfo info = sdk.userInfos.get(0);
        assertEquals(3, info.zoneId);
        assertEquals("100", info.balance);
        assertEquals("unionName", info.partyName);
        assertEquals("0", info.roleCreateTime);

        activity.channel.submitUserInfo(activity, 3, "r1", "Hero", "3", "S3", 21, 5, "", gold);
        // Types 3 and 4 send EA only the first six values, without ip and port, and submit nothing
        // to OneSDK. That gives four EA calls and one user info in total.
        assertEquals(Arrays.asList("trackEventRoleUpdate", userId, "r1", "3", "5", "21"), lastEaCall());
        activity.channel.submitUserInfo(activity, 4, "r1", "Hero", "3", "S3", 21, 5, "", gold);
        assertEquals(Arrays.asList("trackEventRoleLogout", userId, "r1", "3", "5", "21"), lastEaCall());
        assertEquals(4, ea.calls.size());
        assertEquals(1, sdk.userInfos.size());
    }

    @Test
    public void roleReportWithUnreadableGoldAndEmptyValuesKeepsPlaceholders() {
        // Empty strings become placeholder words named after their fields, and an empty zone
        // becomes -1. Gold text that is not JSON leaves balance, ip and port as their placeholder
        // words.
        activity.channel.submitUserInfo(activity, 2, "", "", "", "", 1, 0, "", "not json");
        OneSDKUserInfo info = sdk.userInfos.get(0);
        assertEquals("roleId", info.roleId);
        assertEquals("roleName", info.roleName);
        assertEquals(-1, info.zoneId);
        assertEquals("serverName", info.zoneName);
        assertEquals("balance", info.balance);
        assertEquals(Arrays.asList("ip", "port"), lastEaCall().subList(6, 8));
    }

    @Test
    public void nonNumericZoneThrowsBeforeTheRoleChanges() {
        activity.channel.submitUserInfo(activity, 3, "r1", "Hero", "3", "S3", 20, 5, "", "{}");
        try {
            // Parsing the zone "x" throws. The later order still carries "Hero" and "S3", so the
            // role is stored only after the zone parses.
            activity.channel.submitUserInfo(activity, 3, "r2", "Other", "x", "SX", 20, 5, "", "{}");
            throw new AssertionError("no NumberFormatException");
        } catch (NumberFormatException expected) {
        }
        activity.channel.pay(activity, "A1", "Gems", 60, "7", 3);
        assertEquals("Hero", sdk.orders.get(0).roleName);
        assertEquals("S3", sdk.orders.get(0).serverName);
    }

    @Test
    public void personalCentreOpensOnlyWithAnSdkLogin() throws Exception {
        // The call returns 0 with or without a login, but EA's startPersonHome is reached only
        // once the SDK has a session.
        assertEquals(0, activity.channel.commonInterfaceFun(9, "isShowCustomService"));
        assertTrue(ea.calls.isEmpty());
        login();
        assertEquals(0, activity.channel.commonInterfaceFun(9, "isShowCustomService"));
        assertEquals(Arrays.asList("startPersonHome", true), lastEaCall());
    }

    private String image() throws Exception {
        File file = folder.newFile("shot.png");
        // A 4 by 3 image lets the tests tell, by width and height, which file reached the SDK.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", file);
        return file.getPath();
    }

    private static String shareParam(String picUrl) {
        return "{\"title\":\"t\",\"content\":\"c\",\"link\":\"l\",\"picUrl\":\"" + picUrl + "\"}";
    }

    @Test
    public void shareHandsTheImageToTheSdkAndTheResultToTheGame() throws Exception {
        String path = image();
        GameContext.SHARE_TYPE = 2;
        // Each row holds a share type, the EA call it must produce and the share type expected
        // back. Every case hands over the decoded bitmap and reports "1"; only 13 passes
        // SHARE_TYPE "2" back.
        String[][] cases = {{"11", "shareFbImage", ""}, {"12", "shareLineImage", ""}, {"13", "shareInsDynamic", "2"}};
        for (String[] c : cases) {
            activity.channel.shareByType(Integer.parseInt(c[0]), path, shareParam(""));
            assertEquals(c[1], lastEaCall().get(0));
            assertEquals(3, ((Bitmap) lastEaCall().get(1)).getHeight());
            assertEquals(Arrays.asList("sendLuaShareResult", "1", c[2]), lastEngineCall());
        }
        // The bitmap from the first share has been recycled by the time the loop ends.
        assertTrue(((Bitmap) ea.calls.get(0).get(1)).isRecycled());
    }

    @Test
    public void shareTakesTheImageFromPicUrlOnlyWhenGiven() throws Exception {
        String path = image();
        // A non-empty picUrl replaces the image path: the missing path still shares the
        // 4-pixel-wide image from picUrl. Without a picUrl key, the path is used.
        activity.channel.shareByType(12, "/no/such/file.png", shareParam(path));
        assertEquals(4, ((Bitmap) lastEaCall().get(1)).getWidth());
        activity.channel.shareByType(13, path, "{\"title\":\"t\",\"content\":\"c\",\"link\":\"l\"}");
        assertEquals("shareInsDynamic", lastEaCall().get(0));
        assertEquals(4, ((Bitmap) lastEaCall().get(1)).getWidth());
    }

    @Test
    public void backKeyGoesToTheGameOnceTheEngineIsUp() {
        // start leaves the engine marked as up, so Back is consumed and keycodeBack reaches the
        // game after the looper runs. The SDK's exit flow is never entered and the Activity keeps
        // running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        idle(0);
        assertEquals(Arrays.asList("keycodeBack"), lastEngineCall());
        assertFalse(sdk.events.contains("onKeyDown"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backKeyBeforeTheEngineRunsTheSdkExitFlow() {
        // Before the engine is up, the channel runs OneSDKAPI.onKeyDown, which answers
        // onGameHasExitView. The channel then releases the SDK, finishes the Activity and kills
        // the process.
        GameContext.GAME_ENGINE_INIT_COMPLETED = false;
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(sdk.events.containsAll(Arrays.asList("onKeyDown", "onRelease")));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void otherKeysAndRepeatsAreNotConsumed() {
        // Only a first Back press is consumed. Other keys, and a Back event with repeat count 1,
        // return false so MainActivity falls back to Activity.onKeyDown, and the SDK is never
        // asked.
        assertFalse(activity.channel.onKeyDown(activity, KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertFalse(activity.channel.onKeyDown(activity, KeyEvent.KEYCODE_BACK,
                new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1)));
        assertTrue(sdk.events.indexOf("onKeyDown") < 0);
    }

    @Test
    public void activityEventsReachTheSdk() {
        // Flipping the orientation gives configurationChange a real change to deliver.
        Configuration config = new Configuration(activity.getResources().getConfiguration());
        config.orientation = config.orientation == Configuration.ORIENTATION_PORTRAIT
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
        Bundle state = new Bundle();
        // These controller steps must match the event list asserted below. destroy also detaches
        // the window, which is why onDetachedFromWindow comes after onDestroy.
        controller.pause().stop().restart().resume().saveInstanceState(state).newIntent(new Intent())
                .configurationChange(config);
        activity.onRestoreInstanceState(state);
        activity.onActivityResult(1, 0, null);
        activity.onRequestPermissionsResult(58625, new String[0], new int[0]);
        controller.pause().stop().destroy();
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume", "onAttachedToWindow", "onPause", "onStop",
                "onRestart", "onStart", "onResume", "onSaveInstanceState", "onNewIntent", "onConfigurationChanged",
                "onRestoreInstanceState", "onActivityResult", "onRequestPermissionsResult", "onPause", "onStop",
                "onDestroy", "onDetachedFromWindow"), sdk.events);
    }

    @Test
    public void userIdIsTheSdkUser() throws Exception {
        assertEquals(login().getString("userId"), activity.channel.getUserId());
    }

    @Test
    public void noForcedUpdateInThisChannel() {
        assertFalse(activity.channel.forceUpdate());
    }
}
