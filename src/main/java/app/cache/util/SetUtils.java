/*
 * Returns a new HashSet of the elements of set1 that set2 also contains; neither input is
 * modified.
 */
package app.cache.util;

import java.util.HashSet;
import java.util.Set;

public class SetUtils
{
    public static <T> Set<T> intersect(Set<T> set1, Set<T> set2)
    {
        Set<T> result = new HashSet<T>();
        for (T element : set1) {
            if (set2.contains(element)) { result.add(element); }
        }
        return result;
    }
}
