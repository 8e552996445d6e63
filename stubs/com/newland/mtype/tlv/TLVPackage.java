/* Stand-in for the card reader maker's SDK (com.newland.mtype), not the real library: only the members the app calls. */
package com.newland.mtype.tlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * An ordered list of BER-TLV items (EMV style): tags of 1 to 3 bytes (a first byte with low bits 11111 and
 * following bytes with the high bit set continue the tag), lengths in short form or 81/82 long form.
 * Constructed values (templates such as 71/72) are kept whole.
 */
public class TLVPackage {
	private final List<int[]> tags = new ArrayList<int[]>();
	private final List<byte[]> values = new ArrayList<byte[]>();

	/** Adds an item; an item with the same tag is replaced in place. */
	public void append(int tag, byte[] value) {
		for (int i = 0; i < tags.size(); i++) {
			if (tags.get(i)[0] == tag) {
				values.set(i, value);
				return;
			}
		}
		tags.add(new int[] { tag });
		values.add(value);
	}

	/** The value under the tag, or null. */
	public byte[] getValue(int tag) {
		for (int i = 0; i < tags.size(); i++) {
			if (tags.get(i)[0] == tag) {
				return values.get(i);
			}
		}
		return null;
	}

	/** The value as text (ASCII), or null. */
	public String getString(int tag) {
		byte[] v = getValue(tag);
		return v == null ? null : new String(v, java.nio.charset.StandardCharsets.ISO_8859_1);
	}

	public int size() {
		return tags.size();
	}

	public int getTag(int index) {
		return tags.get(index)[0];
	}

	/** Adds every item found in the data. */
	public void unpack(byte[] data) {
		int i = 0;
		while (i < data.length) {
			int tag = data[i] & 0xff;
			if ((tag & 0x1f) == 0x1f) {
				do {
					i++;
					tag = (tag << 8) | (data[i] & 0xff);
				} while ((data[i] & 0x80) != 0);
			}
			i++;
			int len = data[i++] & 0xff;
			if (len > 0x80) {
				int n = len & 0x7f;
				len = 0;
				for (int k = 0; k < n; k++) {
					len = (len << 8) | (data[i++] & 0xff);
				}
			}
			byte[] v = new byte[len];
			System.arraycopy(data, i, v, 0, len);
			i += len;
			append(tag, v);
		}
	}

	public byte[] pack() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < tags.size(); i++) {
			int tag = tags.get(i)[0];
			if (tag > 0xffff) {
				out.write(tag >> 16);
			}
			if (tag > 0xff) {
				out.write(tag >> 8);
			}
			out.write(tag);
			byte[] v = values.get(i);
			if (v.length > 0xff) {
				out.write(0x82);
				out.write(v.length >> 8);
			} else if (v.length > 0x7f) {
				out.write(0x81);
			}
			out.write(v.length);
			out.write(v, 0, v.length);
		}
		return out.toByteArray();
	}
}
