package com.sjm.sjmsdk.ad;

/**
 * The size an app asks for an ad view, in pixels.
 */
public class SjmSize {
    private final int width;
    private final int height;

    /**
     * Values are kept as given, with no check; zero or negative sizes pass through unchanged.
     */
    public SjmSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
