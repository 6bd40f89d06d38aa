package jobs.ride;


import com.google.gson.JsonObject;


import activities.MainActivity;
import jobs.JobSession;
import server.StubServer;

/** The ride jobs' start: the driver has taken an order (in the stand-in's store) and the main screen shows it. */
public final class RideScreens {
    private RideScreens() {
    }

    /** An order of this driver with this status, as the stand-in keeps a taken one. */
    public static JsonObject takenOrder(JobSession session, String id, String status) {
        JsonObject order = StubServer.GSON.fromJson("{\"address\": \"ул. Садовая, 3\", \"to\": \"Парк\", \"amount\": 30000}",
                JsonObject.class);
        order.addProperty("id", id);
        order.addProperty("driver", "79001234567");
        order.addProperty("status", status);
        order.addProperty("taken_amount", 30000);
        session.server.store.addOrder(order);
        session.driver.addProperty("order_id", id);
        return order;
    }

    /**
     * The main screen the login opened, bound to the driver service, whose poll (every second: the data file's login
     * config, period 1) brings the order.
     */
    public static MainActivity mainScreen(JobSession session) {
        return session.main;
    }
}
