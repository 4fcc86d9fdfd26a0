// Stand-in of the host (game client API): an open interface component.
package net.runelite.api.widgets;

import net.unethicalite.client.Static;

public class Widget {
    private final int group;
    private final int child;

    public Widget(int group, int child) {
        this.group = group;
        this.child = child;
    }

    public void interact(String action) {
        Static.getClient().log("Widget " + group + ":" + child, action);
    }
}
