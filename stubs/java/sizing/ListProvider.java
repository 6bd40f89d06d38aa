// Stand-in for the Compose item provider whose items TaskRunner's last branch hands to the calculator.
package sizing;

import java.util.List;

public interface ListProvider {
    List getItems();
}
