/*
 * Looks up resource IDs by name through reflection on the app's generated R class. The inner class
 * is found by appending "$" and the resource type to the package name. Each typed getter passes
 * its type name to one shared lookup. A missing class or field, or any other failure, yields 0
 * instead of an exception. getStyleableIdentifiers does the same for styleable arrays.
 */
package com.newland.lqq.sep.kit;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceUtil {
	private ResourceUtil() {
	}

	// 资源类型（对应资源R文件中的内部类名称,如R.drawable,R.string
	// 则resType对应为drawable,string,如果是自定义属性styleable则resType为styleable）
	private static int getResourceIdentifier(Context mContext, String resType, String resName) {
		// 反射机制，不建议使用
		int i = 0;
		try {
			// Nested classes load under their binary name Outer$Inner, so package com.x with type
			// layout gives com.x.R$layout.
			Class<?> zclass = Class.forName(mContext.getPackageName() + ".R$" + resType);
			Field f = zclass.getField(resName);
			// The field is static, so the object argument to getInt is ignored.
			i = f.getInt(resName);
		} catch (Exception e) {
		}
		return i;
	}

	// resName对应R中的内容，如R.layout.xxx则layoutXmlName对应xxx
	public static int getLayoutIdentifier(Context mContext, String layoutXmlName) {
		return getResourceIdentifier(mContext, "layout", layoutXmlName);
	}
	
	// resName对应R中的内容，如R.array.xxx则layoutXmlName对应xxx
	public static int getArrayIdentifier(Context mContext, String layoutXmlName) {
		return getResourceIdentifier(mContext, "array", layoutXmlName);
	}

	// resName对应R中的内容，如R.drawable.icon则drawableFileName对应icon
	public static int getDrawableIdentifier(Context mContext, String drawableFileName) {
		return getResourceIdentifier(mContext, "drawable", drawableFileName);
	}

	// resName对应R中的内容，如R.color.white则color对应white
	public static int getColorIdentifier(Context mContext, String color) {
		return getResourceIdentifier(mContext, "color", color);
	}

	// resName对应R中的内容，如R.dimen.xxx则dimen对应xxx
	public static int getDimenIndentifier(Context mContext, String dimen) {
		return getResourceIdentifier(mContext, "dimen", dimen);
	}

	// resName对应R中的内容，如R.id.xxx则id对应xxx
	public static int getIdIdentifier(Context mContext, String id) {
		return getResourceIdentifier(mContext, "id", id);
	}

	// resName对应R中的内容，如R.style.xxx则style对应xxx
	public static int getStyleIdentifier(Context mContext, String style) {
		return getResourceIdentifier(mContext, "style", style);
	}

	// resName对应R中的内容，如R.styleable.xxx则styleable对应xxx
	public static int getStyleableIdentifier(Context mContext, String styleable) {
		return getResourceIdentifier(mContext, "styleable", styleable);
	}
	
	public static int[] getStyleableIdentifiers(Context mContext, String styleable) {
			// Falls back to a one-element array holding 0 when the field is missing or is not an
			// array.
			int[] i = new int[1];
			try {
				Class<?> zclass = Class.forName(mContext.getPackageName() + ".R$styleable");
				Field f = zclass.getField(styleable);
				if (f.getType().isArray()) {
					// get(null) reads a static field; any exception is caught and leaves the
					// fallback array.
					i = (int[]) f.get(null);
				}
			} catch (Exception e) {
			}
			return i;
	}
}
