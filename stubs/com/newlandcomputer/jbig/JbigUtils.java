/* Stand-in for the card-reader maker's JBIG codec library (com.newlandcomputer.jbig): decodes T.82 JBIG to PBM. */
package com.newlandcomputer.jbig;

import java.io.ByteArrayOutputStream;

/**
 * Decodes a JBIG file (ITU-T T.82) with one plane and one resolution layer (DL=0, D=0, P=1),
 * three-line template, no TPGDON/DPON, stripes ended by SDNORM or SDRST. Other files give null.
 */
public class JbigUtils {

	/** T.82 probability estimation: LSZ, next state after MPS, next state after LPS (0x80 = swap MPS). */
	private static final int[] LSZ = { 0x5a1d, 0x2586, 0x1114, 0x080b, 0x03d8, 0x01da, 0x00e5, 0x006f,
			0x0036, 0x001a, 0x000d, 0x0006, 0x0003, 0x0001, 0x5a7f, 0x3f25, 0x2cf2, 0x207c, 0x17b9, 0x1182,
			0x0cef, 0x09a1, 0x072f, 0x055c, 0x0406, 0x0303, 0x0240, 0x01b1, 0x0144, 0x00f5, 0x00b7, 0x008a,
			0x0068, 0x004e, 0x003b, 0x002c, 0x5ae1, 0x484c, 0x3a0d, 0x2ef1, 0x261f, 0x1f33, 0x19a8, 0x1518,
			0x1177, 0x0e74, 0x0bfb, 0x09f8, 0x0861, 0x0706, 0x05cd, 0x04de, 0x040f, 0x0363, 0x02d4, 0x025c,
			0x01f8, 0x01a4, 0x0160, 0x0125, 0x00f6, 0x00cb, 0x00ab, 0x008f, 0x5b12, 0x4d04, 0x412c, 0x37d8,
			0x2fe8, 0x293c, 0x2379, 0x1edf, 0x1aa9, 0x174e, 0x1424, 0x119c, 0x0f6b, 0x0d51, 0x0bb6, 0x0a40,
			0x5832, 0x4d1c, 0x438e, 0x3bdd, 0x34ee, 0x2eae, 0x299a, 0x2516, 0x5570, 0x4ca9, 0x44d9, 0x3e22,
			0x3824, 0x32b4, 0x2e17, 0x56a8, 0x4f46, 0x47e5, 0x41cf, 0x3c3d, 0x375e, 0x5231, 0x4c0f, 0x4639,
			0x415e, 0x5627, 0x50e7, 0x4b85, 0x5597, 0x504f, 0x5a10, 0x5522, 0x59eb };
	private static final int[] NMPS = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 13, 15, 16, 17, 18, 19, 20,
			21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 9, 37, 38, 39, 40, 41, 42, 43, 44, 45,
			46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61, 62, 63, 32, 65, 66, 67, 68, 69, 70,
			71, 72, 73, 74, 75, 76, 77, 78, 79, 48, 81, 82, 83, 84, 85, 86, 87, 71, 89, 90, 91, 92, 93, 94, 86,
			96, 97, 98, 99, 100, 93, 102, 103, 104, 99, 106, 107, 103, 109, 107, 111, 109, 111 };
	private static final int[] NLPS = { 129, 14, 16, 18, 20, 23, 25, 28, 30, 33, 35, 9, 10, 12, 143, 36, 38,
			39, 40, 42, 43, 45, 46, 48, 49, 51, 52, 54, 56, 57, 59, 60, 62, 63, 32, 33, 165, 64, 65, 67, 68,
			69, 70, 72, 73, 74, 75, 77, 78, 79, 48, 50, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 61, 61, 193,
			80, 81, 82, 83, 84, 86, 87, 87, 72, 72, 74, 74, 75, 77, 77, 208, 88, 89, 90, 91, 92, 93, 86, 216,
			95, 96, 97, 99, 99, 93, 223, 101, 102, 103, 104, 99, 105, 106, 107, 103, 233, 108, 109, 110, 111,
			238, 112, 240 };

	private final byte[] d;
	private int pos, a, ct;
	private long c;
	private boolean startup;
	private final int[] st = new int[1024];

	private JbigUtils(byte[] d) {
		this.d = d;
	}

	public static byte[] DecodeJbig(byte[] jbg) {
		if (jbg == null || jbg.length < 20 || jbg[0] != 0 || jbg[1] != 0 || jbg[2] != 1
				|| (jbg[19] & 0x54) != 0) {
			return null; // needs DL=0, D=0, P=1, three-line template (LRLTWO=0), no TPGDON, no DPON
		}
		int w = int32(jbg, 4), h = int32(jbg, 8), l0 = int32(jbg, 12);
		if (w <= 0 || h <= 0 || l0 <= 0) return null;
		byte[] img = new byte[w * h];
		JbigUtils s = new JbigUtils(jbg);
		s.pos = 20;
		for (int y = 0; y < h; ) {
			s.c = 0;
			s.a = 1;
			s.ct = 0;
			s.startup = true;
			for (int end = Math.min(h, y + l0); y < end; y++) {
				for (int x = 0; x < w; x++) {
					img[y * w + x] = (byte) s.decode(context(img, w, x, y));
				}
			}
			// find the marker ending the stripe
			while (s.pos + 1 < jbg.length && (jbg[s.pos] != (byte) 0xff || jbg[s.pos + 1] == 0)) {
				s.pos += jbg[s.pos] == (byte) 0xff ? 2 : 1;
			}
			if (s.pos + 1 >= jbg.length) return null;
			int marker = jbg[s.pos + 1];
			if (marker == 3) { // SDRST
				java.util.Arrays.fill(s.st, 0);
			} else if (marker != 2) { // SDNORM
				return null;
			}
			s.pos += 2;
		}
		ByteArrayOutputStream pbm = new ByteArrayOutputStream();
		byte[] head = ("P4\n" + w + "\n" + h + "\n").getBytes();
		pbm.write(head, 0, head.length);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x += 8) {
				int b = 0;
				for (int i = 0; i < 8; i++) b = (b << 1) | (x + i < w ? img[y * w + x + i] : 0);
				pbm.write(b);
			}
		}
		return pbm.toByteArray();
	}

	private static int int32(byte[] b, int o) {
		return ((b[o] & 0xff) << 24) | ((b[o + 1] & 0xff) << 16) | ((b[o + 2] & 0xff) << 8) | (b[o + 3] & 0xff);
	}

	/** Three-line template: x-1..x+1 of row y-2, x-2..x+2 of row y-1, x-2 and x-1 of row y. */
	private static int context(byte[] img, int w, int x, int y) {
		int cx = 0;
		for (int i = -1; i <= 1; i++) cx = (cx << 1) | pix(img, w, x + i, y - 2);
		for (int i = -2; i <= 2; i++) cx = (cx << 1) | pix(img, w, x + i, y - 1);
		return (cx << 2) | (pix(img, w, x - 2, y) << 1) | pix(img, w, x - 1, y);
	}

	private static int pix(byte[] img, int w, int x, int y) {
		return x < 0 || x >= w || y < 0 ? 0 : img[y * w + x];
	}

	private int decode(int cx) {
		while (a < 0x8000 || startup) {
			while (ct >= 0 && ct <= 8) {
				if (pos >= d.length || (d[pos] == (byte) 0xff && (pos + 1 >= d.length || d[pos + 1] != 0))) {
					ct = -1; // marker or end of data: pad with zero bits
				} else {
					c |= (long) (d[pos] & 0xff) << (8 - ct);
					ct += 8;
					pos += d[pos] == (byte) 0xff ? 2 : 1;
				}
			}
			c <<= 1;
			a <<= 1;
			if (ct >= 0) ct--;
			if (a == 0x10000) startup = false;
		}
		int ss = st[cx] & 0x7f, lsz = LSZ[ss], mps = st[cx] >> 7;
		boolean lps;
		a -= lsz;
		if ((c >> 16) < a) {
			if (a >= 0x8000) return mps;
			lps = a < lsz;
		} else {
			c -= (long) a << 16;
			lps = a >= lsz;
			a = lsz;
		}
		if (lps) {
			st[cx] = (st[cx] & 0x80) ^ NLPS[ss];
			return 1 - mps;
		}
		st[cx] = (st[cx] & 0x80) | NMPS[ss];
		return mps;
	}
}
