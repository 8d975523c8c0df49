/*
 * Returns a tagline chosen at random from a fixed list of seven, each equally likely.
 */
package com.lorberia.thrive.store;

import java.util.Random;

public class MotivationalQuotesStore {
    private static final String[] quotes = new String[] {
            "An empowered you",
            "Wellness in your pocket",
            "Habits that simply work",
            "Daily Habits, Made Easy",
            "Wellness, Simplified",
            "Small steps to big change",
            "Feel the change"
    };

    public static String getRandomQuote(){
        // nextInt(quotes.length) yields 0 through length minus 1, so every index is valid and the
        // list must not be empty.
        Random random = new Random();
        return quotes[random.nextInt(quotes.length)];
    }
}
