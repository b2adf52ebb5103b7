/*
 * Launcher Activity that starts the game and hands its events to the channel. onCreate stores the
 * Activity, a Handler on the main looper and a new GameView in GameContext's static fields, shows
 * that view, then builds the OneSDK channel and calls init and then onCreate on it. Each later
 * Activity callback first calls the superclass and then calls the channel's hook of the same name.
 * Back presses go only to the channel. Key presses go to the channel first and reach the
 * Activity's own handling only when the channel returns false.
 */
package com.brimemex.xxajh;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import engine.GameView;
import shell.GameContext;
import shell.thirdpart.ChannelSDK;

/**
 * The game's launcher Activity: it shows the engine's view, starts the channel and forwards its
 * events to it.
 */
public class MainActivity extends Activity {

    /**
     * Set in onCreate, and every forwarding method below uses it, so they all rely on onCreate
     * having run first. The tests reach the channel through this field to call login, pay and the
     * other methods directly.
     */
    public ChannelSDK channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These statics are filled before the channel is made, so channel code run from init or
        // onCreate can already use the Activity, a main-thread Handler and the view that
        // ChannelSDK's static methods call into.
        GameContext.CONTEXT = this;
        GameContext.HANDLER = new Handler(Looper.getMainLooper());
        GameContext.GAME_VIEW = new GameView(this);
        setContentView(GameContext.GAME_VIEW);
        channel = new OneSDK();
        // init gets the saved-state Bundle, which is null on a fresh start, and runs before the
        // channel's onCreate.
        channel.init(this, savedInstanceState);
        channel.onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        channel.onConfigurationChanged(this, newConfig);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        channel.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        channel.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        channel.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        channel.onDetachedFromWindow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // The channel owns back handling (see its onKeyDown), so the Activity does not finish here.
        channel.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The OR short-circuits: when the channel consumes the key, Activity.onKeyDown is skipped.
        // A key the channel refuses, such as volume up, falls through to the default handling.
        return channel.onKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
