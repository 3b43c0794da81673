// Stand-in for Flutter's message codec type (the Flutter host is not served here).
package io.flutter.plugin.common;

/**
 * Flutter's codec declares encodeMessage and decodeMessage; this stub declares none.
 */
public interface MessageCodec<T> {
}
