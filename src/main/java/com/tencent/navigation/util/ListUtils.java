/*
 * Reports whether a collection is null or has no elements.
 */
package com.tencent.navigation.util;

import java.util.Collection;

public final class ListUtils {
    public static boolean isEmpty(Collection list) {
        return list == null || list.isEmpty();
    }
}
