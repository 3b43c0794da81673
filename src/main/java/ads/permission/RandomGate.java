package ads.permission;

import java.util.Random;

/**
 * Lets an ad event or load through by chance: a value of N refuses about N in 100 rolls, so 0 lets
 * everything through and 100 nothing. Every call rolls anew.
 */
public final class RandomGate {
    private static final Random RANDOM = new Random();

    private RandomGate() {
    }

    public static boolean rollChance(int refusePercent) {
        // nextInt(100) gives 0 to 99, so refusePercent 30 passes 70 of the 100 values. A negative
        // value passes all, and above 99 none.
        return RANDOM.nextInt(100) >= refusePercent;
    }

    /**
     * A second, independent roll, not a repeat of an earlier result.
     */
    public static boolean rollChanceAgain(int refusePercent) {
        return rollChance(refusePercent);
    }
}
