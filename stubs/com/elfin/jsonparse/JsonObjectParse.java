// Stand-in for the elfin JSON parser (com.elfin.jsonparse): fills a new bean of the given class from a JSON object text.
// Each declared field (superclasses too) takes the JSON key of the same name; missing keys leave the field as it is.
package com.elfin.jsonparse;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonObjectParse<T> {

	private T obj;

	public JsonObjectParse(String json, Class<T> cls) {
		try {
			obj = parse(new JSONObject(json), cls);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public T getObj() {
		return obj;
	}

	private static <B> B parse(JSONObject json, Class<B> cls) throws Exception {
		B bean = cls.getDeclaredConstructor().newInstance();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isFinal(mod) || !json.has(f.getName())) {
					continue;
				}
				f.setAccessible(true);
				try {
					Object v = value(json.get(f.getName()), f.getType(), f.getGenericType());
					if (v != null || !f.getType().isPrimitive()) {
						f.set(bean, v);
					}
				} catch (NumberFormatException e) {
					// 数字格式不对: 字段保持原值
				}
			}
		}
		return bean;
	}

	// 把一个JSON值转成字段的类型
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static Object value(Object v, Class<?> type, Type generic) throws Exception {
		if (v == JSONObject.NULL) {
			return type == String.class ? "" : null;
		}
		if (type == String.class) {
			return v.toString();
		}
		String s = v.toString().trim();
		if (type == int.class || type == Integer.class) {
			return s.length() == 0 ? null : (int) Double.parseDouble(s);
		}
		if (type == long.class || type == Long.class) {
			return s.length() == 0 ? null : (long) Double.parseDouble(s);
		}
		if (type == double.class || type == Double.class) {
			return s.length() == 0 ? null : Double.parseDouble(s);
		}
		if (type == float.class || type == Float.class) {
			return s.length() == 0 ? null : Float.parseFloat(s);
		}
		if (type == boolean.class || type == Boolean.class) {
			return "true".equalsIgnoreCase(s) || "1".equals(s);
		}
		if (Collection.class.isAssignableFrom(type)) {
			if (!(v instanceof JSONArray)) {
				return null;
			}
			Class<?> item = String.class;
			if (generic instanceof ParameterizedType) {
				Type t = ((ParameterizedType) generic).getActualTypeArguments()[0];
				if (t instanceof Class) {
					item = (Class<?>) t;
				}
			}
			JSONArray array = (JSONArray) v;
			Collection list = type.isInterface() ? new ArrayList() : (Collection) type.getDeclaredConstructor().newInstance();
			for (int i = 0; i < array.length(); i++) {
				list.add(value(array.get(i), item, item));
			}
			return list;
		}
		if (v instanceof JSONObject) {
			return parse((JSONObject) v, type);
		}
		return null;
	}
}
