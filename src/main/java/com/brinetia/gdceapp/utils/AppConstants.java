/*
 * Collects the app's server endpoints, local file names, date patterns and a few mutable static
 * fields that any code can read and write. Every endpoint string is built once, when the class
 * loads, by joining a path onto serverUrl. Changing the "gdce.server" property after that first
 * use has no effect. Endpoints that end in "=" or "/" expect the caller to append a value, such as
 * a page number, user name, date or id.
 */
package com.brinetia.gdceapp.utils;

import android.net.Uri;

/**
 * Addresses, file names, formats and shared state. Every server address is built from one setting,
 * {@link #serverUrl}: the system property "gdce.server" when it is set, else the address the app
 * was written against.
 */
public final class AppConstants {
    /**
     * System.getProperty returns the second argument when the property is unset. The value must
     * end with "/", because every path below is appended without adding a separator.
     */
    public static final String serverUrl = System.getProperty("gdce.server", "http://203.0.113.10:84/");
    /**
     * Only the host part, without scheme, port or path. Uri.getHost gives null when the value has
     * no scheme and authority.
     */
    public static final String serverHost = Uri.parse(serverUrl).getHost();

    public static final String mobileApiUrl = serverUrl + "api/mobile";
    /**
     * apiUrl, vehicleByPlateUrl and searchSadUrl are aliases of mobileApiUrl, so a request to any
     * of the four reaches the same endpoint.
     */
    public static final String apiUrl = mobileApiUrl;
    public static final String vehicleByPlateUrl = mobileApiUrl;
    public static final String searchSadUrl = mobileApiUrl;
    public static final String methodHeader = "X-GDCE-MOBILE-METHOD";
    public static final String apiKey = "gdce-mobile";

    // Start and account
    public static final String versionCheckUrl = serverUrl + "api/mobile/version";
    /**
     * Ends with the query key, so the caller appends the user name. Appending loginUrlSuffix adds
     * nothing, because it is empty.
     */
    public static final String loginUrl = serverUrl + "api/mobile/login?username=";
    public static final String loginUrlSuffix = "";
    public static final String oauthTokenUrl = serverUrl + "oauth/token";
    public static final String userUrl = serverUrl + "api/mobile/user";
    public static final String signUpUrl = serverUrl + "api/mobile/sign-up";
    /**
     * Alias of signUpUrl, just as resetPasswordUrl below is an alias of forgetPasswordUrl.
     */
    public static final String registerUrl = signUpUrl;
    public static final String forgetPasswordUrl = serverUrl + "api/mobile/forget-password";
    public static final String resetPasswordUrl = forgetPasswordUrl;
    public static final String changePasswordUrl = serverUrl + "api/mobile/change-password";
    public static final String webRegisterUrl = serverUrl + "register";
    public static final String webLoginUrl = serverUrl + "login";

    // Look-ups
    public static final String exchangeRateUrl = serverUrl + "pubapi/excrate2?date=";
    public static final String provincesUrl = serverUrl + "api/mobile/provinces";
    public static final String officesUrl = serverUrl + "api/mobile/offices";
    public static final String placesUrl = serverUrl + "api/mobile/places";
    public static final String searchImeiUrl = serverUrl + "api/mobile/imei";
    public static final String searchSealUrl = serverUrl + "api/mobile/seal";
    public static final String transitInfoUrl = serverUrl + "api/mobile/transit";
    public static final String userOtpUrl = serverUrl + "api/mobile/otp";
    public static final String helpCenterUrl = serverUrl + "help-center";
    /**
     * The page number is appended after "page="; the same holds for the other "?page=" endpoints
     * below.
     */
    public static final String notificationListUrl = serverUrl + "api/mobile/notifications?page=";

    // Meetings
    public static final String eventsByMonthUrl = serverUrl + "api/mobile/events/month/";
    public static final String eventsByDateUrl = serverUrl + "api/mobile/events/date/";
    /**
     * eventShowUrl and meetingShowUrl differ only in the "events/" versus "event/" segment.
     */
    public static final String eventShowUrl = serverUrl + "api/mobile/events/show/";
    public static final String meetingShowUrl = serverUrl + "api/mobile/event/show/";
    public static final String pendingInvitationsUrl = serverUrl + "api/mobile/invitations/pending?page=";
    public static final String invitationHistoryUrl = serverUrl + "api/mobile/invitations/history?page=";
    public static final String invitationTodayUrl = serverUrl + "api/mobile/invitations/today";
    public static final String invitationListUrl = serverUrl + "api/mobile/invitations/date/";
    public static final String invitationReferenceUrl = serverUrl + "api/mobile/invitations/reference";
    public static final String storePersonalInvitationUrl = serverUrl + "api/mobile/invitations/store";
    public static final String deleteMeetingUrl = serverUrl + "api/mobile/invitations/delete/";

    // Notes and documents
    public static final String userNoteListUrl = serverUrl + "api/mobile/notes?page=";
    public static final String storeNoteUrl = serverUrl + "api/mobile/notes/store";
    public static final String deleteNoteUrl = serverUrl + "api/mobile/notes/delete/";
    /**
     * These three document endpoints sit under "api/dts", not under "api/mobile".
     */
    public static final String documentInfoUrl = serverUrl + "api/dts/document_info/";
    public static final String receiveDocumentUrl = serverUrl + "api/dts/receive_document";
    public static final String receiveHistoryUrl = serverUrl + "api/dts/receive_histories?page=";

    // Local files
    public static final String historySearchFile = "history_search.json";
    public static final String provinceFile = "province.json";
    public static final String officeFile = "office.json";
    public static final String asycudaProvinceFile = "asycuda_province.json";
    public static final String badgeFileName = "badge.txt";

    // Date patterns
    public static final String dateFormat = "dd/MM/yyyy";
    /**
     * isoDateFormat and meetingDateFormat are the same pattern. transitDateFormat uses a 24-hour
     * clock (HH), while displayDateFormat uses a 12-hour clock with a marker (hh with a). For
     * example, 14:05 is shown as "02:05 PM".
     */
    public static final String isoDateFormat = "yyyy-MM-dd";
    public static final String meetingDateFormat = "yyyy-MM-dd";
    public static final String transitDateFormat = "dd/MM/yyyy HH:mm";
    public static final String displayDateFormat = "dd/MM/yyyy hh:mm a";

    // Item page kinds of ItemPagerAdapter
    public static final int summaryItemPage = 1;
    public static final int localGoodsItemPage = 2;
    public static final int sadItemPage = 3;

    /**
     * A fixed string in the dateFormat pattern; it is never derived from the build.
     */
    public static final String lastUpdate = "16/12/2026";
    /**
     * Starts empty and holds a value only after some code assigns it.
     */
    public static String versionName = "";
    public static String currentSearch = "";

    // Launcher badge count and the id of the last notification shown
    public static int badgeCount = 0;
    public static int notificationId = 0;

    // One-shot flags: a meeting was deleted or added, the notes changed, the scan screen opens on its
    // receive history
    public static boolean meetingDeleted = false;
    /**
     * Nothing in this class resets these flags; they stay true until code sets them back to false.
     */
    public static boolean meetingAdded = false;
    public static boolean notesChanged = false;
    public static boolean openReceiveHistory = false;

    // Last known location, set by the main screen
    public static double currentLatitude = 0;
    /**
     * Both start at 0 before the main screen sets them, so a reader cannot tell an unknown
     * location from a real one at 0,0.
     */
    public static double currentLongitude = 0;

    /**
     * The private constructor means the class is never instantiated; it is used only through its
     * static members.
     */
    private AppConstants() {
    }
}
