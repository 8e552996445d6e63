/* Stand-in for the card reader maker's SDK (com.newland.me), not the real library: only the members the app calls. */
package com.newland.me.impl.serializer;

/** Names the ByteArray field serializer in @CommandField (compile-only here: nothing calls it). */
public class ByteArraySerializer {
}
