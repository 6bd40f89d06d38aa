// Stand-in for Mapbox Maps' indoor floor selector (its view and plugin): which floor is selected, which floors
// there are and whom a floor change is passed to; nothing is drawn.
package indoor;

import com.mapbox.maps.IndoorFloor;

import java.util.ArrayList;
import java.util.List;

public class IndoorSelectorView {
    public boolean isExpanded;
    public Plugin plugin;
    public String selectedFloor;

    public void collapse() {
        isExpanded = false;
    }

    public void setSelectedFloor(String floorId) {
        selectedFloor = floorId;
    }

    public void update(String selectedFloorId, List<IndoorFloor> floors) {
        selectedFloor = selectedFloorId;
    }

    public static class Plugin {
        public String selectedFloorId;
        public IndoorSelectorView indoorSelectorView = new IndoorSelectorView();
        public final List<IndoorFloor> floors = new ArrayList<>();
        public final List<Listener> listeners = new ArrayList<>();
    }

    public static class Listener {
        public final Owner owner;

        public Listener(Owner owner) {
            this.owner = owner;
        }
    }

    public static class Owner {
        public final IndoorManager indoorManager = new IndoorManager();
    }

    public static class IndoorManager {
        public String selectedFloorId;

        public void selectFloor(String floorId) {
            selectedFloorId = floorId;
        }
    }
}
