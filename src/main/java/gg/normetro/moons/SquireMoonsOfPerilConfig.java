/*
 * Declares the plug-in's settings. Through provideConfig, RuneLite's ConfigManager supplies an
 * implementation that returns the value stored under group squiremoonsofperil and each keyName, or
 * the default body here when nothing is stored.
 */
package gg.normetro.moons;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.equipment.EquipmentSetting;

/**
 * Renaming the group or any keyName leaves values saved under the old name unread.
 */
@ConfigGroup("squiremoonsofperil")
public interface SquireMoonsOfPerilConfig extends Config {
    @ConfigItem(keyName = "minimumFood", name = "Minimum food", description = "Food to bring from the supplies")
    default int minimumFood() {
        return 10;
    }

    @ConfigItem(keyName = "minimumBlueMoonFood", name = "Minimum Blue Moon food", description = "Food needed before the Blue Moon")
    default int minimumBlueMoonFood() {
        return 4;
    }

    @ConfigItem(keyName = "minimumBloodMoonFood", name = "Minimum Blood Moon food", description = "Food needed before the Blood Moon")
    default int minimumBloodMoonFood() {
        return 4;
    }

    @ConfigItem(keyName = "minimumEclipseMoonFood", name = "Minimum Eclipse Moon food", description = "Food needed before the Eclipse Moon")
    default int minimumEclipseMoonFood() {
        return 4;
    }

    /**
     * The tests give the scale: at 30 of 99 hitpoints a task acts with the default of 50, and with
     * 20 none does.
     */
    @ConfigItem(keyName = "eatAtHpPercent", name = "Eat at HP %", description = "Eat when hitpoints fall below this percent")
    default int eatAtHpPercent() {
        return 50;
    }

    @ConfigItem(keyName = "makeXPotions", name = "Make-X potions", description = "Potions to make at the supplies")
    default int makeXPotions() {
        return 3;
    }

    /**
     * An empty string means no gear is set. TasksTest writes a value as slot:item-id pairs, e.g.
     * WEAPON:4587 SHIELD:1540, and one tick in the waiting room equips those items.
     */
    @ConfigItem(keyName = "blueMoonGear", name = "Blue Moon gear", description = "Gear for the Blue Moon")
    default EquipmentSetting blueMoonGear() {
        return new EquipmentSetting("");
    }

    @ConfigItem(keyName = "bloodMoonGear", name = "Blood Moon gear", description = "Gear for the Blood Moon")
    default EquipmentSetting bloodMoonGear() {
        return new EquipmentSetting("");
    }

    @ConfigItem(keyName = "eclipseGear", name = "Eclipse Moon gear", description = "Gear for the Eclipse Moon")
    default EquipmentSetting eclipseGear() {
        return new EquipmentSetting("");
    }

    /**
     * Read through isPaintDisabled. SquireMoonsOfPerilTest shows that with it on the info box
     * renders nothing, while the tile overlay still draws.
     */
    @ConfigItem(keyName = "disablePaint", name = "Disable paint", description = "Hide the info box")
    default boolean disablePaint() {
        return false;
    }
}
