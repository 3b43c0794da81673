package com.sjm.sjmsdk;

/**
 * The app's user, handed to H5 game pages.
 */
public class SjmUser {
}
