/*
 * Passes each command-line argument to ZException.check as a reply, printing ok or the thrown
 * error code and message.
 */
import com.renrovan.abcmusic.tools.ZException;

public class CheckReply {
    public static void main(String[] args) {
        for (String reply : args) {
            try {
                ZException.check(reply);
                System.out.println("ok");
            } catch (ZException e) {
                System.out.println("error " + e.getErrorCode() + ": " + e.getMessage());
            }
        }
    }
}
