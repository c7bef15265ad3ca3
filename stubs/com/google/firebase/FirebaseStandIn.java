// Shared part of the in-memory stand-ins for the Firebase clients: current app, start data, value mapping, tasks.
package com.google.firebase;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FirebaseStandIn {

    /** System property naming the JSON file with the documents and database nodes a first run starts with. */
    public static final String DATA_PROPERTY = "firebase.data";

    private FirebaseStandIn() {
    }

    /** The running Application: every client keeps its state per Application, so each test starts empty. */
    public static Application app() {
        return ActivityThread.currentApplication();
    }

    /** Section ("documents" or "database") of the start-data file, as plain values; empty when none is given. */
    public static Map<String, Object> startData(String section) {
        String file = System.getProperty(DATA_PROPERTY);
        if (file == null || file.isEmpty()) {
            return new LinkedHashMap<>();
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            Object part = fromJson(json.opt(section));
            return part instanceof Map ? (Map<String, Object>) part : new LinkedHashMap<>();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + DATA_PROPERTY + " file " + file, e);
        }
    }

    private static Object fromJson(Object value) {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            Iterator<String> keys = ((JSONObject) value).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, fromJson(((JSONObject) value).opt(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                list.add(fromJson(((JSONArray) value).opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : plain(value);
    }

    /** A task that completes with the result of work (or fails with its exception); listeners run on the main thread. */
    public static <T> Task<T> task(Callable<T> work) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        T result;
        try {
            // The work runs at once on the calling thread, so the task is already complete when
            // returned, whereas Firebase's own tasks complete later, off the calling thread.
            result = work.call();
        } catch (Exception e) {
            source.setException(e);
            return source.getTask();
        }
        source.setResult(result);
        return source.getTask();
    }

    /**
     * Turns a value the app writes into a stored value: whole numbers to Long, other numbers to Double, maps, lists
     * and model objects (public fields and getters) to maps and lists of stored values. Firebase markers stay.
     */
    public static Object plain(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Date
                || value.getClass().getName().startsWith("com.google.firebase.")) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character || value instanceof Enum) {
            return value.toString();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), plain(entry.getValue()));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(plain(item));
            }
            return list;
        }
        // Every public field and getter is taken, with or without @Exclude, whereas Firebase's
        // mapping leaves excluded properties out.
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int mod = field.getModifiers();
                    if (Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !Modifier.isTransient(mod)
                            && !map.containsKey(field.getName())) {
                        map.put(field.getName(), plain(field.get(value)));
                    }
                }
            }
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                int skip = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
                if (skip == 0 || name.length() == skip || method.getParameterCount() != 0
                        || Modifier.isStatic(method.getModifiers()) || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property = Character.toLowerCase(name.charAt(skip)) + name.substring(skip + 1);
                if (!map.containsKey(property)) {
                    map.put(property, plain(method.invoke(value)));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot store " + value.getClass().getName(), e);
        }
        return map;
    }

    /** Deep copy of a stored value, so that readers cannot change the store. */
    public static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value instanceof Date ? new Date(((Date) value).getTime()) : value;
    }

    /** Maps a stored value onto the given type: model classes through setters or fields, numbers, lists, maps. */
    public static <T> T toObject(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) {
            return null;
        }
        if (raw == Object.class) {
            return copy(value);
        }
        if (raw == String.class) {
            // Any value becomes its string form here, so 25L gives "25", whereas Firebase's class
            // mapping rejects a non-string value for a String property.
            return value instanceof String ? value : String.valueOf(value);
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return value;
        }
        if (raw == Date.class) {
            return value instanceof Number ? new Date(((Number) value).longValue()) : copy(value);
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            // intValue() cuts without notice, so 4294967297L becomes 1, whereas Firebase fails on
            // a value outside the 32-bit range.
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            if (raw == short.class || raw == Short.class) return n.shortValue();
        }
        if (raw.isEnum()) {
            return Enum.valueOf((Class<Enum>) raw, value.toString());
        }
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (Collection.class.isAssignableFrom(raw)) {
            Collection<?> items = value instanceof Map ? ((Map<?, ?>) value).values() : (Collection<?>) value;
            List<Object> list = new ArrayList<>();
            for (Object item : items) {
                list.add(convert(item, args != null ? args[0] : Object.class));
            }
            return list;
        }
        Map<String, Object> source = (Map<String, Object>) value;
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, Object> entry : source.entrySet()) {
                map.put(entry.getKey(), convert(entry.getValue(), args != null ? args[1] : Object.class));
            }
            return map;
        }
        try {
            Constructor<?> constructor = raw.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object target = constructor.newInstance();
            for (Map.Entry<String, Object> entry : source.entrySet()) {
                fill(target, entry.getKey(), entry.getValue());
            }
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot map onto " + raw.getName(), e);
        }
    }

    /**
     * A key with no matching setter and no field is dropped silently, whereas Firebase logs a
     * warning about the missing setter or field.
     */
    private static void fill(Object target, String key, Object value) throws ReflectiveOperationException {
        if (key.isEmpty()) {
            return;
        }
        String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(setter) && method.getParameterCount() == 1) {
                Object converted = convert(value, method.getGenericParameterTypes()[0]);
                if (converted != null || !method.getParameterTypes()[0].isPrimitive()) {
                    method.invoke(target, converted);
                }
                return;
            }
        }
        // Falls back to fields of any access, private ones included, whereas Firebase's mapping
        // uses only public fields and setters.
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(key);
                Object converted = convert(value, field.getGenericType());
                if (converted != null || !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(target, converted);
                }
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
    }
}
