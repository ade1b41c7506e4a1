/*
 * Plain data holder of four public String fields, without methods or validation.
 */
package in.video.chat.call.MModel;

public class CallModel {

    public String name;
    public String video;
    public String girlsonline;
    public String message;
}
