// Stand-in of the host (game client API): equipment slots.
package net.runelite.api;

public enum EquipmentInventorySlot {
    HEAD,
    CAPE,
    AMULET,
    WEAPON,
    BODY,
    SHIELD,
    LEGS,
    GLOVES,
    BOOTS,
    RING,
    AMMO
}
