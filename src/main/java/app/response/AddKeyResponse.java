package app.response;

/**
 * Answer of addkey.php to a stored ad configuration; holds string fields only.
 */
public class AddKeyResponse {

    public String status;
    public String message;
}
