/*
 * Plays the Dart side for the tests and the start example: starts MainActivity as the host does,
 * sends calls over its channels through the engine stand-in and records each call sent back to
 * Dart on the voice channel.
 */
package com.dataearn.app.dataearn;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

final class Dart {
    static final String INSTALLER = "com.dataearn.app/installer";
    static final String AUDIO = "com.dataearn.app/audio";

    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final List<Object> received = new ArrayList<>();

    Dart() {
        activity.getFlutterEngine().setDartHandler(AUDIO, (call, result) -> received.add(call.method));
    }

    Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().invokeFromDart(channel, new MethodCall(method, arguments), reply);
        return reply;
    }

    static final class Reply implements MethodChannel.Result {
        Object value;
        String error;
        boolean notImplemented;

        @Override
        public void a() {
            notImplemented = true;
        }

        @Override
        public void b(String code, String message, Object details) {
            error = code + ": " + message;
        }

        @Override
        public void c(Object value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return notImplemented ? "not implemented" : error != null ? "error " + error : String.valueOf(value);
        }
    }
}
