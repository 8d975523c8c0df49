/*
 * Copies values between two objects by reflection, pairing public instance fields that share a
 * name and an exact type. copy collects each class's fields while walking up the superclass chain
 * until upperClass. For each source field it takes the first unused matching destination field and
 * sets it. Unmatched fields on either side are left untouched.
 */
package com.lorberia.thrive.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FieldMapper {
    // Copies same field from src to dst
    // But doesn't copy again same field to dst when reflected from upper class
    public static void copy(Object src, Object dst) throws Exception {
        copy(src, dst, Object.class);
    }

    /**
     * upperClass and its ancestors are excluded, and if upperClass is not an ancestor the walk
     * runs past Object. Example: if src has public String name and public int age and dst has
     * String name and long age, only name is copied. Null arguments and reflective failures
     * surface as exceptions.
     */
    public static void copy(Object src, Object dst, Class upperClass) throws Exception {
        Class<?> srcClass = src.getClass();
        Class<?> dstClass = dst.getClass();

        List<Field> srcFields = collectFields(srcClass, upperClass);
        List<Field> dstFields = collectFields(dstClass, upperClass);

        for (Field srcField : srcFields) {

            Field dstField = findAndRemove(srcField, dstFields);
            if (dstField == null) {
                continue;
            }

            Object value = srcField.get(src);
            dstField.set(dst, value);
        }
    }

    private static List<Field> collectFields(Class<?> clazz, Class upperClass) {
        List<Field> list = new ArrayList<>();

        // A class's own declared fields come before those of each superclass, so findAndRemove
        // pairs subclass fields first.
        do {
            for (Field field : clazz.getDeclaredFields()) {

                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers)) {
                    continue;
                }

                if (!Modifier.isPublic(modifiers)) {
                    continue;
                }

                list.add(field);
            }
            clazz = clazz.getSuperclass();
        } while (clazz != null && clazz != upperClass);

        return list;
    }

    private static Field findAndRemove(Field src, List<Field> dstFields) {
        for (Iterator<Field> i = dstFields.iterator(); i.hasNext(); ) {
            Field dst = i.next();

            // same fields
            if (src.getName().equals(dst.getName()) && src.getType().equals(dst.getType())) {
                i.remove();
                return dst;
            }
        }

        return null;
    }
}
