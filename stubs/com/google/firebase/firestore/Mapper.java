/*
 * Stand-in for Cloud Firestore's object mapping (Firestore is not served here). Turns the app's
 * objects into stored values and documents back into the app's classes, the way Firestore's own
 * class mapper does:
 * - Writing: null, String, Boolean, Long/Double (Integer, Short, Byte become Long; Float becomes
 *   Double), Timestamp (a Date becomes a Timestamp), enums (stored by name), Maps with String keys,
 *   Lists, DocumentReference and FieldValue sentinels are kept; any other object is a bean: every
 *   public getX()/isX() getter without @Exclude becomes a field named like Firestore names it (the
 *   method name without get/is, its leading upper-case run lower-cased: getXSaplingPos ->
 *   "xsaplingPos"), and every public field keeps its own name.
 * - Reading: the class needs a no-arg constructor; each stored field goes to the setter setX(...) or
 *   public field of that name, converted to the declared (generic) type: whole numbers to
 *   int/long/double by value, Timestamp <-> Date, String -> enum by name, Maps and Lists element by
 *   element, nested Maps -> beans. Unknown fields are ignored, as Firestore only warns about them.
 * - One addition, so that data the app writes also reads back: a stored field with no setter and no
 *   public field of its name is written into the class's own field of exactly that name when there is
 *   one. That covers Kotlin `val` properties (their private backing field, e.g. UserEntity.name) and
 *   names such as "xSaplingPos", which the app writes through maps while the bean name would be
 *   "xsaplingPos". A null for a primitive property is skipped.
 */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Mapper {

    private Mapper() {
    }

    // ---------------------------------------------------------------- writing

    /** The stored form of any value the app hands to set/update/where. */
    static Object serialize(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Long
                || o instanceof Double || o instanceof Timestamp || o instanceof FieldValue
                || o instanceof DocumentReference) {
            return o;
        }
        // Short and Byte are widened to Long here. Firestore's class mapper keeps only Integer,
        // Long, Float and Double, and throws the "Numbers of type ... are not supported" error
        // below for Short and Byte.
        if (o instanceof Integer || o instanceof Short || o instanceof Byte) {
            return ((Number) o).longValue();
        }
        if (o instanceof Float) {
            return ((Number) o).doubleValue();
        }
        if (o instanceof Number) {
            throw new IllegalArgumentException("Numbers of type " + o.getClass().getSimpleName() + " are not supported, please use an int, long, float or double");
        }
        if (o instanceof Character) {
            throw new IllegalArgumentException("Characters are not supported, please use Strings");
        }
        if (o instanceof Date) {
            return new Timestamp((Date) o);
        }
        if (o instanceof Enum) {
            return ((Enum<?>) o).name();
        }
        if (o instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) e.getKey(), serialize(e.getValue()));
            }
            return result;
        }
        if (o instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) o) {
                result.add(serialize(item));
            }
            return result;
        }
        if (o instanceof Collection) {
            throw new IllegalArgumentException("Serializing Collections is not supported, please use Lists instead");
        }
        if (o.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing Arrays is not supported, please use Lists instead");
        }
        return serializeBean(o);
    }

    private static Map<String, Object> serializeBean(Object bean) {
        Map<String, Object> result = new LinkedHashMap<>();
        Class<?> c = bean.getClass();
        try {
            for (Method m : c.getMethods()) {
                if (!isGetter(m)) continue;
                String name = propertyName(m.getName());
                if (!result.containsKey(name)) result.put(name, serialize(m.invoke(bean)));
            }
            for (Field f : c.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class)) continue;
                if (!result.containsKey(f.getName())) result.put(f.getName(), serialize(f.get(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + c.getName(), e);
        }
        // A bean with no getter and no public field yields an empty map here, while Firestore's
        // mapper throws "No properties to serialize found on class" instead.
        return result;
    }

    private static boolean isGetter(Method m) {
        String n = m.getName();
        boolean named = (n.startsWith("get") && n.length() > 3) || (n.startsWith("is") && n.length() > 2);
        return named && m.getDeclaringClass() != Object.class && !Modifier.isStatic(m.getModifiers())
                && m.getParameterCount() == 0 && m.getReturnType() != void.class && !m.isBridge()
                && !m.isSynthetic() && !m.isAnnotationPresent(Exclude.class);
    }

    /** Firestore's property name of a getter/setter: getXSaplingPos -> xsaplingPos, getId -> id. */
    static String propertyName(String methodName) {
        int prefix = methodName.startsWith("is") ? 2 : 3;
        char[] chars = methodName.substring(prefix).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    // ---------------------------------------------------------------- reading

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        @SuppressWarnings("unchecked")
        T result = (T) deserialize(data, type, "");
        return result;
    }

    static Object deserialize(Object o, Type type, String path) {
        if (type instanceof WildcardType) {
            return deserialize(o, ((WildcardType) type).getUpperBounds()[0], path);
        }
        if (type instanceof TypeVariable) {
            return deserialize(o, ((TypeVariable<?>) type).getBounds()[0], path);
        }
        if (type instanceof GenericArrayType) {
            throw error(path, "Converting to Arrays is not supported, please use Lists instead");
        }
        if (o == null) return null;
        Class<?> raw = rawClass(type);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;

        if (raw == Object.class) return o;
        if (raw == String.class) {
            if (o instanceof String) return o;
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to String");
        }
        if (raw == int.class || raw == Integer.class) {
            if (o instanceof Long || o instanceof Double) {
                double d = ((Number) o).doubleValue();
                if (d >= Integer.MIN_VALUE && d <= Integer.MAX_VALUE) return ((Number) o).intValue();
                throw error(path, "Numeric value out of 32-bit integer range: " + o);
            }
            throw error(path, "Failed to convert a value of type " + o.getClass().getName() + " to int");
        }
        if (raw == long.class || raw == Long.class) {
            if (o instanceof Long) return o;
            if (o instanceof Double) {
                double d = (Double) o;
                if (d >= Long.MIN_VALUE && d <= Long.MAX_VALUE) return (long) d;
                throw error(path, "Numeric value out of 64-bit long range: " + o);
            }
            throw error(path, "Failed to convert a value of type " + o.getClass().getName() + " to long");
        }
        if (raw == double.class || raw == Double.class || raw == float.class || raw == Float.class) {
            if (!(o instanceof Long) && !(o instanceof Double)) {
                throw error(path, "Failed to convert a value of type " + o.getClass().getName() + " to double");
            }
            double d = ((Number) o).doubleValue();
            return (raw == float.class || raw == Float.class) ? (Object) (float) d : (Object) d;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            if (o instanceof Boolean) return o;
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to boolean");
        }
        if (raw == Number.class) {
            if (o instanceof Number) return o;
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to Number");
        }
        if (raw == Timestamp.class) {
            if (o instanceof Timestamp) return o;
            if (o instanceof Date) return new Timestamp((Date) o);
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to Timestamp");
        }
        if (raw == Date.class) {
            if (o instanceof Date) return o;
            if (o instanceof Timestamp) return ((Timestamp) o).toDate();
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to Date");
        }
        if (raw == DocumentReference.class) {
            if (o instanceof DocumentReference) return o;
            throw error(path, "Failed to convert value of type " + o.getClass().getName() + " to DocumentReference");
        }
        if (raw.isEnum()) {
            if (o instanceof String) {
                for (Object constant : raw.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(o)) return constant;
                }
                throw error(path, "Could not find enum value of " + raw.getName() + " for value \"" + o + "\"");
            }
            throw error(path, "Expected a String while deserializing to enum " + raw.getName() + " but got a " + o.getClass().getName());
        }
        if (raw.isArray()) {
            throw error(path, "Converting to Arrays is not supported, please use Lists instead");
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(o instanceof Map)) {
                throw error(path, "Expected a Map while deserializing, but got a " + o.getClass().getName());
            }
            // The declared key type is not checked here, and keys stay as stored Strings.
            // Firestore throws "Only Maps with string keys are supported" when the key type is not
            // String.
            Type valueType = args != null && args.length == 2 ? args[1] : Object.class;
            @SuppressWarnings("unchecked")
            Map<Object, Object> result = (Map<Object, Object>) newContainer(raw, HashMap.class);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                result.put(e.getKey(), deserialize(e.getValue(), valueType, path + "." + e.getKey()));
            }
            return result;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(o instanceof List)) {
                throw error(path, "Expected a List while deserializing, but got a " + o.getClass().getName());
            }
            Type itemType = args != null && args.length == 1 ? args[0] : Object.class;
            @SuppressWarnings("unchecked")
            Collection<Object> result = (Collection<Object>) newContainer(raw,
                    Set.class.isAssignableFrom(raw) ? LinkedHashSet.class : ArrayList.class);
            int i = 0;
            for (Object item : (List<?>) o) {
                result.add(deserialize(item, itemType, path + "[" + (i++) + "]"));
            }
            return result;
        }
        if (!(o instanceof Map)) {
            throw error(path, "Can't convert object of type " + o.getClass().getName() + " to type " + raw.getName());
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> fields = (Map<String, Object>) o;
        return deserializeBean(fields, raw, path);
    }

    private static Object newContainer(Class<?> raw, Class<?> fallback) {
        Class<?> c = raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) ? fallback : raw;
        try {
            return c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + c.getName(), e);
        }
    }

    private static Object deserializeBean(Map<String, Object> fields, Class<?> c, String path) {
        Object bean;
        try {
            Constructor<?> constructor = c.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw error(path, "Class " + c.getName() + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped");
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create an instance of " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : fields.entrySet()) {
            String name = e.getKey();
            String fieldPath = path.isEmpty() ? name : path + "." + name;
            try {
                Method setter = findSetter(c, name);
                if (setter != null) {
                    Type t = setter.getGenericParameterTypes()[0];
                    if (e.getValue() == null && setter.getParameterTypes()[0].isPrimitive()) continue;
                    setter.invoke(bean, deserialize(e.getValue(), t, fieldPath));
                    continue;
                }
                Field field = findField(c, name);
                if (field != null) {
                    if (e.getValue() == null && field.getType().isPrimitive()) continue;
                    field.setAccessible(true);
                    field.set(bean, deserialize(e.getValue(), field.getGenericType(), fieldPath));
                }
            } catch (ReflectiveOperationException ex) {
                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                throw new RuntimeException("Could not set field " + fieldPath + " of " + c.getName(), cause);
            }
        }
        return bean;
    }

    /** A public setX(one argument) whose Firestore property name is the given name, most derived first. */
    private static Method findSetter(Class<?> c, String name) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                String n = m.getName();
                if (n.startsWith("set") && n.length() > 3 && m.getParameterCount() == 1
                        && Modifier.isPublic(m.getModifiers()) && !Modifier.isStatic(m.getModifiers())
                        && !m.isBridge() && !m.isSynthetic() && !m.isAnnotationPresent(Exclude.class)
                        && propertyName(n).equals(name)) {
                    return m;
                }
            }
        }
        return null;
    }

    /** The public field of that name, else the class's own (e.g. Kotlin backing) field of that name. */
    private static Field findField(Class<?> c, String name) {
        for (Field f : c.getFields()) {
            if (f.getName().equals(name) && usable(f)) return f;
        }
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (f.getName().equals(name) && usable(f)) return f;
            }
        }
        return null;
    }

    private static boolean usable(Field f) {
        int mod = f.getModifiers();
        return !Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !f.isSynthetic()
                && !f.isAnnotationPresent(Exclude.class);
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) return (Class<?>) type;
        if (type instanceof ParameterizedType) return (Class<?>) ((ParameterizedType) type).getRawType();
        return Object.class;
    }

    private static RuntimeException error(String path, String message) {
        return new RuntimeException("Could not deserialize object. " + message
                + (path.isEmpty() ? "" : " (found in field '" + path + "')"));
    }

    // ---------------------------------------------------------------- stored values

    /** A deep copy of a stored value, so nobody outside the store holds its maps and lists. */
    static Object copy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> result = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                result.put((String) e.getKey(), copy(e.getValue()));
            }
            return result;
        }
        if (o instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) o) result.add(copy(item));
            return result;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> m) {
        return m == null ? null : (Map<String, Object>) copy(m);
    }

    /** The value at a dotted field path ("rewardQty.WATER"), or null. */
    static Object valueAt(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map)) return null;
            current = ((Map<?, ?>) current).get(segment);
        }
        return current;
    }

    static boolean hasValueAt(Map<String, Object> data, String fieldPath) {
        Object current = data;
        for (String segment : fieldPath.split("\\.")) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(segment)) return false;
            current = ((Map<?, ?>) current).get(segment);
        }
        return true;
    }

    /** Firestore's type order: null, booleans, numbers, timestamps, strings, references, arrays, maps. */
    private static int typeRank(Object o) {
        if (o == null) return 0;
        if (o instanceof Boolean) return 1;
        if (o instanceof Number) return 2;
        if (o instanceof Timestamp) return 3;
        if (o instanceof String) return 4;
        if (o instanceof DocumentReference) return 5;
        if (o instanceof List) return 6;
        return 7;
    }

    static boolean sameType(Object a, Object b) {
        return typeRank(a) == typeRank(b);
    }

    /** Compares stored values the way Firestore orders them; numbers by value across Long and Double. */
    static int compare(Object a, Object b) {
        int ra = typeRank(a), rb = typeRank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
                // Long against Double goes through doubleValue, so Long 9007199254740993 and
                // Double 9007199254740992.0 compare equal here, and NaN sorts above every number.
                // Firestore compares mixed numbers exactly and sorts NaN before all other numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                // String.compareTo orders by UTF-16 code units, while Firestore orders strings by
                // their UTF-8 bytes. So a character above U+FFFF and one from U+E000 to U+FFFF
                // sort the other way round here.
                return ((String) a).compareTo((String) b);
            case 5:
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6: {
                List<?> la = (List<?>) a, lb = (List<?>) b;
                for (int i = 0; i < Math.min(la.size(), lb.size()); i++) {
                    int c = compare(la.get(i), lb.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(la.size(), lb.size());
            }
            default:
                // Unequal maps get an order from identity hashes here, which is arbitrary and can
                // change between runs; Firestore orders maps by their sorted keys and then by
                // their values.
                return valuesEqual(a, b) ? 0 : Integer.compare(System.identityHashCode(a), System.identityHashCode(b));
        }
    }

    static boolean valuesEqual(Object a, Object b) {
        if (a instanceof Map && b instanceof Map) {
            Map<?, ?> ma = (Map<?, ?>) a, mb = (Map<?, ?>) b;
            if (ma.size() != mb.size()) return false;
            for (Map.Entry<?, ?> e : ma.entrySet()) {
                if (!mb.containsKey(e.getKey()) || !valuesEqual(e.getValue(), mb.get(e.getKey()))) return false;
            }
            return true;
        }
        if (a instanceof List && b instanceof List) {
            List<?> la = (List<?>) a, lb = (List<?>) b;
            if (la.size() != lb.size()) return false;
            for (int i = 0; i < la.size(); i++) {
                if (!valuesEqual(la.get(i), lb.get(i))) return false;
            }
            return true;
        }
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a == null ? b == null : a.equals(b);
    }
}
