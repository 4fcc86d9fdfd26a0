// Stand-in of the host (bot API): look-ups of the NPCs in the world.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.commons.Predicates;
import net.unethicalite.client.Static;

public class NPCs {
    public static List<NPC> getAll(int... ids) {
        return Static.getClient().npcs.stream().filter(npc -> Predicates.withId(npc.getId(), ids)).collect(Collectors.toList());
    }

    public static NPC getNearest(Predicate<NPC> filter) {
        WorldPoint me = Players.getLocal().getWorldLocation();
        return Static.getClient().npcs.stream().filter(filter)
                .min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(me))).orElse(null);
    }

    public static NPC getNearest(int... ids) {
        return getNearest(npc -> Predicates.withId(npc.getId(), ids));
    }
}
