/*
 * Stand-in for Icepick (frankiesardo:icepick, not served; its annotation processor made a state
 * saver per class): saves each @State field of the object and its superclasses into the Bundle
 * under the class and field name, and restores them. Fields hold strings, numbers, booleans,
 * Parcelables or Serializables.
 */
package icepick;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.lang.reflect.Field;

public final class Icepick
{
	private Icepick()
	{
	}

	public static void saveInstanceState(Object target, Bundle state)
	{
		for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				if (field.isAnnotationPresent(State.class))
				{
					Object value = get(field, target);
					String key = key(type, field);
					if (value instanceof Parcelable)
					{
						state.putParcelable(key, (Parcelable) value);
					}
					else if (value == null || value instanceof Serializable)
					{
						state.putSerializable(key, (Serializable) value);
					}
				}
			}
		}
	}

	public static void restoreInstanceState(Object target, Bundle state)
	{
		if (state == null)
		{
			return;
		}
		for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass())
		{
			for (Field field : type.getDeclaredFields())
			{
				String key = key(type, field);
				if (field.isAnnotationPresent(State.class) && state.containsKey(key))
				{
					try
					{
						field.setAccessible(true);
						field.set(target, state.get(key));
					}
					catch (IllegalAccessException e)
					{
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	private static Object get(Field field, Object target)
	{
		try
		{
			field.setAccessible(true);
			return field.get(target);
		}
		catch (IllegalAccessException e)
		{
			throw new IllegalStateException(e);
		}
	}

	private static String key(Class<?> type, Field field)
	{
		return "icepick:" + type.getName() + "." + field.getName();
	}
}
