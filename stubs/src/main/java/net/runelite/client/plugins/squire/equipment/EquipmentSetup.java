// Stand-in of the host (equipment library): the item wanted in each slot, and swapping it on from the inventory.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.client.Static;

public class EquipmentSetup {
    private final Map<EquipmentInventorySlot, Integer> items;

    EquipmentSetup(Map<EquipmentInventorySlot, Integer> items) {
        this.items = items;
    }

    // The item id wanted in the slot, or -1
    public int get(EquipmentInventorySlot slot) {
        return items.getOrDefault(slot, -1);
    }

    public boolean isFullyEquipped() {
        return items.keySet().stream().allMatch(this::isWorn);
    }

    // Moves each setup item found in the inventory to its slot; what was worn there takes its inventory slot
    public void swap() {
        Client client = Static.getClient();
        for (Map.Entry<EquipmentInventorySlot, Integer> entry : items.entrySet()) {
            if (isWorn(entry.getKey())) {
                continue;
            }
            for (int i = 0; i < client.inventory.length; i++) {
                Item item = client.inventory[i];
                if (item != null && item.getId() == entry.getValue()) {
                    client.inventory[i] = client.equipment.put(entry.getKey(), item);
                    client.log("EquipmentSetup", "equip " + item + " to " + entry.getKey());
                    break;
                }
            }
        }
    }

    private boolean isWorn(EquipmentInventorySlot slot) {
        Item worn = Equipment.fromSlot(slot);
        return worn != null && worn.getId() == items.get(slot);
    }
}
