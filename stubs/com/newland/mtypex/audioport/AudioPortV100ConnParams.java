/* Stand-in for the card reader maker's SDK (com.newland.mtypex), not the real library: only the members the app calls. */
package com.newland.mtypex.audioport;

import com.newland.mtype.conn.DeviceConnParams;

/** Audio-jack link to an ME11 reader. */
public class AudioPortV100ConnParams implements DeviceConnParams {
}
