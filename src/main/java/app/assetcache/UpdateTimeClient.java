package app.assetcache;

import app.tasks.ApiClient;
import service.DriverService;

/**
 * Sends InstalledAppScanner's finds ("time": the phone, the scan's name as upd, the found apps as
 * the body); once the server has them, the scan counts as reported and is not repeated.
 */
public final class UpdateTimeClient extends ApiClient {
    public final String update;

    public UpdateTimeClient(DriverService service, String update) {
        super(service, Object.class);
        this.update = update;
    }

    @Override
    public void onResponse(Object result, app.tasks.ConfigData meta) {
        // the scan's report is answered (or failed): the next check may run
        ((DriverService) context).boundToService = false;
        if (result != null) {
            LocationUtils.lastSource = update;
        }
    }
}
