/*
 * Public static, non-final int fields holding string resource ids for update messages and download
 * sources. Since they are not final, any code can reassign them, and every later reader sees the
 * new value. The abstract class has no instance members.
 */
package app.update;

/**
 * String resource ids.
 */
public abstract class UpdateStringIds {

    // Update-server download states.
    public static int UpdateServerDownloading                        = 2131952599;
    /**
     * Most states come in pairs, the Downgrade variant beside the update one.
     */
    public static int UpdateServerDownloadingDowngrade               = 2131952600;
    public static int UpdateServerFailedDownload                     = 2131952601;
    public static int UpdateServerFailedDownloadDowngrade            = 2131952602;
    public static int UpdateServerFailedResume                       = 2131952603;
    public static int UpdateServerFailedResumeDowngrade              = 2131952604;
    public static int UpdateServerInsufficientSpace                  = 2131952605;
    public static int UpdateServerInsufficientSpaceDowngrade         = 2131952606;
    /**
     * Ids are grouped by meaning, not by value: this one and the two DowngradeIs entries have
     * lower ids than their neighbours.
     */
    public static int UpdateServerDownloadedFileIsCorrupt            = 2131952598;
    public static int UpdateServerManualInstallationIsRequired       = 2131952607;
    public static int UpdateServerManualInstallationIsRequiredDowngrade = 2131952608;
    public static int UpdateServerPaused                             = 2131952609;
    public static int UpdateServerPausedDowngrade                    = 2131952610;
    public static int UpdateServerUpdateIsAvailable                  = 2131952611;
    public static int UpdateServerDowngradeIsAvailable               = 2131952596;
    public static int UpdateServerUpdateIsReady                      = 2131952612;
    public static int UpdateServerDowngradeIsReady                   = 2131952597;

    /**
     * Labels for install channels and the download action.
     */
    public static int ViaGooglePlayStore                             = 2131952629;
    public static int ViaXiaomiGetApps                               = 2131952632;
    public static int ViaHuaweiAppGallery                            = 2131952630;
    public static int DoDownload                                     = 2131951917;
    public static int DownloadAppUpdate                              = 2131951943;
}
