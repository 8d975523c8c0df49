/*
 * Runs the app once under Robolectric on a 360dp by 720dp mdpi screen: a launch, then one step for
 * each meaningful line of the file named by the thrive.steps property, each followed by
 * driver.print and a numbered screenshot. One Driver carries app state from step to step, so steps
 * run strictly in file order.
 */
package com.lorberia.thrive.start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** One run of the app under Robolectric: the launcher activity, then the steps of the steps file; see {@link Start}. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-mdpi")
public class Session {
    @Test
    public void run() throws Exception {
        Driver driver = new Driver();
        System.out.println("application: " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println();
        System.out.println("== step 0: launch");
        driver.launch();
        driver.print();
        driver.screenshot("step-00.png");
        List<String> lines = Files.readAllLines(new File(System.getProperty("thrive.steps")).toPath());
        int number = 0;
        for (String line : lines) {
            String text = line.trim();
            // Blank and # lines are skipped before the counter moves, so screenshot names stay
            // consecutive: lines "click a", "# note", "back" give step-01.png and step-02.png.
            if (text.isEmpty() || text.startsWith("#")) continue;
            number++;
            System.out.println();
            System.out.println("== step " + number + ": " + text);
            driver.step(text);
            driver.print();
            driver.screenshot(String.format("step-%02d.png", number));
        }
    }
}
