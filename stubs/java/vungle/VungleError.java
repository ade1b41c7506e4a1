/* Stand-in for Vungle. */
package vungle;

public class VungleError extends Exception {
    public VungleError(String message) { super(message); }

    public String getErrorMessage() { return getMessage(); }
}
