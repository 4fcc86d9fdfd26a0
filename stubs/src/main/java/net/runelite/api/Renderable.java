// Stand-in of the host (game client API): what a game object draws with.
package net.runelite.api;

public interface Renderable {
}
