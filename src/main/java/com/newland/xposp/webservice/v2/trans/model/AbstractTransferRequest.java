package com.newland.xposp.webservice.v2.trans.model;

import com.newland.base.formater.Formatter;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base of the transfer requests. packUp turns the @ReqParams fields into the payload string:
 * a JSON object holding each field under its Java name as formatted text (null fields left
 * out), "macFields" (the names of the MAC-covered fields, comma-separated, in ascending
 * fieldNum order) and "mac" (upper-case hex of the callback's MAC over the UTF-8 bytes of those
 * fields' values, null as "", joined with "|").
 */
public abstract class AbstractTransferRequest {

	/**
	 * Computes the MAC of the data that packUp hands over.
	 */
	public interface MacCaculatedCallback {
		byte[] doMac(byte[] data);
	}

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	public String packUp(MacCaculatedCallback callback) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = getClass(); c != AbstractTransferRequest.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				if (f.isAnnotationPresent(ReqParams.class)) {
					f.setAccessible(true);
					fields.add(f);
				}
			}
		}
		List<Field> macFields = new ArrayList<Field>();
		for (Field f : fields) {
			if (f.getAnnotation(ReqParams.class).joinMac()) {
				macFields.add(f);
			}
		}
		Collections.sort(macFields, new Comparator<Field>() {
			@Override
			public int compare(Field a, Field b) {
				return a.getAnnotation(ReqParams.class).fieldNum() - b.getAnnotation(ReqParams.class).fieldNum();
			}
		});
		try {
			JSONObject json = new JSONObject();
			StringBuilder names = new StringBuilder();
			StringBuilder data = new StringBuilder();
			for (Field f : macFields) {
				String value = format(f);
				if (names.length() > 0) {
					names.append(',');
					data.append('|');
				}
				names.append(f.getName());
				data.append(value == null ? "" : value);
				if (value != null) {
					json.put(f.getName(), value);
				}
			}
			for (Field f : fields) {
				if (!macFields.contains(f)) {
					String value = format(f);
					if (value != null) {
						json.put(f.getName(), value);
					}
				}
			}
			byte[] mac = callback.doMac(data.toString().getBytes(Charset.forName("UTF-8")));
			json.put("macFields", names.toString());
			json.put("mac", hex(mac));
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private String format(Field f) {
		ReqParams rp = f.getAnnotation(ReqParams.class);
		try {
			Object value = f.get(this);
			if (value == null) {
				return null;
			}
			if (rp.formatter() == Formatter.class) {
				return String.valueOf(value);
			}
			return rp.formatter().newInstance().format(value, rp.formatPattern());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InstantiationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] b) {
		char[] out = new char[b.length * 2];
		for (int i = 0; i < b.length; i++) {
			out[2 * i] = HEX[(b[i] >> 4) & 0x0F];
			out[2 * i + 1] = HEX[b[i] & 0x0F];
		}
		return new String(out);
	}
}
