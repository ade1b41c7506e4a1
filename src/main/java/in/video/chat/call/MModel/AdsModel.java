/*
 * Plain data holder of eight public String fields with no methods or validation; each stays null
 * until assigned.
 */
package in.video.chat.call.MModel;

public class AdsModel {

    public String ads_show;
    public String fb_native;
    public String fb_banner;
    public String fb_intertitial;
    public String go_native;
    public String go_banner;
    public String go_intertitial;
    public String go_open;
}
