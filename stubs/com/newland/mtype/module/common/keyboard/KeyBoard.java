/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.module.common.keyboard;

/** The reader's key pad (type only: the app never calls it). */
public interface KeyBoard {
}
