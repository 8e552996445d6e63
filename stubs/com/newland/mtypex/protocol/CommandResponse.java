/* Stand-in for the card reader maker's SDK (com.newland.mtypex), not the real library: only the members the app calls. */
package com.newland.mtypex.protocol;

/** Base of a reader command's response (compile-only here). */
public class CommandResponse {
}
