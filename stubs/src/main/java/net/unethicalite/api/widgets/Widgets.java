// Stand-in of the host (bot API): the open widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int group, int child) {
        return Static.getClient().widgets.contains(group + ":" + child) ? new Widget(group, child) : null;
    }
}
