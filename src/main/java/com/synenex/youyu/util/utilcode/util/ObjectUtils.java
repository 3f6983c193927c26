/*
 * Checks for empty across the common container types, treating null as empty.
 */
package com.synenex.youyu.util.utilcode.util;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * 对象判空：null、空字符串、空集合、空Map、空数组都算空
 */
public final class ObjectUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof CharSequence) return ((CharSequence) obj).length() == 0;
        if (obj instanceof Collection) return ((Collection<?>) obj).isEmpty();
        if (obj instanceof Map) return ((Map<?, ?>) obj).isEmpty();
        // Any other object, such as a number or a non-empty array, counts as non-empty.
        // Array.getLength also handles primitive arrays.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
