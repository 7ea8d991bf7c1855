package com.obtetro.tvquranapp.utils;

import java.util.Collection;

public class ValidatorUtils {

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
