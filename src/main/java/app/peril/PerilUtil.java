package app.peril;

import java.util.concurrent.ThreadLocalRandom;

import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;

public class PerilUtil {
    private static int[] constants;
    static {
        initConstants();
    }
    public static final ThreadLocalRandom random = ThreadLocalRandom.current();

    public static int randomBetween(int minimum, int maximum) {
        int difference = maximum - minimum;
        if (compare(difference, 0) == 0) return minimum;
        if (compare(Math.abs(difference), constants[0]) == 0) return testFlag(random.nextBoolean() ? 1: 0) ? minimum: maximum;
        if (compare(difference, 0) < 0) {
            int t = minimum;
            minimum = maximum;
            maximum = t;
        }
        return minimum + random.nextInt(maximum - minimum + constants[0]);
    }

    public static boolean needsAttackBoost() {
        final int herbLevel = Skills.getLevel(Skill.HERBLORE),
                attackLevel = Skills.getLevel(Skill.ATTACK);
        int requiredBoost = constants[1];
        if (compare(herbLevel, constants[2]) < 0) {
            requiredBoost = (int) (attackLevel * 0.10) + constants[3];
        } else if (compare(herbLevel, constants[2]) >= 0 && compare(herbLevel, constants[4]) < 0) {
            requiredBoost = (int) (attackLevel * 0.15) + constants[5];
        }
        if (compare(herbLevel, constants[4]) >= 0) {
            if (compare(Vars.getBit(constants[6]), constants[5]) <= 0) return constants[0] != 0;
        }
        return compare(Skills.getBoostedLevel(Skill.ATTACK), Skills.getLevel(Skill.ATTACK) + requiredBoost - constants[7]) <= 0 ? constants[0] != 0: constants[1] != 0;
    }

    public static double getHitpointsPercent() {
        return ((double) Skills.getBoostedLevel(Skill.HITPOINTS) / Skills.getLevel(Skill.HITPOINTS)) * 100;
    }


    private static int compare(int x, int y) {
        return (x < y) ? -1 : ((x == y) ? 0 : 1);
    }

    private static boolean testFlag(int n, int flag) {
        return (n & flag) != 0;
    }

    private static boolean testFlag(int n) {
        return testFlag(n, constants[0]);
    }

    private static void initConstants() {
        constants = new int[8];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 45;
        constants[3] = 3;
        constants[4] = 70;
        constants[5] = 5;
        constants[6] = 8431;
        constants[7] = 4;
    }
}
