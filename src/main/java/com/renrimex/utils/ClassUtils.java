/*
 * Reflection helpers for finding fields up the superclass chain, and for reading values by getter
 * or field, including along dotted paths. They also write fields, test subtypes through
 * superclasses and interfaces, and map primitive types to their wrappers with parsing and zero
 * defaults. Reflection errors are printed and reported as null or false. Parse errors are passed
 * to the caller.
 */
package com.renrimex.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ClassUtils
{

	/**
	 * Parallel to boxedClasses: the same index holds a primitive and its wrapper, and
	 * getSameBaseType depends on that order.
	 */
	private static final Class[] baseClasses = new Class[] { char.class , byte.class , short.class , int.class , long.class , float.class , double.class , boolean.class };
	private static final Class[] boxedClasses = new Class[] { Character.class , Byte.class , Short.class , Integer.class , Long.class , Float.class , Double.class , Boolean.class };

	/**
	 * Prefers a no-argument getter named get plus the capitalized name, found only among the
	 * class's own declared methods; "name" looks for getName. Failing that, it reads a field
	 * searched through the superclasses. It returns null when neither exists, on a null parent, or
	 * on any reflection error.
	 */
	public static Object getChild(Object parent , String path)
	{
		try
		{
			Class<?> type = parent.getClass();
			Method call_method = null;
			try
			{
				call_method = type.getDeclaredMethod("get" + getUpperFieldName(path));
			}
			catch ( NoSuchMethodException e )
			{
				// 没有getter时读取字段
			}
			if ( call_method != null )
			{
				call_method.setAccessible(true);
				return call_method.invoke(parent);
			}
			Field call_field = getField(type , path);
			if ( call_field != null )
			{
				call_field.setAccessible(true);
				return call_field.get(parent);
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the zero value boxed for both a primitive and its wrapper, and null for every other
	 * type.
	 */
	public static Object getDefaultBaseTypeValue(Class<?> clazz)
	{
		if ( clazz == char.class || clazz == Character.class )
			return (char) 0;
		else if ( clazz == byte.class || clazz == Byte.class )
			return (byte) 0;
		else if ( clazz == short.class || clazz == Short.class )
			return (short) 0;
		else if ( clazz == int.class || clazz == Integer.class )
			return 0;
		else if ( clazz == long.class || clazz == Long.class )
			return (long) 0;
		else if ( clazz == float.class || clazz == Float.class )
			return 0f;
		else if ( clazz == double.class || clazz == Double.class )
			return 0d;
		else if ( clazz == boolean.class || clazz == Boolean.class )
			return false;
		return null;
	}

	/**
	 * Walks from the given class up through its superclasses, so a subclass field shadows a
	 * same-named parent field. Interfaces are not searched.
	 */
	public static Field getField(Class<?> type , String path)
	{
		for ( final Field f : type.getDeclaredFields() )
			if ( f.getName().equals(path) )
				return f;
		if ( type.getSuperclass() != null )
		{
			return getField(type.getSuperclass() , path);
		}
		return null;
	}

	public static <T> T getFieldValue(Object object , String path)
	{
		try
		{
			Field call_field = getField(object.getClass() , path);
			if ( call_field == null )
			{
				return null;
			}
			call_field.setAccessible(true);
			// The cast is unchecked because of erasure, so a wrong T fails with ClassCastException
			// at the caller's assignment, not here.
			return (T) call_field.get(object);
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return null;
	}

	public static String getLowerFieldName(String name)
	{
		// An empty name makes charAt throw.
		return new String(new char[] { name.charAt(0) }).toLowerCase() + name.substring(1);
	}

	/**
	 * Maps either way: int.class is at index 3, which gives Integer.class, and Integer.class gives
	 * int.class. It returns null for other types.
	 */
	public static Class getSameBaseType(Class type)
	{
		int index = indexOf(baseClasses , type);
		if ( index != -1 )
			return boxedClasses[index];
		index = indexOf(boxedClasses , type);
		if ( index != -1 )
			return baseClasses[index];
		return null;
	}

	public static String getUpperFieldName(String name)
	{
		return new String(new char[] { name.charAt(0) }).toUpperCase() + name.substring(1);
	}

	/**
	 * Resolves each dot-separated segment with getChild on the previous result. For example, "a.b"
	 * reads a from the instance and then b from that value. It stops at the first null.
	 */
	public static Object getValue(Object instance , final String path)
	{
		final String[] paths = path.split("\\.");
		for ( String p : paths )
		{
			instance = getChild(instance , p);
			if ( instance == null )
				break;
		}
		return instance;
	}

	private static int indexOf(Class[] classes , Class<?> target)
	{
		int i = 0;
		for ( Class<?> type : classes )
		{
			// Identity comparison is enough because each class is represented by a single Class
			// object.
			if ( type == target )
				return i;
			i++;
		}
		return -1;
	}

	public static boolean isBaseType(Class<?> clazz)
	{
		return indexOf(baseClasses , clazz) != -1 || indexOf(boxedClasses , clazz) != -1;
	}

	/**
	 * Recurses through the superclass chain and every implemented interface, including
	 * superinterfaces. A null at either argument ends that branch with false.
	 */
	public static boolean isSubClass(Class<?> sub , Class<?> parent)
	{
		if ( sub == null || parent == null )
			return false;
		if ( sub.equals(parent) )
			return true;
		if ( isSubClass(sub.getSuperclass() , parent) )
			return true;
		final Class<?>[] interfaces = sub.getInterfaces();
		for ( Class<?> type : interfaces )
			if ( isSubClass(type , parent) )
				return true;
		return false;
	}

	// 返回一个ParameterizedType对象，如：List< String>
	public static ParameterizedType parameterizedType(final Class<?> raw , final Type... args)
	{
		// Owner type is null, so this only describes top-level generic types; equals and hashCode
		// are inherited, so two such objects compare by identity.
		return new ParameterizedType()
		{
			@Override
			public Type getRawType()
			{
				return raw;
			}

			@Override
			public Type[] getActualTypeArguments()
			{
				return args;
			}

			@Override
			public Type getOwnerType()
			{
				return null;
			}
		};
	}

	public static Object parseBaseTypeValue(Class<?> clazz , String value)
	{
		// A char is parsed as a numeric code, so "65" gives the char with code 65 rather than the
		// character '6'. Malformed numbers throw NumberFormatException, and a boolean is true only
		// for "true" in any letter case.
		if ( clazz == char.class || clazz == Character.class )
			return (char) Integer.parseInt(value);
		else if ( clazz == byte.class || clazz == Byte.class )
			return Byte.parseByte(value);
		else if ( clazz == short.class || clazz == Short.class )
			return Short.parseShort(value);
		else if ( clazz == int.class || clazz == Integer.class )
			return Integer.parseInt(value);
		else if ( clazz == long.class || clazz == Long.class )
			return Long.parseLong(value);
		else if ( clazz == float.class || clazz == Float.class )
			return Float.parseFloat(value);
		else if ( clazz == double.class || clazz == Double.class )
			return Double.parseDouble(value);
		else if ( clazz == boolean.class || clazz == Boolean.class )
			return Boolean.parseBoolean(value);
		return null;
	}

	/**
	 * Returns true once the value is stored. It returns false when no field has that name or when
	 * set fails, for example with a value of the wrong type.
	 */
	public static boolean setFieldValue(Object instance , String path , Object value)
	{
		try
		{
			Field call_field = getField(instance.getClass() , path);
			if ( call_field == null )
			{
				return false;
			}
			call_field.setAccessible(true);
			call_field.set(instance , value);
			return true;
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return false;
	}

}
