// Stand-in of the host (game client API): posted once every game tick.
package net.runelite.api.events;

public class GameTick {
}
