// Stand-in for the Compose layout node that holds the calculator TaskRunner's last branch runs
// (app.ui.TaskRunner, default mode); nothing in the tree builds that branch.
package sizing;

import logging.SampleSizeCalculator;

public final class CalculatorHolder {
    public SampleSizeCalculator calculator;
}
