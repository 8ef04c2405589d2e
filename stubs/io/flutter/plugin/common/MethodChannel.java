/*
 * Stand-in for Flutter's MethodChannel (the Flutter engine can't run here): one named channel of a
 * FlutterEngine stand-in, with a Java-side handler for calls from Dart and invokeMethod(...) for
 * calls to Dart.
 */
package io.flutter.plugin.common;

import io.flutter.embedding.engine.FlutterEngine;

public final class MethodChannel {
    private final FlutterEngine engine;
    private final String name;

    public MethodChannel(FlutterEngine engine, String name) {
        this.engine = engine;
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        engine.setMethodCallHandler(name, handler);
    }

    // Sends a call to the Dart side; callback may be null when no reply is wanted.
    public void invokeMethod(String method, Object arguments, Result callback) {
        engine.invokeOnDart(name, new MethodCall(method, arguments), callback);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    // The reply to one call: a() not implemented, b(...) an error, c(...) a success value.
    public interface Result {
        void a();

        void b(String code, String message, Object details);

        void c(Object value);
    }
}
