/*
 * Stand-in for Flutter's FlutterEngine (the engine and the Dart code can't run here). It routes
 * calls by channel name: from Dart to the Java handler registered for the channel, and from Java
 * to the Dart-side handler that the code playing Dart registered for it.
 */
package io.flutter.embedding.engine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;

public class FlutterEngine {
    private final Map<String, MethodCallHandler> javaHandlers = new HashMap<>();
    private final Map<String, MethodCallHandler> dartHandlers = new HashMap<>();

    public void setMethodCallHandler(String channel, MethodCallHandler handler) {
        javaHandlers.put(channel, handler);
    }

    public void setDartHandler(String channel, MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    // A call from Dart; with no Java handler on the channel it is not implemented.
    public void invokeFromDart(String channel, MethodCall call, Result result) {
        MethodCallHandler handler = javaHandlers.get(channel);
        if (handler == null) {
            result.a();
        } else {
            handler.onMethodCall(call, result);
        }
    }

    // A call to Dart; result may be null, and with no Dart handler on the channel it is not
    // implemented.
    public void invokeOnDart(String channel, MethodCall call, Result result) {
        MethodCallHandler handler = dartHandlers.get(channel);
        if (handler != null) {
            handler.onMethodCall(call, result);
        } else if (result != null) {
            result.a();
        }
    }
}
