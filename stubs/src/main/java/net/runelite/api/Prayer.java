// Stand-in of the host (game client API): offensive prayers.
package net.runelite.api;

public enum Prayer {
    CHIVALRY,
    PIETY,
    EAGLE_EYE,
    RIGOUR,
    MYSTIC_MIGHT,
    AUGURY
}
