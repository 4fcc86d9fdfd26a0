// Stand-in of the host (bot API): health and attack style.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat {
    public enum AttackStyle {
        FIRST,
        SECOND,
        THIRD,
        FOURTH
    }

    public static double getHealthPercent() {
        return 100.0 * Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS);
    }

    public static AttackStyle getAttackStyle() {
        return Static.getClient().attackStyle;
    }

    public static void setAttackStyle(AttackStyle style) {
        // Set at once; unethicalite's version clicks the style's combat tab button.
        Static.getClient().attackStyle = style;
        Static.getClient().log("Combat", "set attack style " + style);
    }
}
