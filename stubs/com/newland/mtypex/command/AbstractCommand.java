/* Stand-in for the card reader maker's SDK (com.newland.mtypex), not the real library: only the members the app calls. */
package com.newland.mtypex.command;

/** Base of a reader command whose fields are marked with @CommandField (compile-only here). */
public abstract class AbstractCommand {
}
