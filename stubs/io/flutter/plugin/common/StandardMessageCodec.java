// Stand-in for Flutter's standard codec (the Flutter host is not served here); the host hands the
// decoded values on as they are.
package io.flutter.plugin.common;

/**
 * Unlike Flutter's codec, this stub neither encodes nor decodes anything.
 */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
