// Stand-in for the app's server: the one table of paths. Each job's paths sit in their own small
// handler class; a new job adds its lines here.
package server;

import java.util.Map;

final class Paths {
    private Paths() {
    }

    static void register(Map<String, Handler> table) {
        // the connection check of the request machinery: a page that holds the app's probe marker
        table.put("check", call -> app.res.ids.ServerEndpoints.probeBytes);
        // logging in
        table.put("driver", LoginPaths::driver);
        table.put("login", LoginPaths::login);
        // the login screen's password reminder
        table.put("recover_pass2", RecoverPaths::recover);
        // the regions (cities, countries) around a position, before and after logging in
        table.put("regions", RegionsPaths::regions);
        // the periodic poll of the driver service, with the driver's orders
        table.put("status", OrderPaths::status);
        // going online, answering offered orders and the steps of the current order
        table.put("auto_search", OrderPaths::autoSearch);
        table.put("request_order", OrderPaths::requestOrder);
        table.put("decline", OrderPaths::decline);
        table.put("cancel", OrderPaths::cancel);
        table.put("arrived", OrderPaths::arrived);
        table.put("start2", OrderPaths::start);
        // the main screen: the current order's stops and additional prices, the desired address
        table.put("add_address", MainScreenPaths::addAddress);
        table.put("delete_address", MainScreenPaths::deleteAddress);
        table.put("set_addresses", MainScreenPaths::setAddresses);
        table.put("set_add_prices", MainScreenPaths::setAddPrices);
        table.put("tariff", MainScreenPaths::tariff);
        table.put("areas", MainScreenPaths::areas);
        table.put("areas_map", MainScreenPaths::areasMap);
        table.put("set_desired_address", MainScreenPaths::setDesiredAddress);
        table.put("reset_desired_address", MainScreenPaths::resetDesiredAddress);
        table.put("banner.png", MainScreenPaths::bannerImage);
        // the driver's personal data and phones
        table.put("get_personal_data", ProfilePaths::getPersonalData);
        table.put("set_personal_data", ProfilePaths::setPersonalData);
        table.put("profile_info", ProfilePaths::profileInfo);
        table.put("save_profile_info", ProfilePaths::saveProfileInfo);
        table.put("my_phones", PayoutPaths::myPhones);
        table.put("add_phone", ProfilePaths::addPhone);
        table.put("delete_phone", ProfilePaths::deletePhone);
        table.put("set_active_phone", PayoutPaths::setActivePhone);
        // the running ride: its receipt, and its close with the driver's review of the passenger
        table.put("receipt", RidePaths::receipt);
        table.put("review", RidePaths::review);
        // the driver's cars
        table.put("my_cars", CarsPaths::myCars);
        table.put("set_active_car2", CarsPaths::setActive);
        table.put("delete_car2", CarsPaths::delete);
        table.put("add_car", CarsPaths::add);
        table.put("car_brands", CarsPaths::brands);
        table.put("car_colors", CarsPaths::colors);
        // the ads market
        table.put("ad_categories", AdsPaths::categories);
        table.put("ad_count", AdsPaths::count);
        table.put("ad_list", AdsPaths::list);
        table.put("ad_reserve", AdsPaths::reserve);
        table.put("ad_edit", AdsPaths::edit);
        table.put("ad_image", AdsPaths::image);
        table.put("ad_image_del", AdsPaths::imageDelete);
        table.put("ad_publish", AdsPaths::publish);
        table.put("ad_delete", AdsPaths::delete);
        // the driver's messages
        table.put("chat_rooms", MessagesPaths::rooms);
        table.put("chat_messages", MessagesPaths::messages);
        table.put("send_message2", MessagesPaths::send);
        // the balance and payouts
        table.put("withdraw_balance_info", BalancePaths::info);
        table.put("withdraw_balance", PayoutPaths::withdraw);
        table.put("get_balance_history", BalancePaths::history);
        // payouts by SBP and to Sberbank Online: the banks, and the phones with the bank of each
        table.put("sbp_banks", PayoutPaths::banks);
        // the VIP priority and the bonus program
        table.put("get_vip_status", VipPaths::status);
        table.put("pre_request_vip", VipPaths::preRequest);
        table.put("request_vip", VipPaths::request);
        table.put("bonus_program", BonusPaths::program);
        // payment terminals, shifts, topping up by card, the driver's stats
        table.put("terminals", MoneyPaths::terminals);
        table.put("shifts", MoneyPaths::shifts);
        table.put("buy_shift", MoneyPaths::buyShift);
        table.put("activate_shift", MoneyPaths::activateShift);
        table.put("request_bank_card_url", MoneyPaths::requestCardUrl);
        table.put("get_bank_card_url", MoneyPaths::cardUrl);
        table.put("bank_card_url_used", MoneyPaths::cardUrlUsed);
        table.put("my_stats", MoneyPaths::myStats);
        // the driver's rating
        table.put("my_rating", RatingPaths::myRating);
        table.put("restore_rating", RatingPaths::restore);
        // the service's track
        table.put("track", TrackPaths::track);
        // the service's diagnostics: the permissions the app lacks
        table.put("diag", DiagPaths::diag);
        // the installed-apps check's report (the status's upd asks for it)
        table.put("time", AppsCheckPaths::time);
        // help topics and support requests, answered notices, deleting the account
        table.put("help_topics", SupportPaths::helpTopics);
        table.put("help_request", SupportPaths::helpRequest);
        table.put("confirm_message", SupportPaths::confirmMessage);
        table.put("delete_account_status", SupportPaths::deleteAccountStatus);
        table.put("delete_account", SupportPaths::deleteAccount);
        // registering a new driver (a login with register=1 goes to RegisterPaths.login)
        table.put("register_set", RegisterPaths::set);
        table.put("nicknames", RegisterPaths::nicknames);
        table.put("register_phone", RegisterPaths::phone);
        // the photos that confirm the account: the documents asked for, and the selfie
        table.put("documents", DocumentsPaths::documents);
        table.put("upload_document", DocumentsPaths::upload);
        table.put("upload_selfie", DocumentsPaths::selfie);
        // the app update check (update_url)
        table.put("update", UpdatePaths::check);
        // the rules of the driver's city: the file the app downloads and a rule the driver confirms
        table.put("rules/", RulesPaths::file);
        table.put("confirm_rule", RulesPaths::confirm);
        // the road graph the app routes on
        table.put("gh/", GraphPaths::file);
        // the address database the app searches offline
        table.put("addr/", AddressPaths::file);
    }
}
