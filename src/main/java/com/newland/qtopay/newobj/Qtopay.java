package com.newland.qtopay.newobj;

/**
 * The extension object that the splash screen puts into AppRunStore. Nothing reads it back, so it
 * carries no member; it only marks the run as the Qtopay flavour of the app.
 */
public class Qtopay {
}
