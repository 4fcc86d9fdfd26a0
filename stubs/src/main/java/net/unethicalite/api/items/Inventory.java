// Stand-in of the host (bot API): the 28 inventory slots.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.runelite.api.Item;
import net.unethicalite.api.commons.Predicates;
import net.unethicalite.client.Static;

public class Inventory {
    public static boolean contains(Predicate<Item> filter) {
        return getFirst(filter) != null;
    }

    public static boolean contains(String... names) {
        return getFirst(names) != null;
    }

    public static boolean contains(int... ids) {
        return getFirst(ids) != null;
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items().filter(filter).findFirst().orElse(null);
    }

    public static Item getFirst(String... names) {
        return getFirst(item -> Predicates.named(item.getName(), names));
    }

    public static Item getFirst(int... ids) {
        return getFirst(item -> Predicates.withId(item.getId(), ids));
    }

    public static List<Item> getAll(String... names) {
        return items().filter(item -> Predicates.named(item.getName(), names)).collect(Collectors.toList());
    }

    public static int getCount(String... names) {
        return getAll(names).size();
    }

    public static int getFreeSlots() {
        return Static.getClient().inventory.length - (int) items().count();
    }

    public static boolean isFull() {
        return getFreeSlots() == 0;
    }

    private static Stream<Item> items() {
        return Arrays.stream(Static.getClient().inventory).filter(Objects::nonNull);
    }
}
