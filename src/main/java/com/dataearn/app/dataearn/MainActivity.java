/*
 * The Flutter activity of the app: it registers the two method channels that Dart calls, the APK
 * update calls and the voice guide, and keeps the voice channel and the guide's player for the
 * handlers and listeners in app.media.
 */
package com.dataearn.app.dataearn;

import android.media.MediaPlayer;

import app.media.InstallAudioHandler;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

public class MainActivity extends FlutterActivity {
    public MethodChannel audioChannel;

    public MediaPlayer mediaPlayer;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        new MethodChannel(flutterEngine, "com.dataearn.app/installer").setMethodCallHandler(new InstallAudioHandler(this, 0));
        MethodChannel channel = new MethodChannel(flutterEngine, "com.dataearn.app/audio");
        channel.setMethodCallHandler(new InstallAudioHandler(this, 1));
        audioChannel = channel;
    }
}
