// Stand-in of the host (bot API): an item in the inventory or equipment.
package net.runelite.api;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final String name;

    public Item(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Unlike the client's item, this only logs the action instead of acting in game.
     */
    public void interact(String action) {
        Static.getClient().log(this.toString(), action);
    }

    public void useOn(Item target) {
        Static.getClient().log(this.toString(), "use on " + target);
    }

    @Override
    public String toString() {
        return "Item " + name + " (" + id + ")";
    }
}
