// Stand-in of the host (equipment library): a gear setting, read from text "SLOT:itemId ...".
package net.runelite.client.plugins.squire.equipment;

import java.util.EnumMap;
import java.util.Map;

import net.runelite.api.EquipmentInventorySlot;

public class EquipmentSetting {
    private final Map<EquipmentInventorySlot, Integer> items = new EnumMap<>(EquipmentInventorySlot.class);

    public EquipmentSetting(String text) {
        for (String word : text.trim().split("\\s+")) {
            if (!word.isEmpty()) {
                String[] slotAndId = word.split(":");
                items.put(EquipmentInventorySlot.valueOf(slotAndId[0]), Integer.parseInt(slotAndId[1]));
            }
        }
    }

    public <T> T selected(Class<T> type) {
        return type.cast(new EquipmentSetup(items));
    }
}
