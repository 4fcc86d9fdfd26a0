// Stand-in of the host (game client API): the skills the project reads.
package net.runelite.api;

public enum Skill {
    ATTACK,
    HITPOINTS,
    HERBLORE
}
