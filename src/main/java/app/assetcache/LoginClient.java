package app.assetcache;

import android.net.Uri;

import app.tasks.ApiClient;
import app.tasks.RequestParams;
import service.DriverService;

/**
 * Reports an installed-apps scan that found nothing to send or failed ("time": the phone, the
 * scan's name as upd and why as status), on behalf of the service.
 */
public final class LoginClient extends ApiClient {
    public final DriverService owner;

    public LoginClient(DriverService service, DriverService owner) {
        super(service, Object.class);
        this.owner = owner;
    }

    public void login(String update, String status) {
        long phone = getPhone();
        StringBuilder query = new StringBuilder("phone=");
        if (phone != 0L) {
            query.append(phone);
        }
        query.append("&upd=").append(Uri.encode(update)).append("&status=").append(status);
        send(new RequestParams("time", query.toString(), 0));
    }

    /** The report is answered (or failed): the next check may run. */
    @Override
    public void onResponse(Object result, app.tasks.ConfigData meta) {
        owner.boundToService = false;
    }
}
