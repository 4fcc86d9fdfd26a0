// Stand-in of the host (bot API): look-ups of the tile objects in the world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Predicates;
import net.unethicalite.client.Static;

public class TileObjects {
    public static List<TileObject> getAll(int... ids) {
        return Static.getClient().objects.stream().filter(object -> Predicates.withId(object.getId(), ids)).collect(Collectors.toList());
    }

    public static TileObject getNearest(Predicate<TileObject> filter) {
        WorldPoint me = Players.getLocal().getWorldLocation();
        return Static.getClient().objects.stream().filter(filter)
                .min(Comparator.comparingInt(object -> object.getWorldLocation().distanceTo(me))).orElse(null);
    }

    public static TileObject getNearest(String... names) {
        return getNearest(object -> Predicates.named(object.getName(), names));
    }

    public static TileObject getNearest(int... ids) {
        return getNearest(object -> Predicates.withId(object.getId(), ids));
    }
}
