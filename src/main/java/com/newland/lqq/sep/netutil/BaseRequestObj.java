/*
 * Base for request beans whose fields, marked with HttpRequestParams, describe headers, body
 * values and URL placeholders. The constructor fills two header fields with device and app version
 * text. getUrl takes the HttpBase url template from the runtime class, and formatUrl replaces each
 * ${name} in it with the matching URL-type field value.
 */
package com.newland.lqq.sep.netutil;

import android.os.Build;
import android.util.Log;

import com.newland.lqq.sep.kit.AppConfig;
import com.newland.xmpos.sep.exception.HttpException;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseRequestObj {
	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "Phone_Type")
	private String phonetype;

	@HttpRequestParams(datatype = HttpDataType.HEADER, name = "App_Ver")
	private String appversion;

	public BaseRequestObj() {
		super();
		phonetype = "Product Model: " + Build.MODEL
				+ ",SDK Ver:" + Build.VERSION.SDK
				+ ",Release:" + Build.VERSION.RELEASE;

		appversion = "android:"
				+ AppConfig.getInstance().getValue("APP_VER");

	}

	/**
	 * 返回该对象用于发起交易的URL地址
	 * 
	 * @return
	 * @throws HttpException
	 */
	public String getUrl() throws HttpException {
		Class<?> cls = this.getClass();
		String url = null;
		// The annotation is read from the runtime class, so each subclass supplies its own url
		// template.
		if (cls.isAnnotationPresent(HttpBase.class)) {
			HttpBase hb = cls.getAnnotation(HttpBase.class);
			url = hb.url();
		}

		Map<String, Object> urlMap = new HashMap<String, Object>();
		// getDeclaredFields covers only fields declared on the runtime class itself, not inherited
		// ones, so URL fields must sit on that class.
		Field[] fl = cls.getDeclaredFields();
		for (Field field : fl) {
			if (field.isAnnotationPresent(HttpRequestParams.class)) {
				field.setAccessible(true);
				HttpRequestParams hp = field
						.getAnnotation(HttpRequestParams.class);

				try {
					Object value = field.get(this);
					String name = hp.name();
					// An empty annotation name falls back to the Java field name.
					if ("".equals(name)) {
						name = field.getName();
					}
					if (hp.datatype() == HttpDataType.URL) {
						urlMap.put(name, value);
					}
				} catch (IllegalArgumentException e) {

					e.printStackTrace();
				} catch (IllegalAccessException e) {

					e.printStackTrace();
				}
			}

		}
		String nurl = formatUrl(url, urlMap);
		return nurl;
	}

	/**
	 * 此处即是所谓的处理，格式化字符串，user=${user}&type=${type}根据命名参数的名字填入所需的值
	 * 
	 * @param tempUrl
	 *            需要改变的字符串
	 * @param params
	 *            改变命名参数的集合
	 * @return 改变之后的字符串
	 * @throws HttpException
	 */
	private String formatUrl(String tempUrl, Map<String, Object> params)
			throws HttpException {
		StringBuffer urlBuffer = new StringBuffer();
		Pattern p = Pattern.compile("\\$\\{[^}]+\\}");
		Matcher m = p.matcher(tempUrl);
		int count = 0;
		int index = 0;
		// Each ${key} match appends the text before it plus the replacement; for a/${id}?t=${type}
		// with id=5 and type null the result is a/5?t=.
		while (m.find()) {
			count++;
			index = m.end();
			String findStr = m.group();
			String key = findStr.substring(2, findStr.length() - 1);
			// A placeholder with no URL field of that name throws HttpException with code -1008.
			if (!params.containsKey(key)) {
				String umsg = "the ${" + key + "} in the [" + tempUrl
						+ "] not found";
				Log.e("HTTP", umsg);
				throw new HttpException(-1008, umsg);
			}
			if (params.get(key) != null) {
				m.appendReplacement(urlBuffer,
						Matcher.quoteReplacement(params.get(key).toString()));
			} else {
				String umsg = "the value of ${" + key + "} is not setted";
				Log.w("HTTP", umsg);
				m.appendReplacement(urlBuffer, "");
			}
		}

		// appendReplacement stops at the last match, so the text after index is added here; with
		// no match the template is returned unchanged.
		if (count > 0) {
			urlBuffer.append(tempUrl.substring(index));
			return urlBuffer.toString();
		} else {
			return tempUrl;
		}
	}
}
