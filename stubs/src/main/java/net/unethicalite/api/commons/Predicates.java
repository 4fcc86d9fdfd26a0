// Stand-in of the host (bot API): the matching that the look-ups by name and id share.
package net.unethicalite.api.commons;

import java.util.Arrays;

public class Predicates {
    // Exact name match; null and "" match nothing
    public static boolean named(String name, String... names) {
        return name != null && !name.isEmpty() && Arrays.asList(names).contains(name);
    }

    public static boolean withId(int id, int... ids) {
        return Arrays.stream(ids).anyMatch(wanted -> wanted == id);
    }
}
