/*
 * Plays the Dart side for the tests and the start example: starts MainActivity as the host does,
 * sends calls over its channels through the engine stand-in and records each call sent back to
 * Dart on the voice channel.
 */
package com.dataearn.app.dataearn;

import Z2.a_2;

import h1.j_2;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

final class Dart {
    static final String INSTALLER = "com.dataearn.app/installer";
    static final String AUDIO = "com.dataearn.app/audio";

    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final List<Object> received = new ArrayList<>();

    Dart() {
        activity.getFlutterEngine().setDartHandler(AUDIO, (call, result) -> received.add(call.n));
    }

    Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        activity.getFlutterEngine().invokeFromDart(channel, new j_2(method, arguments), reply);
        return reply;
    }

    static final class Reply implements a_2 {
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
