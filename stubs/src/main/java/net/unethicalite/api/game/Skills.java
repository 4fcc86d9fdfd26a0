// Stand-in of the host (bot API): skill levels; a skill not set is level 1.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills {
    public static int getLevel(Skill skill) {
        return levels(skill)[0];
    }

    public static int getBoostedLevel(Skill skill) {
        return levels(skill)[1];
    }

    private static int[] levels(Skill skill) {
        return Static.getClient().skills.getOrDefault(skill, new int[]{1, 1});
    }
}
