/*
 * Stand-in for Flutter's MethodChannel.Result (the Flutter engine can't run here): a() not
 * implemented, b(...) an error, c(...) a success value.
 */
package Z2;

public interface a_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object value);
}
