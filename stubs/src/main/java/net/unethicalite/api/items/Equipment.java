// Stand-in of the host (bot API): what is worn, by slot.
package net.unethicalite.api.items;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.commons.Predicates;
import net.unethicalite.client.Static;

public class Equipment {
    public static Item fromSlot(EquipmentInventorySlot slot) {
        return Static.getClient().equipment.get(slot);
    }

    public static boolean contains(int... ids) {
        return Static.getClient().equipment.values().stream().anyMatch(item -> Predicates.withId(item.getId(), ids));
    }
}
