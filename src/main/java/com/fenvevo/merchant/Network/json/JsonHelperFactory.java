/*
 * Maps model objects to JSON text and back by reflection, through one shared JsonParser. Writing
 * walks every non-static, non-synthetic field of the model and its superclasses. Reading fills
 * fields by the same key and converts each value by the field's type. Because keyOf names the keys
 * on both paths, a field is written and read under the same key.
 */
package com.fenvevo.merchant.Network.json;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the SDK's models into JSON and back. A field "mCardLast4Digits" is the key
 * "card_last4_digits"; numbers, booleans and strings are taken as they are.
 */
public final class JsonHelperFactory
{
	private static final JsonParser sParser = new JsonParser();

	private JsonHelperFactory()
	{
	}

	public static JsonParser getParser()
	{
		return sParser;
	}

	public static class JsonParser
	{
		public String toJsonString(Object model) throws JsonParsingException
		{
			JSONObject json = new JSONObject();
			try
			{
				// Climbs the superclass chain up to Object, so inherited fields are written too.
				// On reading, only the fields the class itself declares are filled.
				for (Class<?> type = model.getClass(); type != Object.class; type = type.getSuperclass())
				{
					for (Field field : type.getDeclaredFields())
					{
						if (isModelField(field))
						{
							field.setAccessible(true);
							// Primitive values are boxed. With org.json, putting a null value
							// removes the key, so null fields are left out of the text.
							json.put(keyOf(field), field.get(model));
						}
					}
				}
			}
			catch (IllegalAccessException | JSONException e)
			{
				throw new JsonParsingException("Cannot write " + model.getClass().getName(), e);
			}
			return json.toString();
		}

		public <T> T parseModel(String text, Class<T> type) throws JsonParsingException
		{
			try
			{
				JSONObject json = new JSONObject(text);
				// The model needs a no-argument constructor of any visibility. Without one,
				// NoSuchMethodException is thrown and wrapped below.
				java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
				constructor.setAccessible(true);
				T model = constructor.newInstance();
				for (Field field : type.getDeclaredFields())
				{
					String key = keyOf(field);
					// A key that is absent or JSON null leaves the field at its default value.
					if (!isModelField(field) || !json.has(key) || json.isNull(key))
					{
						continue;
					}
					field.setAccessible(true);
					Class<?> fieldType = field.getType();
					// int, long, double and boolean fields, primitive or boxed, are read by type.
					// Any other type is read as a string. For a non-String field, such as a nested
					// object, field.set then throws, and the call ends in JsonParsingException.
					if (fieldType == int.class || fieldType == Integer.class)
					{
						field.set(model, json.getInt(key));
					}
					else if (fieldType == long.class || fieldType == Long.class)
					{
						field.set(model, json.getLong(key));
					}
					else if (fieldType == double.class || fieldType == Double.class)
					{
						field.set(model, json.getDouble(key));
					}
					else if (fieldType == boolean.class || fieldType == Boolean.class)
					{
						field.set(model, json.getBoolean(key));
					}
					else
					{
						field.set(model, json.getString(key));
					}
				}
				return model;
			}
			catch (JSONException | ReflectiveOperationException | RuntimeException e)
			{
				throw new JsonParsingException("Cannot read " + type.getName() + " from " + text, e);
			}
		}

		private static boolean isModelField(Field field)
		{
			return !field.isSynthetic() && !Modifier.isStatic(field.getModifiers());
		}

		private static String keyOf(Field field)
		{
			String name = field.getName();
			// Example: "mCardLast4Digits" loses the m to become "CardLast4Digits". Each capital is
			// then lowered and prefixed with "_", giving "card_last4_digits". "mId" gives "id".
			if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1)))
			{
				name = name.substring(1);
			}
			StringBuilder key = new StringBuilder();
			for (int i = 0; i < name.length(); i++)
			{
				char c = name.charAt(i);
				if (Character.isUpperCase(c))
				{
					// Without this check, the first capital would produce a leading underscore.
					if (i > 0)
					{
						key.append('_');
					}
					key.append(Character.toLowerCase(c));
				}
				else
				{
					key.append(c);
				}
			}
			return key.toString();
		}
	}
}
