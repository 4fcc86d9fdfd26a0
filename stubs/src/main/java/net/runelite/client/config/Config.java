// Stand-in of the host (game client API): the type every settings interface extends.
package net.runelite.client.config;

public interface Config {
}
