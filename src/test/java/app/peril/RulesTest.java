/*
 * Checks PerilUtil and Blockers rules directly: each case builds a world from scenario lines and
 * then reads one rule once, without starting the plug-in.
 */
package app.peril;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.runelite.client.plugins.Launcher;

import org.junit.jupiter.api.Test;

// The rules the tasks rest on, read against a stand-in world built from scenario lines
class RulesTest {
    private static void world(String... scenario) {
        new Launcher(List.of(scenario));
    }

    /**
     * Fixes base Attack at 99 and gives Herblore the same base and boosted level, so only the
     * boosted Attack and varbit 8431 vary between cases.
     */
    private static boolean needsAttackBoost(int herblore, int boostedAttack, int potionVarbit) {
        world("skill HERBLORE " + herblore + " " + herblore, "skill ATTACK 99 " + boostedAttack, "varbit 8431 " + potionVarbit);
        return PerilUtil.needsAttackBoost();
    }

    @Test
    void attackBoostIsNeededUntilTheBoostThatTheHerbloreLevelCanMake() {
        // below 45: 10% + 3, less the 4 allowed to wear off
        assertTrue(needsAttackBoost(44, 107, 0));
        // With base 99 the assertions fix the line at +8 (10% rounded down is 9, plus 3, less 4),
        // so 107 still needs a boost and 108 does not.
        assertFalse(needsAttackBoost(44, 108, 0));
        // 45 to 69: 15% + 5
        assertTrue(needsAttackBoost(45, 114, 0));
        // Likewise 14 + 5 − 4 = 15 above 99: 114 needs one and 115 does not.
        assertFalse(needsAttackBoost(69, 115, 0));
        // 70 and above: always while varbit 8431 is 5 or less, else only when the boost has worn down
        assertTrue(needsAttackBoost(70, 120, 5));
        // With the varbit past 5, the unboosted 99 needs nothing, while 95, below it, does.
        assertFalse(needsAttackBoost(70, 99, 6));
        assertTrue(needsAttackBoost(70, 95, 6));
    }

    @Test
    void randomBetweenStaysWithinEitherOrderOfBounds() {
        // Equal bounds return that value. The loop shows that both ends are included and that
        // swapped bounds still cover the whole range.
        assertEquals(7, PerilUtil.randomBetween(7, 7));
        Set<Integer> reversed = new HashSet<>();
        Set<Integer> oneApart = new HashSet<>();
        // At 500 draws, the chance that a given value of the five never appears is 0.8^500, so a
        // missing value means a real fault.
        for (int i = 0; i < 500; i++) {
            reversed.add(PerilUtil.randomBetween(5, 1));
            oneApart.add(PerilUtil.randomBetween(3, 4));
        }
        assertEquals(Set.of(1, 2, 3, 4, 5), reversed);
        assertEquals(Set.of(3, 4), oneApart);
    }

    @Test
    void hasSuppliesFollowsTheStageAndItsFoodMinimum() {
        // With no moon varbits set, the check wants all 28 inventory slots holding food.
        world("item 385 27 Shark");
        assertFalse(Blockers.hasSupplies());
        world("item 385 28 Shark");
        assertTrue(Blockers.hasSupplies());

        // These minimums are static fields that persist across tests, so each case sets the one it
        // relies on.
        Blockers.minBlueMoonFood = 4;
        // Varbit 9860 alone puts the check on the Blue Moon minimum: the empty inventory fails at
        // 4 and passes at 0.
        world("varbit 9860 1");
        assertFalse(Blockers.hasSupplies());
        Blockers.minBlueMoonFood = 0;
        assertTrue(Blockers.hasSupplies());

        Blockers.minBloodMoonFood = 4;
        // With 9859 also set, the Blood Moon minimum decides instead.
        world("varbit 9860 1", "varbit 9859 1");
        assertFalse(Blockers.hasSupplies());
        Blockers.minBloodMoonFood = 0;
        assertTrue(Blockers.hasSupplies());
    }
}
