/*
 * Stand-in for Flutter's MethodChannel (the Flutter engine can't run here): one named channel of a
 * FlutterEngine stand-in, with a Java-side handler for calls from Dart and r(...) for calls to Dart.
 */
package k;

import Z2.a_2;

import h1.j_2;

import io.flutter.embedding.engine.FlutterEngine;

import s3.l_2;

public final class k0_2 {
    private final FlutterEngine engine;
    private final String name;

    public k0_2(FlutterEngine engine, String name) {
        this.engine = engine;
        this.name = name;
    }

    public void setMethodCallHandler(l_2 handler) {
        engine.setMethodCallHandler(name, handler);
    }

    // Sends a call to the Dart side; callback may be null when no reply is wanted.
    public void r(String method, Object arguments, a_2 callback) {
        engine.invokeOnDart(name, new j_2(method, arguments), callback);
    }
}
